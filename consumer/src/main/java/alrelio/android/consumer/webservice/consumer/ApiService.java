package alrelio.android.consumer.webservice.consumer;

import reactive.core.ObjectStream;
import reactive.core.UploadCompletable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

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

public interface ApiService {

    /**
     * ConsumerDocument/addDocs and Documents/addDocs, used by addUserDocument, are separate
     * endpoints. This one takes string-only maps; the other takes Object values and returns
     * DocumentItem entries.
     */
    @POST("ConsumerDocument/addDocs")
    ObjectStream<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(@Body ArrayList<HashMap<String, String>> docs);

    /**
     * addProductDocuments and addProductDocs share this endpoint but differ in body element type
     * and declared result. Whichever is used, the serialized items must match what the endpoint
     * accepts.
     */
    @POST("ConsumerProductDocument/addProductDocs")
    ObjectStream<AlrelioResponse> addProductDocuments(@Body ArrayList<AttachFile> attachFiles);

    @POST("ConsumerProductDocument/addProductDocs")
    ObjectStream<AlrelioResponse<Object>> addProductDocs(@Body ArrayList<ConsumerProductDoc> productDocs);

    @POST("Documents/addDocs")
    ObjectStream<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(@Body ArrayList<HashMap<String, Object>> docs);

    @POST("Consumer/getProfile")
    ObjectStream<AlrelioResponse<Consumer>> getConsumerProfile(@Body HashMap<String, Object> map);

    @POST("Consumer/updateProfile")
    ObjectStream<AlrelioResponse<Consumer>> updateConsumerProfile(@Body HashMap<String, Object> map);

    /**
     * This method posts to addOrUpdateDevice. The method named addOrUpdateDevice further down
     * posts to updateConsumerProduct, so go by the path, not the method name.
     */
    @POST("ConsumerProduct/addOrUpdateDevice")
    ObjectStream<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(@Body HashMap<String, Object> data);

    @POST("ConsumerProduct/addDevice")
    ObjectStream<AlrelioResponse<ConsumerProduct>> addDevice(@Body HashMap<String, Object> data);

    /**
     * getProductDocuments and getBillDocuments post to the same path. Only the parsed element type
     * differs: ConsumerProductDoc here, AttachFile there.
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    ObjectStream<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(@Body HashMap<String, Object> map);

    /**
     * This is a GET with no body, so any query input would have to be added as annotated
     * parameters, not as a map.
     */
    @GET("Consumer/appConfig")
    ObjectStream<AlrelioResponse<Config>> getAppConfig();

    @POST("ConsumerProductDocument/retrieveProductDocs")
    ObjectStream<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(@Body HashMap<String, Object> map);

    /**
     * A raw AlrelioResponse leaves the payload type unchecked. Callers should read only envelope
     * fields unless they cast, and casting gives no compile-time check.
     */
    @POST("ConsumerProductDocument/deleteProductDocs")
    ObjectStream<AlrelioResponse> deleteProductDoc(@Body HashMap<String, Object> map);

    /**
     * The Integer value type means only integer values can go in this body. confirmDocumentUpload
     * has the same limit; the other delete calls take Object values.
     */
    @POST("ConsumerServicerequestDocument/deleteServiceDocs")
    ObjectStream<AlrelioResponse> deleteServiceDoc(@Body HashMap<String, Integer> map);

    @POST("Documents/deleteDocs")
    ObjectStream<AlrelioResponse> deleteUserDoc(@Body HashMap<String, Object> map);

    @POST("Documents/retrieveDocs")
    ObjectStream<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(@Body HashMap<String, Object> map);

    @POST("FileUpload/getUrl")
    ObjectStream<AlrelioResponse<String>> getFilePath(@Body HashMap<String, Object> map);

    @POST("Consumer/updateProfileImage")
    ObjectStream<AlrelioResponse> updateProfileImage(@Body HashMap<String, String> map);

