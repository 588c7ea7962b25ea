/*
 * Declares insert, update and lookup by address for PickPocketData rows.
 */
package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.PickPocketData;

public interface PickPocketDao {

    long insert(PickPocketData data);

    void update(PickPocketData data);

    PickPocketData get(String address);
}
