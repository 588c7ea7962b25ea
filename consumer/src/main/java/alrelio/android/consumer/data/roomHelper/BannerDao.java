/*
 * Adds a full read and a full delete of Banner rows to Daos.BannerDao.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.data.models.Banner;

public interface BannerDao extends Daos.BannerDao {
    List<Banner> getAll();

    void deleteAll();
}
