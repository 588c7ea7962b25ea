/*
 * Declares storage operations for AliveAppModel records: insert one, list all or sent ones, flag
 * all sent, delete sent.
 */
package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.AliveAppModel;

import java.util.List;

public interface AliveAppDao {
    long insert(AliveAppModel model);

    void markAllAsSent();

    List<AliveAppModel> getAll();

    List<AliveAppModel> getSent();

    void deleteSent();
}
