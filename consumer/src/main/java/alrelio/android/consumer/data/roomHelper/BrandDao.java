/*
 * Adds lookup of one brand by ID and clearing of the table to BaseDao's writes.
 */
package alrelio.android.consumer.data.roomHelper;

import alrelio.android.consumer.data.models.Brand;

public interface BrandDao extends BaseDao<Brand>, Daos.BrandDao  {

    Brand getBrand(int brandId);

    void deleteAll();
}
