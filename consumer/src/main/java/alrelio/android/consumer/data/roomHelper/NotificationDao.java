package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.home.models.Notification;

/**
 * Adds a full read and a full delete of Notification rows to Daos.NotificationDao.
 */
public interface NotificationDao extends Daos.NotificationDao {
    List<Notification> getAll();

    void deleteAll();
}
