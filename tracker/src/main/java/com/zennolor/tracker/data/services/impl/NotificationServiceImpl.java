/*
 * Wraps a NotificationRepositoryImpl for stored notifications and a TrackerServiceImpl for
 * answering tracker-share requests. Most methods pass straight to the repository, and the LiveData
 * methods expose the unread count and the notification list for observers.
 * updateNotificationStatus is the one chained flow. It sends the user's answer to the share
 * request and only then clears the system notification and saves the stored one.
 */
package com.zennolor.tracker.data.services.impl;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.NotificationRepository;
import com.zennolor.tracker.repository.NotificationRepositoryImpl;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.remote.api.TrackerService;

import java.util.List;

public class NotificationServiceImpl implements NotificationService {
    private NotificationRepository repository;
    private TrackerService trackerShareService;

    {
        // Both are created per instance, so separate NotificationServiceImpl objects do not share
        // collaborators.
        repository = new NotificationRepositoryImpl();
        trackerShareService = new TrackerServiceImpl();
    }

    @Override
    public void saveNotification(NotificationModel model, ModelListener<NotificationModel> listener) {
        repository.saveNotification(model, listener);
    }

    public void updateNotification(NotificationModel model, ModelListener<NotificationModel> listener) {
        repository.updateNotification(model, listener);
    }

    @Override
    public void updateActionRequired(String uuid, String actionStatus, ModelListener<Integer> listener) {
        repository.updateActionRequired(uuid, actionStatus, listener);
    }

    @Override
    public void updateNotificationStatus(NotificationModel notification, int status, ModelListener<NotificationModel> listener) {
        // The share request is identified only by the notification's UUID, with the given status
        // sent as the response. The status is not written onto the notification object here.
        ShareTrackerModel model = new ShareTrackerModel();
        model.setUUID(notification.getUUID());
        model.setResponse(status);

        trackerShareService.acceptSharedTracker(model, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel data) {
                // Runs only after the share call succeeds. It removes the system notification with
                // id 201 and then saves the notification as passed in. On error, neither step
                // happens and only the listener hears of it.
                MyApplication.getInstance().getDefaultNotificationManager().cancel(201);
                updateNotification(notification, listener);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public LiveData<Integer> observeUnreadCount() {
        return repository.getUnreadCountLive(0);
    }

    @Override
    public LiveData<List<NotificationModel>> observeNotifications() {
        return repository.getNotificationsLive();
    }

    @Override
    public void markAllAsRead(ModelListener<Integer> listener) {
        repository.changeReadState(1, 0, listener);
    }

    @Override
    public void clearNotifications() {
        repository.clearNotifications();
    }
}
