package alrelio.android.consumer.data.source;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;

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
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * The consumer app's data: AlrelioRepository (back end through ApiService, cache through
 * AlrelioLocalDataSource) and AlrelioLocalDataSource (the Room cache) both implement it.
 */
public interface ConsumerDataSource {
    void saveNotifications(ArrayList<Notification> notifications);

    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(ArrayList<HashMap<String, String>> body);

    Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress body);

    Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> docs);

    Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> body);

    Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(HashMap<String, Object> body);

    Flowable<AlrelioResponse> addSource(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(ArrayList<HashMap<String, Object>> body);

    Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(HashMap<String, Object> body);

    Flowable<AlrelioResponse<CouponCode>> applyCouponCode(HashMap<String, Object> body);

    void replaceProducts(ArrayList<ConsumerProduct> products);

    void cacheProducts(ArrayList<ConsumerProduct> products);

    Flowable<AlrelioResponse> cancelRepairRequest(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(RescheduleRequest body);

    Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> body);

    Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(HashMap<String, Object> body);

    Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(HashMap<String, Object> body);

    Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> body);

    Flowable<AlrelioResponse> createCharge(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Consumer>> createNewUser(HashMap<String, Object> body);

    Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> body);

    void saveBanners(ArrayList<Banner> banners);

    Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(HashMap<String, Object> body);

    Flowable<AlrelioResponse> deleteProductDoc(HashMap<String, Object> body);

    Flowable<AlrelioResponse> deleteServiceDoc(HashMap<String, Integer> body);

    Flowable<AlrelioResponse> deleteUserDoc(HashMap<String, Object> body);

    ConsumerProductsResponse getCachedConsumerProducts();

    Flowable<AlrelioResponse> editNotification(HashMap<String, Object> body);

    Flowable<AlrelioResponse> emailInvoice(HashMap<String, Object> body);

    Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> body);

    void saveProfileDocuments(ArrayList<DocumentGroup> groups);

    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligblePlans(HashMap<String, Object> body);

    Flowable<AlrelioResponse<RegisteredProduct>> fetchProductDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerInfo>> findConsumerAndConsumerProduct(HashMap<String, Object> body);

    Flowable<AlrelioResponse> generateToken(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Config>> getAppConfig();

    Flowable<AlrelioResponse<Assets>> getAssets(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> body);

    Flowable<AlrelioResponse<TrackRequestInfo>> getConsumerDetailsFromServiceRequest(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Consumer>> getConsumerProfile(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(ConsumerPayableAmount body);

    Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> body);

    Flowable<AlrelioResponse<String>> getFilePath(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> body);

    Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(HashMap<String, Object> body);

    Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> body);

    Flowable<AlrelioResponse> getOTP(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(ConsumerPayableAmount body);

    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(HashMap<String, Object> body);

    Flowable<AlrelioResponse> getPaymentStatus(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> body);

    Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> body);

    Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(HashMap<String, Object> body);

    Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> body);

    Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getServiceHistory(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes();

    Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> body);

    Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> body);

    Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(String body);

    Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList();

    Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> body);

    Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> body);

    Flowable<AlrelioResponse> postDiagnosisResults(HashMap<String, Object> body);

    Flowable<AlrelioResponse> postQrDiagnosisResults(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest body);

    Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest body);

    Flowable<AlrelioResponse> rateService(RateRequest body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest body);

    Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest body);

    Flowable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> body);

    Flowable<AlrelioResponse> sendUserEvents(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(HashMap<String, Object> body);

    Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> body);

    Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> body);

    Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> body);

    Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> body);

    Flowable<AlrelioResponse> takeBERAction(HashMap<String, Object> body);

    Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(HashMap<String, Object> body);

    Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> body);

    Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress body);

    Flowable<AlrelioResponse> updateProfileImage(HashMap<String, String> body);

    Flowable<AlrelioResponse> updatePushToken(HashMap<String, Object> body);

    Completable uploadFileOnAmazon(String url, RequestBody body);

    Flowable<AlrelioResponse> validateSerialNumber(HashMap<String, Object> body);

    Flowable<AlrelioResponse> validateZipCode(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(HashMap<String, Object> body);

    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(HashMap<String, Object> body);

    void clearSession();

    void saveProductDocs(ArrayList<ConsumerProductDoc> docs, int type);

    ArrayList<Banner> getStoredBanners();

    void saveAddresses(ArrayList<ConsumerAddress> addresses);

    void saveProduct(ConsumerProduct product);

    void cancelServiceRequest(ConsumerServiceRequest request);

    void updateServiceRequest(ConsumerServiceRequest request);

    void savePlanDetails(ArrayList<PlanDetail> plans, int type);

    Flowable<Boolean> setAutoRenewal(int productId, boolean isAutoRenewal);

    void deleteStoredAddress(ConsumerAddress address);

    void saveProducts(ArrayList<ConsumerProduct> products, int type);

    void clearConsumerData();

    void updateProductStatus(int productId, int status);

    Flowable<Boolean> submitServiceRequest(ConsumerServiceRequest request);

    void saveConsumer(Consumer consumer);

    void removeStoredAddress(int id);

    void saveAddress(ConsumerAddress address);
}
