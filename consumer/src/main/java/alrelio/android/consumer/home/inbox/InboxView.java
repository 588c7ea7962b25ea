/*
 * View callbacks for the inbox: a loaded list with total and unread counts, leaving edit mode, and
 * confirmation that rows were marked read.
 */
package alrelio.android.consumer.home.inbox;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.home.models.Notification;

public interface InboxView extends SessionCallback {

    void showNotifications(ArrayList<Notification> notifications, int totalCount, int unreadCount);

    void exitEditMode();

    void onNotificationsRead(int position, ArrayList<Notification> updatedNotifications);
}
