/*
 * Defines the app's Room database, which hands out one DAO per table, upgrades stored data from
 * schema version 1 to 7, and adds helpers that save, load and remove a consumer product together
 * with its related rows. Saving splits a ConsumerProduct across its own table and the product
 * details, claim introduction, product, subcategory, service request and brand tables.
 * hydrateProduct reverses this by reading those tables back through the IDs the product carries
 * and attaching the results. Claim introductions are keyed by plan ID and the subcategory row by
 * consumer product ID, which is what lets the load path find them again.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public abstract class AlrelioRoomDb extends RoomDatabase {

    /**
     * Room generates the bodies of these abstract accessors, each returning the DAO for one table;
     * the helpers below only reach the database through them.
     */
    public abstract Daos.ConsumerProductDao consumerProductDao();
    public abstract Daos.BrandDao brandDao();
    public abstract Daos.ClaimIntroductionDao claimIntroductionDao();
    public abstract Daos.ProductDocumentDao productDocumentDao();
    public abstract Daos.ProductDao productDao();
    public abstract Daos.ProductDetailsDao productDetailsDao();
    public abstract Daos.ProductSubCategoryDao productSubCategoryDao();
    public abstract Daos.ConsumerServiceRequestDao consumerServiceRequestDao();
    public abstract Daos.NotificationDao notificationDao();
    public abstract Daos.BannerDao bannerDao();
    public abstract Daos.PlanDetailDao planDetailDao();
    public abstract Daos.ConsumerDao consumerDao();
    public abstract Daos.ConsumerAddressDao consumerAddressDao();
    public abstract Daos.DocumentDao documentDao();
    public abstract Daos.UserDocumentDao userDocumentDao();


    /**
     * Room picks a migration by its start and end versions, so a database at version 3 opening at
     * version 7 runs 3→4, 4→5, 5→6 and 6→7 in that order. This step only adds columns, so existing
     * rows keep their data and the new columns read as NULL unless a DEFAULT is given. Room checks
     * the resulting schema against the entity definitions, so the names, types and nullability
     * here must match them exactly.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d((Object) "Migrating from 1 to 2");
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN regionCode TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RegionCode TEXT");
            // SQLite refuses to add a NOT NULL column without a non-null default, which is why
            // every NOT NULL column in these migrations carries DEFAULT 0 or 1; existing
            // PlanDetail rows read 0 here.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CountryID INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyID INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CountryIDForInvoice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyIDForInvoice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CountryID INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CurrencyID INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Product ADD COLUMN warrantyCheckValid INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Product ADD COLUMN warrantyBrandID INTEGER");
            database.execSQL("ALTER TABLE Product ADD COLUMN validForEntireBrand INTEGER");
            database.execSQL("ALTER TABLE Product ADD COLUMN allowedValues TEXT");
            database.execSQL("ALTER TABLE Product ADD COLUMN productList TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN purchaseCountry TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN warrantyBrandID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN validForEntireBrand INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN allowedValues TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN productList TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN VerificationStateID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN VerificationStateMetaID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsUniqueIdEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsWarrantyEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsDOPEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DisplayWarrantyStatus INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN Active INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN ShowRaiseClaim INTEGER");
        }
    };

    /**
     * Adds the same three alternate-plan text columns to both PlanDetail and ProductDetails, so
     * the two tables keep matching columns, plus a nullable invoice flag on ConsumerProduct.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d((Object) "Migrating from 2 to 3");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanHeader TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanDisplayName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanDescription TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanHeader TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanDisplayName TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanDescription TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN RequiresInvoiceForActivation INTEGER");
        }
    };

    /**
     * Adds the damage-detail flags to both ProductDetails and PlanDetail with identical names and
     * types, again keeping the two tables in step, and pincode columns to the address, service
     * request and consumer tables.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d((Object) "Migrating from 3 to 4");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CurrencyCode TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN SkipClaimApproval INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDateOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresTimeOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresTypeOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresPlaceOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDamageDescriptionText INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDamageDescriptionVoice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresPlaceOfDevice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDeviceSwitchingOnStatus INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresAlternateNumber INTEGER");

            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN NoOfRepairsAllowed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN NoOfRepairsUsed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN PlanDisplayInformation TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyCode TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN InsurerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN BrokerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN DistributorName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN ResellerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN invoiceInstructions TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN HideDialog INTEGER DEFAULT 0 NOT NULL");
            // Unlike the other NOT NULL flags, this one defaults to 1, so a plan stored before
            // version 4 reads as requiring an invoice for a claim, while SkipClaimApproval and
            // HideDialog on the same row read 0.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresInvoiceForClaim INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN SkipClaimApproval INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyCodeForInvoice TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDateOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresTimeOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresTypeOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresPlaceOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDamageDescriptionText INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDamageDescriptionVoice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresPlaceOfDevice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDeviceSwitchingOnStatus INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresAlternateNumber INTEGER");

            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN ShowSchedulePickup INTEGER");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN ShowDropOffCenterDetail INTEGER");
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN pincode TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN PinCode TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN PinCode TEXT");
        }
    };

    /**
     * Adds two nullable text columns; rows stored at version 4 read NULL for both.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d((Object) "Migrating from 4 to 5");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN RAM TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN Colour TEXT");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d((Object) "Migrating from 5 to 6");
            // Existing consumer products read FinishedGoodID as 0 after this step, since the
            // column is NOT NULL.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN FinishedGoodID INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Adds request-state columns to Product, ConsumerProduct and ConsumerServiceRequest; only
     * RequestStateID is NOT NULL, so existing service requests read 0 there.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d((Object) "Migrating from 6 to 7");
            database.execSQL("ALTER TABLE Product ADD COLUMN AllowRequestStateSelection INTEGER");
            // SQLite reads type names without regard to case, so this column gets TEXT affinity
            // just like the one added to ConsumerProduct below.
            database.execSQL("ALTER TABLE Product ADD COLUMN AllowedRequestStates Text");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN AllowRequestStateSelection INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN AllowedRequestStates TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN UpdateCourierDetails INTEGER");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RequestStateID INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Clears every table through its DAO.
     */
    @Override
    public void clearAllTables() {
        // This overrides Room's own clearAllTables, so a call runs these fifteen DAO deleteAll
        // calls, one per accessor declared above, one after another.
        consumerProductDao().deleteAll();
        brandDao().deleteAll();
        claimIntroductionDao().deleteAll();
        productDocumentDao().deleteAll();
        productDao().deleteAll();
        productDetailsDao().deleteAll();
        productSubCategoryDao().deleteAll();
        consumerServiceRequestDao().deleteAll();
        notificationDao().deleteAll();
        bannerDao().deleteAll();
        planDetailDao().deleteAll();
        consumerDao().deleteAll();
        consumerAddressDao().deleteAll();
        documentDao().deleteAll();
        userDocumentDao().deleteAll();
    }

    /**
     * Fills in the related objects of a product whose own IDs are already set, mutating and
     * returning the same instance. Each lookup uses an ID read from the product, so productID,
     * consumerProductID, consumerServiceRequestID and brandID must be populated before the call.
     */
    public ConsumerProduct hydrateProduct(ConsumerProduct product){
        product.setProduct(productDao().findById(product.getProductID()));
        product.setProductDetails(loadProductDetails(product));
        // Documents are read by consumer product ID and copied into a new ArrayList before being
        // attached.
        product.setDocuments(new ArrayList<>(productDocumentDao().getProductDocs(product.getConsumerProductID())));
        // The subcategory is looked up by the consumer product ID, matching saveProduct, which
        // stamps that ID onto the subcategory before inserting it.
        product.setProductSubCategory(productSubCategoryDao().findById(product.getConsumerProductID()));
        // The service request is matched on both the consumer product ID and the request ID, so a
        // stored request belonging to another product is not returned.
        product.setConsumerServiceRequest(consumerServiceRequestDao().findByIds(product.getConsumerProductID(), product.getConsumerServiceRequestID()));
        product.setBrand(brandDao().getBrand(product.getBrandID()));
        return product;
    }

    /**
     * Reads every details row for the product and attaches to each the claim introductions stored
     * under its plan ID; hydrateProduct uses this for the details list.
     */
    public ArrayList<ProductDetails> loadProductDetails(ConsumerProduct consumerProduct){
        ArrayList<ProductDetails> productDetails = new ArrayList<>();
        for(ProductDetails details : productDetailsDao().findByConsumerProductId(consumerProduct.getConsumerProductID())){
            // Introductions are found by plan ID alone, so two details rows with the same plan
            // share one list of introductions.
            details.setClaimIntro(new ArrayList<>(claimIntroductionDao().getIntroductions(details.getPlanID())));
            productDetails.add(details);
        }
        return productDetails;
    }

    /**
     * Saves each product in list order through saveProduct, passing the same isOverview flag to
     * every call; an exception stops the loop and leaves the remaining products unsaved.
     */
    public void saveProducts(ArrayList<ConsumerProduct> consumerProducts, boolean isOverview){
        for (ConsumerProduct product : consumerProducts){
            saveProduct(product, isOverview);
        }
    }

    /**
     * Writes the product row first, then each related object that is non-null. A null related
     * object leaves whatever is already stored for it in place.
     */
    public void saveProduct(ConsumerProduct product, boolean isOverview){
        consumerProductDao().mergeProduct(product, isOverview);
        if(product.getProductDetails() != null){
            // A non-null list, even an empty one, goes to replaceAll together with the consumer
            // product ID.
            productDetailsDao().replaceAll(product.getProductDetails(), product.getConsumerProductID());
            for(ProductDetails details : product.getProductDetails()){
                if(details.getClaimIntro() != null){
                    // Old introductions for the plan are removed before the new ones are upserted.
                    // If the plan had three stored introductions and the new list has two, the
                    // third would otherwise remain and show up in loadProductDetails.
                    claimIntroductionDao().deleteForPlan(details.getPlanID());
                    // Store each introduction with its position so the order is kept
                    for(int i = 0; i < details.getClaimIntro().size(); i++){
                        ClaimIntroduction introduction = details.getClaimIntro().get(i);
                        // The position in the list is stored as the index, so introductions saved
                        // in the order A, B, C get indexes 0, 1, 2.
                        introduction.setIndex(i);
                        introduction.setPlanID(details.getPlanID());
                        claimIntroductionDao().upsert(introduction);
                    }
                }
            }
        }
        if(product.getProduct() != null){
            // When the nested product has no config of its own but the consumer product does, the
            // consumer product's config is copied onto it before the upsert, so the stored product
            // row carries it.
            if(product.getProduct().getProductConfig() == null && product.getProductConfig() != null){
                product.getProduct().setProductConfig(product.getProductConfig());
            }
            productDao().upsert(product.getProduct());
        }
        if(product.getProductSubCategory() != null){
            // Stamping the consumer product ID here is what lets hydrateProduct find this
            // subcategory again by that ID.
            product.getProductSubCategory().setConsumerProductID(product.getConsumerProductID());
            productSubCategoryDao().insert(product.getProductSubCategory());
        }
        if(product.getConsumerServiceRequest() != null){
            consumerServiceRequestDao().upsert(product.getConsumerServiceRequest());
        }
        if(product.getBrand() != null){
            brandDao().upsert(product.getBrand());
        }
    }

    /**
     * Loads the stored product with the same isOverview flag used when saving; if nothing is
     * stored under the ID, nothing is deleted.
     */
    public void deleteProduct(int consumerProductID, boolean isOverview){
        ConsumerProduct product = consumerProductDao().fetchProduct(consumerProductID, isOverview);
        if(product != null){
            if(product.getProductDetails() != null){
                // Only the details rows listed on the fetched product are passed to deleteEach.
                productDetailsDao().deleteEach(product.getProductDetails());
            }
            // Service requests are removed by consumer product ID, whether or not the fetched
            // product carried one.
            consumerServiceRequestDao().deleteForProduct(product.getConsumerProductID());
            if(product.getProductSubCategory() != null){
                product.getProductSubCategory().setConsumerProductID(product.getConsumerProductID());
                productSubCategoryDao().insert(product.getProductSubCategory());
            }
            if(product.getProduct() != null){
                if(product.getProduct().getProductConfig() == null && product.getProductConfig() != null){
                    product.getProduct().setProductConfig(product.getProductConfig());
                }
                productDao().upsert(product.getProduct());
            }
        }
    }
}
