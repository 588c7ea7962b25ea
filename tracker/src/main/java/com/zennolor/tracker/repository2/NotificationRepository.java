/*
 * Declares notification storage with two LiveData views for observers and listener-based writes.
 * clearNotifications takes no listener, so callers learn nothing about its outcome.
 */
package com.zennolor.tracker.repository2;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.NotificationModel;

import java.util.List;

public interface NotificationRepository {

    LiveData<List<NotificationModel>> getNotificationsLive();

    /**
     * Unlike the notification list, the unread count is scoped by an int user id.
     */
    LiveData<Integer> getUnreadCountLive(int userId);

    /**
     * Both read states are plain ints, and the listener receives an Integer.
     */
    void changeReadState(int readState, int whereReadState, ModelListener<Integer> callback);

    void updateNotification(NotificationModel notificationModel, ModelListener<NotificationModel> callback);

    void saveNotification(NotificationModel notificationModel, ModelListener<NotificationModel> callback);

    void updateActionRequired(String uuid, String actionStatus, ModelListener<Integer> callback);

    void clearNotifications();
}
