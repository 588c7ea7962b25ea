/*
 * Declares the consumer app's HTTP calls as a Retrofit interface with no state or logic of its
 * own. Retrofit turns each annotated method into a request against the base URL of the instance
 * that creates it. Nearly every method POSTs a map or a model object to a relative path,
 * serialized by the configured converter. It returns a Flowable of AlrelioResponse, the server's
 * envelope, typed by the payload. The exceptions are two body-less GETs, one body-less POST, and a
 * PUT and a GET that take a full URL, returning a Completable and a plain Call. Nothing is sent
 * until a caller subscribes or executes.
 */
package alrelio.android.consumer.webservice.consumer;

import io.reactivex.Flowable;
import io.reactivex.Completable;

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

/**
 * Retrofit needs a call adapter for Flowable and Completable return types, so the instance that
 * creates this interface must register an RxJava 2 adapter. Only the plain Call returned by
 * getTravelTimeBetweenTwoLatLng works without one. With that adapter, each subscription sends its
 * own request, and a reply outside the 2xx range arrives as an error, not as an envelope. Many
 * method names do not match their paths, so search by path when tracing a server call.
 */
public interface ApiService {

    /**
     * ConsumerDocument/addDocs and Documents/addDocs, used by addUserDocument, are separate
     * endpoints. This one takes string-only maps; the other takes Object values and returns
     * DocumentItem entries.
     */
    @POST("ConsumerDocument/addDocs")
    Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(@Body ArrayList<HashMap<String, String>> docs);

    /**
     * addProductDocuments and addProductDocs share this endpoint but differ in body element type
     * and declared result. Whichever is used, the serialized items must match what the endpoint
     * accepts.
     */
    @POST("ConsumerProductDocument/addProductDocs")
    Flowable<AlrelioResponse> addProductDocuments(@Body ArrayList<AttachFile> attachFiles);

    /**
     * The payload is declared as Object, so callers get no typed fields from it. Unlike the raw
     * envelope on addProductDocuments, the envelope itself keeps its generic checks.
     */
    @POST("ConsumerProductDocument/addProductDocs")
    Flowable<AlrelioResponse<Object>> addProductDocs(@Body ArrayList<ConsumerProductDoc> productDocs);

    /**
     * Object values let each document map carry numbers or nested structures, not only strings.
     * The Documents prefix is shared with getUserDocuments and deleteUserDoc, which form the
     * user-document set apart from ConsumerDocument.
     */
    @POST("Documents/addDocs")
    Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(@Body ArrayList<HashMap<String, Object>> docs);

    /**
     * Reading the profile is a POST, so the lookup keys travel in the body and never appear in the
     * URL. Changing this to GET would need the map replaced by query parameters.
     */
    @POST("Consumer/getProfile")
    Flowable<AlrelioResponse<Consumer>> getConsumerProfile(@Body HashMap<String, Object> map);

    /**
     * The reply is parsed as a Consumer, so callers can take the updated profile from the envelope
     * instead of calling getConsumerProfile again.
     */
    @POST("Consumer/updateProfile")
    Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(@Body HashMap<String, Object> map);

