/*
 * Adds product-level operations on top of the abstract Room queries for ConsumerProduct rows: flag
 * changes, a merge that either inserts or updates, and a read-then-delete. Each helper first looks
 * the row up through getProductById or getUnregisteredProductById, then writes back with update,
 * insert or delete from the inherited DAO interface. A product whose ConsumerProductID is 0 is
 * treated as unregistered and is found by its ConsumerUnregisteredProductID instead.
 */
package alrelio.android.consumer.data.roomHelper;

import com.orhanobut.logger.Logger;

import java.util.List;

import alrelio.android.consumer.data.models.ConsumerProduct;

public abstract class ConsumerProductDaoBase implements Daos.ConsumerProductDao {
    public abstract void deleteAll();
    public abstract List<ConsumerProduct> getAllProducts();

    public abstract ConsumerProduct getProductById(int productId);

    public abstract ConsumerProduct getUnregisteredProductById(int productId);

    public abstract List<ConsumerProduct> getPendingProducts();

    public abstract List<ConsumerProduct> getUnregisteredProducts();

    /**
     * Does nothing when no row has this id; otherwise the loaded row is changed and written back
     * whole with update.
     */
    public void setProductActive(boolean productActive, int productId) {
        ConsumerProduct localProduct = getProductById(productId);
        if (localProduct != null) {
            localProduct.setIsActive(productActive);
            update(localProduct);
        }
    }

    public void setServiceRequestId(int csdrId, int productID) {
        ConsumerProduct localProduct = getProductById(productID);
        Logger.d((Object) ("Found local cp " + localProduct));
        Logger.d((Object) ("Consumer Service Request ID " + csdrId));
        if (localProduct != null) {
            localProduct.setConsumerServiceRequestID(csdrId);
            // A csdrId of 0 means no open request, so the flag is cleared; any other value,
            // negative ones included, marks the request active. For example, csdrId 57 stores 57
            // and true, while csdrId 0 stores 0 and false.
            if(csdrId == 0){
                localProduct.setIsRequestActive(false);
            }else {
                localProduct.setIsRequestActive(true);
            }

            update(localProduct);
        }

    }
    public void mergeProduct(ConsumerProduct product, boolean masterServiceRequest) {
        ConsumerProduct localProduct = null;
        if (product.getConsumerProductID() == 0) {
            localProduct = getUnregisteredProductById(product.getConsumerUnregisteredProductID());
        } else {
            localProduct = getProductById(product.getConsumerProductID());
        }
        // The incoming object, not the stored one, is what gets written, so every field not
        // patched below comes from product as given.
        if (localProduct != null) {

            // Fields the incoming product lacks are taken from the stored row so the update does
            // not blank them; a non-null incoming value always wins.
            if (localProduct.getDeviceState() != null && product.getDeviceState() == null) {
                product.setDeviceState(localProduct.getDeviceState());
            }

            if (localProduct.getProductConfig() != null && product.getProductConfig() == null) {
                product.setProductConfig(localProduct.getProductConfig());
            }

            //don't override if request is active
            if (localProduct.IsRequestActive() && !masterServiceRequest) {
                product.setIsRequestActive(localProduct.IsRequestActive());
            }

            //update existing
            update(product);

        } else {
            //insert product
            insert(product);
        }
    }


    // Reads the product and removes it from the local store
    public ConsumerProduct fetchProduct(int consumerProductId, boolean unregisteredProduct)
    {

        ConsumerProduct product =null;
        // Returns null when nothing matches, and then nothing is deleted; otherwise the returned
        // object is the row as it was read before removal.
        if(unregisteredProduct){
            product = getUnregisteredProductById(consumerProductId);
            if(product != null){

                delete(product);
            }
        }else{
            product = getProductById(consumerProductId);
            if(product != null){
                delete(product);
            }
        }
       return  product;
    }
}
