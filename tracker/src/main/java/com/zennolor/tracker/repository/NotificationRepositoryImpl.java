/*
 * Stores app notifications in the local database. Inserts and updates each run one DAO call on a
 * new thread and answer through a ModelListener from that thread. The two LiveData getters return
 * the DAO's query results directly on the caller's thread, and clearNotifications is
 * fire-and-forget with no listener.
 */
package com.zennolor.tracker.repository;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.database.dao.NotificationDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.NotificationRepository;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

public class NotificationRepositoryImpl extends ErrorMessages implements NotificationRepository {
    private static final String TAG = "n";
    NotificationDao notificationDao;

    public NotificationRepositoryImpl() {
        super(MyApplication.getInstance());
        notificationDao = MyApplication.getInstance().getDatabase().notificationDao();
    }

    /**
     * The DAO's insert result is narrowed to int and stored as the model's id; the cast keeps only
     * the low 32 bits, so 2147483648 would become -2147483648. The listener is optional here.
     */
    @Override
    public void saveNotification(final NotificationModel notificationModel, final ModelListener<NotificationModel> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int id = (int) notificationDao.insert(notificationModel);
                    notificationModel.setId(id);
                    if (listener != null) {
                        listener.onSuccess(notificationModel);
                    }
                } catch (Exception e) {
                    LogFacade.error(TAG, e.getMessage());
                    if (listener != null) {
                        listener.onError(localDbErrorMessage);
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike saveNotification, this method needs a listener, since both outcomes call it without a
     * null check. On success, the listener receives the same model instance.
     */
    @Override
    public void updateNotification(final NotificationModel notification, final ModelListener<NotificationModel> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    notificationDao.update(notification);
                    listener.onSuccess(notification);
                } catch (Exception e) {
                    LogFacade.error(TAG, e.getMessage());
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Selects notifications by uuid and sets their action status. Whatever the DAO's update
     * returns is cast to int and passed to onSuccess. Failures go to onError without being logged,
     * unlike the other writes in this class.
     */
    @Override
    public void updateActionRequired(final String uuid, final String actionStatus, final ModelListener<Integer> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int status = (int) notificationDao.updateActionRequired(uuid, actionStatus);
                    listener.onSuccess(status);
                } catch (Exception e) {
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    @Override
    public void changeReadState(final int readState, final int whereReadState, final ModelListener<Integer> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls updateIsRead with the new state and the state to match, and passes the
                    // int-cast result on.
                    int status = (int) notificationDao.updateIsRead(readState, whereReadState);
                    listener.onSuccess(status);
                } catch (Exception e) {
                    LogFacade.error(TAG, "changeReadState: " + e.getMessage());
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Returns at once without a thread. The counting is left to the DAO's LiveData, filtered by
     * the given readState.
     */
    @Override
    public LiveData<Integer> getUnreadCountLive(int readState) {
        LiveData<Integer> count = notificationDao.getUnreadCount(readState);
        return count;
    }

    @Override
    public LiveData<List<NotificationModel>> getNotificationsLive() {
        LiveData<List<NotificationModel>> list = notificationDao.getAll();
        return list;
    }

    /**
     * Takes no listener and catches nothing: the deletion runs on its own thread, and the caller
     * is never told whether or when it finished.
     */
    @Override
    public void clearNotifications() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                notificationDao.deleteAll();
            }
        }).start();
    }
}
