/*
 * Routes every ConsumerDataSource operation either to a local store or to the remote ApiService,
 * so callers work with a single data source. Server writes and most reads go straight to
 * apiService, and its Flowable, Call or Completable is returned unchanged. Every void method, the
 * two Flowable<Boolean> methods and the synchronous cache readers use only localSource. Most
 * connection-dependent reads check ConnectionState once per call: online, they put the local
 * Flowable ahead of the remote one, and offline they return the local one alone. Nothing here
 * copies server results into the local store, so the cache stays current only if callers run the
 * save, cache and replace methods after a network call succeeds.
 */
package alrelio.android.consumer.data.source;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;

import app.state.ConnectionState;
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
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Besides its two collaborators it keeps no fields, so all caching, persistence and error
 * behaviour comes from them. No scheduler is applied here, so the caller's subscribeOn and
 * observeOn decide which threads the local and remote work runs on.
 */
public class AlrelioRepository implements ConsumerDataSource {

    /**
     * Typed as the same interface this class implements, and used for cached reads and all local
     * writes. The concat reads depend on its Flowables completing: the remote half of each
     * concatenated read starts only after the local half terminates normally.
     */
    private final ConsumerDataSource localSource;
    /**
     * Each forwarded call returns this service's result object as is. Nothing here retries, maps
     * or catches errors, so any failure it signals reaches the caller unchanged.
     */
    private final ApiService apiService;

    /**
     * Both references are stored without null checks. A null argument shows up only later, as a
     * NullPointerException in the first method that uses that collaborator.
     */
    public AlrelioRepository(ApiService apiService, ConsumerDataSource localSource) {
        this.apiService = apiService;
        this.localSource = localSource;
    }

    /**
     * Local only: the list goes to localSource and nothing is sent to the server. The local half
     * of getNotifications is read from that same localSource.
     */
    @Override
    public void saveNotifications(ArrayList<Notification> notifications) {
        localSource.saveNotifications(notifications);
    }

    /**
     * The result nests one AlrelioResponse per sold plan inside the outer one. Each plan's outcome
     * has to be read from its own inner element, not from the outer response alone.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> body) {
        return apiService.activatePlans(body);
    }

    /**
     * The body is a list of string-to-string maps, so every value must already be converted to a
     * String before the call.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(ArrayList<HashMap<String, String>> body) {
        return apiService.addConsumerDocument(body);
    }

    /**
     * Server call only. The returned ConsumerProduct is not cached here, so a caller that wants it
     * in later cached reads must pass it to saveProduct or saveProducts.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> body) {
        return apiService.addDefaultDevice(body);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(HashMap<String, Object> body) {
        return apiService.addDefaultDeviceOfTempConsumer(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> body) {
        return apiService.addDevice(body);
    }

    /**
     * Server only. The created address is not written to localSource, so the cached first emission
     * of getUserLocations lacks it until the caller runs saveAddress or saveAddresses with the
     * result.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress body) {
        return apiService.addLocation(body);
    }

    @Override
    public Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> body) {
        return apiService.addMoreIssues(body);
    }

    /**
     * The returned product reaches no local store here. Cached product reads change only after the
     * caller runs saveProduct, cacheProducts or replaceProducts.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(HashMap<String, Object> body) {
        return apiService.addOrUpdateDevice(body);
    }

    @Override
    public Flowable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> docs) {
        return apiService.addProductDocs(docs);
    }

    @Override
    public Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> body) {
        return apiService.addProductDocuments(body);
    }

    /**
     * Same pattern as addDevice: a server call only, with the cache left for the caller to update.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(HashMap<String, Object> body) {
        return apiService.addProductToMyDevices(body);
    }

    @Override
    public Flowable<AlrelioResponse> addSource(HashMap<String, Object> body) {
        return apiService.addSource(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> body) {
        return apiService.addUnsupportedConsumerProduct(body);
    }

    /**
     * Uploads profile documents to the server only. The DocumentGroup lists that getUserDocuments
     * emits first when online are refreshed only through saveProfileDocuments.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(ArrayList<HashMap<String, Object>> body) {
        return apiService.addUserDocument(body);
    }

    /**
     * Returns a PlanDetail from the server. savePlanDetails is not called, so cached plan reads
     * such as getSoldPlanDetails keep their earlier contents.
     */
    @Override
    public Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(HashMap<String, Object> body) {
        return apiService.applyActivationCode(body);
    }