    @POST("ConsumerProduct/addDeviceEventLog")
    ObjectStream<AlrelioResponse> sendUserEvents(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/addMoreIssues")
    ObjectStream<AlrelioResponse> addMoreIssues(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/cancelRequest")
    ObjectStream<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> map);

    /**
     * changeDropOffCenter, rescheduleRequest and schedulePickup share the RescheduleRequest body
     * type. Fields set for one flow are serialized for the others too.
     */
    @POST("ConsumerServicerequest/updateServiceLocation")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/updateEstimation")
    ObjectStream<AlrelioResponse> updateEstimation(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/getConsumerDetails")
    ObjectStream<AlrelioResponse<TrackRequestInfo>> getConsumerDetailsFromServiceRequest(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/serviceAvailability")
    ObjectStream<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getDeviceDetails")
    ObjectStream<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getDevices")
    ObjectStream<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/getSlot")
    ObjectStream<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(@Body HashMap<String, Object> map);

    /**
     * This is a POST with no parameters. Retrofit sends an empty request body, not an omitted one.
     */
    @POST("ConsumerServicerequest/getStateCodes")
    ObjectStream<AlrelioResponse<ArrayList<State>>> getStateCodes();

    @GET("Logistics/getCourierVendorList")
    ObjectStream<AlrelioResponse<ArrayList<Vendor>>> getVendorList();

    @POST("SelfCourier/getMaximumAllowedCourierAmount")
    ObjectStream<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@Body HashMap<String, Object> map);

    /**
     * The five raise methods from here on all send a ConsumerServiceRequest and return one. Only
     * the path differs, and the path alone decides which request flow the server runs.
     */
    @POST("ConsumerServicerequest/carryInRequest")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/scheduleRequest")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(@Body ConsumerServiceRequest onSiteRequest);

    @POST("ConsumerServicerequest/raiseNormalRepair")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/pickupdropRequest")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/scheduleRepair")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/rescheduleSlots")
    ObjectStream<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/rescheduleRequest")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/convertDropOffToPickup")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/requestDetails")
    ObjectStream<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getConsumerProductDetails")
    ObjectStream<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@Body HashMap<String, Object> map);

    @POST("Notification/editNotification")
    ObjectStream<AlrelioResponse> editNotification(@Body HashMap<String, Object> map);

    @POST("Consumer/getNotifications")
    ObjectStream<AlrelioResponse<ArrayList<Notification>>> getNotifications(@Body HashMap<String, Object> map);

    @POST("RequestDocument/getDocumentDetails")
    ObjectStream<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/setDocumentStatus")
    ObjectStream<AlrelioResponse> confirmDocumentUpload(@Body HashMap<String, Integer> map);

    @POST("ConsumerServicerequest/sendLogisticsDoc")
    ObjectStream<AlrelioResponse> sendLogisticsDoc(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequestFeedback/rateServiceRequest")
    ObjectStream<AlrelioResponse> rateService(@Body RateRequest rateRequest);

    @POST("Consumer/emailInvoice")
    ObjectStream<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> map);

    @POST("Consumer/emailPlanPurchaseInvoice")
    ObjectStream<AlrelioResponse> emailPlanInvoice(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/getInvoice")
    ObjectStream<AlrelioResponse<Invoice>> getInvoice(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/raiseNewClaim")
    ObjectStream<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(@Body HashMap<String, Object> map);

    /**
     * This endpoint answers with a ServiceRetailLocationResponse wrapper.
     * getServiceLocationsForCarryIn uses a different path and returns a bare list of
     * ServiceCenter, so the two results are not interchangeable.
     */
    @POST("CarryIn/getServiceLocationsForAPR")
    ObjectStream<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(@Body HashMap<String, Object> map);

    @POST("SelfCourier/raiseSelfCourierRequest")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@Body HashMap<String, Object> map);

    @POST("SelfCourier/updateCourierDetails")
    ObjectStream<AlrelioResponse> updateCourierDetails(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getPurchaseHistory")
    ObjectStream<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/fetchEligiblePlans")
    ObjectStream<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligblePlans(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/fetchCustomerPlans")
    ObjectStream<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/createSoldPlan")
    ObjectStream<AlrelioResponse<CreatePlan>> createSoldPlan(@Body HashMap<String, Object> map);

    /**
     * Each list element is its own AlrelioResponse. The outer envelope and every per-plan envelope
     * carry separate results, so check both. The same layout applies to activatePlans and
     * verifyAndActivateVoucherPlan.
     */
    @POST("ConsumerProduct/verifyAndUpdateSoldPlan")
    ObjectStream<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/activatePlan")
    ObjectStream<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(@Body HashMap<String, Object> map);

    @POST("Voucher/redeemVoucher")
    ObjectStream<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(@Body HashMap<String, Object> map);

    @POST("PartnerServicelocation/checkInVicinity")
    ObjectStream<AlrelioResponse<CheckEligibility>> checkVicinity(@Body HashMap<String, Object> map);

    @POST("ConsumerFavouritelocation/getUserLocations")
    ObjectStream<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@Body HashMap<String, Object> map);

    @POST("ConsumerFavouritelocation/addLocation")
    ObjectStream<AlrelioResponse<ConsumerAddress>> addLocation(@Body ConsumerAddress consumerAddress);

    @POST("ConsumerFavouritelocation/updateLocation")
    ObjectStream<AlrelioResponse<ConsumerAddress>> updateLocation(@Body ConsumerAddress consumerAddress);

    @POST("ConsumerFavouritelocation/deleteAddress")
    ObjectStream<AlrelioResponse> deleteAddress(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/checkPurchaseEligibility")
    ObjectStream<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@Body HashMap<String, Object> map);

    @POST("Claim/checkClaimEligibility")
    ObjectStream<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@Body HashMap<String, Object> map);

    @POST("OnlinePayment/getPayableAmount")
    ObjectStream<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(@Body HashMap<String, Object> map);

    @POST("CarryIn/generateToken")
    ObjectStream<AlrelioResponse> generateToken(@Body HashMap<String, Object> hashMap);

    @PUT
    UploadCompletable uploadFileOnAmazon(@Url String url, @Body RequestBody requestBody);

    @POST("Issuemaster/getIssuesList")
    ObjectStream<AlrelioResponse<ArrayList<Issue>>> getIssues(@Body HashMap<String, Object> hashMap);

    @POST("FileUpload/getBucketDetails")
    ObjectStream<AlrelioResponse<Assets>> getAssets(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    ObjectStream<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/BERClaimRequest")
    ObjectStream<AlrelioResponse> takeBERAction(@Body HashMap<String, Object> hashMap);

    /**
     * The payload is a list of untyped maps, so each value arrives as whatever the converter makes
     * of it. Numbers may not come back as the Java type the caller expects. getServiceHistory
     * returns the same shape.
     */
    @POST("ConsumerProduct/getModelName")
    ObjectStream<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(@Body HashMap<String, Object> hashMap);

    /**
     * This method posts to updateConsumerProduct, not to the addOrUpdateDevice endpoint; that
     * endpoint is reached through addProductToMyDevices.
     */
    @POST("ConsumerProduct/updateConsumerProduct")
    ObjectStream<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/deleteConsumerProduct")
    ObjectStream<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/createRequest")
    ObjectStream<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/getRequestStates")
    ObjectStream<AlrelioResponse<RequestStateResponse>> getRequestStates(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/defaultDeviceDetail")
    ObjectStream<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(@Body HashMap<String, Object> hashMap);

    /**
     * getDevicesUnderRepair and getConsumerServiceRequestDetails are identical in path, body and
     * result type. Either one can be changed without affecting what the other sends.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    ObjectStream<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    ObjectStream<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestDetails(@Body HashMap<String, Object> hashMap);

    @POST("Product/getFAQCategoryList")
    ObjectStream<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(@Body HashMap<String, Object> hashMap);

    @POST("ProductPricechart/getPriceCard")
    ObjectStream<AlrelioResponse<PriceModel>> getPriceCardEstimate(@Body HashMap<String, Object> hashMap);

    /**
     * The body is a typed ConsumerPayableAmount, not a map, and the reply is parsed into that same
     * type. getPayableAmount does the same against a different path.
     */
    @POST("OnlinePayment/getConsumerServicePaymentStatus")
    ObjectStream<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount map);

    @POST("ConsumerProduct/checkActivationCode")
    ObjectStream<AlrelioResponse<PlanDetail>> applyActivationCode(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/setProductDetailsForUnregisteredProducts")
    ObjectStream<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/addUnsupportedDevice")
    ObjectStream<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(@Body HashMap<String, Object> hashMap);

    @POST("ServiceRequest/getServiceHistory")
    ObjectStream<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getServiceHistory(@Body HashMap<String, Object> hashMap);

    @POST("RequestDocument/createRequestDocuments")
    ObjectStream<AlrelioResponse> submitPendingRequestDocuments(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/requestDocs")
    ObjectStream<AlrelioResponse> submitRequestDocs(@Body ArrayList<AttachFile> attachFiles);

    @POST("ConsumerProduct/captureBootData")
    ObjectStream<AlrelioResponse> submitActivationData(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/updateAccessoriesStatus")
    ObjectStream<AlrelioResponse> takeAccessoriesAction(@Body HashMap<String, Object> hashMap);

    @POST("Consumer/setDeviceToken")
    ObjectStream<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/ValidateSerialNumber")
    ObjectStream<AlrelioResponse> validateSerialNumber(@Body HashMap<String, Object> hashMap);

    @POST("Consumer/addDefaultDevice")
    ObjectStream<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@Body HashMap<String, Object> hashMap);

    @POST("Consumer/getPostBanners")
    ObjectStream<AlrelioResponse<ArrayList<Banner>>> getBanners(@Body HashMap<String, Object> hashMap);

    @POST("CouponCode/setActivationCodes")
    ObjectStream<AlrelioResponse<CouponCode>> applyCouponCode(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/getOTP")
    ObjectStream<AlrelioResponse> getOTP(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/signup")
    ObjectStream<AlrelioResponse<Consumer>> createNewUser(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/initialize")
    ObjectStream<AlrelioResponse<TempConsumer>> getTempConsumer(@Body HashMap<String, Object> hashMap);

    @POST("StripePayment/addSource")
    ObjectStream<AlrelioResponse> addSource(@Body HashMap<String, Object> hashMap);

    /**
     * The payload is a Boolean. If a reply omits it, the value can be null, so unboxing it without
     * a check would throw.
     */
    @POST("StripePayment/pollPaymentStatus")
    ObjectStream<AlrelioResponse<Boolean>> pollPaymentStatus(@Body HashMap<String, Object> hashMap);

    @POST("Billing/validateZipcode")
    ObjectStream<AlrelioResponse> validateZipCode(@Body HashMap<String, Object> hashMap);

    @POST("OnlinePayment/postPaymentAction")
    ObjectStream<AlrelioResponse> getPaymentStatus(@Body HashMap<String, Object> hashMap);

    @POST("StripePayment/charge")
    ObjectStream<AlrelioResponse> createCharge(@Body HashMap<String, Object> hashMap);

    @POST("Diagnosis/fetchDiagnosisData")
    ObjectStream<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(@Body HashMap<String, Object> hashMap);

    @POST("Diagnosis/addDiagnosisData")
    ObjectStream<AlrelioResponse> postDiagnosisResults(@Body HashMap<String, Object> hashMap);

    @POST("Diagnosis/initiateDiagnosisProcess")
    ObjectStream<AlrelioResponse> initiateDiagnosis(@Body HashMap<String, Object> hashMap);

    /**
     * getGuidePost, getGuideTopic and getGuideCategory all post to GuidePosts/getPosts. Only the
     * declared return type differs. That type changes how the reply is parsed, not what is sent,
     * so whatever is in the map must give a reply shaped like the chosen element type.
     */
    @POST("GuidePosts/getPosts")
    ObjectStream<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(@Body HashMap<String, Object> hashMap);

    @POST("GuidePosts/getPosts")
    ObjectStream<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(@Body HashMap<String, Object> hashMap);

    @POST("GuidePosts/getPosts")
    ObjectStream<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getServiceLocationsForCarryIn")
    ObjectStream<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@Body HashMap<String, Object> hashMap);

    /**
     * The reply payload is an untyped map, not a model class. Callers read the result fields by
     * key.
     */
    @POST("GuidePosts/consumerFeedbackOnPost")
    ObjectStream<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequestDetails/getTypesOfDamages")
    ObjectStream<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(@Body HashMap<String, Object> hashMap);

    @POST("OnlinePayment/getPay")
    ObjectStream<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@Body ConsumerPayableAmount consumerPayableAmount);

    @POST("ConsumerServicerequest/getAmountPayableToConsumer")
    ObjectStream<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/addDefaultDevice")
    ObjectStream<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/trackRequest")
    ObjectStream<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(@Body HashMap<String, Object> hashMap);

    @POST("Billing/getRequiredPaymentParams")
    ObjectStream<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    ObjectStream<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getLogisticsRequestDetails")
    ObjectStream<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(@Body HashMap<String, Object> hashMap);

    @POST("QrCode/fetchQrCodeData")
    ObjectStream<AlrelioResponse<QrData>> fetchQrCodeData(@Body HashMap<String, Object> hashMap);

    @POST("QrCode/addDiagnosis")
    ObjectStream<AlrelioResponse> postQrDiagnosisResults(@Body HashMap<String, Object> hashMap);

    @GET
    Call<HashMap<String,Object>> getTravelTimeBetweenTwoLatLng(@Url String url);

    @POST("Consumer/findConsumerAndConsumerProduct")
    ObjectStream<AlrelioResponse<ConsumerInfo>> findConsumerAndConsumerProduct(@Body HashMap<String, Object> hashMap);

    @POST("WarrantyCheckDetails/fetchDeviceDetails")
    ObjectStream<AlrelioResponse<RegisteredProduct>> fetchProductDetails(@Body HashMap<String, Object> hashMap);

    @POST("Product/fetchProductsByBrand")
    ObjectStream<AlrelioResponse<ProductVerificationWrapper>> getProductList(@Body HashMap<String, Object> hashMap);
}
