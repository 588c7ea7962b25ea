/*
 * Adds a lookup by consumer product id and a full delete of ProductSubCategory rows to
 * Daos.ProductSubCategoryDao.
 */
package alrelio.android.consumer.data.roomHelper;

import alrelio.android.consumer.data.models.ProductSubCategory;

public abstract class ProductSubCategoryDao implements Daos.ProductSubCategoryDao {
    public abstract ProductSubCategory findById(int consumerProductId);

    public abstract void deleteAll();
}