    @Override
    public Flowable<AlrelioResponse<CouponCode>> applyCouponCode(HashMap<String, Object> body) {
        return apiService.applyCouponCode(body);
    }

    /**
     * Both replaceProducts and cacheProducts forward the list unchanged to the local method of the
     * same name. How each one treats existing entries is decided in localSource.
     */
    @Override
    public void replaceProducts(ArrayList<ConsumerProduct> products) {
        localSource.replaceProducts(products);
    }

    @Override
    public void cacheProducts(final ArrayList<ConsumerProduct> products) {
        localSource.cacheProducts(products);
    }

    /**
     * Server call only. The cached request changes only through cancelServiceRequest, which this
     * method does not invoke, so cached reads can still show the request until the caller does so.
     */
    @Override
    public Flowable<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> body) {
        return apiService.cancelRepairRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(RescheduleRequest body) {
        return apiService.changeDropOffCenter(body);
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> body) {
        return apiService.checkClaimEligibility(body);
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(HashMap<String, Object> body) {
        return apiService.checkPurchaseEligibility(body);
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(HashMap<String, Object> body) {
        return apiService.checkVicinity(body);
    }

    /**
     * The body values are Integer, not Object, so callers cannot put strings or nested maps in it.
     * deleteServiceDoc takes the same map type.
     */
    @Override
    public Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> body) {
        return apiService.confirmDocumentUpload(body);
    }

    @Override
    public Flowable<AlrelioResponse> createCharge(HashMap<String, Object> body) {
        return apiService.createCharge(body);
    }

    /**
     * The Consumer the server returns is not cached here. It appears in the first emission of
     * getConsumerProfile only after the caller passes it to saveConsumer.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> createNewUser(HashMap<String, Object> body) {
        return apiService.createNewUser(body);
    }

    /**
     * Creates a plan record on the server and returns a CreatePlan. Activation is a separate call
     * to activatePlans or one of the verify-and-activate methods.
     */
    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> body) {
        return apiService.createSoldPlan(body);
    }

    @Override
    public void saveBanners(ArrayList<Banner> banners) {
        localSource.saveBanners(banners);
    }

    /**
     * Removes the address on the server only. The cached copy stays in the local half of
     * getUserLocations until deleteStoredAddress or removeStoredAddress runs.
     */
    @Override
    public Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> body) {
        return apiService.deleteAddress(body);
    }

    /**
     * Returns a ConsumerProduct and leaves the cache unchanged. Cached product lists keep the
     * deleted device until the caller updates them locally.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> body) {
        return apiService.deleteConsumerProduct(body);
    }

    @Override
    public Flowable<AlrelioResponse> deleteProductDoc(HashMap<String, Object> body) {
        return apiService.deleteProductDoc(body);
    }

    @Override
    public Flowable<AlrelioResponse> deleteServiceDoc(HashMap<String, Integer> body) {
        return apiService.deleteServiceDoc(body);
    }

    @Override
    public Flowable<AlrelioResponse> deleteUserDoc(HashMap<String, Object> body) {
        return apiService.deleteUserDoc(body);
    }

    /**
     * Synchronous: it returns the value directly instead of a Flowable, so the calling thread
     * waits for as long as localSource takes.
     */
    @Override
    public ConsumerProductsResponse getCachedConsumerProducts() {
        return localSource.getCachedConsumerProducts();
    }

    @Override
    public Flowable<AlrelioResponse> editNotification(HashMap<String, Object> body) {
        return apiService.editNotification(body);
    }

    @Override
    public Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> body) {
        return apiService.emailInvoice(body);
    }

    @Override
    public Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> body) { return apiService.emailPlanInvoice(body);   }

    @Override
    public void saveProfileDocuments(ArrayList<DocumentGroup> groups) {
        localSource.saveProfileDocuments(groups);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligblePlans(HashMap<String, Object> body) {
        return apiService.fetchEligblePlans(body);
    }

    @Override
    public Flowable<AlrelioResponse<RegisteredProduct>> fetchProductDetails(HashMap<String, Object> body) {
        return apiService.fetchProductDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> body) {
        return apiService.fetchQrCodeData(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerInfo>> findConsumerAndConsumerProduct(HashMap<String, Object> body) {
        return apiService.findConsumerAndConsumerProduct(body);
    }

    @Override
    public Flowable<AlrelioResponse> generateToken(HashMap<String, Object> body) {
        return apiService.generateToken(body);
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> body) {
        return apiService.getAmountPayableToConsumer(body);
    }

    /**
     * Takes no arguments and has no connection check. Offline, whatever apiService's Flowable does
     * reaches the caller directly, with no cached fallback.
     */
    @Override
    public Flowable<AlrelioResponse<Config>> getAppConfig() {
        return apiService.getAppConfig();
    }

    @Override
    public Flowable<AlrelioResponse<Assets>> getAssets(HashMap<String, Object> body) {
        return apiService.getAssets(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(HashMap<String, Object> body) {
        return apiService.getBEROptions(body);
    }

    /**
     * The connection check runs when this method is called, not when the result is consumed. A
     * result built while offline stays local-only even if the network comes back before it is
     * used. When online, localSource.getBanners is still invoked, and both results go to Flowable.concat
     * with the local one first. Every connection-dependent read below uses the same
     * local-then-remote order, so change them together.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> body) {
        if (ConnectionState.isOnline()) {
            // concat subscribes to the remote Flowable only after the local one completes. If the
            // local one errors, the server is never queried, and if it never completes, no server
            // data is ever emitted. A subscriber therefore receives the cached items first and the
            // server items after them, as separate emissions.
            return Flowable.concat(localSource.getBanners(body), apiService.getBanners(body));
        } else {
            // This is the same Flowable as the first half of the online branch, so a subscriber
            // cannot tell from the first item which branch ran.
            return localSource.getBanners(body);
        }
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> body) {
        return apiService.getBillDocuments(body);
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestInfo>> getConsumerDetailsFromServiceRequest(HashMap<String, Object> body) {
        return apiService.getConsumerDetailsFromServiceRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> body) {
        return apiService.getConsumerProductDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> body) {
        return apiService.getConsumerProductFromCSRID(body);
    }

    /**
     * Unlike the other connection-dependent reads, the offline branch never consults localSource.
     * It passes Flowable.just a newly built AlrelioResponse holding whatever its no-argument constructor
     * sets. Cached products are available separately through getCachedConsumerProducts.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> body) {
        if (ConnectionState.isOnline()) {
            return apiService.getConsumerProducts(body);
        } else {
            // Emits exactly this one item and then completes, with no error signal, so the offline
            // case arrives in onNext rather than onError. Subscribers must tell it apart from a
            // real server result by its contents.
            return Flowable.just(new AlrelioResponse<ConsumerProductsResponse>());
        }
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getConsumerProfile(HashMap<String, Object> body) {
        // Online, the cached Consumer is emitted before the server's. A subscriber that renders
        // each emission briefly shows the stored profile, and that is then replaced by the fresh
        // one.
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getConsumerProfile(body), apiService.getConsumerProfile(body));
        } else {
            // The local Flowable is returned as is; it is the same call as the first half of the
            // online branch above.
            Flowable<AlrelioResponse<Consumer>> consumerData = localSource.getConsumerProfile(body);
            return consumerData;
        }
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestDetails(HashMap<String, Object> body) {
        // Emits lists of ConsumerProduct, cached list first when online. Each emission is a whole
        // list, so a subscriber should replace its data with each one rather than append to it.
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getConsumerServiceRequestDetails(body), apiService.getConsumerServiceRequestDetails(body));
        } else {
            return localSource.getConsumerServiceRequestDetails(body);
        }
    }

    /**
     * Both the request body and the response payload use ConsumerPayableAmount, the same pairing
     * as getPayableAmount. getPayableAmountForPlan takes a map instead.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount body) {
        return apiService.getConsumerServiceRequestPaymentStatus(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(HashMap<String, Object> body) {
        return apiService.getDamageTypes(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> body) {
        return apiService.getDefaultDeviceDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> body) {
        // Like the other concat reads, an error from the local half ends the stream before the
        // server is queried, so a failing cache also hides the fresh list of devices under repair.
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getDevicesUnderRepair(body), apiService.getDevicesUnderRepair(body));
        } else {
            return localSource.getDevicesUnderRepair(body);
        }
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(HashMap<String, Object> body) {
        return apiService.getDiagnosisData(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> body) {
        return apiService.getFAQs(body);
    }

    @Override
    public Flowable<AlrelioResponse<String>> getFilePath(HashMap<String, Object> body) {
        return apiService.getFilePath(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> body) {
        return apiService.getGuideCategory(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> body) {
        return apiService.getGuidePost(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> body) {
        return apiService.getGuideTopic(body);
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> body) {
        return apiService.getInvoice(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> body) {
        return apiService.getIssues(body);
    }

    @Override
    public Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(HashMap<String, Object> body) {
        return apiService.getLogisticsPartners(body);
    }

    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> body) {
        return apiService.getMaximumAllowedCourierAmount(body);
    }

    /**
     * The payload is untyped maps, so callers must look up keys and cast values themselves.
     * getServiceHistory returns the same shape.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> body) {
        return apiService.getModelName(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> body) {
        // If localSource.getNotifications fails, concat stops with that error and
        // apiService.getNotifications is never subscribed, so no fresh notifications are fetched
        // in that case.
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getNotifications(body), apiService.getNotifications(body));
        } else {
            return localSource.getNotifications(body);
        }
    }

    @Override
    public Flowable<AlrelioResponse> getOTP(HashMap<String, Object> body) {
        return apiService.getOTP(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(ConsumerPayableAmount body) {
        return apiService.getPayableAmount(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(HashMap<String, Object> body) {
        return apiService.getPayableAmountForPlan(body);
    }

    @Override
    public Flowable<AlrelioResponse> getPaymentStatus(HashMap<String, Object> body) {
        return apiService.getPaymentStatus(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> body) {
        return apiService.getPendingDocs(body);
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> body) {
        return apiService.getPickupDropLogisticsDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> body) {
        return apiService.getPlansForClaim(body);
    }

    @Override
    public Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(HashMap<String, Object> body) {
        return apiService.getPriceCardEstimate(body);
    }

    /**
     * Same rule as getBanners. saveProductDocs is what fills the local side.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(HashMap<String, Object> body) {
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getProductDocuments(body), apiService.getProductDocuments(body));
        } else {
            return localSource.getProductDocuments(body);
        }
    }

    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(HashMap<String, Object> body) {
        return apiService.getProductList(body);
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> body) {
        return apiService.getRequestDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> body) {
        return apiService.getRequestStates(body);
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> body) {
        return apiService.getRequiredPaymentParams(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> body) {
        return apiService.getRescheduleSlots(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getServiceHistory(HashMap<String, Object> body) {
        return apiService.getServiceHistory(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> body) {
        return apiService.getServiceLocationsForCarryIn(body);
    }

    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> body) { return apiService.getServiceLocationsForCarryInWithoutProduct(body);
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> body) {
        return apiService.getServiceModesWithLocation(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(HashMap<String, Object> body) {
        // The cached and server plan lists arrive as two separate emissions. A subscriber that
        // appends each list instead of replacing its data shows every plan twice; for example, 3
        // cached plans and 3 fresh ones would display as 6.
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getSoldPlanDetails(body), apiService.getSoldPlanDetails(body));
        } else {
            return localSource.getSoldPlanDetails(body);
        }
    }

    /**
     * Takes no arguments and always goes to the server, with no cached fallback; getVendorList
     * works the same way.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return apiService.getStateCodes();
    }

    @Override
    public Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> body) {
        return apiService.getTempConsumer(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> body) {
        return apiService.getTimeSlots(body);
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> body) {
        return apiService.getTrackRequestDetails(body);
    }

    /**
     * Returns a Retrofit Call instead of a Flowable, so the caller must execute or enqueue it. The body
     * is a single String, and the response is a plain map with no AlrelioResponse around it.
     */
    @Override
    public Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(String body) {
        // A Retrofit Call can be executed or enqueued only once, so a retry needs clone(). There
        // is no connection check, so an offline failure arrives through the Call's own error path.
        return apiService.getTravelTimeBetweenTwoLatLng(body);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(HashMap<String, Object> body) {
        // The cached half carries DocumentGroup lists, the type saveProfileDocuments stores.
        // addUserDocument and deleteUserDoc do not update it, so it can differ from the server
        // list that follows.
        if (ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getUserDocuments(body), apiService.getUserDocuments(body));
        } else {
            return localSource.getUserDocuments(body);
        }
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> body) {
        // An address added with addLocation or removed with deleteAddress still shows its old
        // state in this cached first emission until the matching local save or delete is called.
        if(ConnectionState.isOnline()) {
            return Flowable.concat(localSource.getUserLocations(body), apiService.getUserLocations(body));
       } else {
            return localSource.getUserLocations(body);
        }
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList() {
        return apiService.getVendorList();
    }

    @Override
    public Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> body) {
        return apiService.initiateDiagnosis(body);
    }

    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> body) {
        return apiService.likeDislikePost(body);
    }

    /**
     * One request per subscription, with no repeat or interval applied here. Any polling loop,
     * including its stop condition on the Boolean, belongs to the caller.
     */
    @Override
    public Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> body) {
        return apiService.pollPaymentStatus(body);
    }

    @Override
    public Flowable<AlrelioResponse> postDiagnosisResults(HashMap<String, Object> body) {
        return apiService.postDiagnosisResults(body);
    }

    @Override
    public Flowable<AlrelioResponse> postQrDiagnosisResults(HashMap<String, Object> body) {
        return apiService.postQrDiagnosisResults(body);
    }

    /**
     * None of the raise methods call submitServiceRequest or updateServiceRequest, so the local
     * store learns of a new request only if the caller passes the result on.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest body) {
        return apiService.raiseCarryInRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(HashMap<String, Object> body) {
        return apiService.raiseClaimRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest body) {
        return apiService.raiseNormalRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest body) {
        return apiService.raiseOnSiteRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest body) {
        return apiService.raisePickupDropRequest(body);
    }

    /**
     * This method and raiseUnderClaimRequest reach different ApiService methods and take different
     * body types: a map here, a ConsumerServiceRequest there.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(HashMap<String, Object> body) {
        return apiService.raiseRequestUnderClaim(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> body) {
        return apiService.raiseSelfCourierRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest body) {
        return apiService.raiseUnderClaimRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse> rateService(RateRequest body) {
        return apiService.rateService(body);
    }

    /**
     * Returns the updated ConsumerServiceRequest. To keep cached reads in step, the caller hands
     * it to updateServiceRequest, which this method does not call.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest body) {
        return apiService.rescheduleRequest(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest body) {
        return apiService.schedulePickup(body);
    }

    @Override
    public Flowable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> body) {
        return apiService.sendLogisticsDoc(body);
    }

    @Override
    public Flowable<AlrelioResponse> sendUserEvents(@Body HashMap<String, Object> body) {
        return apiService.sendUserEvents(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(HashMap<String, Object> body) {
        return apiService.setProductDetailsForUnregisterProduct(body);
    }

    @Override
    public Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> body) {
        return apiService.submitActivationData(body);
    }

    @Override
    public Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> body) {
        return apiService.submitPendingRequestDocuments(body);
    }

    @Override
    public Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> body) {
        return apiService.submitRequestDocs(body);
    }

    @Override
    public Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> body) {
        return apiService.takeAccessoriesAction(body);
    }

    @Override
    public Flowable<AlrelioResponse> takeBERAction(HashMap<String, Object> body) {
        return apiService.takeBERAction(body);
    }

    /**
     * The returned Consumer is not cached here. The first emission of getConsumerProfile shows the
     * old profile until saveConsumer is called with this result.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(HashMap<String, Object> body) {
        return apiService.updateConsumerProfile(body);
    }

    @Override
    public Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> body) {
        return apiService.updateCourierDetails(body);
    }

    @Override
    public Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> body) {
        return apiService.updateEstimation(body);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress body) {
        return apiService.updateLocation(body);
    }

    @Override
    public Flowable<AlrelioResponse> updateProfileImage(HashMap<String, String> body) {
        return apiService.updateProfileImage(body);
    }

    @Override
    public Flowable<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> body) {
        return apiService.updatePushToken(body);
    }

    /**
     * The caller supplies the full target URL and a ready RequestBody. The result is a Completable, not a
     * AlrelioResponse.
     */
    @Override
    public Completable uploadFileOnAmazon(String url, RequestBody body) {
        // There is no connection or URL check here; any failure arrives as onError of the
        // Completable, and success carries no value.
        return apiService.uploadFileOnAmazon(url, body);
    }

    @Override
    public Flowable<AlrelioResponse> validateSerialNumber(HashMap<String, Object> body) {
        return apiService.validateSerialNumber(body);
    }

    @Override
    public Flowable<AlrelioResponse> validateZipCode(HashMap<String, Object> body) {
        return apiService.validateZipCode(body);
    }

    /**
     * The result nests one AlrelioResponse per plan, as in activatePlans.
     */
    @Override
    public  Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(HashMap<String, Object> body) {
        return apiService.verifyAndActivatePlan(body);
    }

    /**
     * The result has the same nested shape as verifyAndActivatePlan, so the result of each voucher
     * plan must be read from its own inner AlrelioResponse.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(HashMap<String, Object> body) {
        return apiService.verifyAndActivateVoucherPlan(body);
    }

    /**
     * Clears local state only; no request tells the server that the session ended.
     * clearConsumerData is a separate local call, and this method does not invoke it.
     */
    @Override
    public void clearSession() { localSource.clearSession(); }

    /**
     * The type value goes to localSource unchanged; savePlanDetails and saveProducts pass their
     * type the same way. Nothing in this class reads or checks it.
     */
    @Override
    public void saveProductDocs(ArrayList<ConsumerProductDoc> docs, int type) { localSource.saveProductDocs(docs, type);  }

    /**
     * Synchronous counterpart to getBanners: it returns the stored list at once, with no
     * connection check and no server request.
     */
    @Override
    public ArrayList<Banner> getStoredBanners() { return localSource.getStoredBanners(); }

    @Override
    public void saveAddresses(ArrayList<ConsumerAddress> addresses) { localSource.saveAddresses(addresses); }

    @Override
    public void saveProduct(ConsumerProduct product) { localSource.saveProduct(product); }

    /**
     * Local only. The server-side cancellation is cancelRepairRequest, which callers must invoke
     * separately if the server should also know.
     */
    @Override
    public void cancelServiceRequest(ConsumerServiceRequest request) { localSource.cancelServiceRequest(request); }

    /**
     * Local only: stores the request as the server returned it.
     */
    @Override
    public void updateServiceRequest(ConsumerServiceRequest request) { localSource.updateServiceRequest(request); }


    @Override
    public void savePlanDetails(ArrayList<PlanDetail> plans, int type) { localSource.savePlanDetails(plans, type);  }

    /**
     * Goes only to localSource even though it returns Flowable<Boolean>. No API call is made here.
     */
    @Override
    public Flowable<Boolean> setAutoRenewal(int productId, boolean isAutoRenewal) { return localSource.setAutoRenewal(productId, isAutoRenewal);  }

    /**
     * Takes the whole address object, while removeStoredAddress takes only an id. Both go only to
     * localSource, and which entry matches is decided there.
     */
    @Override
    public void deleteStoredAddress(ConsumerAddress address) { localSource.deleteStoredAddress(address); }

    @Override
    public void saveProducts(ArrayList<ConsumerProduct> products, int type) { localSource.saveProducts(products, type); }

    /**
     * Local only: the server account and its data are untouched.
     */
    @Override
    public void clearConsumerData() { localSource.clearConsumerData(); }

    /**
     * Changes the cached status only. The server is not informed, so the next server emission from
     * a concat read may show a different status.
     */
    @Override
    public void updateProductStatus(int productId, int status) { localSource.updateProductStatus(productId, status); }

    /**
     * Local only despite returning a Flowable. The server request itself is one of the raise
     * methods, which this method does not call.
     */
    @Override
    public Flowable<Boolean> submitServiceRequest(ConsumerServiceRequest request) { return localSource.submitServiceRequest(request); }

    /**
     * The cached Consumer that getConsumerProfile emits first comes from localSource, which this
     * method writes to. Nothing in this class calls it after a server update.
     */
    @Override
    public void saveConsumer(Consumer consumer) { localSource.saveConsumer(consumer);  }

    /**
     * Removes only the cached address; deleteAddress is the server call.
     */
    @Override
    public void removeStoredAddress(int id) { localSource.removeStoredAddress(id); }

    /**
     * Stores a single address locally; saveAddresses takes a list. Neither one sends anything to
     * the server.
     */
    @Override
    public void saveAddress(ConsumerAddress address) { localSource.saveAddress(address); }
}
