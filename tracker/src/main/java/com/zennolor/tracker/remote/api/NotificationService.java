/*
 * Declares storage and status changes for notifications. Writes report through listeners, and
 * LiveData views let observers watch the list and the unread count.
 */
package com.zennolor.tracker.remote.api;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

/**
 * Notification store. The unread count is offered as LiveData.
 */
public interface NotificationService {

    void saveNotification(NotificationModel notification, ModelListener<NotificationModel> listener);

    /**
     * status is a plain int, and this interface does not set its allowed values.
     */
    void updateNotificationStatus(NotificationModel notification, int status, ModelListener<NotificationModel> listener);

    void markAllAsRead(ModelListener<Integer> listener);

    LiveData<Integer> observeUnreadCount();

    LiveData<List<NotificationModel>> observeNotifications();

    void clearNotifications();

    /**
     * Unlike the other calls, this one finds the notification by a uuid string.
     */
    void updateActionRequired(String uuid,String actionStatus, ModelListener<Integer> listener);
}
