package alrelio.android.consumer.data.roomHelper;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;
import alrelio.android.consumer.user.profile.documents.model.DocumentItem;

/**
 * The DAO types AlrelioRoomDb hands out, one per accessor, each with the members that
 * AlrelioRoomDb and AlrelioLocalDataSource call through that accessor. AlrelioRoomDb_Impl builds
 * them from the *Dao implementations beside this file.
 */
public final class Daos {
    private Daos() {
    }

    /** ConsumerProduct rows; implemented by ConsumerProductDaoImpl. */
    public interface ConsumerProductDao {
        void insert(ConsumerProduct product);
        void delete(ConsumerProduct product);
        void update(ConsumerProduct product);
        void deleteAll();
        List<ConsumerProduct> getAllProducts();
        ConsumerProduct getProductById(int productId);
        ConsumerProduct getUnregisteredProductById(int productId);
        List<ConsumerProduct> getPendingProducts();
        List<ConsumerProduct> getUnregisteredProducts();
        void setProductActive(boolean productActive, int productId);
        void setServiceRequestId(int csdrId, int productID);
        void mergeProduct(ConsumerProduct product, boolean masterServiceRequest);
        ConsumerProduct fetchProduct(int consumerProductId, boolean unregisteredProduct);
    }

    /** Brand rows; implemented by BrandDaoImpl. */
    public interface BrandDao {
        Brand getBrand(int brandId);
        void upsert(Brand brand);
        void deleteAll();
    }

    /** ClaimIntroduction rows; implemented by ClaimIntroductionDaoImpl. */
    public interface ClaimIntroductionDao {
        List<ClaimIntroduction> getIntroductions(int planID);
        void deleteForPlan(int planID);
        void upsert(ClaimIntroduction introduction);
        void deleteAll();
    }

    /** ConsumerProductDoc rows; implemented by ConsumerProductDocRoomDao. */
    public interface ProductDocumentDao {
        List<ConsumerProductDoc> getProductDocs(int productId);
        void replaceProductDocs(ArrayList<ConsumerProductDoc> docs, int productID);
        void insertAll(ArrayList<ConsumerProductDoc> docs);
        void delete(ConsumerProductDoc doc);
        void deleteAll();
    }

    /** Product rows; implemented by ProductDaoImpl. */
    public interface ProductDao {
        Product findById(long productID);
        void delete(Product product);
        void insert(Product product);
        void update(Product product);
        void upsert(Product product);
        void deleteAll();
    }

    /** ProductDetails rows; implemented by ProductDetailsDaoImpl. */
    public interface ProductDetailsDao {
        List<ProductDetails> findByConsumerProductId(int consumerProductID);
        void replaceAll(ArrayList<ProductDetails> productDetailsList, int productId);
        void deleteEach(ArrayList<ProductDetails> productDetailsList);
        void insert(ProductDetails details);
        void delete(ProductDetails details);
        void deleteAll();
    }

    /** ProductSubCategory rows; implemented by ProductSubCategoryDaoImpl. */
    public interface ProductSubCategoryDao {
        ProductSubCategory findById(int consumerProductId);
        void insert(ProductSubCategory productSubCategory);
        void delete(ProductSubCategory productSubCategory);
        void deleteAll();
    }

    /** ConsumerServiceRequest rows; implemented by ConsumerServiceRequestDaoImpl. */
    public interface ConsumerServiceRequestDao {
        void insert(ConsumerServiceRequest request);
        void delete(ConsumerServiceRequest request);
        void update(ConsumerServiceRequest request);
        void upsert(ConsumerServiceRequest request);
        void upsertAllById(int consumerProductID);
        void deleteForProduct(int consumerProductID);
        void deleteAll();
        ConsumerServiceRequest findById(int requestID);
        List<ConsumerServiceRequest> findAllById(int productID);
        ConsumerServiceRequest findByIds(int productID, int requestID);
    }

    /** Notification rows; implemented by NotificationDaoImpl. */
    public interface NotificationDao {
        void insertAll(ArrayList<Notification> notifications);
        List<Notification> getAll();
        void deleteAll();
    }

    /** Banner rows; implemented by BannerDaoImpl. */
    public interface BannerDao {
        void insertAll(ArrayList<Banner> banners);
        List<Banner> getAll();
        void deleteAll();
    }

    /** PlanDetail rows; implemented by PlanDetailDaoImpl. */
    public interface PlanDetailDao {
        List<PlanDetail> getSoldPlanDetails(int productId);
        void insertPlanDetail(PlanDetail planDetail);
        void deletePlanDetail(PlanDetail planDetail);
        void deleteAll();
    }

    /** Consumer rows; implemented by ConsumerRoomDao. */
    public interface ConsumerDao {
        Consumer findById(int consumerID);
        void insert(Consumer consumer);
        void update(Consumer consumer);
        void upsert(Consumer consumer);
        void deleteAll();
    }

    /** ConsumerAddress rows; implemented by ConsumerAddressDaoImpl. */
    public interface ConsumerAddressDao {
        List<ConsumerAddress> getAddresses(int consumerId);
        ConsumerAddress getAddress(int addressId);
        void insert(ConsumerAddress address);
        void insertAll(ArrayList<ConsumerAddress> addresses);
        void update(ConsumerAddress address);
        void delete(ConsumerAddress address);
        void deleteAll();
    }

    /** Document (DocumentGroup) rows; implemented by DocumentDaoImpl. */
    public interface DocumentDao {
        void insertAll(ArrayList<DocumentGroup> documentGroups);
        List<DocumentGroup> getAll();
        void deleteAll();
    }

    /** UserDocument (DocumentItem) rows; implemented by UserDocumentDao. */
    public interface UserDocumentDao {
        void upsert(DocumentItem document);
        List<DocumentItem> getDocumentsByType(String documentType);
        void deleteAll();
    }
}
