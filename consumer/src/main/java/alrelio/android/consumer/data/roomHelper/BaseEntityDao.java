/*
 * Adds bulk helpers over the ProductDetails DAO. replaceAll finds the stored entries for a product
 * id through the abstract findByConsumerProductId, deletes each one, and then inserts every given
 * item one call at a time. deleteEach deletes a given list item by item. A null list makes both
 * methods do nothing.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.ProductDetails;

public abstract class BaseEntityDao implements Daos.ProductDetailsDao {

    public abstract List<ProductDetails> findByConsumerProductId(int productId);

    public void replaceAll(ArrayList<ProductDetails> productDetailsList, int productId){
        if (productDetailsList != null){
            // Drop the stored entries for this product before inserting the new ones
            final List<ProductDetails> existingProductDetails = findByConsumerProductId(productId);
            if (existingProductDetails != null && existingProductDetails.size() > 0){
                for (ProductDetails details : existingProductDetails){
                    delete(details);
                }
            }
            // An empty list still clears the product's stored entries, because the deletion above
            // runs before this loop.
            for (ProductDetails productDetails : productDetailsList){
                insert(productDetails);
            }
        }
    }

    public void deleteEach(ArrayList<ProductDetails> productDetailsList){
        if ( productDetailsList != null) {
            for (ProductDetails details : productDetailsList) {
                delete(details);
            }
        }
    }

    public abstract void deleteAll();
}
