/*
 * Declares bulk insert and full clearing of share history rows.
 */
package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.ShareInfoModel;

import java.util.List;

public interface ShareInfoDao {
    void deleteAll();

    long[] insert(List<ShareInfoModel> shareInfo);
}
