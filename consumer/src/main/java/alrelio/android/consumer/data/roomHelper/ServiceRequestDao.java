/*
 * Abstract DAO for ConsumerServiceRequest rows that builds merge-on-write and per-product bulk
 * operations from id lookups plus the inherited insert, update and delete.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

public abstract class ServiceRequestDao implements Daos.ConsumerServiceRequestDao {

    // Updates the stored request, keeping its display info when the new one has none; inserts it otherwise.
    public void upsert(ConsumerServiceRequest serviceRequest) {
        // Whether the request already exists is decided by its request id alone; no match means it
        // is inserted.
        ConsumerServiceRequest request = findById(serviceRequest.getConsumerServiceRequestID());
        if (request != null){

            // The stored display info is copied only when the incoming request has none; a
            // non-null new value always wins.
            if (request.getDisplayInfo() != null && serviceRequest.getDisplayInfo() == null){
                serviceRequest.setDisplayInfo(request.getDisplayInfo());
            }

            update(serviceRequest);
        } else {
            insert(serviceRequest);
        }
    }

    /**
     * Runs upsert on every request findAllById returns for the product; a null list does nothing.
     */
    public void upsertAllById(int consumerProductID) {
        List<ConsumerServiceRequest> requests = findAllById(consumerProductID);
        if (requests != null) {
            for (ConsumerServiceRequest request : requests) {
                upsert(request);
            }
        }
    }

    /**
     * Deletes every request stored for the product, one row at a time.
     */
    public void deleteForProduct(int consumerProductID) {
        for (ConsumerServiceRequest request : findAllById(consumerProductID)) {
            delete(request);
        }
    }

    public abstract void deleteAll();

    public abstract ConsumerServiceRequest findById(int requestID);

    public abstract List<ConsumerServiceRequest> findAllById(int productID);

    public abstract ConsumerServiceRequest findByIds(int productID, int requestID);
}
