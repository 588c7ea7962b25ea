/*
 * Declares the notification table operations: insert, full-row update, bulk changes to the read
 * flag and action status, clearing, and two observable reads.
 */
package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.NotificationModel;

import java.util.List;

public interface NotificationDao {

    long updateIsRead(int value, int whereValue);

    long insert(NotificationModel notificationModel);

    long updateActionRequired(String uuid, String actionStatus);

    void deleteAll();

    LiveData<Integer> getUnreadCount(int isRead);

    void update(NotificationModel notification);

    LiveData<List<NotificationModel>> getAll();
}
