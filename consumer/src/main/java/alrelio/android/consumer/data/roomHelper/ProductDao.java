/*
 * Abstract DAO for Product rows that merges an incoming product with the stored one before
 * writing, using findById together with the insert and update it inherits.
 */
package alrelio.android.consumer.data.roomHelper;

import alrelio.android.consumer.ownership.models.Product;

public abstract class ProductDao implements Daos.ProductDao {

    // Updates the stored product, keeping fields the new one lacks; inserts it otherwise.
    public void upsert(Product serviceRequest) {
        Product request = findById(serviceRequest.getProductID());
        if (request != null){

            // Each of the three fields is copied from the stored product only when the incoming
            // value is null. For example, a null productConfig keeps the stored config, while a
            // new non-null one replaces it.
            if (serviceRequest.getProductConfig() == null && request.getProductConfig() != null){
                serviceRequest.setProductConfig(request.getProductConfig());
            }

            if(serviceRequest.getSupportedModes() == null && request.getSupportedModes() != null){
                serviceRequest.setSupportedModes(request.getSupportedModes());
            }

            if (serviceRequest.getSocialMessage() == null && request.getSocialMessage() != null){
                serviceRequest.setSocialMessage(request.getSocialMessage());
            }

            update(serviceRequest);
        } else {
            insert(serviceRequest);
        }
    }

    public abstract Product findById(long productID);

    public abstract void deleteAll();
}
