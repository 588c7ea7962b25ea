/*
 * Caches consumer data in a local Room database and serves it back through the ConsumerDataSource
 * interface. Writes of products, banners, addresses, documents, plan details, service requests and
 * the consumer profile are mostly wrapped in Flowable.fromCallable, subscribed on schedulers.io()
 * and finished by a small static logger; a few writes and reads run directly on the caller's
 * thread instead. Deferred reads build a new ArrayList from a DAO query and wrap it with
 * AlrelioResponse.createOfflineResponse, so the query runs only on subscription and on whatever
 * scheduler the subscriber picks. Products, service requests and plan details are kept in step
 * with a given list by methods that delete the stored rows missing from it before saving it. The
 * roomDb instance built in the constructor is the one store that every method reads and writes.
 */
package alrelio.android.consumer.data.source.local;

import android.content.Context;

import androidx.room.Room;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.base.presenter.DocsBasePresenter;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;

import alrelio.android.consumer.addDevice.gsx.model.RegisteredProduct;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerDocument;
import alrelio.android.consumer.data.models.ConsumerInfo;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.models.TrackRequestInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.data.roomHelper.AlrelioRoomDb;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.CouponCode;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;
import alrelio.android.consumer.user.profile.documents.model.DocumentItem;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AlrelioLocalDataSource implements ConsumerDataSource {
    /**
     * Built once in the constructor and held for the object's lifetime. Every DAO call in this
     * class goes through it, as do the product helpers it exposes: hydrateProduct, saveProduct,
     * saveProducts and deleteProduct.
     */
    private final AlrelioRoomDb roomDb;
    /**
     * Supplies io() for the background writes. It also supplies ui(), used only by setAutoRenewal
     * and submitServiceRequest to deliver their result. Deferred reads use neither and leave
     * scheduling to the subscriber.
     */
    private final DocsBasePresenter schedulers;


    /**
     * Migrations are registered for every consecutive schema version from 1 to 7, giving a stored
     * database at any of those versions a chain of steps up to 7.
     */
    public AlrelioLocalDataSource(Context context, DocsBasePresenter schedulers) {
        // The database file name is fixed, so every instance of this class opens the same stored
        // database in the app's database directory.
        androidx.room.RoomDatabase.Builder<AlrelioRoomDb> builder = Room.databaseBuilder(
                context,
                AlrelioRoomDb.class,
                "AlrelioDB");
        // Room chains these steps to bring an older stored file up to the version AlrelioRoomDb
        // declares. A stored version with no path to it makes Room throw when the database is
        // first opened, because no destructive fallback is configured.
        builder.addMigrations(AlrelioRoomDb.MIGRATION_1_2);
        builder.addMigrations(AlrelioRoomDb.MIGRATION_2_3);
        builder.addMigrations(AlrelioRoomDb.MIGRATION_3_4);
        builder.addMigrations(AlrelioRoomDb.MIGRATION_4_5);
        builder.addMigrations(AlrelioRoomDb.MIGRATION_5_6);
        builder.addMigrations(AlrelioRoomDb.MIGRATION_6_7);
        // Lets the synchronous methods here, such as getCachedConsumerProducts, getStoredBanners,
        // clearSession and saveAddress, query on the main thread. Without it, Room throws when a
        // DAO is called from the main thread.
        builder.allowMainThreadQueries();
        // build() only sets up the database object. Room opens the file and runs any pending
        // migration on the first DAO access, which may be the first read or write made through
        // this class.
        roomDb = builder.build();
        this.schedulers = schedulers;
    }

    /**
     * Runs on the caller's thread, without schedulers.io(). Products are hydrated in place before
     * being wrapped, and each list is a new ArrayList built from the DAO result.
     */
    @Override
    public ConsumerProductsResponse getCachedConsumerProducts() {
        // These are the same two queries replaceProducts combines, so the products compared there
        // are the ones returned here. Pending rows fill the supported list and unregistered rows
        // fill the unsupported list.
        ArrayList<ConsumerProduct> supportedProducts = new ArrayList<>(roomDb.consumerProductDao().getPendingProducts());
        for (ConsumerProduct product : supportedProducts) {
            roomDb.hydrateProduct(product);
        }
        ArrayList<ConsumerProduct> unsupportedProducts = new ArrayList<>(roomDb.consumerProductDao().getUnregisteredProducts());
        for (ConsumerProduct product : unsupportedProducts) {
            roomDb.hydrateProduct(product);
        }
        // The response is built locally and is not wrapped in an AlrelioResponse, unlike the
        // deferred reads further down.
        ConsumerProductsResponse productsResponse = new ConsumerProductsResponse();
        productsResponse.setSupportedDevices(supportedProducts);
        productsResponse.setUnSupportedDevices(unsupportedProducts);
        return productsResponse;
    }

    @Override
    public void updateProductStatus(int consumerServiceRequestID, int consumerProductID) {
        // Fire-and-forget: the Disposable is dropped, so callers can neither wait for nor cancel
        // the write. No error consumer is given, so an exception from the DAO goes to RxJava's
        // global error handler. The other io() writes below follow the same pattern.
        Flowable.fromCallable((Callable<Boolean>) () -> updateProductServiceLink(consumerServiceRequestID, consumerProductID))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logProductUpdated(saved));
    }

    /**
     * Argument order is request ID first, then product ID.
     */
    private Boolean updateProductServiceLink(int consumerServiceRequestID, int consumerProductID) throws Exception {
        // saveServiceRequest makes the same call, right after setting the product active.
        roomDb.consumerProductDao().setServiceRequestId(consumerServiceRequestID, consumerProductID);
        return true;
    }

    /**
     * The Boolean argument is not read; this and the other log methods only write a fixed message.
     */
    private static void logProductUpdated(Boolean savedProductHistory) throws Exception {
        com.orhanobut.logger.Logger.i("Updated active request for consumer product");
    }

    /**
     * Runs on the caller's thread. A null list is ignored, and entries are added without clearing
     * the stored notifications first.
     */
    @Override
    public void saveNotifications(ArrayList<Notification> notifications) {

        if (notifications != null) {
            roomDb.notificationDao().insertAll(notifications);
        }
    }

    /**
     * params is not read; every stored notification is returned.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> params) {
        // No subscribeOn is applied, so notificationDao is queried when the Flowable is
        // subscribed, on the subscriber's thread.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<Notification>>>) () -> loadNotifications());
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(HashMap<String, Object> params) {

        // loadUserDocuments rebuilds the groups on subscription. Its regrouping depends on the
        // document type that saveUserDocuments stamps into each item.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<DocumentGroup>>>) () -> loadUserDocuments());
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(ArrayList<HashMap<String, Object>> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteUserDoc(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> getPaymentStatus(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(ArrayList<HashMap<String, String>> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> params) {
        return null;
    }

    // Removes every locally stored product that is not part of the given list.
    @Override
    public void replaceProducts(ArrayList<ConsumerProduct> consumerProduct) {
        // Matching against the given list uses ConsumerProduct.equals. A null consumerProduct
        // makes removeAll throw NullPointerException before any delete happens.
        ArrayList<ConsumerProduct> serifyProducts = new ArrayList<>(roomDb.consumerProductDao().getPendingProducts());
        serifyProducts.addAll(roomDb.consumerProductDao().getUnregisteredProducts());
        serifyProducts.removeAll(consumerProduct);
        // Without subscribeOn, fromIterable emits during subscribe on the caller's thread, so
        // every deleteStoredProduct has run before replaceProducts returns. Example: stored
        // products A, B and C with a list holding only B leave A and C to be deleted.
        Flowable.fromIterable(serifyProducts)
                .subscribe((io.reactivex.functions.Consumer<ConsumerProduct>) product -> {
                    deleteStoredProduct(product);
                });
    }

    @Override
    public void cacheProducts(ArrayList<ConsumerProduct> consumerProducts) {
        // The whole list goes to roomDb.saveProducts with the flag false. saveConsumerProduct
        // passes the same flag for a single product, while markRequestActive passes true.
        Flowable.fromCallable((Callable<Boolean>) () -> saveProductList(consumerProducts))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logProductsSaved(saved));
    }

    /**
     * Uses the registered product ID when it is nonzero. Otherwise it falls back to the
     * unregistered product ID, with the second argument true.
     */
    private void deleteStoredProduct(ConsumerProduct product) throws Exception {
        // Example: a product with consumerProductID 42 becomes deleteProduct(42, false). One with
        // consumerProductID 0 and unregistered ID 15 becomes deleteProduct(15, true).
        if (product.getConsumerProductID() != 0)
            roomDb.deleteProduct(product.getConsumerProductID(), false);
        else
            roomDb.deleteProduct(product.getConsumerUnregisteredProductID(), true);
    }

    private Boolean saveProductList(ArrayList<ConsumerProduct> consumerProducts) throws Exception {
        roomDb.saveProducts(consumerProducts, false);
        return true;
    }

    private static void logProductsSaved(Boolean savedProducts) throws Exception {
        com.orhanobut.logger.Logger.i("Saved consumer products");
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postDiagnosisResults(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RegisteredProduct>> fetchProductDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public void saveBanners(ArrayList<Banner> banners) {
        // The replacement runs on io(), so a getStoredBanners call made right after saveBanners
        // may still see the old rows, or none while the table sits between delete and insert.
        Flowable.fromCallable((Callable<Boolean>) () -> replaceBanners(banners))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logBannersSaved(saved));
    }

    /**
     * A null list leaves the stored banners as they are. An empty list clears them. Deleting
     * before inserting makes the new list replace the old one rather than add to it.
     */
    private Boolean replaceBanners(ArrayList<Banner> tips) throws Exception {

        if (tips != null) {
            roomDb.bannerDao().deleteAll();
            roomDb.bannerDao().insertAll(tips);
        }
        return true;
    }

    /**
     * Reads synchronously from the same DAO that replaceBanners replaces. getBanners reads the same
     * rows.
     */
    @Override
    public ArrayList<Banner> getStoredBanners() {
        return new ArrayList<>(roomDb.bannerDao().getAll());
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> params) {
        // Unlike getStoredBanners, this defers the query until subscription and wraps the list as
        // an offline response.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<Banner>>>) () -> loadBanners());
    }

    private AlrelioResponse loadBanners() throws Exception {
        com.orhanobut.logger.Logger.i("GETTING LOCAL BANNERS");
        ArrayList<Banner> banners = new ArrayList<>(roomDb.bannerDao().getAll());
        // The list is a fresh ArrayList copy of the DAO result, so changing it does not touch what
        // the DAO returned.
        return new AlrelioResponse<ArrayList<Banner>>().createOfflineResponse(banners);
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(HashMap<String, Object> params) {
        // loadProductPlans reads ConsumerProductID only when subscribed. A missing key therefore
        // reaches the subscriber as onError, because fromCallable catches the exception, instead
        // of being thrown from this call.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<PlanDetail>>>) () -> loadProductPlans(params));
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<String>> getFilePath(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(String latlng) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(RescheduleRequest params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Assets>> getAssets(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<Boolean> setAutoRenewal(int productId, boolean isAutoRenewalOn) {
        // The Flowable is returned unsubscribed, unlike the fire-and-forget writes. The write runs
        // on io() only when the caller subscribes, and true is delivered on ui(). Nothing is
        // written if no one subscribes.
        return Flowable.fromCallable((Callable<Boolean>) () -> setProductActiveFlag(productId, isAutoRenewalOn))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    /**
     * The flag is passed unchanged as the second argument of deleteProduct.
     */
    private Boolean setProductActiveFlag(int productId, boolean isActive) throws Exception {
        roomDb.deleteProduct(productId, isActive);
        return true;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> params) {
        // getAllProducts supplies the rows, so every stored product is returned hydrated, whether
        // or not its request flag is set. No filtering happens here.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<ConsumerProduct>>>) () -> loadDevicesUnderRepair());
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> getOTP(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> validateZipCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> validateSerialNumber(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest consumerServiceRequest) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerInfo>> findConsumerAndConsumerProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendUserEvents(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public void saveProducts(ArrayList<ConsumerProduct> products, int consumerProductId) {
        // consumerProductId selects whose stored requests are cleared before the list's embedded
        // requests are inserted. Nothing checks that the products in the list belong to that ID.
        Flowable.fromCallable((Callable<Boolean>) () -> saveServiceRequests(products, consumerProductId))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logServiceHistorySaved(saved));
    }

    /**
     * A null list leaves the stored requests untouched, but a non-null list, even an empty one,
     * first deletes every request stored for consumerProductId. Products without an embedded
     * request are skipped. A product row is saved only when its ConsumerServiceRequestID equals
     * the embedded request's ID. The embedded request is inserted either way.
     */
    private Boolean saveServiceRequests(ArrayList<ConsumerProduct> products, int consumerProductId) throws Exception {

        if (products != null) {
            // Clearing first makes the list the complete set of requests for this product.
            // Example: stored requests 5 and 6 with a list carrying only request 6 leave just
            // request 6 stored.
            roomDb.consumerServiceRequestDao().deleteForProduct(consumerProductId);
            for (ConsumerProduct product : products) {
                if (product.getConsumerServiceRequest() != null) {
                    // Example: a product whose ConsumerServiceRequestID is 9 with embedded request
                    // 9 is merged and its request inserted. A product with ID 0 and embedded
                    // request 7 only has request 7 inserted, and its product row stays as stored.
                    if (product.getConsumerServiceRequestID() == product.getConsumerServiceRequest().getConsumerServiceRequestID()) {
                        roomDb.consumerProductDao().mergeProduct(product, false);
                    }
                    roomDb.consumerServiceRequestDao().insert(product.getConsumerServiceRequest());
                }
            }
        }
        return true;
    }

    private static void logServiceHistorySaved(Boolean savedProductHistory) throws Exception {
        com.orhanobut.logger.Logger.i("Saved consumer product service history");
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestDetails(HashMap<String, Object> params) {
        // The query is deferred to subscription. loadProductRequests turns the single stored
        // product into one entry per stored request.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<ConsumerProduct>>>) () -> loadProductRequests(params));
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(HashMap<String, Object> params) {
        // The query is deferred to subscription. A params map without ConsumerProductID gives a
        // response with a null list, not an error.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<ConsumerProductDoc>>>) () -> loadProductDocuments(params));
    }

    @Override
    public void deleteStoredAddress(ConsumerAddress address) {
        // Runs on the caller's thread with the given object. removeStoredAddress removes an
        // address by ID instead, on io().
        roomDb.consumerAddressDao().delete(address);
    }


    @Override
    public Flowable<AlrelioResponse<TrackRequestInfo>> getConsumerDetailsFromServiceRequest(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligblePlans(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<Boolean> submitServiceRequest(ConsumerServiceRequest payload) {
        // The Flowable is returned unsubscribed. The three writes in saveServiceRequest run on
        // io() only when the caller subscribes, and the result is delivered on ui().
        return Flowable.fromCallable((Callable<Boolean>) () -> saveServiceRequest(payload))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    /**
     * The three writes are separate DAO calls, in this order: request row, active flag, request
     * link. If one throws, the earlier writes stay in place.
     */
    private Boolean saveServiceRequest(ConsumerServiceRequest payload) throws Exception {
        // The request row is written before the product is pointed at it, so the link step below
        // runs only after the row exists. If the upsert throws, neither product field is changed.
        roomDb.consumerServiceRequestDao().upsert(payload);
        roomDb.consumerProductDao().setProductActive(true, payload.getConsumerProductID());
        // This is the same link call updateProductServiceLink makes, taking both IDs from the
        // payload. Whatever request ID the payload carries becomes the product's stored request
        // ID.
        roomDb.consumerProductDao().setServiceRequestId(payload.getConsumerServiceRequestID(), payload.getConsumerProductID());
        return true;
    }

    /**
     * Deletes only the request row, on the caller's thread. The product's active flag and its
     * stored request ID are not reset here.
     */
    @Override
    public void cancelServiceRequest(ConsumerServiceRequest payload) {
        roomDb.consumerServiceRequestDao().delete(payload);
    }

    /**
     * Stores the request row over the one kept for its ID, on the caller's thread.
     */
    @Override
    public void updateServiceRequest(ConsumerServiceRequest payload) {
        roomDb.consumerServiceRequestDao().upsert(payload);
    }

    @Override
    public Flowable<AlrelioResponse> rateService(RateRequest payload) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> takeBERAction(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addSource(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateProfileImage(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteServiceDoc(HashMap<String, Integer> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> params) {
        return null;
    }

    // Builds one product copy per stored service request of the product.
    private AlrelioResponse loadProductRequests(HashMap<String, Object> params) throws Exception {
        ArrayList<ConsumerProduct> products = new ArrayList<>();
        // ConsumerProductID must be present and an Integer. A missing key throws on unboxing, and
        // fromCallable passes that to the subscriber as onError.
        int consumerProductId = (int) params.get("ConsumerProductID");
        ConsumerProduct consumerProduct = roomDb.consumerProductDao().getProductById(consumerProductId);
        // The object hydrateProduct returns replaces the one read, and every copy below is made
        // from it. loadDevicesUnderRepair ignores that return value instead.
        consumerProduct = roomDb.hydrateProduct(consumerProduct);

        for (ConsumerServiceRequest csr : roomDb.consumerServiceRequestDao().findAllById(consumerProductId)) {
            // Each request gets its own copy, so the shared product object is never changed and
            // every list entry can carry its own request.
            ConsumerProduct copyProduct = new ConsumerProduct((consumerProduct));
            copyProduct.setConsumerServiceRequest(csr);
            // Only the copy holding the product's current request keeps the product's request ID;
            // the others get 0. Example: a product linked to request 12, with stored requests 11
            // and 12, yields copies with IDs 0 and 12.
            if (consumerProduct.getConsumerServiceRequestID() != csr.getConsumerServiceRequestID()) {
                copyProduct.setConsumerServiceRequestID(0);
            }
            products.add(copyProduct);
        }
        // With no stored requests the loop never runs, and the response carries an empty list.
        return new AlrelioResponse<ArrayList<ConsumerProduct>>().createOfflineResponse(products);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> params) {
        // The query is deferred to subscription. loadAddresses filters by the ConsumerID taken
        // from params.
        return Flowable.fromCallable((Callable<AlrelioResponse<ArrayList<ConsumerAddress>>>) () -> loadAddresses(params));
    }

    @Override
    public void removeStoredAddress(int consumerAddressId) {
        // The lookup and the delete both run on io(), so this call returns before the row is gone.
        Flowable.fromCallable((Callable<Boolean>) () -> deleteAddressById(consumerAddressId))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean deleted) -> logAddressDeleted(deleted));
    }

    /**
     * Looks the address up by ID and deletes the row that comes back.
     */
    private Boolean deleteAddressById(int consumerAddressId) throws Exception {
        ConsumerAddress address = roomDb.consumerAddressDao().getAddress(consumerAddressId);
        roomDb.consumerAddressDao().delete(address);
        return true;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress request) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress request) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> request) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CouponCode>> applyCouponCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> generateToken(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(ConsumerPayableAmount request) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteProductDoc(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public void saveConsumer(Consumer consumer) {
        // The value passed to logProfileUpdated is the true returned by insertConsumer, not the
        // consumer.
        Flowable.fromCallable((Callable<Boolean>) () -> insertConsumer(consumer))
                .subscribeOn(schedulers.io())
                .subscribe(consumer1 -> logProfileUpdated(consumer1));
    }

    private Boolean insertConsumer(Consumer consumer) throws Exception {

        // This is a single insert with no delete before it. Whether an existing row with the same
        // key is replaced or kept is decided by the DAO's conflict strategy.
        roomDb.consumerDao().insert(consumer);
        return true;
    }

    /**
     * Clears only the table behind notificationDao, which holds the notifications saved by
     * saveNotifications. clearConsumerData wipes every table.
     */
    @Override
    public void clearSession() {
        roomDb.notificationDao().deleteAll();
    }

    @Override
    public void clearConsumerData() {
        // Runs synchronously on the caller's thread, so the tables are empty when this returns.
        // Writes already queued on io() by the methods above can still insert rows after it.
        roomDb.clearAllTables();
    }


    @Override
    public void saveProfileDocuments(ArrayList<DocumentGroup> documents) {

        // The caller returns before the document tables are cleared and refilled on io().
        Flowable.fromCallable((Callable<Boolean>) () -> saveUserDocuments(documents))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logDocumentsSaved(saved));
    }

    /**
     * A null list keeps the stored groups and items. Otherwise both tables are cleared before
     * inserting, so the given list replaces the whole set. Each item is stamped with its group's
     * document type, which loadUserDocuments uses to regroup items under their group. A group with
     * null documents is stored with no items.
     */
    private Boolean saveUserDocuments(ArrayList<DocumentGroup> documents) throws Exception {

        if (documents != null) {
            // Both tables are emptied before any insert. Items from a group dropped from the list
            // do not stay behind under their old type.
            roomDb.documentDao().deleteAll();
            roomDb.userDocumentDao().deleteAll();
            // Groups are inserted in one call, then items one upsert at a time, group by group.
            roomDb.documentDao().insertAll(documents);
            for (DocumentGroup group : documents) {

                if (group.getDocuments() != null) {

                    for (DocumentItem doc : group.getDocuments()) {
                        // Example: a group of type 3 with two items stores both with extra info 3,
                        // and loadUserDocuments later returns them under that group.
                        doc.setExtraInfo(group.getDocumentType());
                        roomDb.userDocumentDao().upsert(doc);
                    }
                }

            }
        }
        return true;
    }

    @Override
    public void saveProduct(ConsumerProduct product) {
        // Passes a single product to roomDb.saveProduct with the flag false, the same as
        // cacheProducts does for a list.
        Flowable.fromCallable((Callable<Boolean>) () -> saveConsumerProduct(product))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logConsumerProductSaved(saved));

    }

    private Boolean saveConsumerProduct(ConsumerProduct product) throws Exception {

        roomDb.saveProduct(product, false);
        return true;
    }

    private static void logConsumerProductSaved(Boolean savedConsumerProduct) throws Exception {
        com.orhanobut.logger.Logger.i("Saved consumer product");
    }

    public void saveDevicesUnderRepair(ArrayList<ConsumerProduct> products) {
        Flowable.fromCallable((Callable<Boolean>) () -> markDevicesUnderRepair(products))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logDevicesUnderRepairSaved(saved));
    }

    // Clears the active request flag of stored products missing from the list and marks the listed ones active.
    private Boolean markDevicesUnderRepair(ArrayList<ConsumerProduct> products) throws Exception {
        // Only pending products can be deactivated, and matching uses ConsumerProduct.equals. A
        // null products list makes removeAll throw, which reaches the io() subscriber as an error
        // before anything is written.
        ArrayList<ConsumerProduct> serifyProducts = new ArrayList<>(roomDb.consumerProductDao().getPendingProducts());
        serifyProducts.removeAll(products);
        // Both inner Flowables emit synchronously on the io() thread running this callable, so
        // every deactivation finishes before marking starts. Example: pending A and B with a list
        // of B and C: A is deactivated if active, and B and C are saved active.
        Flowable.fromIterable(serifyProducts)
                .subscribe((io.reactivex.functions.Consumer<ConsumerProduct>) product -> {
                    deactivateRequest(product);
                });
        Flowable.fromIterable(products)
                .subscribe((io.reactivex.functions.Consumer<ConsumerProduct>) prod -> {
                    markRequestActive(prod);
                });
        return true;
    }

    private static void logDevicesUnderRepairSaved(Boolean saved) throws Exception {
        com.orhanobut.logger.Logger.i("Saved devices under repair");
    }

    private static void logAddressDeleted(Boolean deleted) throws Exception {
        com.orhanobut.logger.Logger.i("Deleted consumer address");
    }

    @Override
    public void saveAddresses(ArrayList<ConsumerAddress> consumerAddresses) {
        // The delete and insert run on io(), so a getUserLocations read made right after may see
        // the old set, or an empty table between the two steps.
        Flowable.fromCallable((Callable<Boolean>) () -> replaceAddresses(consumerAddresses))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logAddressesSaved(saved));
    }

    /**
     * Clears every stored address, for all consumers, before inserting the given list.
     */
    private Boolean replaceAddresses(ArrayList<ConsumerAddress> addresses) throws Exception {
        roomDb.consumerAddressDao().deleteAll();
        roomDb.consumerAddressDao().insertAll(addresses);
        return true;
    }

    /**
     * Runs on the caller's thread, unlike saveAddresses, which goes through schedulers.io().
     */
    @Override
    public void saveAddress(ConsumerAddress address) {
        roomDb.consumerAddressDao().insert(address);
    }

    private static void logAddressesSaved(Boolean savedAddresses) throws Exception {
        com.orhanobut.logger.Logger.i("Saved consumer addresses");
    }

    private static void logProfileUpdated(Boolean updateUser) throws Exception {
        com.orhanobut.logger.Logger.i("Updated consumer serv_profile locally");
    }

    private static void logDocumentsSaved(Boolean savedDocuments) throws Exception {
        com.orhanobut.logger.Logger.i("Saved consumer documents");
    }

    private static void logBannersSaved(Boolean savedBanners) throws Exception {
        com.orhanobut.logger.Logger.i("Saved banners to local");
    }

    @Override
    public void saveProductDocs(ArrayList<ConsumerProductDoc> docs, int consumerProductId) {
        // The product's documents are replaced on io(). The DAO's replaceProductDocs receives both
        // the list and the product ID and does the replacement in one call.
        Flowable.fromCallable((Callable<Boolean>) () -> replaceProductDocs(docs, consumerProductId))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logProductDocsSaved(saved));
    }

    /**
     * A null list leaves the stored documents for the product unchanged.
     */
    private Boolean replaceProductDocs(ArrayList<ConsumerProductDoc> docs, int id) throws Exception {

        if (docs != null) {
            roomDb.productDocumentDao().replaceProductDocs(docs, id);
        }
        return true;
    }


    private static void logProductDocsSaved(Boolean savedProductDocs) throws Exception {
        com.orhanobut.logger.Logger.i("Saved consumer product docs");
    }

    /**
     * The work goes through schedulers.io(). Plan details for the product are matched against the
     * given list in replacePlanDetails.
     */
    @Override
    public void savePlanDetails(ArrayList<PlanDetail> planHistories,
                                int consumerProductId) {
        Flowable.fromCallable((Callable<Boolean>) () -> replacePlanDetails(consumerProductId, planHistories))
                .subscribeOn(schedulers.io())
                .subscribe((Boolean saved) -> logPlanHistorySaved(saved));
    }

    // Deletes stored plan details that are not in the given list, then saves the given ones for the product.
    private Boolean replacePlanDetails(int consumerProductId, ArrayList<PlanDetail> planDetails) throws Exception {
        // Matching uses PlanDetail.equals. Example: stored plans P1 and P2 for product 8 with a
        // list of P2 and P3: P1 is deleted, then P2 and P3 are inserted with product ID 8. A null
        // list makes removeAll throw before any delete.
        ArrayList<PlanDetail> localPlanDetails = new ArrayList<>(roomDb.planDetailDao().getSoldPlanDetails(consumerProductId));
        localPlanDetails.removeAll(planDetails);

        for (PlanDetail planDetail : localPlanDetails) {
            roomDb.planDetailDao().deletePlanDetail(planDetail);
        }

        for (PlanDetail planDetail : planDetails) {
            // Stamping the ID before inserting ties every incoming plan to this product, so
            // getSoldPlanDetails(consumerProductId), which loadProductPlans also uses, finds it
            // later.
            planDetail.setConsumerProductID(consumerProductId);
            roomDb.planDetailDao().insertPlanDetail(planDetail);
        }
        return true;
    }

    private static void logPlanHistorySaved(Boolean planHistory) throws Exception {
        com.orhanobut.logger.Logger.i("Saved plan purchase history for product");
    }

    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public io.reactivex.Completable uploadFileOnAmazon(String url, RequestBody body) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> editNotification(HashMap<String, Object> params) {
        return null;
    }


    @Override
    public Flowable<AlrelioResponse<Config>> getAppConfig() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> createNewUser(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> createCharge(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getServiceHistory(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getConsumerProfile(HashMap<String, Object> params) {
        // The query is deferred to subscription. A missing or non-Integer ConsumerID reaches the
        // subscriber as onError.
        return Flowable.fromCallable((Callable<AlrelioResponse<Consumer>>) () -> loadConsumerProfile(params));
    }

    /**
     * ConsumerID must be present and an Integer, or the cast or unboxing throws.
     */
    private AlrelioResponse loadConsumerProfile(HashMap<String, Object> params) throws Exception {
        int consumerId = (int) params.get("ConsumerID");
        Consumer consumer = roomDb.consumerDao().findById(consumerId);
        return new AlrelioResponse<Consumer>().createOfflineResponse(consumer);
    }

    @Override
    public Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> params) {
        return null;
    }

    /**
     * Without a ConsumerProductID key the response carries a null list, not an empty one.
     */
    private AlrelioResponse loadProductDocuments(HashMap<String, Object> params) throws Exception {

        ArrayList<ConsumerProductDoc> docs = null;
        if (params.containsKey("ConsumerProductID")) {
            // The cast needs an Integer value. A key that is present but maps to null still throws
            // on unboxing.
            int consumerProductID = (int) params.get("ConsumerProductID");
            docs = new ArrayList<>(roomDb.productDocumentDao().getProductDocs(consumerProductID));
        }

        return new AlrelioResponse<ArrayList<ConsumerProductDoc>>().createOfflineResponse(docs);
    }

    /**
     * hydrateProduct's return value is ignored here, so the products are filled in place.
     * loadProductRequests uses the returned object instead.
     */
    private AlrelioResponse loadDevicesUnderRepair() throws Exception {
        com.orhanobut.logger.Logger.i("Getting devices under repair");

        ArrayList<ConsumerProduct> products = new ArrayList<>(roomDb.consumerProductDao().getAllProducts());
        // fromIterable emits synchronously here, so every product is hydrated before the response
        // below is built.
        Flowable.fromIterable(products).subscribe((io.reactivex.functions.Consumer<ConsumerProduct>) roomDb::hydrateProduct);
        return new AlrelioResponse<ArrayList<ConsumerProduct>>().createOfflineResponse(products);
    }

    private AlrelioResponse loadNotifications() throws Exception {

        // Every stored notification is returned, in the order the DAO gives, whatever params the
        // caller passed to getNotifications.
        ArrayList<Notification> notifications = new ArrayList<>(roomDb.notificationDao().getAll());
        return new AlrelioResponse<ArrayList<Notification>>().createOfflineResponse(notifications);
    }

    /**
     * ConsumerID must be present and an Integer. Only that consumer's addresses are returned.
     */
    private AlrelioResponse loadAddresses(HashMap<String, Object> params) throws Exception {
        int consumerId = (int) params.get("ConsumerID");
        ArrayList<ConsumerAddress> addresses = new ArrayList<>(roomDb.consumerAddressDao().getAddresses(consumerId));
        return new AlrelioResponse<ArrayList<ConsumerAddress>>().createOfflineResponse(addresses);
    }

    /**
     * Each group's documents are replaced by the items stored under its document type. A group
     * with no matching items gets an empty list.
     */
    private AlrelioResponse loadUserDocuments() throws Exception {
        // Example: groups of types 1 and 2, with items stored under type 1 only: group 1 gets
        // those items and group 2 an empty list.
        ArrayList<DocumentGroup> docs = new ArrayList<>(roomDb.documentDao().getAll());
        for (DocumentGroup group : docs) {
            group.setDocuments(new ArrayList<DocumentItem>(
                    roomDb.userDocumentDao().getDocumentsByType(group.getDocumentType())));
        }
        return new AlrelioResponse<ArrayList<DocumentGroup>>().createOfflineResponse(docs);
    }

    /**
     * ConsumerProductID must be present and an Integer; unboxing a missing value throws. An ID of
     * 0 yields an empty list without querying.
     */
    private AlrelioResponse loadProductPlans(HashMap<String, Object> params) throws Exception {

        int consumerProductID = (int) params.get("ConsumerProductID");
        com.orhanobut.logger.Logger.i("CPID " + consumerProductID);
        ArrayList<PlanDetail> planDetails = new ArrayList<>();
        if (consumerProductID != 0) {
            // Uses the same DAO query that replacePlanDetails compares against, so the plans saved
            // by savePlanDetails for this product are what this returns.
            planDetails.addAll(roomDb.planDetailDao().getSoldPlanDetails(consumerProductID));
        }
        return new AlrelioResponse<ArrayList<PlanDetail>>().createOfflineResponse(planDetails);
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postQrDiagnosisResults(HashMap<String, Object> params) {
        return null;
    }

    /**
     * Writes only when the flag is set, so products that are already inactive cause no database
     * update.
     */
    private void deactivateRequest(ConsumerProduct product) throws Exception {
        if (product.IsRequestActive()) {
            product.setIsRequestActive(false);
            roomDb.consumerProductDao().update(product);
        }
    }

    /**
     * Sets the flag on the given object before saving it, so the caller's instance is changed too.
     */
    private void markRequestActive(ConsumerProduct product) throws Exception {
        product.setIsRequestActive(true);
        // Passes true, unlike saveConsumerProduct and saveProductList, which pass false.
        roomDb.saveProduct(product, true);
    }

}