    /**
     * This method posts to addOrUpdateDevice. The method named addOrUpdateDevice further down
     * posts to updateConsumerProduct, so go by the path, not the method name.
     */
    @POST("ConsumerProduct/addOrUpdateDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(@Body HashMap<String, Object> data);

    /**
     * Device creation is spread over several paths: addDevice here, addOrUpdateDevice through
     * addProductToMyDevices, addDefaultDevice under Consumer and TempConsumer, and
     * addUnsupportedDevice. Each returns its own parsed result, so pick by the path the server
     * flow needs.
     */
    @POST("ConsumerProduct/addDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addDevice(@Body HashMap<String, Object> data);

    /**
     * getProductDocuments and getBillDocuments post to the same path. Only the parsed element type
     * differs: ConsumerProductDoc here, AttachFile there.
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(@Body HashMap<String, Object> map);

    /**
     * This is a GET with no body, so any query input would have to be added as annotated
     * parameters, not as a map.
     */
    @GET("Consumer/appConfig")
    Flowable<AlrelioResponse<Config>> getAppConfig();

    /**
     * Because the path is repeated in two annotations, changing it here does not move
     * getProductDocuments. Both must be edited if the endpoint is renamed.
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(@Body HashMap<String, Object> map);

    /**
     * A raw AlrelioResponse leaves the payload type unchecked. Callers should read only envelope
     * fields unless they cast, and casting gives no compile-time check.
     */
    @POST("ConsumerProductDocument/deleteProductDocs")
    Flowable<AlrelioResponse> deleteProductDoc(@Body HashMap<String, Object> map);

    /**
     * The Integer value type means only integer values can go in this body. confirmDocumentUpload
     * has the same limit; the other delete calls take Object values.
     */
    @POST("ConsumerServicerequestDocument/deleteServiceDocs")
    Flowable<AlrelioResponse> deleteServiceDoc(@Body HashMap<String, Integer> map);

    @POST("Documents/deleteDocs")
    Flowable<AlrelioResponse> deleteUserDoc(@Body HashMap<String, Object> map);

    /**
     * The reply groups documents as DocumentGroup entries, while addUserDocument answers with flat
     * DocumentItem entries. Code that merges the two must map between the shapes.
     */
    @POST("Documents/retrieveDocs")
    Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(@Body HashMap<String, Object> map);

    /**
     * The payload is a bare String, so there is no model to extend. Any extra reply field would
     * need the declared type changed to a model class.
     */
    @POST("FileUpload/getUrl")
    Flowable<AlrelioResponse<String>> getFilePath(@Body HashMap<String, Object> map);

    /**
     * Only String values fit this body, unlike getConsumerProfile and updateConsumerProfile, which
     * accept Object values under the same Consumer prefix.
     */
    @POST("Consumer/updateProfileImage")
    Flowable<AlrelioResponse> updateProfileImage(@Body HashMap<String, String> map);

    @POST("ConsumerProduct/addDeviceEventLog")
    Flowable<AlrelioResponse> sendUserEvents(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/addMoreIssues")
    Flowable<AlrelioResponse> addMoreIssues(@Body HashMap<String, Object> map);

    /**
     * The raw envelope carries no updated request. A caller that needs the new state has to fetch
     * it again, for example through getRequestDetails.
     */
    @POST("ConsumerServicerequest/cancelRequest")
    Flowable<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> map);

    /**
     * changeDropOffCenter, rescheduleRequest and schedulePickup share the RescheduleRequest body
     * type. Fields set for one flow are serialized for the others too.
     */
    @POST("ConsumerServicerequest/updateServiceLocation")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/updateEstimation")
    Flowable<AlrelioResponse> updateEstimation(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/getConsumerDetails")
    Flowable<AlrelioResponse<TrackRequestInfo>> getConsumerDetailsFromServiceRequest(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/serviceAvailability")
    Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getDeviceDetails")
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getDevices")
    Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(@Body HashMap<String, Object> map);

    /**
     * getTimeSlots and getRescheduleSlots both parse a list of ScheduleDate but hit different
     * paths. A slot shown for a new request comes from here, and one for a reschedule comes from
     * the other.
     */
    @POST("ConsumerServicerequest/getSlot")
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(@Body HashMap<String, Object> map);

    /**
     * This is a POST with no parameters. Retrofit sends an empty request body, not an omitted one.
     */
    @POST("ConsumerServicerequest/getStateCodes")
    Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes();

    /**
     * A GET with no parameters, so every caller receives the same list. Any filtering must happen
     * on the client.
     */
    @GET("Logistics/getCourierVendorList")
    Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList();

    /**
     * This is one of three SelfCourier calls, together with raiseSelfCourierRequest and
     * updateCourierDetails. Only raiseSelfCourierRequest returns a typed ConsumerServiceRequest.
     */
    @POST("SelfCourier/getMaximumAllowedCourierAmount")
    Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@Body HashMap<String, Object> map);

    /**
     * The five raise methods from here on all send a ConsumerServiceRequest and return one. Only
     * the path differs, and the path alone decides which request flow the server runs.
     */
    @POST("ConsumerServicerequest/carryInRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/scheduleRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(@Body ConsumerServiceRequest onSiteRequest);

    /**
     * raiseNormalRequest and raiseUnderClaimRequest post to raiseNormalRepair and scheduleRepair.
     * raiseRequestUnderClaim, further down, is a separate map-bodied call to createRequest despite
     * the similar name.
     */
    @POST("ConsumerServicerequest/raiseNormalRepair")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/pickupdropRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/scheduleRepair")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(@Body ConsumerServiceRequest serviceRequest);

    @POST("ConsumerServicerequest/rescheduleSlots")
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(@Body HashMap<String, Object> map);

    /**
     * The RescheduleRequest body is serialized in full, so any field left over from
     * changeDropOffCenter or schedulePickup on a reused object goes out with it.
     */
    @POST("ConsumerServicerequest/rescheduleRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@Body RescheduleRequest rescheduleRequest);

    /**
     * The path, convertDropOffToPickup, shows what the server does here. The method name only
     * describes the client-side action.
     */
    @POST("ConsumerServicerequest/convertDropOffToPickup")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/requestDetails")
    Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/getConsumerProductDetails")
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@Body HashMap<String, Object> map);

    @POST("Notification/editNotification")
    Flowable<AlrelioResponse> editNotification(@Body HashMap<String, Object> map);

    @POST("Consumer/getNotifications")
    Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(@Body HashMap<String, Object> map);

    /**
     * The pending-document calls use three prefixes: RequestDocument for listing and
     * createRequestDocuments, and ConsumerServicerequest for setDocumentStatus and requestDocs.
     * Each takes a different body type.
     */
    @POST("RequestDocument/getDocumentDetails")
    Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(@Body HashMap<String, Object> map);

    @POST("ConsumerServicerequest/setDocumentStatus")
    Flowable<AlrelioResponse> confirmDocumentUpload(@Body HashMap<String, Integer> map);

    @POST("ConsumerServicerequest/sendLogisticsDoc")
    Flowable<AlrelioResponse> sendLogisticsDoc(@Body HashMap<String, Object> map);

    /**
     * RateRequest is a typed body, so new rating fields are added to that model, not to a map.
     */
    @POST("ConsumerServicerequestFeedback/rateServiceRequest")
    Flowable<AlrelioResponse> rateService(@Body RateRequest rateRequest);

    /**
     * emailInvoice and emailPlanInvoice use different paths for service invoices and plan-purchase
     * invoices. Both return only the envelope.
     */
    @POST("Consumer/emailInvoice")
    Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> map);

    @POST("Consumer/emailPlanPurchaseInvoice")
    Flowable<AlrelioResponse> emailPlanInvoice(@Body HashMap<String, Object> map);

    /**
     * getInvoice and getAmountPayableToConsumer both parse an Invoice, though from different
     * ConsumerServicerequest paths.
     */
    @POST("ConsumerServicerequest/getInvoice")
    Flowable<AlrelioResponse<Invoice>> getInvoice(@Body HashMap<String, Object> map);

    /**
     * The reply is a ConsumerClaimRequest, not the ConsumerServiceRequest that the other raise
     * calls return.
     */
    @POST("ConsumerServicerequest/raiseNewClaim")
    Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(@Body HashMap<String, Object> map);

    /**
     * This endpoint answers with a ServiceRetailLocationResponse wrapper.
     * getServiceLocationsForCarryIn uses a different path and returns a bare list of
     * ServiceCenter, so the two results are not interchangeable.
     */
    @POST("CarryIn/getServiceLocationsForAPR")
    Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(@Body HashMap<String, Object> map);

    @POST("SelfCourier/raiseSelfCourierRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@Body HashMap<String, Object> map);

    @POST("SelfCourier/updateCourierDetails")
    Flowable<AlrelioResponse> updateCourierDetails(@Body HashMap<String, Object> map);

    /**
     * Despite the name, this posts to getPurchaseHistory and returns a list of PlanDetail.
     */
    @POST("ConsumerProduct/getPurchaseHistory")
    Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(@Body HashMap<String, Object> map);

    /**
     * fetchEligblePlans and getPlansForClaim both parse lists of PlanGroup from different paths,
     * eligible plans and customer plans. The same model fills both screens.
     */
    @POST("ConsumerProduct/fetchEligiblePlans")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligblePlans(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/fetchCustomerPlans")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(@Body HashMap<String, Object> map);

    /**
     * The reply is a CreatePlan, while verifyAndActivatePlan and activatePlans answer with
     * per-plan SoldPlan envelopes.
     */
    @POST("ConsumerProduct/createSoldPlan")
    Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(@Body HashMap<String, Object> map);

    /**
     * Each list element is its own AlrelioResponse. The outer envelope and every per-plan envelope
     * carry separate results, so check both. The same layout applies to activatePlans and
     * verifyAndActivateVoucherPlan.
     */
    @POST("ConsumerProduct/verifyAndUpdateSoldPlan")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/activatePlan")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(@Body HashMap<String, Object> map);

    /**
     * Unlike the two activation calls above, this path sits under Voucher, not ConsumerProduct,
     * but it answers with the same nested envelope list.
     */
    @POST("Voucher/redeemVoucher")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(@Body HashMap<String, Object> map);

    /**
     * checkVicinity and checkClaimEligibility parse the same CheckEligibility model from unrelated
     * paths. Any field added to it appears in both replies.
     */
    @POST("PartnerServicelocation/checkInVicinity")
    Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(@Body HashMap<String, Object> map);

    @POST("ConsumerFavouritelocation/getUserLocations")
    Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@Body HashMap<String, Object> map);

    /**
     * The whole ConsumerAddress is sent as the body, so every field set on the object goes to the
     * server. updateLocation does the same.
     */
    @POST("ConsumerFavouritelocation/addLocation")
    Flowable<AlrelioResponse<ConsumerAddress>> addLocation(@Body ConsumerAddress consumerAddress);

    @POST("ConsumerFavouritelocation/updateLocation")
    Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(@Body ConsumerAddress consumerAddress);

    /**
     * Deletion takes a map, not a ConsumerAddress, so only the keys the caller puts in it are
     * sent.
     */
    @POST("ConsumerFavouritelocation/deleteAddress")
    Flowable<AlrelioResponse> deleteAddress(@Body HashMap<String, Object> map);

    @POST("ConsumerProduct/checkPurchaseEligibility")
    Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@Body HashMap<String, Object> map);

    @POST("Claim/checkClaimEligibility")
    Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@Body HashMap<String, Object> map);

    /**
     * getPayableAmountForPlan, getPayableAmount and getConsumerServiceRequestPaymentStatus all
     * parse ConsumerPayableAmount. Only this one sends a map; the other two send a typed
     * ConsumerPayableAmount.
     */
    @POST("OnlinePayment/getPayableAmount")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(@Body HashMap<String, Object> map);

    @POST("CarryIn/generateToken")
    Flowable<AlrelioResponse> generateToken(@Body HashMap<String, Object> hashMap);

    @PUT
    Completable uploadFileOnAmazon(@Url String url, @Body RequestBody requestBody);

    @POST("Issuemaster/getIssuesList")
    Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(@Body HashMap<String, Object> hashMap);

    /**
     * Despite the name, this posts to getBucketDetails and parses the reply as Assets.
     */
    @POST("FileUpload/getBucketDetails")
    Flowable<AlrelioResponse<Assets>> getAssets(@Body HashMap<String, Object> hashMap);

    /**
     * The path is getCurrentStatusScreenDisplayconfig, and the reply is parsed as a list of
     * BEROption. takeBERAction posts the chosen action to BERClaimRequest.
     */
    @POST("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/BERClaimRequest")
    Flowable<AlrelioResponse> takeBERAction(@Body HashMap<String, Object> hashMap);

    /**
     * The payload is a list of untyped maps, so each value arrives as whatever the converter makes
     * of it. Numbers may not come back as the Java type the caller expects. getServiceHistory
     * returns the same shape.
     */
    @POST("ConsumerProduct/getModelName")
    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(@Body HashMap<String, Object> hashMap);

    /**
     * This method posts to updateConsumerProduct, not to the addOrUpdateDevice endpoint; that
     * endpoint is reached through addProductToMyDevices.
     */
    @POST("ConsumerProduct/updateConsumerProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(@Body HashMap<String, Object> hashMap);

    /**
     * Deletion answers with a ConsumerProduct payload, not a raw envelope as most other deletes
     * do.
     */
    @POST("ConsumerProduct/deleteConsumerProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/createRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/getRequestStates")
    Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/defaultDeviceDetail")
    Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(@Body HashMap<String, Object> hashMap);

    /**
     * getDevicesUnderRepair and getConsumerServiceRequestDetails are identical in path, body and
     * result type. Either one can be changed without affecting what the other sends.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getConsumerServiceRequestDetails(@Body HashMap<String, Object> hashMap);

    @POST("Product/getFAQCategoryList")
    Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(@Body HashMap<String, Object> hashMap);

    @POST("ProductPricechart/getPriceCard")
    Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(@Body HashMap<String, Object> hashMap);

    /**
     * The body is a typed ConsumerPayableAmount, not a map, and the reply is parsed into that same
     * type. getPayableAmount does the same against a different path.
     */
    @POST("OnlinePayment/getConsumerServicePaymentStatus")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount map);

    /**
     * applyActivationCode posts to checkActivationCode and returns a PlanDetail. applyCouponCode
     * posts to CouponCode/setActivationCodes and returns a CouponCode, so the two activation-code
     * paths give different models.
     */
    @POST("ConsumerProduct/checkActivationCode")
    Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/setProductDetailsForUnregisteredProducts")
    Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerProduct/addUnsupportedDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(@Body HashMap<String, Object> hashMap);

    /**
     * The path prefix is ServiceRequest, not ConsumerServicerequest. The list-of-maps reply has
     * the same typing limits noted on getModelName.
     */
    @POST("ServiceRequest/getServiceHistory")
    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getServiceHistory(@Body HashMap<String, Object> hashMap);

    @POST("RequestDocument/createRequestDocuments")
    Flowable<AlrelioResponse> submitPendingRequestDocuments(@Body HashMap<String, Object> hashMap);

    /**
     * A list of AttachFile goes to requestDocs. submitPendingRequestDocuments instead sends a map
     * to createRequestDocuments.
     */
    @POST("ConsumerServicerequest/requestDocs")
    Flowable<AlrelioResponse> submitRequestDocs(@Body ArrayList<AttachFile> attachFiles);

    /**
     * Despite the name, this posts to captureBootData and returns only the envelope.
     */
    @POST("ConsumerProduct/captureBootData")
    Flowable<AlrelioResponse> submitActivationData(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/updateAccessoriesStatus")
    Flowable<AlrelioResponse> takeAccessoriesAction(@Body HashMap<String, Object> hashMap);

    /**
     * This posts to setDeviceToken. Only the envelope comes back, so success is read from its
     * fields.
     */
    @POST("Consumer/setDeviceToken")
    Flowable<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> hashMap);

    /**
     * No payload is declared, so the validation outcome is carried only by the envelope's own
     * fields.
     */
    @POST("ConsumerServicerequest/ValidateSerialNumber")
    Flowable<AlrelioResponse> validateSerialNumber(@Body HashMap<String, Object> hashMap);

    /**
     * addDefaultDevice under Consumer returns a ConsumerProduct, while
     * addDefaultDeviceOfTempConsumer under TempConsumer returns a Consumer.
     */
    @POST("Consumer/addDefaultDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@Body HashMap<String, Object> hashMap);

    @POST("Consumer/getPostBanners")
    Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(@Body HashMap<String, Object> hashMap);

    @POST("CouponCode/setActivationCodes")
    Flowable<AlrelioResponse<CouponCode>> applyCouponCode(@Body HashMap<String, Object> hashMap);

    /**
     * getOTP, createNewUser and getTempConsumer all sit under TempConsumer. They return a raw
     * envelope, a Consumer and a TempConsumer.
     */
    @POST("TempConsumer/getOTP")
    Flowable<AlrelioResponse> getOTP(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/signup")
    Flowable<AlrelioResponse<Consumer>> createNewUser(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/initialize")
    Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(@Body HashMap<String, Object> hashMap);

    /**
     * addSource and createCharge share the payment prefix used by pollPaymentStatus. Both return
     * only the envelope.
     */
    @POST("StripePayment/addSource")
    Flowable<AlrelioResponse> addSource(@Body HashMap<String, Object> hashMap);

    /**
     * The payload is a Boolean. If a reply omits it, the value can be null, so unboxing it without
     * a check would throw.
     */
    @POST("StripePayment/pollPaymentStatus")
    Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(@Body HashMap<String, Object> hashMap);

    @POST("Billing/validateZipcode")
    Flowable<AlrelioResponse> validateZipCode(@Body HashMap<String, Object> hashMap);

    /**
     * Despite the name, this posts to postPaymentAction, under OnlinePayment, and declares no
     * payload.
     */
    @POST("OnlinePayment/postPaymentAction")
    Flowable<AlrelioResponse> getPaymentStatus(@Body HashMap<String, Object> hashMap);

    @POST("StripePayment/charge")
    Flowable<AlrelioResponse> createCharge(@Body HashMap<String, Object> hashMap);

    /**
     * The diagnosis calls fetch a list of DiagnosisData, post results and initiate a process. The
     * two posting calls return only the envelope.
     */
    @POST("Diagnosis/fetchDiagnosisData")
    Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(@Body HashMap<String, Object> hashMap);

    @POST("Diagnosis/addDiagnosisData")
    Flowable<AlrelioResponse> postDiagnosisResults(@Body HashMap<String, Object> hashMap);

    @POST("Diagnosis/initiateDiagnosisProcess")
    Flowable<AlrelioResponse> initiateDiagnosis(@Body HashMap<String, Object> hashMap);

    /**
     * getGuidePost, getGuideTopic and getGuideCategory all post to GuidePosts/getPosts. Only the
     * declared return type differs. That type changes how the reply is parsed, not what is sent,
     * so whatever is in the map must give a reply shaped like the chosen element type.
     */
    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(@Body HashMap<String, Object> hashMap);

    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(@Body HashMap<String, Object> hashMap);

    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(@Body HashMap<String, Object> hashMap);

    /**
     * This path is under ConsumerServicerequest, not CarryIn, and parses a plain list of
     * ServiceCenter.
     */
    @POST("ConsumerServicerequest/getServiceLocationsForCarryIn")
    Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@Body HashMap<String, Object> hashMap);

    /**
     * The reply payload is an untyped map, not a model class. Callers read the result fields by
     * key.
     */
    @POST("GuidePosts/consumerFeedbackOnPost")
    Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequestDetails/getTypesOfDamages")
    Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(@Body HashMap<String, Object> hashMap);

    /**
     * Same body and reply type as getConsumerServiceRequestPaymentStatus, but the path is getPay.
     */
    @POST("OnlinePayment/getPay")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@Body ConsumerPayableAmount consumerPayableAmount);

    @POST("ConsumerServicerequest/getAmountPayableToConsumer")
    Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@Body HashMap<String, Object> hashMap);

    @POST("TempConsumer/addDefaultDevice")
    Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(@Body HashMap<String, Object> hashMap);

    /**
     * getTrackRequestDetails parses a TrackRequestResponse. getConsumerDetailsFromServiceRequest
     * parses a TrackRequestInfo, so the two models are not interchangeable.
     */
    @POST("ConsumerServicerequest/trackRequest")
    Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(@Body HashMap<String, Object> hashMap);

    @POST("Billing/getRequiredPaymentParams")
    Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@Body HashMap<String, Object> hashMap);

    /**
     * The reply is a ServiceModesResponse from getServiceAvailabilityWithLocations.
     * getLogisticsPartners uses serviceAvailability and parses LogisticsPartnerResponse.
     */
    @POST("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(@Body HashMap<String, Object> hashMap);

    @POST("ConsumerServicerequest/getLogisticsRequestDetails")
    Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(@Body HashMap<String, Object> hashMap);

    @POST("QrCode/fetchQrCodeData")
    Flowable<AlrelioResponse<QrData>> fetchQrCodeData(@Body HashMap<String, Object> hashMap);

    /**
     * postQrDiagnosisResults mirrors postDiagnosisResults but posts under the QrCode prefix. Both
     * return only the envelope.
     */
    @POST("QrCode/addDiagnosis")
    Flowable<AlrelioResponse> postQrDiagnosisResults(@Body HashMap<String, Object> hashMap);

    /**
     * This returns a plain Call of an untyped map with no AlrelioResponse envelope, so no RxJava
     * adapter is involved. A Call can be executed or enqueued once; calling again needs clone().
     */
    @GET
    Call<HashMap<String,Object>> getTravelTimeBetweenTwoLatLng(@Url String url);

    @POST("Consumer/findConsumerAndConsumerProduct")
    Flowable<AlrelioResponse<ConsumerInfo>> findConsumerAndConsumerProduct(@Body HashMap<String, Object> hashMap);

    /**
     * Posts to WarrantyCheckDetails/fetchDeviceDetails and parses a RegisteredProduct. This
     * differs from getDefaultDeviceDetails and getConsumerProductDetails, which return
     * ConsumerProduct.
     */
    @POST("WarrantyCheckDetails/fetchDeviceDetails")
    Flowable<AlrelioResponse<RegisteredProduct>> fetchProductDetails(@Body HashMap<String, Object> hashMap);

    /**
     * Despite the name, this posts to fetchProductsByBrand, and the list arrives inside a
     * ProductVerificationWrapper, not as a bare list.
     */
    @POST("Product/fetchProductsByBrand")
    Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(@Body HashMap<String, Object> hashMap);
}
