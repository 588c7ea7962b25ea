/*
 * Drives the home screen. It builds request maps from stored Hawk values, session preferences and
 * device identifiers, and sends each one through RequestBuilder under a string tag. onSuccess,
 * onFailure and onError then route each reply by that tag to a handler that caches data and
 * updates the view. Banner, repair-list and eligible-plan fetches add their tag to
 * pendingRequests, and every callback first removes its tag; handlers then call finishIfNoPending,
 * which calls showRetry on homeView once the list is empty. Each constructor binds one of two view
 * types and leaves the other field null, so most handlers null-check homeView. stop cancels
 * subscriptions and empties the list before loads begin again.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.state.ConnectionState;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class HomePresenter extends HomePresenterBase {
    /**
     * Preference store for the consumer ID and the warranty flags; it is final and set once by
     * whichever constructor runs.
     */
    private final AppPreferences session;
    private final AlrelioLocalDataSource localDataSource;
    /**
     * Set only by the HomeView constructor; it stays null when the presenter is built with a
     * HomeFragmentView.
     */
    private HomeView homeView;
    /**
     * Set only by the HomeFragmentView constructor; only the getConsumerProfile error path writes
     * to it.
     */
    private HomeFragmentView altView;
    /**
     * Tags of requests that are still outstanding. List.remove drops one occurrence, so a tag
     * added twice needs two callbacks before the list can empty.
     */
    private List<String> pendingRequests;

    /**
     * Binds a HomeView and leaves altView null. The inherited dataSource and configRepository are
     * assigned again after super so that this class's request builders can use them.
     */
    public HomePresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource localDataSource, HomeView view, DocsBasePresenter docsBasePresenter, Context context, CleverTapTracker trackingPresenter, AppPreferences session) {
        super(dataSource, localDataSource, docsBasePresenter, view, context, trackingPresenter);
        this.dataSource = dataSource;
        this.homeView = view;
        this.configRepository = docsBasePresenter;
        this.localDataSource = localDataSource;
        this.session = session;
        pendingRequests = new ArrayList<>();
    }

    /**
     * Runs only after submitActivationData succeeds, and sets both warranty keys to true together.
     */
    private void markWarrantyRegistered() {
        session.putBoolean("WarrantyRegisteredOnServer", true);
        session.putBoolean("WarrantyRegistration", true);
    }

    /**
     * Called after a tracked fetch resolves. With banners and repairs both pending, the first
     * reply leaves one tag and does nothing; the second empties the list and triggers showRetry.
     */
    private void finishIfNoPending() {
        if (pendingRequests.isEmpty()) {
            homeView.showRetry();
        }
    }

    private void showGenericError() {
        // With flagD set, the repair-list error shows no status and skips the pending check, so no
        // retry state comes from this path.
        if (!FeatureFlags.flagD) {
            homeView.setStatus(context.getString(R.string.serv_something_went_wrong), true);
            finishIfNoPending();
        }
    }

    /**
     * Used for the eligible-plan and add-device errors; it is skipped when the presenter was built
     * with the fragment view.
     */
    private void showErrorOnView() {
        if (homeView != null) {
            homeView.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    private void showErrorOnAltView() {
        if (altView != null) {
            altView.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Used only by the fethEligiblePlans failure, which has no handler of its own to run the
     * pending check.
     */
    private void checkPendingRequests() {
        finishIfNoPending();
    }

    // Warranty end in epoch seconds: a year from now, or a year less one day from the stored activation date
    private Double getWarrantyEndTime() {
        // 31536000 is 365 days of 86400 seconds. The sum is built as a string and parsed back into
        // a Double.
        Double warrantyEndTime = Double.parseDouble(""
                + ((Long) (System.currentTimeMillis() / 1000) + 31536000));
        // FirstBoot is written by submitFirstBootData. With ActivationDate 1000000 the result is
        // 1000000 + 31536000 - 86400 = 32449600.
        if (Hawk.get("FirstBoot", null) != null) {
            HashMap hashMap = Hawk.get("FirstBoot", null);
            if (hashMap != null) {
                // The stored value is a long of epoch seconds, turned into text here so that
                // parseDouble can read it.
                String activationDate = "" + hashMap.get("ActivationDate");
                warrantyEndTime = Double.parseDouble(activationDate)
                        + 31536000
                        - (1 * 24 * 60 * 60);// 1 Day is equal to 86400 seconds
            }
        }
        return warrantyEndTime;
    }

    /**
     * Last successfully fetched, locally saved plans along with banners
     */
    private void loadLocalEligiblePlans() {
        // Holds the last list saved by handleEligiblePlans; it is null if no fetch has succeeded
        // yet.
        ArrayList<PlanGroup> eligiblePlans = (ArrayList<PlanGroup>) Hawk.get("eligiblePlansLocal");
        if (homeView != null) {
            homeView.showBannersAndPlans(dataSource.getStoredBanners(), eligiblePlans);
        }
        // The getBanners error path also ends here, so its tag counts as resolved even though
        // nothing new was fetched.
        finishIfNoPending();
    }

    /**
     * Rank is zero-based, so the first card (rank 0) is reported as 1.
     */
    void trackRequestEvent(ConsumerProduct consumerProduct, int rank, Activity activity) {
        HashMap<String, Object> properties = AppUtils.getProductProperties(consumerProduct);
        properties.put("RequestID", consumerProduct.getConsumerServiceRequestID());
        properties.put("Rank", (rank + 1));
        properties.put("Source", "Home");
        // Both tracking methods send events through the inherited appInfo tracker.
        appInfo.pushEvent("Track Request", properties, false);
    }

    /**
     * Sends the same event name as trackBottomDrawer, plus a fixed BoughtPlanSelected value of
     * Activate.
     */
    void trackBottomDrawerActivated(String eligible, boolean isPlanSuggested, Activity activity) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Eligible", eligible);
        properties.put("ScreenViewed", isPlanSuggested);
        properties.put("BoughtPlanSelected", "Activate");
        appInfo.pushEvent("BottomDrawer", properties, true);
    }

    void submitFirstBootData() {
        // The map is created only on first use. ActivationDate and the build fields are written
        // once, while the identifiers below are refreshed on every call.
        HashMap<String, Object> firstBootHashMap = Hawk.get("FirstBoot", null);
        if (firstBootHashMap == null) {
            firstBootHashMap = new HashMap();
            long timeSec = System.currentTimeMillis() / 1000;
            firstBootHashMap.put("ActivationDate", timeSec);
            firstBootHashMap.put("Manufacturer", android.os.Build.MANUFACTURER);
            firstBootHashMap.put("Product", android.os.Build.PRODUCT);
            firstBootHashMap.put("Device", android.os.Build.DEVICE);
            firstBootHashMap.put("Model", android.os.Build.MODEL);
            firstBootHashMap.put("DeviceID", DeviceIdentifiers.getAndroidId(context));
        }
        // Serial and both IMEI values are read again on every call and replace earlier entries.
        firstBootHashMap.put("Serial", DeviceIdentifiers.querySerial(context));
        firstBootHashMap.put("ProductUniqueID",
                DeviceIdentifiers.resolveImei(context));
        firstBootHashMap.put("AlternateUniqueKey",
                DeviceIdentifiers.resolveAlternateImei(context));
        // Name, MobileNo and TimeSinceBoot are put into the map after this call, and the request
        // below carries them.
        Hawk.put("FirstBoot", firstBootHashMap);

        // Written by handleConsumerProfile; when it is missing, the request goes out without Name
        // and MobileNo.
        Consumer consumer = (Consumer) Hawk.get("Consumer");

        if (consumer != null) {
            // String concatenation turns a null name or number into the text null rather than
            // failing.
            String name = "" + consumer.getName();
            String mobile = "" + consumer.getMobileNo();

            firstBootHashMap.put("Name", name);
            firstBootHashMap.put("MobileNo", mobile);
        }

        // Defaults to 0 when TotalBootTime was never stored.
        firstBootHashMap.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));

        String forTag = "submitActivationData";
        // This request is not added to subscriptions, so stop does not cancel it.
        RequestBuilder.build(forTag, dataSource.submitActivationData(firstBootHashMap), configRepository, this);
    }

    /**
     * With no cached product, only refresh runs and no request is made. Offline, the cached
     * product is shown at once.
     */
    public void loadDefaultDevice() {
        homeView.refresh();
        ConsumerProduct consumerProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
        if (consumerProduct != null) {
            if (!ConnectionState.isOnline()) {
                homeView.reset();
                homeView.showProduct(consumerProduct);
                return;
            }
            HashMap<String, Object> params;
            params = new HashMap<>();
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            String forTag = "getConsumerProductDetails";
            // All three callbacks call reset and then show a product; only success may replace the
            // cache with fresh data.
            subscriptions.add(RequestBuilder.build(forTag, dataSource.getConsumerProductDetails(params), configRepository, this));
        }
    }

    /**
     * Runs on every resume of the home screen: refreshes the unread count.
     */
    public void start() {
        loadNotifications();
    }

    /**
     * Cancels the requests in flight, whose tags then no longer wait in pendingRequests, before
     * the screen starts its checks again; the presenter stays usable.
     */
    public void stop() {
        subscriptions.clear();
        pendingRequests.clear();
    }

    /**
     * Its tag is not tracked in pendingRequests, so the notification reply never triggers the
     * retry check.
     */
    public void loadNotifications() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", session.getConsumerId());

        String forTag = "getNotifications";
        subscriptions.add(RequestBuilder.build(forTag, dataSource.getNotifications(params), configRepository, this));
    }

    public void loadBanners() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", session.getConsumerId());
        subscriptions.add(RequestBuilder.build("getBanners", dataSource.getBanners(params),
                configRepository, this));
        // The tag is added after the request is built, which relies on the reply arriving later,
        // not during build.
        pendingRequests.add("getBanners");
    }

    @Override
    public void onError(String forTag, Throwable error, HashMap<String, Object> params) {
        // Removing the tag first lets any finishIfNoPending reached below see the updated list.
        pendingRequests.remove(forTag);
        switch (forTag) {
            case "getDevicesUnderRepair":
                // The repair-list error is handled in showGenericError, which depends on flagD.
                showGenericError();
                break;
            // The tag is spelled this way in every place it is used, so a matching string must be
            // used when sending or handling it.
            case "fethEligiblePlans":
            case "addDefaultDevice":
                showErrorOnView();
                break;
            case "getConsumerProfile":
                showErrorOnAltView();
                break;
            case "verifyAndActivatePlans":
                if (homeView != null) {
                    // Clears the busy state raised by refresh in verifyAndActivatePlans.
                    homeView.reset();
                }
                break;
            case "getConsumerProductDetails":
                if (homeView != null) {
                    homeView.reset();

                    // Falls back to the cached default device so the card still renders after a
                    // network error.
                    ConsumerProduct consumerProduct = (ConsumerProduct) Hawk
                            .get("defaultDeviceProduct");
                    homeView.showProduct(consumerProduct);
                }
                break;
            case "getBanners":
                loadLocalEligiblePlans();
                // Returns instead of breaking, so the base class onError is not called for
                // banners; the locally saved banners and plans are shown instead.
                return;
        }
        // Every other tag, including ones with no case above, also goes through the base class
        // error handling.
        super.onError(forTag, error, params);
    }

    @Override
    public void onFailure(String forTag, AlrelioResponse response, HashMap<String, Object> params) {
        // Failures are not passed to the base class, and tags with no case here get no view
        // update.
        pendingRequests.remove(forTag);
        switch (forTag) {
            case "fethEligiblePlans":
                // Other tracked failures, such as banners or repairs, remove their tag without
                // checking whether the list is now empty.
                checkPendingRequests();
                break;
            case "getConsumerProductDetails":
                if (homeView != null) {
                    homeView.reset();

                    ConsumerProduct consumerProduct = (ConsumerProduct) Hawk
                            .get("defaultDeviceProduct");
                    homeView.showProduct(consumerProduct);
                }
                break;
            case "verifyAndActivatePlans":
                if (homeView != null) {
                    homeView.reset();
                    // Shows the server message from the failure reply.
                    homeView.showMessage(response.getMsg());
                }
                break;
        }
    }

    @Override
    public void onSuccess(String forTag, AlrelioResponse response, HashMap<String, Object> params) {
        // The tag is dropped before the handler runs, so the handler's finishIfNoPending sees this
        // request as done.
        pendingRequests.remove(forTag);
        switch (forTag) {
            case "getNotifications":
                handleNotifications((AlrelioResponse<ArrayList<Notification>>) response);
                break;
            case "getConsumerProductDetails":
                if (homeView != null) {
                    homeView.reset();

                    ConsumerProduct consumerProduct = (ConsumerProduct) Hawk
                            .get("defaultDeviceProduct");
                    // When the reply has no data, the cached product stays and is shown again.
                    if (response.getData() != null) {
                        consumerProduct = (ConsumerProduct) response.getData();
                        Hawk.put("defaultDeviceProduct", consumerProduct);
                    }
                    homeView.showProduct(consumerProduct);
                }
                break;
            case "fethEligiblePlans":
                handleEligiblePlans((AlrelioResponse<ArrayList<PlanGroup>>) response);
                break;
            case "addDefaultDevice":
                boolean showSheet = false;
                // ShouldShowSheet comes from the extras map that addDefaultDevice passes through
                // RequestBuilder.
                if (params.containsKey("ShouldShowSheet")) {
                    showSheet = (Boolean) params.get("ShouldShowSheet");
                }
                handleDefaultDeviceAdded((AlrelioResponse<ConsumerProduct>) response, showSheet);
                break;
            case "getDevicesUnderRepair":
                boolean ISFromRxBus = false;
                // A missing ISFromRxBus entry counts as false, so the handler posts the bus event.
                if (params.containsKey("ISFromRxBus")) {
                    ISFromRxBus = (boolean) params.get("ISFromRxBus");
                }
                handleDevicesUnderRepair((AlrelioResponse<ArrayList<ConsumerProduct>>) response,
                        ISFromRxBus);
                break;
            case "createSoldPlan":
                // createSoldPlan and verifyAndActivatePlans both pass the chosen PlanDetail back
                // in their extras.
                PlanDetail planDetail = (PlanDetail) params.get("planDetail");
                handleCreatedPlan((AlrelioResponse<CreatePlan>) response, planDetail);
                break;
            case "verifyAndActivatePlans":
                planDetail = (PlanDetail) params.get("planDetail");
                handleVerifiedPlans((AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>) response
                        , planDetail);
                break;
            case "submitActivationData":
                markWarrantyRegistered();
                break;
            case "activatePlans":
                handleActivatedPlans((AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>) response);
                break;
            case "getBanners":
                handleBanners((AlrelioResponse<ArrayList<Banner>>) response);
                break;
            case "getConsumerProfile":
                handleConsumerProfile((AlrelioResponse<Consumer>) response);
                break;
        }
    }

    /**
     * Online data is saved first; the view then gets response.getData() in both cases, whether it
     * came from the network or from local storage.
     */
    private void handleBanners(AlrelioResponse<ArrayList<Banner>> response) {
        if (!response.isOffline() && response.getData() != null) {
            Logger.i("Saving banners result from api");
            dataSource.saveBanners(response.getData());
        } else {
            Logger.i("Displaying locally saved results");
        }

        // Also consider local plans if got from local db
        ArrayList<PlanGroup> eligiblePlans = (ArrayList<PlanGroup>) Hawk.get("eligiblePlansLocal");
        if (homeView != null) {
            homeView.showBannersAndPlans(response.getData(), eligiblePlans);
        }
        finishIfNoPending();
    }

    /**
     * A reply with no consumer changes nothing, neither the view nor the stored profile.
     */
    private void handleConsumerProfile(AlrelioResponse<Consumer> response) {
        Consumer consumer = response.getData();
        // If consumer response null, do nothing
        if (consumer == null) {
            return;
        }
        if (homeView != null) {
            homeView.showConsumerProfile(consumer);
        }
        // These Hawk keys are read later by buildSoldPlanParams and submitFirstBootData.
        Hawk.put("Consumer", consumer);
        Hawk.put("MobileNumber", consumer.getMobileNo());
        Hawk.put("ConsumerName", consumer.getName());
        Hawk.put("ConsumerAltMobile", consumer.getAlternateMobileNo());
        Hawk.put("ConsumerEmail", consumer.getEmailID());
        session.putString("MobileNumber", consumer.getMobileNo());

        // An incomplete profile, which isProfileComplete reports only for an empty name, asks the
        // view to show the consumer for editing.
        if (homeView != null && !isProfileComplete(consumer)) {
            homeView.showConsumer(consumer);
        }
    }

    /**
     * Sends the BottomDrawer event without the BoughtPlanSelected field that
     * trackBottomDrawerActivated adds.
     */
    void trackBottomDrawer(String eligible, boolean screenViewed, Activity activity) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Eligible", eligible);
        properties.put("ScreenViewed", screenViewed);
        appInfo.pushEvent("BottomDrawer", properties, true);
    }

    /**
     * Fetch products under repair
     */
    public void loadDevicesUnderRepair(boolean isFromRxBus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", session.getConsumerId());
        params.put("getActiveRequests", true);

        String forTag = "getDevicesUnderRepair";
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("ISFromRxBus", isFromRxBus);
        // isFromRxBus travels in the extras map and returns in onSuccess, where it decides whether
        // the bus event is posted.
        subscriptions.add(RequestBuilder.build(forTag, dataSource.getDevicesUnderRepair(params), configRepository, this, extraParams));
        pendingRequests.add(forTag);
    }

    /**
     * Handle notifications response
     */
    private void handleNotifications(AlrelioResponse<ArrayList<Notification>> response) {
        // Only a successful online reply replaces stored data: clearSession runs first, then the
        // new list is saved.
        if (response.isSuccess()) {
            if (!response.isOffline()) {//just reset db with new Data
                dataSource.clearSession();
                dataSource.saveNotifications(response.getData());
            }
        }
        if (homeView != null) {
            // A null list leaves the badge unchanged instead of showing zero.
            if (response.getData() == null) {
                return;
            }
            int count = 0;
            for (Notification notification : response.getData()) {
                // Entries with isRead 0 count as unread; read flags of 0, 1 and 0 give a count of
                // 2.
                if (notification.getIsRead() == 0) {
                    count += 1;
                }
            }
            homeView.showUnreadCount(count);
        }
    }

    /**
     * Handle consumer products
     *
     * @param response consumer products response
     * @param isFromRxBus whether the fetch was triggered by the event bus
     */
    private void handleDevicesUnderRepair(AlrelioResponse<ArrayList<ConsumerProduct>> response,
                                          boolean isFromRxBus) {
        // Do nothing if response is null
        if (response.getData() == null) {
            // This early return happens before finishIfNoPending, so the tag is removed but
            // showRetry is not checked for a reply with no data.
            return;
        }

        // Offline replies carry locally saved data, so they are shown but not saved again.
        if (!response.isOffline()) {
            Logger.i("Saving devices under repair data");
            localDataSource.saveDevicesUnderRepair(response.getData());
        } else {
            Logger.i("Displaying locally saved results");
        }
        if (homeView != null) {

            // The owned-products view is only fed fresh network data.
            if (!response.isOffline()) {
                homeView.showOwnedProducts(response.getData());
            }
            if (FeatureFlags.flagD) {
                // Do nothing
            } else {
                homeView.showProducts(response.getData());

                // Notify others unless this fetch came from the event bus
                if (!isFromRxBus) {
                    // Skipped when the fetch came from the bus, so handling this event does not
                    // post it again.
                    RxEventBus.post("serviceRequestUpdatedFromHome", "serviceRequestUpdatedFromHome");
                }
            }
            // Runs only when homeView is present, so the fragment-bound presenter never reaches
            // the retry check here.
            finishIfNoPending();
        }

    }

    /**
     * Reached only on success. A missing body and an existing plan both take the logging branch,
     * and only a new plan opens the detail.
     */
    private void handleCreatedPlan(AlrelioResponse<CreatePlan> response, PlanDetail planDetail) {
        // User is eligible for new plan
        // Else plan already exists
        if (response.getData() == null || !response.getData().isNewPlan()) {
            Logger.i("Complimentary plan exists");
        } else {
            // A null group plus the PlanDetail carried in the extras map opens the detail for that
            // single plan.
            homeView.showPlanGroupDetail(null, planDetail);
        }
    }

    private void handleActivatedPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response) {
        // Inner replies with no data are skipped; if none are left, the view is not called.
        if (response.isSuccess()) {
            if (homeView != null && response.getData() != null && !response.getData().isEmpty()) {
                ArrayList<SoldPlan> soldPlans = new ArrayList<>();
                for (AlrelioResponse<SoldPlan> eachResponse : response.getData()) {
                    if (eachResponse != null && eachResponse.getData() != null) {
                        soldPlans.add(eachResponse.getData());
                    }
                }
                if (!soldPlans.isEmpty()) {
                    homeView.showSoldPlans(soldPlans);
                }
            }
        }
    }

    /**
     * Marks the device as default in Hawk, saves it through PlanPurchaseHelper and the data
     * source, and only then, if requested, shows progress.
     */
    private void handleDefaultDeviceAdded(AlrelioResponse<ConsumerProduct> response, boolean showSheet) {
        Logger.i("Added default device");
        // Do nothing if view or response is null
        if (homeView == null || response.getData() == null) {
            return;
        }
        // Set only after the server returns the product, so a failed add leaves the flag
        // unchanged.
        Hawk.put("defaultDevice", true);

        ConsumerProduct consumerProduct = response.getData();
        PlanPurchaseHelper.saveDefaultDevice(consumerProduct);

        Logger.i("Show bottom sheet");

        // Save product in db
        dataSource.saveProduct(consumerProduct);

        if (showSheet) {
            // With flagC set, progress is shown only for brand ID 98; without it, every brand
            // shows progress.
            if (FeatureFlags.flagC) {
                // Only for brand 98
                if (consumerProduct.getBrandID() == 98) {
                    homeView.showProgress();
                }
            } else {
                homeView.showProgress();
            }
        }
    }

    private void handleEligiblePlans(AlrelioResponse<ArrayList<PlanGroup>> response) {
        ArrayList<PlanGroup> eligiblePlans = response.getData();
        // A null list returns before finishIfNoPending, so the tag is removed but the retry check
        // is not run.
        if (eligiblePlans == null) {
            return;
        }

        // Store eligible plans locally
        Hawk.put("eligiblePlansLocal", eligiblePlans);
        PlanPurchaseHelper.savePlanGroups(eligiblePlans);

        Logger.i("Fetch Plans completed");

        if (homeView != null) {
            homeView.showBannersAndPlans(dataSource.getStoredBanners(), eligiblePlans);
            homeView.showPlanGroups(eligiblePlans);
            // An unset AppLogin reads as 0, which makes diff the full current time, so the
            // activation list is not shown.
            long lastLoginMillis = Hawk.get("AppLogin", 0L);
            long diff = System.currentTimeMillis() - lastLoginMillis;
            // 15 days
            if (diff < (1296000000) && Hawk.get("showActivation", true)) {
                homeView.showAvailablePlans(eligiblePlans);
            }
            homeView.showPlanGroupOptions(eligiblePlans);
        }
        // Reached even when homeView is null, unlike the repair handler.
        finishIfNoPending();
    }


    /**
     * Create plan - mark plan ready for purchase
     */
    public void createSoldPlan(ConsumerProduct consumerProduct, Context c, PlanDetail planDetail) {
        String forTag;
        HashMap<String, Object> params = buildSoldPlanParams(consumerProduct, c, planDetail);
        // Add plan detail to track after plan creation
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("planDetail", planDetail);
        if (params == null) {
            return;
        }
        forTag = "createSoldPlan";
        subscriptions.add(RequestBuilder.build(forTag, dataSource.createSoldPlan(params), configRepository, this,
                extraParams));
    }

    /**
     * Build params for creating sold plan for buying
     */
    private HashMap<String, Object> buildSoldPlanParams(ConsumerProduct consumerProduct,
                                                        Context c,
                                                        PlanDetail planDetail) {
        // Only the product is checked for null; planDetail is read right after.
        if (consumerProduct == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();

        params.put("PlanID", planDetail.getPlanID());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("ConsumerID", session.getConsumerId());
        // These three values come from the keys saved in handleConsumerProfile, so they are null
        // until a profile has loaded.
        params.put("FirstName", Hawk.get("ConsumerName"));
        params.put("EmailID", Hawk.get("ConsumerEmail"));
        params.put("MobileNo", Hawk.get("MobileNumber"));
        // The purchase date is the current time formatted by DateUtils, so the sold plan is dated
        // at creation.
        String dateOfPurchase = DateUtils.getCurrentDateTime(c);

        params.put("DateOfPurchase", dateOfPurchase);
        params.put("Source", c.getString(R.string.serv_rest_client_app_name));
        return params;
    }

    /**
     * Activate the sold plan for the given product
     */
    void activatePlans(PlanDetail planDetail,
                                  int consumerId,
                                  ConsumerProduct consumerProduct) {
        HashMap<String, Object> params = buildActivatePlansParams(planDetail, consumerId,
                consumerProduct);
        if (params == null) {
            return;
        }
        String forTag = "activatePlans";
        subscriptions.add(RequestBuilder.build(forTag, dataSource.activatePlans(params), configRepository, this));
    }

    private HashMap<String, Object> buildActivatePlansParams(PlanDetail planDetail,
                                                             int consumerId,
                                                             ConsumerProduct consumerProduct) {
        if (consumerProduct == null) {
            return null;
        }
        // An ID of 0 counts as unset; for example, a plan not yet sold has SoldPlanID 0 and no
        // request is sent.
        if (consumerProduct.getConsumerProductID() == 0
                || planDetail.getSoldPlanID() == 0) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The API takes an array, here holding only this one sold plan.
        params.put("SoldPlanArray", new int[]{planDetail.getSoldPlanID()});
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("ConsumerID", consumerId);
        params.put("Status", 1);
        // A null or empty purchase date leaves the key out of the map instead of sending a blank
        // value.
        if (consumerProduct.getDateOfPurchase() != null &&
                !consumerProduct.getDateOfPurchase().isEmpty()) {
            params.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
        }
        return params;
    }

    /**
     * Fetch eligible plans for given device
     */
    public void fetchEligiblePlans(DeviceIdentifiers deviceIdentifiers) {
        // Offline, the method returns before showEmptyState, so the view keeps what it was
        // showing.
        if (!ConnectionState.isOnline()) {
            return;
        }
        homeView.showEmptyState();
        HashMap<String, Object> params;
        String forTag;
        params = buildEligiblePlansParams(deviceIdentifiers);
        // The map is empty when no default device is cached, so no request is sent and no tag
        // waits in pendingRequests.
        if (params == null || params.isEmpty()) {
            return;
        }

        forTag = "fethEligiblePlans";
        subscriptions.add(RequestBuilder.build(forTag, dataSource.fetchEligblePlans(params), configRepository, this));
        pendingRequests.add(forTag);
    }

    /**
     * Build params for eligible plans api
     */
    private HashMap<String, Object> buildEligiblePlansParams(DeviceIdentifiers deviceIdentifiers) {
        // The default device cached by loadDefaultDevice and handleDefaultDeviceAdded drives every
        // field below.
        ConsumerProduct consumerProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");

        HashMap<String, Object> params = new HashMap<>();
        if (consumerProduct != null) {
            params.put("ProductID", consumerProduct.getProductID());
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            params.put("ConsumerID", session.getConsumerId());
            // Computed once and used both as StorageCapacity and as the ExtraFilter value, so the
            // two always match.
            String storage = consumerProduct.getStorageCapacity(deviceIdentifiers);
            params.put("StorageCapacity", storage);
            params.put("RAM", (deviceIdentifiers.getMemory()));
            params.put("SKU", consumerProduct.getFinishedGoodID());

            // TextUtils.isEmpty is true for both null and empty, so either one leaves
            // DateOfPurchase out.
            if (!TextUtils.isEmpty(consumerProduct.getDateOfPurchase())) {
                params.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
            }

            params.put("AllowPlanRegistration", true);

            // A nested Type/Value pair sent under the ExtraFilter key.
            HashMap<String, Object> extraFilter = new HashMap<>();
            Logger.i("Storage: " + deviceIdentifiers.getStorage());
            extraFilter.put("Type", "StorageCapacity");
            extraFilter.put("Value", storage);

            params.put("ExtraFilter", extraFilter);
            params.put("CountryID", AppConfigHelper.getCountryId());
            params.put("PurchaseCountry", consumerProduct.getPurchaseCountry());
        }
        return params;
    }

    void trackAddDevice(Activity activity) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("DeviceName", DeviceIdentifiers.getInstance(activity).getDevice());
        properties.put("Brand", DeviceIdentifiers.getInstance(activity).getBrand());
        // The GB suffix is appended to the number, so a value of 64 is sent as 64GB.
        properties.put("Storage", DeviceIdentifiers.getInstance(activity).getStorageGb() + "GB");
        properties.put("Method", "Default");
        properties.put("Source", "Home");
        properties.put("Category", "Mobile");
        appInfo.pushEvent("Add Device", properties, false);
    }

    /**
     * Verify the activation code of the first plan and activate it
     */
    void verifyAndActivatePlans(int consumerId,
                                          int selectedProductId,
                                          String purchaseDate,
                                          ArrayList<PlanDetail> planDetails) {
        String forTag;
        // Raises the busy state that every verifyAndActivatePlans callback clears with reset.
        homeView.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", selectedProductId);
        params.put("Status", 1);
        params.put("DateOfPurchase", purchaseDate);
        ArrayList<ActivationCode> activationCodes = new ArrayList<>();
        ActivationCode activationCode =
                new ActivationCode(planDetails.get(0).getPlanActivationCode(),
                        planDetails.get(0).getGroup());
        activationCodes.add(activationCode);

        params.put("ActivationCodes", activationCodes);
        forTag = "verifyAndActivatePlans";
        HashMap<String, Object> extraParams = new HashMap<>();
        // The first plan travels in the extras map to handleVerifiedPlans, which shows it on
        // success.
        extraParams.put("planDetail", planDetails.get(0));
        subscriptions.add(RequestBuilder.build(forTag, dataSource.verifyAndActivatePlan(params), configRepository, this, extraParams));
    }

    private void handleVerifiedPlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response,
                                     PlanDetail planDetail) {
        // Do nothing if view is null
        if (homeView == null) {
            return;
        }

        // reset runs before the outcome is checked, so the busy state ends on both paths.
        homeView.reset();
        // If response is not success
        if (response.getData() == null
                || response.getData().isEmpty()
                || !response.getData().get(0).isSuccess()) {

            homeView.showMessage(response.getMsg());
        } else {
            homeView.showPlanDetail(planDetail);
        }
    }

    /**
     * Build params for add device api
     */
    private HashMap<String, Object> buildAddDeviceParams(Activity activity) {
        // Collects model, brand, storage, memory and IMEI values from DeviceIdentifiers, and adds
        // the push token when one is stored.
        HashMap<String, Object> params = new HashMap<>();

        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);

        params.put("ConsumerID", session.getConsumerId());
        params.put("ProductName", deviceIdentifiers.getModel());
        params.put("Brand", deviceIdentifiers.getBrand());
        params.put("Manufacturer", deviceIdentifiers.getManufacturer());
        params.put("Device", deviceIdentifiers.getDevice());
        params.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());
        Logger.i("Storage: " + deviceIdentifiers.getStorage());
        params.put("StorageCapacity", deviceIdentifiers.getStorage());
        params.put("RAM", deviceIdentifiers.getMemory());
        params.put("ProductUniqueID", deviceIdentifiers.getImei());
        params.put("AlternateUniqueKey", deviceIdentifiers.getAlternateImei());
        params.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
        params.put("IsActive", true);
        String pushToken = Hawk.get("pushToken", "");
        // Hawk returns the empty default when no token was saved; in that case DeviceToken is
        // omitted.
        if (pushToken != null && !pushToken.isEmpty()) {
            params.put("DeviceToken", pushToken);
        }
        // Defaults to false; either warranty helper below may set it to true and add the end date
        // fields.
        params.put("IsUnderWarranty", false);
        // Add warranty when the build flags cover this manufacturer
        addRegionWarranty(deviceIdentifiers, params);
        // Add warranty for listed manufacturers
        addVendorWarranty(deviceIdentifiers, params);
        // Runs after the map is built, so it does not change what is sent.
        DeviceIdentifiers.cacheDeviceIds(activity);
        return params;
    }

    public void addDefaultDevice(Activity activity, boolean showBottomSheet) {
        String forTag;
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("ShouldShowSheet", showBottomSheet);
        forTag = "addDefaultDevice";
        // The params map is built synchronously here, so the identifiers are read at call time.
        subscriptions.add(RequestBuilder.build(forTag, dataSource.addDefaultDevice(buildAddDeviceParams(activity)), configRepository, this, extraParams));
    }

    private void addVendorWarranty(DeviceIdentifiers deviceIdentifiers, HashMap<String, Object> params) {
        if (deviceIdentifiers.getManufacturer() == null) {
            return;
        }

        // Matches three manufacturer strings without regard to case; any other name adds no
        // warranty fields.
        if (deviceIdentifiers.getManufacturer().equalsIgnoreCase("10or")
                || deviceIdentifiers.getManufacturer().equalsIgnoreCase("Huaqin")
                || deviceIdentifiers.getManufacturer().equalsIgnoreCase("Longcheer")) {
            addWarrantyFields(params);
        }
    }

    private void addRegionWarranty(DeviceIdentifiers deviceIdentifiers, HashMap<String, Object> params) {
        // Check product is under warranty by manufacturer
        if (FeatureFlags.flagI
                || (FeatureFlags.flagE &&
                (deviceIdentifiers.getManufacturer().equalsIgnoreCase("nuu")
                        || deviceIdentifiers.getManufacturer().equalsIgnoreCase("q626")))) {
            addWarrantyFields(params);
        }
    }

    /**
     * Sends the same end time two ways: as WarrantyTill text and as WarrantyTimestamp in epoch
     * seconds.
     */
    private void addWarrantyFields(HashMap<String, Object> params) {
        params.put("IsUnderWarranty", true);
        long warrantyEndTimeStamp = getWarrantyEndTime().longValue();
        String warrantyEndDate = formatWarrantyDate(warrantyEndTimeStamp);
        params.put("WarrantyTill", warrantyEndDate + "");
        params.put("WarrantyTimestamp" , warrantyEndTimeStamp);
    }

    private String formatWarrantyDate (long warrantyEndTimeStamp) {
        // The value is in seconds and Date expects milliseconds, hence the ×1000; 32449600 seconds
        // becomes 32449600000 ms.
        Date date = new Date(warrantyEndTimeStamp * 1000);
        // English digits keep the format stable across device locales. SimpleDateFormat uses the
        // device's default time zone, so the date can shift by a day between zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String theDate = format.format(date);
        return theDate;
    }

    /**
     * The reply goes to handleConsumerProfile, or on error to altView's status, since this is the
     * fragment view's path.
     */
    public void loadConsumerProfile(int consumerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);

        String forTag = "getConsumerProfile";
        subscriptions.add(RequestBuilder.build(forTag, dataSource.getConsumerProfile(params), configRepository, this));
    }

    private boolean isProfileComplete(Consumer consumer) {
        // Only an empty name (null or blank per TextUtils.isEmpty) makes the result false.
        boolean profileComplete = true;
        if (TextUtils.isEmpty(consumer.getName())) {
            profileComplete = false;
            Logger.d("NAMEfalse");
        }
        else if (TextUtils.isEmpty(consumer.getEmailID()) && !FeatureFlags.flagC) {
            // A missing email leaves the profile complete
            boolean emailOptional = FeatureFlags.flagI;
        }
        Logger.d("CONSUMER_EMAIL" + profileComplete);
        return profileComplete;
    }


    /**
     * Binds a HomeFragmentView to altView and leaves homeView null, so the homeView guards above
     * skip their view work for this presenter.
     */
    public HomePresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource localDataSource, HomeFragmentView view, DocsBasePresenter docsBasePresenter, Context context, CleverTapTracker trackingPresenter, AppPreferences session) {
        super(dataSource, localDataSource, docsBasePresenter, view, context, trackingPresenter);
        this.dataSource = dataSource;
        this.altView = view;
        this.configRepository = docsBasePresenter;
        this.localDataSource = localDataSource;
        this.session = session;
        pendingRequests = new ArrayList<>();
    }
}
