/*
 * Drives the track-request screen. Each request method builds a parameter map, starts a tagged
 * request through RequestBuilder and adds the returned subscription to subscriptions. Responses
 * come back through onSuccess, onFailure or onError, which switch on the same tag string to update
 * the TrackRequestView. renderTrackRequest turns the track-details response into group states, box
 * items and a selected position. Progress is shown with showRefreshing and hideRefreshing around
 * fetches, and with refresh and reset around the vicinity and token calls. A successful token
 * request chains into a fresh track-details fetch.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.track.trackRequest.adapter.TrackItem;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TrackRequestPresenter extends TrackRequestPresenterBase {

    /**
     * This is the same object as the SessionCallback passed to the constructor, cast once so the
     * callbacks can use the screen-specific methods.
     */
    private final TrackRequestView view;

    TrackRequestPresenter(ConsumerDataSource consumerDataSource,
                          DocsBasePresenter schedulesBasePresenter,
                          SessionCallback callback,
                          Context context,
                          CleverTapTracker analytics) {
        super(consumerDataSource, schedulesBasePresenter, callback, context, analytics);
        // The cast throws ClassCastException if the callback does not implement TrackRequestView.
        // view can be null only when callback is null, which is the case the null checks in the
        // callbacks cover.
        view = ((TrackRequestView) callback);
    }

    public void fetchTrackDetails(int consumerServiceRequestId) {
        view.showRefreshing();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        // The tag given to RequestBuilder is the string the callbacks switch on. Renaming it here
        // without changing the case labels would leave the response unhandled.
        subscriptions.add(RequestBuilder.build("getTrackRequestDetails", dataSource.getTrackRequestDetails(params), configRepository, this));
    }

    public void completeBer(int consumerServiceRequestId) {
        Logger.d((Object) "completeBERRequest called");
        view.showRefreshing();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        // Passing completeService as true goes with the takeBERAction call. A success reloads the
        // track through the view rather than rendering a response here.
        params.put("completeService", true);
        subscriptions.add(RequestBuilder.build("takeBERAction", dataSource.takeBERAction(params), configRepository, this));
    }

    @Override
    public void onError(String TAG, Throwable throwable, HashMap<String, Object> params) {
        // The base handling runs before the view updates; onFailure and onSuccess do not call
        // their super methods.
        super.onError(TAG, throwable, params);
        if (view != null) {
            switch (TAG) {
                case "getTrackRequestDetails":
                case "getServiceModesWithLocation":
                case "getConsumerProductDetails":
                case "getConsumerProductFromCSRID":
                    view.hideRefreshing();
                    break;
                case "takeBERAction":
                    view.hideRefreshing();
                    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                    break;
                case "rateService":
                    view.reset();
                    break;
                // With no response body, a vicinity or token error ends the refresh and shows the
                // generic error. onFailure differs for checkVicinity, where the returned data is
                // still read.
                case "generateToken":
                case "checkVicinity":
                    view.reset();
                    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                    break;
            }
        }
    }

    @Override
    public void onFailure(String TAG, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        if (view != null) {
            switch (TAG) {
                case "getTrackRequestDetails":
                case "getServiceModesWithLocation":
                case "getConsumerProductDetails":
                case "getConsumerProductFromCSRID":
                    view.hideRefreshing();
                    break;
                case "takeBERAction":
                    view.hideRefreshing();
                    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                    break;
                case "rateService":
                    view.reset();
                    break;
                // A failed vicinity check can still carry eligibility data, so it goes through the
                // same handler as a success and is reported with isSuccess false.
                case "checkVicinity":
                    handleVicinityResponse(alrelioResponse);
                    break;
                case "generateToken":
                    view.reset();
                    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String TAG, AlrelioResponse response, HashMap<String, Object> params) {
        if (view != null) {
            switch (TAG) {
                case "getTrackRequestDetails":
                    // hideRefreshing is called inside renderTrackRequest after the lists are
                    // shown, and only when the data is non-null.
                    renderTrackRequest(((TrackRequestResponse) response.getData()));
                    break;
                case "getServiceModesWithLocation":
                    view.hideRefreshing();
                    view.showServiceModes(((ServiceModesResponse) response.getData()));
                    break;
                case "getConsumerProductDetails":
                case "getConsumerProductFromCSRID":
                    view.hideRefreshing();
                    view.showConsumerProduct(((ConsumerProduct) response.getData()));
                    break;
                case "takeBERAction":
                    view.hideRefreshing();
                    view.reloadTrackDetails();
                    break;
                case "rateService":
                    view.reset();
                    view.openHome();
                    break;
                case "checkVicinity":
                    handleVicinityResponse(response);
                    break;
                case "generateToken":
                    view.reset();
                    // An empty or null message shows no status, but the track is still refetched.
                    // The request id is read back from params, which holds it for this tag because
                    // requestToken passes its map to RequestBuilder; the int cast unboxes the
                    // stored Integer.
                    if (!TextUtils.isEmpty(response.getMsg()))
                        view.setStatus(response.getMsg(), false);
                    fetchTrackDetails((int) params.get("ConsumerServiceRequestID"));
                    break;
            }
        }
    }

    /**
     * Sends Zipcode from getZipcode and PinCode from getPostcode of the address, with fixed values
     * Radius 80 and Partnered 1. A null product or address throws NullPointerException after the
     * refreshing indicator is already shown.
     */
    public void fetchServiceModes(ConsumerProduct consumerProduct, ConsumerAddress address, String category) {
        Logger.d((Object) "getServiceModesWithLocation called");
        view.showRefreshing();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductID", consumerProduct.getProductID());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
        params.put("BrandID", consumerProduct.getBrandID());
        params.put("Category", category);
        params.put("Lat", address.getLat());
        params.put("Lng", address.getLng());
        params.put("Zipcode", address.getZipcode());
        params.put("PinCode", address.getPostcode());
        params.put("Radius", 80);
        params.put("Partnered", 1);
        // This call also passes subscriptions to RequestBuilder, unlike the other requests.
        subscriptions.add(RequestBuilder.build("getServiceModesWithLocation", dataSource.getServiceModesWithLocation(params), configRepository, this, subscriptions));
    }

    public void fetchConsumerProductDetails(int consumerProductId) {
        view.showRefreshing();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        subscriptions.add(RequestBuilder.build("getConsumerProductDetails", dataSource.getConsumerProductDetails(params), configRepository, this));
    }

    /**
     * Pushes one Track Request event with the product's properties, the request id and a Source
     * label mapped case-insensitively from the caller's name; for example, HomeFragment becomes
     * Home. A null product sends nothing, and an empty or unlisted source sends the event without
     * a Source key.
     */
    void trackRequestView(Activity activity, ConsumerProduct product, String source, int requestId) {
        if (product != null) {
            HashMap<String, Object> params = AppUtils.getProductProperties(product);
            params.put("RequestID", requestId);
            if (!TextUtils.isEmpty(source)) {
                if (source.equalsIgnoreCase("ActionUtils")) {
                    params.put("Source", "DeviceAction");
                } else if (source.equalsIgnoreCase("TrackNotifications")) {
                    params.put("Source", "Push Notification");
                } else if (source.equalsIgnoreCase("RequestSubmittedScreen")) {
                    params.put("Source", "Request Submission");
                } else if (source.equalsIgnoreCase("HomeFragment")) {
                    params.put("Source", "Home");
                } else if (source.equalsIgnoreCase("ServiceFragment")) {
                    params.put("Source", "Service History");
                }
            }
            appInfo.pushEvent("Track Request", params, false);
        }
    }

    /**
     * Returns the first non-hidden log whose display group id equals the group's id, or null when
     * there is none or the response is null. The logs list goes through DefaultValue with an empty
     * list as the fallback, and each log's getDisplayInfo result is dereferenced without a null
     * check.
     */
    private TrackLogs findLogForGroup(TrackRequestResponse response, GroupDetail groupDetail) {
        if (response != null) {
            ArrayList<TrackLogs> logs = DefaultValue.of(response.getLogs(), new ArrayList<TrackLogs>()).get();
            for (TrackLogs log : logs) {
                if (!log.getDisplayInfo().isHidden() && log.getDisplayInfo().getGroupId() == groupDetail.getGroupId()) {
                    return log;
                }
            }
        }
        return null;
    }

    /**
     * Returns the earliest non-hidden log in list order, which renderTrackRequest treats as the
     * current step.
     */
    private TrackLogs findFirstVisibleLog(TrackRequestResponse response) {
        if (response != null) {
            ArrayList<TrackLogs> logs = DefaultValue.of(response.getLogs(), new ArrayList<TrackLogs>()).get();
            for (TrackLogs log : logs) {
                if (!log.getDisplayInfo().isHidden()) {
                    return log;
                }
            }
        }
        return null;
    }

    /**
     * Both helpers only widen the element type by copying into a new ArrayList of TrackItem. This
     * compiles because GroupDetail and TrackLogs are both TrackItems.
     */
    private List<TrackItem> toGroupItems(ArrayList<GroupDetail> groups) {
        return new ArrayList<TrackItem>(groups);
    }

    private List<TrackItem> toTrackItems(ArrayList<TrackLogs> logs) {
        return new ArrayList<TrackItem>(logs);
    }

    /**
     * Walks the groups in order. Before the active group is found, a group with no visible log is
     * left out entirely. Example: four groups, each with a visible log, and the first visible log
     * belongs to the second. The groups get states 1, 2, 3, 3 (the last two only if not optional).
     * The boxes get [log 1, log 2, placeholder, placeholder], the timeline the four groups, and
     * position is 1.
     */
    private void renderTrackRequest(TrackRequestResponse response) {
        if (response == null) {
            return;
        }

        // The header and reference id are shown before any list is built.
        view.showTrackRequest(response);
        view.showReferenceId();

        int position = 0;
        ArrayList<GroupDetail> groupDetailList = new ArrayList<>();
        ArrayList<TrackLogs> filteredTrackLogs = new ArrayList<>();
        ArrayList<TrackLogs> remainingTrackLogs = new ArrayList<>();
        TrackLogs matchedLogs;
        TrackLogs firstVisibleLog = findFirstVisibleLog(response);
        ArrayList<GroupDetail> groupDetail = DefaultValue.of(response.getGroupDetail(), new ArrayList<GroupDetail>()).get();
        int length = groupDetail.size();
        boolean activeStateFound = false;
        // State 1: groups before the one of the first visible log, 2: that group, 3: later non-optional groups
        for (int i = 0; i < length; i++) {
            // Once the active group is found, or when there is no visible log at all, every later
            // group takes the else branch. With no visible log, all non-optional groups become
            // placeholders and position stays 0.
            if (!activeStateFound && firstVisibleLog != null) {
                matchedLogs = findLogForGroup(response, response.getGroupDetail().get(i));
                if (matchedLogs != null) {
                    // The active group is the first whose visible log has the same status as the
                    // first visible log, compared case-insensitively, even if it is not the same
                    // log object. Only that log receives the response's rating.
                    if (matchedLogs.getStatus().equalsIgnoreCase(firstVisibleLog.getStatus())) {
                        int rating = response.getRating();
                        response.getGroupDetail().get(i).setState(2);
                        groupDetailList.add(response.getGroupDetail().get(i));
                        matchedLogs.setState(2);
                        matchedLogs.setRating(rating);
                        filteredTrackLogs.add(matchedLogs);
                        // Groups and real logs are appended together up to this point, so this
                        // index into groupDetailList is also the active log's index in
                        // filteredTrackLogs.
                        position = groupDetailList.size() - 1;
                        activeStateFound = true;
                    } else {
                        response.getGroupDetail().get(i).setState(1);
                        groupDetailList.add(response.getGroupDetail().get(i));
                        matchedLogs.setState(1);
                        filteredTrackLogs.add(matchedLogs);
                        // Any earlier log that shows an amount breakdown marks drop-off as
                        // confirmed. This method only ever sets the flag to true.
                        if (matchedLogs.getDisplayInfo() != null && matchedLogs.getDisplayInfo().isShowAmountBreakdown()) {
                            view.setDropOffConfirmed(true);
                        }
                    }
                }
            } else {
                // Optional groups after the active one are left out of both the timeline and the
                // boxes.
                if (!response.getGroupDetail().get(i).isOptionalGroup()) {
                    response.getGroupDetail().get(i).setState(3);
                    groupDetailList.add(response.getGroupDetail().get(i));
                    // The placeholder log carries the group name as its display text and the
                    // group's estimated time in the status field, with no created date and state
                    // 3.
                    TrackLogs log = new TrackLogs();
                    DisplayInfo dInfo = new DisplayInfo();
                    dInfo.setDisplayText(response.getGroupDetail().get(i).getGroupName());
                    dInfo.setStatus(response.getGroupDetail().get(i).getEstimatedTime());
                    log.setDisplayInfo(dInfo);
                    log.setCreatedDate(null);
                    log.setState(3);
                    remainingTrackLogs.add(log);
                }
            }
        }

        // Placeholders go after the real logs, so the boxes run past, active, upcoming and
        // position stays valid.
        filteredTrackLogs.addAll(remainingTrackLogs);
        view.showTrackBoxes(toTrackItems(filteredTrackLogs), position);
        view.showTrackTimeline(toGroupItems(groupDetailList));
        view.showTrackDetails(response, filteredTrackLogs, position);
        view.hideRefreshing();


        // The address is built only when the current step offers pickup scheduling or a drop-off
        // centre, or when the service type is 23 or 17 and the request can be rescheduled.
        if (firstVisibleLog != null && firstVisibleLog.getDisplayInfo() != null && (firstVisibleLog.getDisplayInfo().isShowSchedulePickup() || firstVisibleLog.getDisplayInfo().isShowDropOffCenterDetail() || ((response.getServiceTypeID() == 23 || response.getServiceTypeID() == 17) && response.isReschedulable()))) {
            ConsumerAddress consumerAddress = new ConsumerAddress();
            consumerAddress.setLat(response.getLat());
            consumerAddress.setLng(response.getLng());
            try {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric zipcode,
                // which sets the numeric zipcode to 0. For example, "560001" gives 560001 and
                // "AB-12" gives 0, while the pincode keeps the raw string either way.
                consumerAddress.setZipcode(Integer.parseInt(response.getZipcode()));
            } catch (NumberFormatException nfe) {
                consumerAddress.setZipcode(0);
            }
            consumerAddress.setPincode(response.getZipcode());
            view.showConsumerAddress(consumerAddress);
        }
    }

    void checkServiceVicinity(int consumerServiceRequestId, int partnerServiceLocationId, String consumerLat, String consumerLng, String serviceLat, String serviceLng) {
        // The request is skipped, with no progress shown, when the partner location id is 0 or
        // either service coordinate is empty. The consumer coordinates are sent as given.
        if (partnerServiceLocationId != 0 && !TextUtils.isEmpty(serviceLat) && !TextUtils.isEmpty(serviceLng)) {
            view.refresh();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerServiceRequestID", consumerServiceRequestId);
            params.put("PartnerServiceLocationID", partnerServiceLocationId);
            params.put("ConsumerLat", consumerLat);
            params.put("ConsumerLng", consumerLng);
            params.put("LocationLat", serviceLat);
            params.put("LocationLng", serviceLng);
            subscriptions.add(RequestBuilder.build("checkVicinity", dataSource.checkVicinity(params), configRepository, this));
        }
    }

    private void handleVicinityResponse(AlrelioResponse response) {
        // reset runs first on both paths. The response's isSuccess value is passed as
        // isWithinVicinity, so a failure response that carries data is shown as eligibility data
        // rather than as the generic error.
        view.reset();
        if (response.getData() != null) {
            view.showEligibility((CheckEligibility) response.getData(), response.isSuccess());
        } else {
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    void requestToken(int csrid, int consumerId, int partnerServiceLocationID) {
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", csrid);
        params.put("ConsumerID", consumerId);
        params.put("PartnerServiceLocationID", partnerServiceLocationID);
        // params is handed to RequestBuilder so onSuccess can read ConsumerServiceRequestID back
        // and refetch the track.
        subscriptions.add(RequestBuilder.build("generateToken", dataSource.generateToken(params), configRepository, this, params));
    }

    public void fetchConsumerProductFromCsrid(int csrid) {
        view.showRefreshing();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", csrid);
        subscriptions.add(RequestBuilder.build("getConsumerProductFromCSRID", dataSource.getConsumerProductFromCSRID(params), configRepository, this));
    }

    public void trackEscalation(Activity activity, int requestId) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("RequestID", requestId);
        properties.put("Type", "Escalate");
        appInfo.pushEvent("Track Menu", properties, false);
    }

}
