/*
 * Drives the claim invoice-upload screen: each public request method shows a progress message on
 * the view, builds a parameter map and hands a data-source call to RequestBuilder.build with this
 * presenter as the callback. Results come back through onSuccess, onFailure and onError, which
 * switch on the tag string given at request time, so a tag must be spelled identically in both
 * places. Every callback resets the view before reporting. uploadFile chains work: it saves the
 * bitmap locally, uploads it, then registers it through addProductDocuments, whose success asks
 * the view to refresh warranty status.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.squareup.picasso.Picasso;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class UploadInvoicePresenter extends BaseInvoicePresenter {


    /**
     * The injected dependency cast to the view type; callbacks check it for null, but the request
     * methods use it unchecked.
     */
    private final UploadInvoiceView view;
    /**
     * Supplies the consumer id, local image storage and the local path recorded on new uploads.
     */
    private final AppPreferences userSession;
    /**
     * Holds the Picasso instance that uploadFile passes on to AttachFile.upload.
     */
    private final Picasso analyticsTracker;

    UploadInvoicePresenter(ConsumerDataSource dataSource,
                           DocsBasePresenter configRepository,
                           SessionCallback dependency,
                           Context context,
                           CleverTapTracker preferences,
                           AppPreferences userSession,
                           Picasso analyticsTracker) {
        super(dataSource, configRepository, dependency, context, preferences);

        // The SessionCallback passed in must also implement UploadInvoiceView, or this cast throws
        // ClassCastException at construction.
        this.view = (UploadInvoiceView) dependency;
        this.userSession = userSession;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Returns null only when product is null, which tells createSoldPlan to send nothing;
     * planDetail is dereferenced unchecked, so it must be non-null. Name, email and mobile come
     * from Hawk storage, and Status is always "PlanActivated".
     */
    private HashMap<String, Object> buildSoldPlanParams(ConsumerProduct product, PlanDetail planDetail, String date) {
        if (product == null) return null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("PlanID", planDetail.getPlanID());
        params.put("ConsumerProductID", product.getConsumerProductID());
        params.put("ConsumerID", userSession.getConsumerId());
        params.put("FirstName", Hawk.get("ConsumerName"));
        params.put("EmailID", Hawk.get("ConsumerEmail"));
        params.put("MobileNo", Hawk.get("MobileNumber"));
        params.put("DateOfPurchase", date);
        params.put("Status", "PlanActivated");
        params.put("Source", context.getString(R.string.serv_rest_client_app_name));

        return params;
    }

    /**
     * Pushes two analytics events, "Confirm Request" and "Raise Claim Request". Each starts from
     * its own AppUtils.getProductProperties call, and the claim event adds the incident date
     * reformatted through DateUtils with the pattern "ddMMyyyy".
     */
    public void logClaimEvents(Activity activity, ConsumerProduct product, InvoiceForClaimArguments claimArgument) {
        HashMap<String, Object> addProductPropertiesMap = AppUtils.getProductProperties(product);
        addProductPropertiesMap.put("Type", "repair");
        addProductPropertiesMap.put("Mode", "Claim ");
        appInfo.pushEvent("Confirm Request", addProductPropertiesMap, false);

        HashMap<String, Object> addProductPropertiesClaimMap = AppUtils.getProductProperties(product);
        addProductPropertiesClaimMap.put("Date of Damage", DateUtils.formatDate(claimArgument.getIncidentDate(), "ddMMyyyy", context));
        addProductPropertiesClaimMap.put("Type of Damage", claimArgument.getDamage());
        addProductPropertiesClaimMap.put("Place of Damage", claimArgument.getPlaceOfDamage());
        addProductPropertiesClaimMap.put("Description", claimArgument.getDescriptionOfDamage());
        addProductPropertiesClaimMap.put("Place of Device", claimArgument.getPlaceOfDevice());
        addProductPropertiesClaimMap.put("Device On", claimArgument.getDeviceSwitchOn());
        appInfo.pushEvent("Raise Claim Request", addProductPropertiesClaimMap, false);
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
        // The base class handles the error first; only then is the view reset.
        super.onError(tag, t, params);
        if (view != null) {
            view.reset();
            // For "submitRequestDocs" the view is only reset; every other tag also shows the
            // generic error text.
            if (!tag.equals("submitRequestDocs"))
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Unlike onError this does not call the superclass. "submitRequestDocs" shows the server's own
     * message; unknown tags fall back to the generic text.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        if (view != null) {
            view.reset();

            switch (tag) {
                case "addProductDocumets":
                    view.setStatus(context.getString(R.string.serv_file_upload_failed), true);
                    break;
                case "raiseClaimRequest":
                    view.setStatus(context.getString(R.string.serv_could_not_raise_request), true);
                    break;
                case "submitRequestDocs":
                    view.setStatus(response.getMsg(), true);
                    break;
                default:
                    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                    break;
            }
        }
    }

    /**
     * The suppression covers the raw cast of response data to ArrayList<AttachFile>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        if (view != null) {
            view.reset();
            switch (tag) {
                case "addProductDocumets":
                    view.refreshWarrantyStatus();
                    break;
                case "raiseClaimRequest":
                    view.onClaimRaised((ConsumerClaimRequest) response.getData());
                    break;
                case "updateConsumerProduct":
                    // The product is stored locally before the view hears of it, so the view can
                    // rely on the saved copy.
                    dataSource.saveProduct((ConsumerProduct) response.getData());
                    view.onProductUpdated((ConsumerProduct) response.getData());
                    break;
                case "getBillDocuments":
                    // A null payload skips both the local save and the view update; the view has
                    // already been reset.
                    if (response.getData() != null) {
                        ArrayList<AttachFile> files = (ArrayList<AttachFile>) response.getData();
                        ArrayList<ConsumerProductDoc> docs = new ArrayList<>();
                        // Without a scheduler, Flowable.fromIterable delivers each item on this
                        // thread before subscribe returns, so docs is complete before it is saved
                        // below. The cast picks RxJava's Consumer, whose accept may throw,
                        // matching addConsumerProductDoc.
                        io.reactivex.Flowable.fromIterable(files).subscribe((Consumer<AttachFile>) file -> addConsumerProductDoc(docs, file));

                        // Reads the id from the map that fetchBillDocuments passed as callback
                        // data; the Object-to-int cast unboxes an Integer, so a missing key throws
                        // NullPointerException.
                        dataSource.saveProductDocs(docs, (int) data.get("ConsumerProductID"));
                        view.onInvoicesLoaded(files);
                    }
                    break;
                case "createSoldPlan":
                    handleSoldPlanResponse(response);
                    break;
                // Success needs no action beyond the reset above; unknown tags are likewise
                // ignored.
                case "submitRequestDocs":
                    break;
            }
        }
    }

    /**
     * The same params map is both the request body and the callback data, which is how onSuccess
     * finds ConsumerProductID.
     */
    public void fetchBillDocuments(final int productId) {
        Logger.d("getBillDocuments called");
        view.showError(context.getString(R.string.serv_processing));

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", productId);
        subscriptions.add(RequestBuilder.build("getBillDocuments",
                dataSource.getBillDocuments(params), configRepository, this, params, subscriptions));
    }

    /**
     * The view is refreshed first, even when a null product means nothing is sent. The planDetail
     * travels in the callback data map rather than in the request.
     */
    public void createSoldPlan(ConsumerProduct product, PlanDetail planDetail, String date) {
        view.refresh();

        HashMap<String, Object> params = buildSoldPlanParams(product, planDetail, date);
        HashMap<String, Object> data = new HashMap<>();
        data.put("planDetail", planDetail);

        if (params == null) return;
        subscriptions.add(RequestBuilder.build("createSoldPlan",
                dataSource.createSoldPlan(params), configRepository, this, data));
    }

    /**
     * Only a newly created plan reaches the view; otherwise, including when data is null, it just
     * logs.
     */
    private void handleSoldPlanResponse(AlrelioResponse<CreatePlan> response) {
        view.reset();

        if (response.getData() != null && response.getData().isNewPlan())
            view.onPlanCreated(response.getData().getSoldPlan());
        else
            Logger.i("Complimentary plan exists");
    }

    /**
     * The tag "addProductDocumets" is matched with this spelling in onSuccess and onFailure;
     * success triggers refreshWarrantyStatus.
     */
    void addProductDocuments(ArrayList<AttachFile> uploads) {
        Logger.d("addProductDocuments called");
        view.showError(context.getString(R.string.serv_processing));

        subscriptions.add(RequestBuilder.build("addProductDocumets",
                dataSource.addProductDocuments(uploads), configRepository, this, subscriptions));
    }

    void uploadFile(Bitmap imageBitmap, AttachFile attachFile, ConsumerProduct product, Context context) {
        if (imageBitmap != null) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            Date date = new Date();
            // The name is the 14 digits of yyyyMMddHHmmss plus a random UUID, so uploads in the
            // same second get distinct names.
            String fileName = timeStampFormat.format(date) + UUID.randomUUID().toString();

            // The image is written to local storage under "ExampleApp" before any upload starts.
            userSession.saveImage("ExampleApp", fileName, imageBitmap);
            AttachFile newFile = new AttachFile();
            // The remote path puts the file under a second, independent random UUID folder, e.g.
            // "<uuid>/20240101120000<uuid>".
            newFile.setFilePath(UUID.randomUUID().toString() + "/" + fileName);
            newFile.setLocalFilePath(userSession.getLocalPath());
            newFile.setFileName(fileName);
            newFile.setType("image");
            newFile.setSyncStatus(false);
            // Casting nanoTime to int keeps only its low 32 bits, so the id may be negative.
            newFile.setId((int) System.nanoTime());
            newFile.setConsumerProductID(product.getConsumerProductID());
            newFile.setProductOfflineID(product.getProductOfflineID());

            // dataSource must be an AlrelioRepository at runtime or this cast throws.
            newFile.upload((AlrelioRepository) dataSource, configRepository, view,
                    new SessionCallback.ConfigListener() {
                @Override
                public void onEvent(String s) {
                    Logger.d("S3 image path:" + s);
                    ArrayList<AttachFile> attachFiles = new ArrayList<>();
                    attachFiles.add(newFile);
                    addProductDocuments(attachFiles);
                }

                @Override
                public Context getContext() {
                    // Returns the context argument of uploadFile, which shadows the presenter's
                    // field.
                    return context;
                }
            }, analyticsTracker);
        } else {
            // A null bitmap is reported as an upload failure without reset or any request.
            Logger.d("in uploadFile file upload failed");
            view.setStatus(context.getString(R.string.serv_file_upload_failed), true);
        }
    }

    /**
     * The flag is nested under "updateObj" next to the product id; the reply is handled as
     * "updateConsumerProduct", which saves the product and notifies the view.
     */
    public void updateUnderWarranty(int consumerProductId, boolean underWarranty) {
        Logger.d("UpdateDetails called");
        view.showError(context.getString(R.string.serv_processing));

        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("IsUnderWarranty", underWarranty);

        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerProductID", consumerProductId);
        body.put("updateObj", updateObj);

        subscriptions.add(RequestBuilder.build("updateConsumerProduct",
                dataSource.addOrUpdateDevice(body), configRepository, this, subscriptions));
    }

    /**
     * Top-level fields are always sent, null or not; each detail goes into
     * consumerServiceRequestDetails only when its guarding string is non-empty.
     */
    public void raiseClaim(InvoiceForClaimArguments args) {
        Logger.d("raiseClaimRequest called");
        view.showError(context.getString(R.string.serv_raising_claim));

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> serReqDetails = new HashMap<>();
        params.put("ConsumerID", args.getConsumerID());
        params.put("ConsumerProductID", args.getConsumerProductID());
        params.put("ServiceTypeID", args.getServiceTypeID());
        params.put("Description", args.getDescriptionOfDamage());
        params.put("IncidentDate", args.getIncidentDate());
        if (!TextUtils.isEmpty(args.getIncidentDate()))
            serReqDetails.put("lossDateTime", args.getIncidentDate());
        // Inclusion of damageId depends on the damage text, not on the id itself.
        if (!TextUtils.isEmpty(args.getDamage()))
            serReqDetails.put("damageId", args.getDamageId());
        if (!TextUtils.isEmpty(args.getDescriptionOfDamage()))
            serReqDetails.put("descriptionOfLoss", args.getDescriptionOfDamage());
        if (!TextUtils.isEmpty(args.getPlaceOfDamage()))
            serReqDetails.put("placeOfDamage", args.getPlaceOfDamage());
        if (!TextUtils.isEmpty(args.getPlaceOfDevice()))
            serReqDetails.put("placeOfDevice", args.getPlaceOfDevice());
        // The string field decides inclusion, but the value sent is the boolean from isDeviceOn.
        if (!TextUtils.isEmpty(args.getDeviceSwitchOn()))
            serReqDetails.put("deviceSwitchOn", args.isDeviceOn());

        // The recording's file path is sent only when a voice description exists.
        if (args.getDescriptionVoice() != null)
            serReqDetails.put("DescriptionRecording", args.getDescriptionVoice().getFilePath());

        params.put("SoldPlanID", args.getSoldPlanID());
        params.put("consumerServiceRequestDetails", serReqDetails);

        subscriptions.add(RequestBuilder.build("raiseClaimRequest",
                dataSource.raiseClaimRequest(params), configRepository, this, subscriptions));
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer used in onSuccess.
     */
    private static void addConsumerProductDoc(ArrayList<ConsumerProductDoc> docs, AttachFile file) throws Exception {
        docs.add(new ConsumerProductDoc(file));
    }

}
