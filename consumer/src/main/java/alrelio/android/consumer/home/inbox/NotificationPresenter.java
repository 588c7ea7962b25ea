/*
 * Runs the inbox screen: it fetches a consumer's notifications, caches fresh results locally,
 * counts unread ones, and sends delete or mark-as-read edits. Every request goes through
 * RequestBuilder.build with a request key and this presenter as the callback. onSuccess, onFailure
 * and onError then switch on that key ("getNotifications" or "editNotifications").
 * handleEditResponse reads the same keys that editNotifications puts into jobParams ("isDelete",
 * "lastPosition", "readNotifications"), so the two methods must stay in step. Request
 * subscriptions are collected in the inherited subscriptions holder.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class NotificationPresenter extends InboxBasePresenter {

    /**
     * The SessionCallback from the constructor, cast to InboxView. Passing a callback that is not
     * an InboxView makes construction throw ClassCastException.
     */
    private final InboxView view;

    NotificationPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository,
            SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
        this.view = (InboxView) view;
    }

    /**
     * Clears the view before showing the generic server-error string, so old notifications are not
     * left on screen under the message.
     */
    private void showError() {
        view.reset();
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    /**
     * Refreshes the view before the request starts. The consumer ID is sent under the "ConsumerID"
     * key.
     */
    public void loadNotifications(int consumerID) {
        if (view != null) {
            view.refresh();
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerID", consumerID);
        subscriptions
                .add(RequestBuilder.build("getNotifications",
                        dataSource.getNotifications(param), configRepository,
                        this));
    }

    @Override
    public void onError(String requestKey, Throwable throwable, HashMap<String, Object> params) {
        // Both known keys reset the view before the base handling. Any other key goes straight to
        // super.onError.
        switch (requestKey) {
            case "getNotifications":
                view.reset();
                break;
            case "editNotifications":
                view.reset();
                break;
        }
        super.onError(requestKey, throwable, params);
    }

    @Override
    public void onFailure(String requestKey, AlrelioResponse response,
            HashMap<String, Object> params) {
        // Whatever the key, a failure ends in showError. Unlike onError, it does not call the
        // superclass.
        switch (requestKey) {
            case "getNotifications":
                break;
            case "editNotifications":
                break;
        }
        showError();
    }

    @Override
    public void onSuccess(String requestKey, AlrelioResponse response,
            HashMap<String, Object> params) {
        // Keys other than the two handled ones are ignored on success.
        switch (requestKey) {
            case "getNotifications":
                handleNotificationsResponse(response);
                break;
            case "editNotifications":
                // A missing "isDelete" entry is treated as a read edit (false).
                handleEditResponse(
                        params.containsKey("isDelete") ? (boolean) params.get(
                                "isDelete") : false, params);
                break;
        }
    }

    private void handleNotificationsResponse(
            AlrelioResponse<ArrayList<Notification>> notificationsResponse) {
        ArrayList<Notification> notifications = notificationsResponse.getData();
        // Null data shows the error and skips both caching and display.
        if (notifications == null) {
            showError();
            return;
        }
        // Only an online, successful response replaces the local copy, cleared first and then
        // saved. Offline or unsuccessful data is still shown but not stored.
        if (!notificationsResponse.isOffline() && notificationsResponse.isSuccess()) {
            Logger.i("Saving notifications locally");
            dataSource.clearSession();
            dataSource.saveNotifications(notificationsResponse.getData());
        } else {
            Logger.i("Displaying local saved notifications");
        }
        if (view != null) {
            view.reset();
            int latestPosition = -1;
            int unReadCount = 0;
            view.reset();
            // Finds the highest index whose getIsRead() is 0, or -1 if there is none. For example,
            // read flags [1,0,1,0] give unReadCount 2 and latestPosition 3.
            for (int i = 0; i < notificationsResponse.getData().size(); i++) {
                if (notificationsResponse.getData().get(i).getIsRead() == 0) {
                    unReadCount++;
                    if (latestPosition < i) {
                        latestPosition = i;
                    }
                }
            }
            view.showNotifications(notificationsResponse.getData(), latestPosition, unReadCount);
        }
    }

    /**
     * Sends the IDs under "Deleted". The position 0 and the null list are placeholders, because
     * the delete path never reads them.
     */
    void deleteNotifications(int consumerID, List<Notification> notifications) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        List<Integer> ids = new ArrayList<>();
        for (Notification notification : notifications) {
            ids.add(notification.getNotificationID());
        }
        params.put("Deleted", ids);
        editNotifications(params, true, 0, null);
    }

    void markAsRead(int consumerID, List<Integer> ids, int latestUnreadNotificationPosition,
            ArrayList<Notification> notifications) {
        // An empty ID list sends no request, so no callback or view update follows.
        if (ids.size() > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerID);
            params.put("Read", ids);
            editNotifications(params, false, latestUnreadNotificationPosition, notifications);
        }
    }

    /**
     * Uses the same clear-then-save order as a fresh fetch, so the stored set is replaced rather
     * than appended to.
     */
    void saveNotifications(ArrayList<Notification> notifications) {
        dataSource.clearSession();
        dataSource.saveNotifications(notifications);
    }

    private void editNotifications(HashMap<String, Object> params,
            boolean isDelete, int latestUnreadNotificationPosition,
            ArrayList<Notification> readNotifications) {
        HashMap<String, Object> jobParams = new HashMap<>();
        jobParams.put("isDelete", isDelete);
        // Only read edits carry the position and list, because only the non-delete branch of
        // handleEditResponse reads them.
        if (!isDelete) {
            jobParams.put("lastPosition", latestUnreadNotificationPosition);
            jobParams.put("readNotifications", readNotifications);
        }
        subscriptions.add(
                RequestBuilder.build("editNotifications",
                        dataSource.editNotification(params), configRepository,
                        this, jobParams));
    }

    private void handleEditResponse(boolean isDelete, HashMap<String, Object> params) {
        if (view != null) {
            if (isDelete) {
                view.exitEditMode();
            } else {
                // Unboxes the Integer stored by editNotifications under "lastPosition".
                int lastUnreadNotificationPosition =
                        (int) params.get("lastPosition");
                ArrayList<Notification> readNotifications =
                        (ArrayList<Notification>) params.get("readNotifications");
                view.onNotificationsRead(lastUnreadNotificationPosition, readNotifications);
            }
        }
    }
}
