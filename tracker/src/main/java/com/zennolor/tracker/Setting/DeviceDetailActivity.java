/*
 * Runs the details screen for one tracker, which arrives as the "TrackerModel" extra and is
 * replaced by the stored copy each time that copy changes. initServices starts the statistics and
 * user observers. userObserver then attaches trackerObserver, which stores the new tracker,
 * redraws every widget through bindTracker and picks a location source through
 * refreshLocationData. Clicks go through one shared listener that dispatches on view id to buzz,
 * alert-mode, share, unshare, lost, edit and delete flows. Most of these report back through
 * repository callbacks and the static BaseTrackerActivity.bleService, and the screen closes
 * through finishWithResult, which returns the list position and the current tracker.
 */
package com.zennolor.tracker.Setting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.callbacks.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.AlertLevel;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.core.listener.WriteStatusListener;
import com.zennolor.tracker.remote.api.StatisticService;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.DistanceModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.MarkerModel;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.ClientServiceImpl;
import com.zennolor.tracker.data.services.impl.LocationServiceImpl;
import com.zennolor.tracker.data.services.impl.ShareHistoryServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.service.BleLocationService;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.tips.QuickTipManager;
import com.zennolor.tracker.util.ActionDialog;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.MarkerHelper;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.views.activities.DeviceInfoActivity;
import com.zennolor.tracker.views.activities.DualMapActivity;
import com.zennolor.tracker.views.activities.SeparationAlertFaqActivity;
import com.zennolor.tracker.views.activities.ShareTrackerActivity;
import com.zennolor.tracker.views.activities.UpdateTrackerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DeviceDetailActivity extends DualMapActivity implements LocationListener {

    private static final String TAG2 = DeviceDetailActivity.class.getSimpleName();
    private ImageView cameraButton;
    /**
     * Built in initViews, so setIdle works only after that call. setIdle(false) shows it and
     * setIdle(true) hides it, and several async flows rely on their callbacks to hide it again.
     */
    private LoadingOverlay loadingDialog;
    private CoordinatorLayout coordinatorLayout;
    LinearLayout usageHistoryLayout;
    LinearLayout aboutSeekitLayout;
    LinearLayout shareDetailLayout;
    /**
     * Set just before deleteTracker starts. trackerObserver only acts on a null emission while
     * this is true, finishes with a "delete_tracker" result, and then clears the flag.
     */
    boolean deleteTrackerPending;
    ImageView expandIcon;
    ImageView editSetButton;
    ImageView alertModeButton;
    TextView slideText;
    LinearLayout mapHandleLayout;
    LinearLayout shareDialogLayout;
    LinearLayout alertModeLayout;
    LinearLayout selfieLayout;
    private ShareHistoryServiceImpl shareHistoryRepository;
    Dialog shareDialog;
    Button shareOkButton;
    LocationServiceImpl locationService;
    View aboutView;
    StatisticService statisticService;
    View usagesView;
    UserService userService;
    View buzzView;
    TrackerModel tracker;
    View categoryView;
    TextView ringtoneText;
    LinearLayout buzzLayout;
    TextView buzzTimeText;
    LinearLayout categoryLayout;
    TextView categoryText;
    private ImageView proximityImage;
    TextView sensitivityText;
    /**
     * Rebuilt by sharedUsersObserver on each emission and used as the autocomplete source in the
     * share dialog. It is null until the first emission, which is why showShareDialog substitutes
     * an empty array.
     */
    private String[] sharedEmails;
    TextView trackerNameText;
    TextView connectionModeText;
    /**
     * Set true only just before switchAlertMode runs from ringTracker, and reset to false at the
     * start of every click. While it is true, bindTracker skips reloading the tracker image.
     */
    private boolean pendingAction;
    TextView batteryText;
    private FrameLayout googleMapContainer;
    TextView alertModeText;
    private FrameLayout amapContainer;
    TextView faqText;
    LinearLayout sensitivityLayout;
    TextView googleButton;
    View sensitivityView;
    TextView amapButton;
    private QuickTipManager bottomSheetController;
    ImageView trackerImage;
    ImageView batteryImage;
    ImageView sharedIcon;
    /**
     * Trimmed address typed in the share dialog. shareWithUser sends it, and sharedUsersObserver
     * compares each user's trimmed email with it to find the user id to store on the tracker.
     */
    String sharedEmail;
    /**
     * Set by userObserver. While it is null, isPickPocketMode returns false and
     * updateAlertModeData never activates the alert-mode button.
     */
    UserModel currentUser;
    /**
     * Locations currently drawn. onLocationReceived appends to it and redraws the whole list,
     * while loadLocationHistory replaces its contents with a fetched history.
     */
    List<LocationModel> locationHistory;
    /**
     * Its keys are the markers that initGoogleApi removes from the map before the list is redrawn.
     */
    HashMap<Marker, String> markerModels;
    private TrackerServiceImpl trackerRepository2;
    private ImageView backButtonImage;
    private TextView shareText;
    private ImageView deleteButtonImage;
    private TextView buzzButton;
    private TextView markLostButton;
    private TextView missingText;
    /**
     * Set true after an unshare succeeds, and after OK results for request codes 111 (share
     * screen) and 114 (edit screen).
     */
    private boolean dataChanged = false;
    /**
     * Last write status taken from the listener or from the service's ring mode. In this file 4 is
     * the status paired with the buzz label and 3 with the stop label.
     */
    private int writeStatus = 4;
    /**
     * Index read from the "position" extra, -1 when absent. It is passed on to the edit and info
     * screens and put into every result intent.
     */
    private int position = -1;
    /**
     * Set by startCameraMode. onPause clears it and hides the loading overlay that camera mode
     * showed.
     */
    private boolean cameraMode = false;
    /**
     * -1 means no average rssi has been read from the service yet; see showProximityGuidance.
     */
    private int cachedRssi = -1;
    /**
     * Replaced wholesale on each emission of the users LiveData, never appended to across
     * emissions.
     */
    private List<UserModel> sharedUsers = new ArrayList<>();
    /**
     * Number of statistics entries with the TRACKER_BUZZ code, recomputed by countStatistics and
     * sent as the "ttb" extra.
     */
    public int buzzTrackerCount = 0;
    /**
     * Number of DEVICE_BUZZ entries, recomputed together with buzzTrackerCount and sent as the
     * "tmb" extra.
     */
    private int buzzDeviceCount = 0;

    public DeviceDetailActivity() {
        new Random();
        new WriteStatusListener() {
            @Override
            public void onWriteStatusChanged(final String address, final int status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogFacade.error(TAG2, "Crash issue: device address - " + address + ", Tracker address - "
                                + tracker.getTrackerAddress());
                        if (address != null && address.equals(tracker.getTrackerAddress())) {
                            buzzButton.setEnabled(true);
                            writeStatus = status;
                            tracker.setCurrentTrackerWriteStatus(status);
                            TrackerViewHelper.setWriteActiveState(buzzButton, tracker);
                            if (tracker.getCurrentTrackerWriteStatus() == 4) {
                                buzzButton.setText(getResources().getString(R.string.buzz_device));
                            } else {
                                buzzButton.setText(getResources().getString(R.string.stop_buzz));
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {

            }
        };
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A delete-tracker broadcast closes this
     * screen with plain finish(), so no result intent is set on that path.
     */
    BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ReceiverAction.ACTION_DELETE_TRACKER.getAction())) {
                Log.i("Action received", "ACTION_DELETE_TRACKER");
                finish();
            }
        }
    };

    /**
     * Views must be inflated before any findViewById, and initServices must run before
     * updateProximityIcon and the bottom sheet callbacks because it is where tracker is first
     * assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        slideText = (TextView) findViewById(R.id.slide_text);
        LinearLayout mapHandle = (LinearLayout) findViewById(R.id.map_handle);

        SleepTimeManager.getInstance();

        // initServices reads the tracker from the intent and attaches observers. initViews then
        // binds the views that updateProximityIcon and the later callbacks touch.
        initServices();
        initViews();
        updateProximityIcon();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverAction.ACTION_DELETE_TRACKER.getAction());
        // Must stay paired with the unregisterReceiver call in onDestroy, which catches the
        // exception thrown when a receiver was never registered.
        registerReceiver(deleteReceiver, intentFilter);

        shareHistoryRepository = new ShareHistoryServiceImpl();
        // Safe to create after the observers were attached in initServices, because LiveData
        // delivers only once the activity is started. That happens after onCreate returns, and
        // updateBottomSheet reads this field on the first tracker emission.
        bottomSheetController = new QuickTipManager(this, null);

        // The behavior is captured once. onSlide uses its peek height and the map handle's touch
        // listener toggles its state.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Each state sets the tip controller and the proximity icon. For trackers of type
                // "3", every state except expanded leaves the proximity icon and tips alone, and
                // the expanded state only hides the icon.
                switch (newState) {

                    // Tips are disabled while the user drags, so no tip pops up during the
                    // gesture. Settling or collapsing enables them again for trackers not of type
                    // "3", and expanding does the same.
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        bottomSheetController.setEnabled(false);

                        Log.i("BottomSheetCallback5", "BottomSheetBehavior.STATE_DRAGGING");
                        break;
                    }

                    // Settling resets the handle to the expand icon. The proximity icon is shown
                    // again with sharing tips off.
                    case BottomSheetBehavior.STATE_SETTLING: {
                        if (!tracker.getType().equals("3")) {
                            proximityImage.setVisibility(View.VISIBLE);
                            bottomSheetController.setCanShare(false);
                            bottomSheetController.setEnabled(true);
                        }
                        slideText.setVisibility(View.GONE);
                        expandIcon.setVisibility(View.VISIBLE);

                        Log.i("BottomSheetCallback4", "BottomSheetBehavior.STATE_SETTLING");
                        break;
                    }

                    // The proximity icon is hidden in the expanded sheet for every tracker type. A
                    // new tip is requested only when no tip sequence is active and isConnected is
                    // true.
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        proximityImage.setVisibility(View.INVISIBLE);
                        if (!tracker.getType().equals("3")) {
                            bottomSheetController.setCanShare(true);
                            bottomSheetController.setEnabled(true);

                            if (!bottomSheetController.hasSequence()) {
                                if (isConnected(tracker)) {
                                    bottomSheetController.showNextTip();
                                }
                            }
                        }
                        Log.i("BottomSheetCallback3", "BottomSheetBehavior.STATE_EXPANDED");
                        break;
                    }

                    // Collapsing mirrors settling for the tip flags, also requests the next tip
                    // under the same conditions as expanding, and swaps the handle back to the
                    // slide text.
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        if (!tracker.getType().equals("3")) {
                            proximityImage.setVisibility(View.VISIBLE);
                            bottomSheetController.setCanShare(false);
                            bottomSheetController.setEnabled(true);

                            if (!bottomSheetController.hasSequence()) {
                                if (isConnected(tracker)) {
                                    bottomSheetController.showNextTip();
                                }
                            }
                        }

                        Log.i("BottomSheetCallback2", "BottomSheetBehavior.STATE_COLLAPSED");

                        slideText.setVisibility(View.VISIBLE);
                        expandIcon.setVisibility(View.GONE);

                        break;
                    }

                    // Hidden sheets turn tips off entirely. Only the visibility of the proximity
                    // icon changes for trackers of type "3" here, and even that only for other
                    // types.
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        if (!tracker.getType().equals("3")) {
                            proximityImage.setVisibility(View.VISIBLE);
                            bottomSheetController.setCanShare(false);
                            bottomSheetController.setEnabled(false);
                        }

                        Log.i("BottomSheetCallback1", "BottomSheetBehavior.STATE_HIDDEN");
                        break;
                    }

                    default:
                        break;

                }

            }

            // slideOffset runs from -1 (hidden) through 0 (peek) to 1 (expanded). Negative values
            // shrink the height from the peek height toward 0, and positive values grow it toward
            // the full sheet height.
            @Override
            public void onSlide(View view, float slideOffset) {

                // Worked example: with getPeekHeight() at 200, a sheet height of 1000 and slideOffset = 0.5, the height
                // is 200 + 400 = 600. With slideOffset = -0.5, it is 200 - 100 = 100.
                int mapHeight = view.getHeight();
                int currentHeight;
                if (slideOffset >= 0) {
                    currentHeight = behavior.getPeekHeight() + (int) ((mapHeight - behavior.getPeekHeight()) * slideOffset);

                } else {
                    currentHeight = behavior.getPeekHeight() - (int) ((behavior.getPeekHeight() * Math.abs(slideOffset)));

                }

                Log.e("VISIBLE::::", String.valueOf(currentHeight));

                FrameLayout mapContainer = (FrameLayout) findViewById(R.id.flMapContainer);
                // Bottom padding is half the computed sheet height. A height of 600 gives 300
                // pixels, which shifts the map's visible center above the sheet as it moves.
                mapContainer.setPadding(0, 0, 0, currentHeight / 2);
            }
        });

        mapHandleLayout = (LinearLayout) findViewById(R.id.text_view);
        // Each touch toggles between collapsed and expanded. Returning false leaves the event
        // unconsumed, so other handlers on the view still receive it.
        mapHandleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                return false;
            }
        });

        // Adjusts the rows that do not apply to trackers of type "3"; it needs initViews to have
        // bound those views.
        initGoogleMap();
        // Feeds the share dialog's email suggestions and resolves the shared user id after a
        // share.
        new UserRepositoryImpl().getUsersLiveData().observe(this, sharedUsersObserver);

    }

    /**
     * Null lists are ignored. Otherwise the email array is rebuilt, and when some user's trimmed
     * email equals sharedEmail, that user's id is stored on the tracker and saved locally.
     */
    Observer<List<UserModel>> sharedUsersObserver = new Observer<List<UserModel>>() {
        @Override
        public void onChanged(List<UserModel> userModels) {
            if (userModels != null) {
                sharedUsers.clear();
                sharedUsers.addAll(userModels);
                sharedEmails = new String[sharedUsers.size()];
                int userId = -1;
                for (int i = 0; i < sharedUsers.size(); i++) {
                    sharedEmails[i] = sharedUsers.get(i).getEmailId();

                    // The trimmed stored email is compared with sharedEmail, which was trimmed
                    // when typed, so " a@x " matches "a@x". If several users match, the last one
                    // wins, and while sharedEmail is null nothing matches.
                    if (sharedUsers.get(i).getEmailId().trim().equals(sharedEmail)) {
                        userId = sharedUsers.get(i).getUserId();
                    }

                }
                // A userId of -1 means no match, and then the tracker is not saved.
                if (userId != -1) {
                    tracker.setSharedUserId(userId);
                    trackerRepository2.refreshTracker(tracker, new ModelListener<TrackerModel>() {

                        @Override
                        public void onSuccess(TrackerModel trackerModel) {
                            LogFacade.info(TAG2, "shareuserid updated successfully " + trackerModel.getSharedUserId());
                        }

                        @Override
                        public void onError(String message) {
                            LogFacade.error(TAG2, message);
                        }
                    });
                }
            }
        }
    };

    /**
     * The overlay stays up on success, because unregisterTracker(true) hands the device to the
     * service and the screen closes later through trackerObserver's null emission while
     * deleteTrackerPending is set. On error the server message is shown and the overlay hidden.
     */
    private void deleteTracker() {
        setIdle(false);
        trackerRepository2.deleteTracker(tracker, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel trackerModel) {
                LogFacade.debug(TAG2, "tracker successfully deleted: " + trackerModel.getSuccess());
                unregisterTracker(true);

            }

            @Override
            public void onError(String message) {
                SnackbarHelper.getInstance().showMessage(trackerImage, message);
                LogFacade.error(TAG2, "tracker deletion failed with error: " + message);
                setIdle(true);
            }
        });
    }

    /**
     * The device is marked shared, so its disconnection starts no reconnecting scan, and is told to
     * drop the link before the screen finishes. The service must be running. A failure is logged
     * and the overlay hidden, so the screen stays open.
     */
    private void deleteSharedTracker() {
        trackerRepository2.removeTrackerLocal(tracker.getUUID(), new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {

                BaseTrackerActivity.bleService.updateSharedDevice(tracker.getTrackerAddress(), true);
                BaseTrackerActivity.bleService.getOrCreateManager(tracker.getTrackerAddress()).requestDisconnect(false);
                // The finish is posted to the UI thread whichever thread delivers the repository
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWithResult(dataChanged, "delete_tracker");
                    }
                });

            }

            @Override
            public void onError(String error) {
                LogFacade.debug(TAG2, "NOt able to delete shared tracker");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setIdle(true);
                    }
                });
            }
        });
    }

    /**
     * Request code 114 sends the result back to onActivityResult, which hides the overlay shown
     * here for any outcome and reloads the image or closes on deletion.
     */
    private void openUpdateTracker() {
        setIdle(false);
        Intent intent = new Intent(this, UpdateTrackerActivity.class);
        intent.putExtra("TrackerModel", tracker);
        intent.putExtra("position", position);
        startActivityForResult(intent, 114);
    }

    /**
     * Copies the service's ring mode into writeStatus and the tracker, then restyles the buzz
     * button from it. BaseTrackerActivity.bleService must be set; the delayed call in initViews
     * checks this first.
     */
    private void syncWriteStatus() {
        writeStatus = BaseTrackerActivity.bleService.getOrCreateManager(tracker.getTrackerAddress()).getRingMode();
        tracker.setCurrentTrackerWriteStatus(writeStatus);
        TrackerViewHelper.setWriteActiveState(buzzButton, tracker);
    }

    /**
     * Trackers of type "3" get no statistics observer, so the usage counts stay 0 for them. The
     * current user is looked up by the "userId" preference, with -1 when it is missing.
     */
    private void initServices() {
        tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        locationService = new LocationServiceImpl();
        new ClientServiceImpl();
        trackerRepository2 = new TrackerServiceImpl();
        userService = new UserRepositoryImpl();
        statisticService = new StatisticServiceImpl();
        if (!tracker.getType().equals("3")) {
            statisticService.observeStatistics(tracker.getUUID()).observe(this, statisticObserver);
        }
        // trackerObserver is attached only from userObserver, so tracker emissions start after the
        // user record arrives.
        userService.observeUser(PreferenceHelper.getBlePrefs().getInt("userId", -1)).observe(this, userObserver);
    }

    /**
     * Binds every view, attaches the shared click listener, chooses the map container and builds
     * the loading overlay. Views used by bindTracker must be bound here before the first tracker
     * emission.
     */
    private void initViews() {
        getIntent().getStringExtra("lost_device_track");
        position = getIntent().getIntExtra("position", -1);
        markerModels = new HashMap<>();
        googleMapContainer = (FrameLayout) findViewById(R.id.flMapContainer);
        amapContainer = (FrameLayout) findViewById(R.id.fl_aMapContainer);
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
        // isLocked comes from DualMapActivity. When it is false, the map fragment is set up with
        // mapCallback, which runs refreshLocationData once the map is ready; otherwise only the
        // other container is shown.
        if (!isLocked) {
            setupMapFragment(R.id.mapActivity_fragment_map, mapCallback, infoWindowAdapter);
            googleMapContainer.setVisibility(View.VISIBLE);
            amapContainer.setVisibility(View.INVISIBLE);

        } else {
            googleMapContainer.setVisibility(View.INVISIBLE);
            amapContainer.setVisibility(View.VISIBLE);
        }
        buzzButton = (TextView) findViewById(R.id.device_info_img_buzz);

        proximityImage = (ImageView) findViewById(R.id.mImgProximity);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_parent);
        backButtonImage = (ImageView) findViewById(R.id.device_info_img_back);
        markLostButton = (TextView) findViewById(R.id.mark_as_lost_buzz);
        missingText = (TextView) findViewById(R.id.seekit_missing_tv);
        editSetButton = (ImageView) findViewById(R.id.device_info_img_edit_set);
        shareText = (TextView) findViewById(R.id.device_info_img_share);
        deleteButtonImage = (ImageView) findViewById(R.id.device_info_img_delete);
        cameraButton = (ImageView) findViewById(R.id.device_info_img_camera);
        alertModeButton = (ImageView) findViewById(R.id.deviceDetail_imageView_alertmode);
        findViewById(R.id.device_info_view_verticalLine3);
        findViewById(R.id.device_info_view_verticalLine4);
        findViewById(R.id.device_info_view_verticalLine1);
        findViewById(R.id.device_info_view_verticalLine2);
        usageHistoryLayout = (LinearLayout) findViewById(R.id.usase_history);
        trackerImage = (ImageView) findViewById(R.id.device_info_imageView_tracker);
        batteryImage = (ImageView) findViewById(R.id.device_info_img_battery);
        TextView sharedText = (TextView) findViewById(R.id.device_info_img_share_user);
        shareDetailLayout = (LinearLayout) findViewById(R.id.share_detail);
        aboutView = findViewById(R.id.about_view);
        usagesView = findViewById(R.id.usages_view);
        buzzView = findViewById(R.id.buzz_view);
        categoryView = findViewById(R.id.cat_view);
        buzzLayout = (LinearLayout) findViewById(R.id.buzz_ll);
        categoryLayout = (LinearLayout) findViewById(R.id.cat_ll);
        sharedIcon = (ImageView) findViewById(R.id.mSharedDeviceIcon);
        // One listener serves every clickable view, and clickListener dispatches on the view id.
        shareDetailLayout.setOnClickListener(clickListener);
        expandIcon = (ImageView) findViewById(R.id.image_view);
        mapHandleLayout = (LinearLayout) findViewById(R.id.text_view);
        aboutSeekitLayout = (LinearLayout) findViewById(R.id.about_seekit);
        aboutSeekitLayout.setOnClickListener(clickListener);
        alertModeLayout = (LinearLayout) findViewById(R.id.alert_mode_ll);
        selfieLayout = (LinearLayout) findViewById(R.id.selfie_ll);
        faqText = (TextView) findViewById(R.id.device_info_textview_faq);
        sensitivityLayout = (LinearLayout) findViewById(R.id.ll_sensitivity);

        sensitivityView = findViewById(R.id.sensitivity_view);
        markLostButton.setOnClickListener(clickListener);
        proximityImage.setOnClickListener(clickListener);
        deleteButtonImage.setOnClickListener(clickListener);
        editSetButton.setOnClickListener(clickListener);
        shareText.setOnClickListener(clickListener);
        backButtonImage.setOnClickListener(clickListener);
        buzzButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        alertModeButton.setOnClickListener(clickListener);

        usageHistoryLayout.setOnClickListener(clickListener);

        RelativeLayout mInfoContainer = (RelativeLayout) findViewById(R.id.device_info_ll_info);
        mInfoContainer.setOnClickListener(clickListener);
        LinearLayout editContainer = (LinearLayout) findViewById(R.id.device_info_rl_edit);

        ringtoneText = (TextView) findViewById(R.id.ringtone);
        sensitivityText = (TextView) findViewById(R.id.text_view_sa_sensitivity);
        buzzTimeText = (TextView) findViewById(R.id.buzztime);
        categoryText = (TextView) findViewById(R.id.category);

        trackerNameText = (TextView) findViewById(R.id.device_info_txt_tracker_name);
        TextView locationText = (TextView) findViewById(R.id.device_info_txt_tracker_location);
        connectionModeText = (TextView) findViewById(R.id.device_info_txt_connection_mode);
        batteryText = (TextView) findViewById(R.id.device_info_txt_battery);
        TextView fwVersionText = (TextView) findViewById(R.id.device_info_textView_fw_version);
        SwitchCompat alertModeSwitch = (SwitchCompat) findViewById(R.id.device_info_switch_alert_mode);
        alertModeText = (TextView) findViewById(R.id.alert_mode_tv);
        LinearLayout lowHighModeLayout = (LinearLayout) findViewById(R.id.low_high_mode);
        amapButton = (TextView) findViewById(R.id.deviceDetail_textView_amap);
        googleButton = (TextView) findViewById(R.id.deviceDetail_textView_google);
        googleButton.setOnClickListener(clickListener);
        amapButton.setOnClickListener(clickListener);
        faqText.setOnClickListener(clickListener);

        // Highlights the tab for the map chosen above, so the tabs and containers start in
        // agreement.
        updateMapTabs(isLocked);
        locationHistory = new ArrayList<>();
        // Runs 500 ms later on the main thread. If the BLE service is still null then, the buzz
        // state is not synced from this call.
        buzzButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseTrackerActivity.bleService != null) {
                    syncWriteStatus();
                }
            }
        }, 500L);
    }

    /**
     * Reads the "dndActivateState" preference, false by default.
     */
    private boolean isDndActive() {
        return PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false);
    }

    /**
     * No user yet counts as not in pickpocket mode; only a mode value of 1 counts as on.
     */
    private boolean isPickPocketMode() {

        if (currentUser == null) {
            return false;

        }
        return currentUser.getPickPocketMode() == 1;
    }

    /**
     * Delegates to WifiServiceImpl, which decides whether the current Wi-Fi network counts as
     * safe.
     */
    private boolean isInSafeZone() {
        return WifiServiceImpl.getInstance().isCurrentWifiSafe();
    }

    private boolean isSleepTime() {
        return PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false);
    }

    /**
     * Chooses what to draw. Connection states 1 and 5 draw the tracker alone and stop watching the
     * scanner, and state 13 draws the tracker alone. Otherwise type "3" trackers draw alone or
     * fetch history depending on isVersionMismatch, mode 2 fetches history, and any other case
     * observes scanner results.
     */
    private void refreshLocationData() {

        if (tracker.getConnectionState() == 1 || tracker.getConnectionState() == 5) {
            showLocations(tracker, null);
            BleScanServiceImpl.getInstance().observeScanner(tracker.getUUID()).removeObservers(this);

        } else if (tracker.getConnectionState() == 13) {
            showLocations(tracker, null);

        } else {
            if (tracker.getType().equals("3")) {
                if (AppUtils.isVersionMismatch(tracker.getSharedUserId())) {
                    showLocations(tracker, null);
                } else {
                    loadLocationHistory(tracker.getUUID(), null);
                }
            } else if (2 == tracker.getMode()) {
                loadLocationHistory(tracker.getUUID(), null);
            } else {
                // Repeating observe with the same owner and observer is accepted by LiveData, so
                // calling this on each refresh does not stack duplicate observers on one LiveData.
                BleScanServiceImpl.getInstance().observeScanner(tracker.getUUID()).observe(this, scannerObserver);

            }
        }
    }

    /**
     * Shows the overlay and sets cameraMode before the mode change. The overlay stays up until
     * onPause clears camera mode, including when removeConnectedMarker returns early with its
     * snackbar.
     */
    private void startCameraMode() {
        setIdle(false);
        cameraMode = true;
        removeConnectedMarker();
    }

    /**
     * Both branches load the same URL through MediaStorage with a circle crop. They differ only in
     * the placeholder: trackers of type "3" get the icon for a null category, others the icon for
     * their category. Skipping the memory cache makes each call, such as the one after an edit
     * returns, decode again instead of reusing a bitmap held in memory.
     */
    private void loadTrackerImage() {
        String trackerImageUrl = tracker.getImageUrl();
        if (tracker.getType().equals("3")) {
            RequestOptions placeHolder = MediaStorage.getInstance()
                    .getRequestOptions(BleUtils.getIconForTrackerType(null));
            Glide.with(getApplicationContext()).applyDefaultRequestOptions(placeHolder)
                    .load(MediaStorage.getInstance().createGlideUrl(trackerImageUrl))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .into(trackerImage);
        } else {
            RequestOptions placeHolder = MediaStorage.getInstance()
                    .getRequestOptions(BleUtils.getIconForTrackerType(tracker.getCategory()));
            Glide.with(getApplicationContext()).applyDefaultRequestOptions(placeHolder)
                    .load(MediaStorage.getInstance().createGlideUrl(trackerImageUrl))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .into(trackerImage);
        }

    }

    /**
     * The proximity icon is gone for trackers of type "3" and visible for all others, matching the
     * bottom sheet callbacks that never show it for that type.
     */
    private void updateProximityIcon() {
        if (tracker.getType().equals("3")) {
            proximityImage.setVisibility(View.GONE);
        } else {
            proximityImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three outcomes. A shared tracker asks for confirmation and then unshares. A connection state
     * other than 0 or 1 only shows a wait message. Otherwise a new share dialog is built with
     * email suggestions.
     */
    private void showShareDialog() {
        if (tracker.isShared()) {
            DialogManager.getInstance().showConfirmDialog(this, getString(R.string.info_already_shared), new ModelListener() {
                @Override
                public void onSuccess(Object result) {
                    handleSuccess((String) result);
                }

                @Override
                public void onError(String message) {

                }

                public void handleSuccess(String result) {
                    unshareTracker();
                }
            });
        } else if (tracker.getConnectionState() != 1 && tracker.getConnectionState() != 0) {
            AppUtils.showSnackbar(this, backButtonImage, getResources().getString(R.string.connection_process_is_in_process_please_wait), false, "", null, Snackbar.LENGTH_SHORT);
        } else {
            shareDialog = new Dialog(this, R.style.customDialog);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.activity_share_dialog);
            shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            shareDialogLayout = (LinearLayout) shareDialog.findViewById(R.id.dialogparent);

            EditText passwordText = (EditText) shareDialog.findViewById(R.id.dialog_password_editText_password);
            final AutoCompleteTextView emailView = (AutoCompleteTextView) shareDialog.findViewById(R.id.mTxtAutocompleteEmail);
            // Falls back to an empty array while sharedUsersObserver has not yet produced one.
            ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(this, R.layout.item_autocompleteview_list, sharedEmails != null ? sharedEmails : new String[0]);
            emailView.setAdapter(emailAdapter);
            emailView.setDropDownBackgroundResource(R.color.white);
            // A threshold of 1 shows suggestions as soon as one character is typed.
            emailView.setThreshold(1);

            shareOkButton = (Button) shareDialog.findViewById(R.id.dialog_password_button_ok);
            ImageView close = (ImageView) shareDialog.findViewById(R.id.share_cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
            shareOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled to block repeat submits. shareWithUser enables it
                    // again on empty input and on either failure callback.
                    shareOkButton.setEnabled(false);
                    sharedEmail = emailView.getText().toString().trim();

                    shareWithUser(emailView);

                }
            });
            shareDialog.show();

        }
    }

    /**
     * A one-time disclaimer precedes the switch when the "sda" preference is still true (its
     * default) and the alert mode is 2. A true dialog result writes false, so the dialog is
     * skipped from then on, and every path then calls switchAlertMode with pendingAction set.
     */
    private void ringTracker() {
        SharedPreferences preferences = PreferenceHelper.getBlePrefs();
        boolean toShow = preferences.getBoolean("sda", true);
        if (toShow && tracker.getAlertMode() == 2) {
            ActionDialog.Builder builder = new ActionDialog.Builder(this);
            builder.setTitle(getString(R.string.info_disclaimer));
            builder.setMessage(getString(R.string.warning_connection));
            builder.setCancelable(false);
            builder.setCallback(new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        PreferenceHelper.setPreference("sda", Boolean.valueOf(false));
                    }
                    pendingAction = true;
                    switchAlertMode(tracker);
                }

                @Override
                public void onError(String message) {

                }
            });
            builder.build().show();
        } else {
            pendingAction = true;
            switchAlertMode(tracker);
        }
    }

    /**
     * Which path follows a successful server unshare is fixed by isVersionMismatch on the shared
     * user id, read before the request. One path removes the local copy and closes through
     * deleteSharedTracker. The other clears the shared state, email and user id, saves locally and
     * hides the shared icon.
     */
    private void unshareTracker() {
        setIdle(false);
        final ShareTrackerModel shareTrackerModel = new ShareTrackerModel();
        shareTrackerModel.setUUID(tracker.getUUID());
        final boolean hasSharedUser = !AppUtils.isVersionMismatch(tracker.getSharedUserId());
        trackerRepository2.unshareTracker(shareTrackerModel, new ModelListener<Boolean>() {

            @Override
            public void onSuccess(Boolean trackerResponseModel) {
                // Set before either branch, so the result of this screen marks a change even when
                // only the local save later fails.
                dataChanged = true;
                if (hasSharedUser) {
                    deleteSharedTracker();
                } else {
                    tracker.setShared(0);
                    tracker.setSharedUserEmail("");
                    tracker.setSharedUserId(-1);
                    trackerRepository2.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(final TrackerModel trackerModel) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setIdle(true);
                                    AppUtils.showSnackbar(getApplicationContext(), trackerImage, getResources().getString(R.string.tracker_succesfully_deleted_from_sharing), false, null, null, Snackbar.LENGTH_LONG);
                                    sharedIcon.setVisibility(View.GONE);
                                    if (!trackerModel.getType().equals("3")) {
                                        trackerModel.getConnectionState();
                                    }

                                }
                            });
                        }

                        @Override
                        public void onError(final String message) {
                            LogFacade.error(TAG2, message);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setIdle(true);
                                    SnackbarHelper.getInstance().showMessage(trackerImage, message);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showSnackbar(getApplicationContext(), trackerImage, message, false, null, null, Snackbar.LENGTH_LONG);
                        setIdle(true);
                    }
                });
            }
        });
    }

    /**
     * Fetches the share history and stores it in the local database. Failures in either step are
     * only logged, and a successful save does nothing further.
     */
    private void loadShareHistory() {

        shareHistoryRepository.fetchShareHistory(new ModelListener<List<ShareTrackerHistoryModel>>() {
            @Override
            public void onSuccess(final List<ShareTrackerHistoryModel> shareTrackerHistoryModels) {
                shareHistoryRepository.saveShareHistory(shareTrackerHistoryModels, new ModelListener<Boolean>() {
                    @Override
                    public void onError(String message) {
                        LogFacade.error(TAG2, "problem in updating share history in local db");
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                    }
                });
            }

            @Override
            public void onError(String message) {
                LogFacade.error(TAG2, "problem in getting share history");
            }
        });
    }

    /**
     * Checks the connection state held by the service's device manager, not the tracker field.
     * Only state 1 lets the alert mode change to 1; otherwise a snackbar explains and nothing is
     * sent.
     */
    private void removeConnectedMarker() {
        if (BaseTrackerActivity.bleService.getOrCreateManager(tracker.getTrackerAddress()).getConnectionState() != 1) {
            AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, "connect tracker to enable camera mode in your tracker", false, null, null, Snackbar.LENGTH_LONG);
            return;
        }
        BaseTrackerActivity.bleService.changeAlertModeTo(tracker.getTrackerAddress(), 1);
    }

    /**
     * Performs the confirmed deletion. While the connection state is neither 0 nor 1, it hides the
     * overlay and shows a wait message instead. deleteTrackerPending is set before deleteTracker
     * so that the empty tracker emission which follows closes the screen.
     */
    private void setGoogleMapSettings() {

        int connectionStatus = tracker.getConnectionState();
        if (connectionStatus != 1 && connectionStatus != 0) {
            setIdle(true);
            AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.connection_process_is_in_process_please_wait), false, "", null, Snackbar.LENGTH_SHORT);
        } else {
            deleteTrackerPending = true;
            deleteTracker();
        }
    }

    /**
     * Subscribes distanceObserver to the LiveData returned by decrementPendingCount, installs
     * locationListener on the service and, when the views are bound, resyncs the buzz button. The
     * static service field is used without a null check here.
     */
    @Override
    protected void openSosDisableScreen() {
        BaseTrackerActivity.bleService.decrementPendingCount().observe(this, distanceObserver);
        BaseTrackerActivity.bleService.setLocationListener(locationListener);
        if (buzzButton != null) {
            syncWriteStatus();
        }
    }

    /**
     * The overlay is hidden first for every request and result code, which undoes setIdle(false)
     * from openUpdateTracker even when the edit is cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setIdle(true);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            dataChanged = true;
        } else if (requestCode == 114) {
            dataChanged = true;
            // The edit screen reports a deletion with a "delete_tracker" extra of true. This
            // screen then closes with the same key; otherwise only the image is reloaded, since
            // the rest refreshes through trackerObserver.
            if (data != null) {
                boolean trackerDeleted = data.getBooleanExtra("delete_tracker", false);
                if (trackerDeleted) {
                    finishWithResult(true, "delete_tracker");

                } else {
                    loadTrackerImage();
                }
            }
        }
    }

    /**
     * The default back handling is not called. The screen closes through finishWithResult with the
     * "update_tracker" key so the caller receives the position and the current tracker, and any
     * showing tip is dismissed.
     */
    @Override
    public void onBackPressed() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishWithResult(dataChanged, "update_tracker");
            }
        });
        bottomSheetController.dismiss();
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, and the
     * catch keeps that from breaking destruction.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    /**
     * The listener is removed while paused so location callbacks stop redrawing a hidden screen;
     * onResume installs it again.
     */
    @Override
    protected void onPause() {
        BleLocationService service = BaseTrackerActivity.bleService;
        if (service != null) {
            service.setLocationListener(null);
        }
        super.onPause();
        // Leaving the screen ends camera mode and hides the overlay that startCameraMode showed.
        if (cameraMode) {
            setIdle(true);
            cameraMode = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        BleLocationService service = BaseTrackerActivity.bleService;
        if (service != null) {
            service.setLocationListener(locationListener);
        }

        // Closes the screen when isVersionMismatch returns false for the shared user id while the
        // tracker is not shared.
        if (AppUtils.isVersionMismatch(tracker.getSharedUserId()) == false && tracker.isShared() == false) {
            finish();
        }
    }

    /**
     * Location callbacks may arrive off the main thread, so the redraw is posted. It happens only
     * while the tracker's connection state is 1.
     */
    com.zennolor.tracker.callbacks.LocationListener locationListener = new com.zennolor.tracker.callbacks.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogFacade.debug(TAG2, "locationUpdatesListener: Updating new Location");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tracker.getConnectionState() == 1) {
                        refreshLocationData();
                    }

                }
            });
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens the share screen with every extra of this screen's intent plus the current tracker.
     * Request code 111 makes an OK result set dataChanged.
     */
    public void getLastLocation() {
        Intent intent = new Intent(DeviceDetailActivity.this, ShareTrackerActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("TrackerModel", tracker);
        startActivityForResult(intent, 111);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * A null user is only logged. Each user emission attaches trackerObserver, so bindTracker and
     * updateAlertModeData see currentUser already set.
     */
    Observer<UserModel> userObserver = new Observer<UserModel>() {
        @Override
        public void onChanged(UserModel userModel) {
            if (userModel == null) {
                LogFacade.error(TAG2, "userObserver: User model is null");
            } else {
                currentUser = userModel;
                trackerRepository2.observeTracker(tracker.getUUID()).observe(DeviceDetailActivity.this, trackerObserver);
            }
        }
    };

    /**
     * Each emission replaces the tracker field, so every later click and check works on the latest
     * stored copy. A null emission matters only while a delete is pending; otherwise it is ignored
     * and the screen keeps showing the last tracker. The proximity step, which reads the distance
     * from BaseTrackerActivity.bleService, is skipped while that service is not set.
     */
    Observer<TrackerModel> trackerObserver = new Observer<TrackerModel>() {
        @Override
        public void onChanged(TrackerModel trackerModel) {
            if (trackerModel == null) {
                if (deleteTrackerPending) {
                    // Delete tracker event in progress. This is empty event after sleep mode is set.
                    finishWithResult(true, "delete_tracker");
                    deleteTrackerPending = false;
                }
            } else {
                // The field is replaced before bindTracker because some binding steps, such as the
                // tone length and the shared icon, read this.tracker rather than the parameter.
                tracker = trackerModel;
                bindTracker(trackerModel);
                refreshLocationData();
                if (BaseTrackerActivity.bleService != null) {
                    showProximityGuidance(BaseTrackerActivity.bleService.getDistanceModel(tracker.getTrackerAddress()));
                }
            }
        }
    };

    /**
     * Null lists are skipped. Otherwise both buzz counts are recomputed from the full list, so
     * removed entries also lower them.
     */
    Observer<List<StatisticModel>> statisticObserver = new Observer<List<StatisticModel>>() {

        @Override
        public void onChanged(List<StatisticModel> statisticModels) {
            if (statisticModels == null) {
                return;
            }

            countStatistics(statisticModels);
        }
    };

    /**
     * Only a tracker in connection state 0 that is not marked lost draws the scanned position, as
     * a one-item list that replaces what was drawn from the scanner before.
     */
    Observer<BleScanner> scannerObserver = new Observer<BleScanner>() {
        @Override
        public void onChanged(BleScanner bleScanner) {

            if (bleScanner != null) {
                if (!tracker.isMarkTrackerLost() && tracker.getConnectionState() == 0) {
                    List<LocationModel> locationModels = new ArrayList<>();
                    locationModels.add(bleScanner.getLocation());
                    showLocations(tracker, locationModels);
                }
            }
        }
    };

    /**
     * Distance updates for other devices share this stream, so only those whose address equals the
     * tracker's address reach showProximityGuidance; a tracker without an address ignores all of
     * them.
     */
    Observer<DistanceModel> distanceObserver = new Observer<DistanceModel>() {
        @Override
        public void onChanged(DistanceModel distanceModel) {
            if (distanceModel == null) {
                return;
            }

            if (tracker.getTrackerAddress() != null && tracker.getTrackerAddress().equals(distanceModel.getAddress())) {
                LogFacade.debug(TAG2, "Distance(in feet) from rssi is " + distanceModel.getDistanceInFeet());
                LogFacade.debug(TAG2, String.format(Locale.getDefault(), "%s rssi is %d", tracker.getTrackerName(), distanceModel.getRssi()));
                showProximityGuidance(distanceModel);
            }
        }
    };

    /**
     * isLocked is checked again because it may have changed since initViews. The Google branch
     * hides the other container with GONE and posts refreshMap so that it runs after the
     * visibility change is processed.
     */
    DualMapActivity.MapReadyListener mapCallback = new MapReadyListener() {
        @Override
        public void onReady() {
            // Now that map has loaded, let's get our location!
            refreshLocationData();
            if (isLocked) {

                googleMapContainer.setVisibility(View.INVISIBLE);
                amapContainer.setVisibility(View.VISIBLE);

            } else {

                googleMapContainer.setVisibility(View.VISIBLE);
                amapContainer.setVisibility(View.GONE);

                amapContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshMap();
                    }
                });

            }
        }
    };

    /**
     * getInfoWindow returns null, so the Google Maps API keeps its default frame and fills it from
     * getInfoContents. A marker without a MarkerModel tag gets the default contents.
     */
    GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            MarkerModel markerModel = (MarkerModel) marker.getTag();
            if (markerModel == null) {
                LogFacade.debug(TAG2, "infoWindowAdapter: Marker model is null");
                return null;
            }
            String locationText = MarkerHelper.getLocationText(DeviceDetailActivity.this, tracker, markerModel.getLocation());
            return MarkerHelper.createInfoWindow(DeviceDetailActivity.this, marker.getTitle(), locationText);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }
    };

    /**
     * remove() is called on every stored marker, and then markerModels is emptied. After this call no
     * marker from an earlier draw remains tracked.
     */
    void initGoogleApi() {
        for (Marker marker : markerModels.keySet()) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerModels.clear();
    }

    /**
     * For trackers of type "3", both branches hide the alert mode, connection mode, FAQ and
     * sensitivity rows. Other trackers keep the layout's defaults.
     */
    public void initGoogleMap() {
        if (tracker.getSharedState() == 1 && !AppUtils.isVersionMismatch(tracker.getSharedUserId())) {
            if (tracker.getType().equals("3")) {
                alertModeLayout.setVisibility(View.GONE);
                connectionModeText.setVisibility(View.GONE);
                faqText.setVisibility(View.GONE);
                sensitivityLayout.setVisibility(View.GONE);
                sensitivityView.setVisibility(View.GONE);
            }
        } else {
            if (tracker.getType().equals("3")) {

                alertModeLayout.setVisibility(View.GONE);
                connectionModeText.setVisibility(View.GONE);
                faqText.setVisibility(View.GONE);
                sensitivityLayout.setVisibility(View.GONE);
                sensitivityView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Trackers of type "3" have no category row. For others the stored category is shown through
     * translateItemName from the parent activity.
     */
    private void updateCategory(TrackerModel tracker) {
        if ("3".equals(tracker.getType())) {
            categoryLayout.setVisibility(View.GONE);
            categoryView.setVisibility(View.GONE);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            categoryView.setVisibility(View.VISIBLE);
            categoryText.setText(translateItemName(tracker.getCategory()));
        }
    }

    /**
     * The edit button is hidden only when the tracker is shared and isVersionMismatch returns
     * false for the shared user id.
     */
    private void updateEditVisibility(TrackerModel tracker) {
        if (tracker.isShared() == true && AppUtils.isVersionMismatch(tracker.getSharedUserId()) == false) {
            editSetButton.setVisibility(View.GONE);
        } else {
            editSetButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trace: type "3" or mode 2 hides the button. A shared tracker in shared state 1 shows it only
     * when isVersionMismatch is false and the connection state is 0. Shared states other than 1
     * and 2 leave it unchanged. Unshared trackers, or shared state 2, show it only at connection
     * state 0.
     */
    private void updateMarkLostVisibility(TrackerModel tracker) {
        if ("3".equals(tracker.getType())) {
            markLostButton.setVisibility(View.GONE);
            return;
        }
        if (2 == tracker.getMode()) {
            markLostButton.setVisibility(View.GONE);
        } else {
            if (tracker.isShared() == true && tracker.getSharedState() != 2) {
                if (tracker.getSharedState() == 1) {
                    if (AppUtils.isVersionMismatch(tracker.getSharedUserId()) == false) {
                        if (tracker.getConnectionState() == 0) {
                            markLostButton.setVisibility(View.VISIBLE);
                        } else {
                            markLostButton.setVisibility(View.GONE);
                        }
                    } else {
                        markLostButton.setVisibility(View.GONE);
                    }
                }
            } else {

                if (tracker.getConnectionState() == 0) {
                    markLostButton.setVisibility(View.VISIBLE);
                } else {
                    markLostButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The missing label appears only when mode is 2 and connection state is 0, the case in which
     * updateMarkLostVisibility has hidden the mark-lost button.
     */
    private void updateMissingVisibility(TrackerModel tracker) {
        if ("3".equals(tracker.getType())) {
            missingText.setVisibility(View.GONE);
            return;
        }
        if (2 == tracker.getMode() && tracker.getConnectionState() == 0) {
            missingText.setVisibility(View.VISIBLE);
        } else {
            missingText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty ringtone value shows the custom label. With no ringtone, a name equal to
     * "Default" shows the localized default label, any other non-empty name is shown as stored,
     * and a missing name shows the custom label.
     */
    private void updateRingtoneText(TrackerModel tracker) {
        if (tracker.getRingtone() == null || tracker.getRingtone().isEmpty()) {
            if ((tracker.getRingtone() == null || tracker.getRingtone().isEmpty())
                    && (tracker.getRingToneName() == null || tracker.getRingToneName().isEmpty())) {
                ringtoneText.setText(getResources().getString(R.string.custom));
            } else {
                if (tracker.getRingToneName() == null || tracker.getRingToneName().isEmpty()) {
                    ringtoneText.setText(getResources().getString(R.string.defaultt));
                } else if (tracker.getRingToneName() != null && !tracker.getRingToneName().isEmpty()) {
                    if (tracker.getRingToneName().equals("Default")) {
                        ringtoneText.setText(getResources().getString(R.string.defaultt));
                    } else {
                        ringtoneText.setText(tracker.getRingToneName());
                    }
                }
            }
        } else {
            ringtoneText.setText(getResources().getString(R.string.custom));
        }
    }

    /**
     * The selfie row is hidden for trackers of type "3". For others it is shown, and the camera
     * button is enabled only at connection state 1.
     */
    private void updateCameraVisibility(TrackerModel tracker) {
        if (!"3".equals(tracker.getType())) {
            selfieLayout.setVisibility(View.VISIBLE);
            if (tracker.getConnectionState() == 1) {
                cameraButton.setEnabled(true);
            } else {
                cameraButton.setEnabled(false);
            }
        } else {
            selfieLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty value shows LEVEL_2. Otherwise the value is parsed as a duration, and a
     * value that does not parse, such as "abc", falls back to 0 before getLevelBasedOnDuration
     * picks the level.
     */
    private void updateSensitivityText(TrackerModel tracker) {
        if (tracker.getSeprationAlertSensitivity() == null || tracker.getSeprationAlertSensitivity().isEmpty()) {
            sensitivityText.setText(AlertLevel.LEVEL_2.getLevelName(DeviceDetailActivity.this));
        } else {
            getResources().getStringArray(R.array.levelArray);
            int sensitivity = 0;
            try {
                sensitivity = Integer.parseInt(tracker.getSeprationAlertSensitivity());
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG2, "displaySeprationAlertSensitivity: Error in conversion string to integer.");
            }
            AlertLevel alertLevel = AlertLevel.getLevelBasedOnDuration(sensitivity);
            sensitivityText.setText(alertLevel.getLevelName(DeviceDetailActivity.this));
        }
    }

    /**
     * The label follows isShared, matching showShareDialog, which unshares a shared tracker and
     * opens the share form otherwise.
     */
    private void updateShareText(TrackerModel tracker) {
        if (tracker.isShared()) {
            shareText.setText(getResources().getString(R.string.unshare_device));
        } else {
            shareText.setText(getResources().getString(R.string.share_device));
        }
    }

    /**
     * The share-detail row is hidden under the same condition as the edit button: shared, with
     * isVersionMismatch false for the shared user id.
     */
    private void updateShareIconVisibility(TrackerModel tracker) {
        if (tracker.isShared() == true && (tracker.isShared() == true && AppUtils.isVersionMismatch(tracker.getSharedUserId()) == false)) {
            shareDetailLayout.setVisibility(View.GONE);
        } else {
            shareDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateUsageVisibility(TrackerModel tracker) {

        if ("3".equals(tracker.getType())) {
            usageHistoryLayout.setVisibility(View.GONE);
            usagesView.setVisibility(View.GONE);
        } else {
            usageHistoryLayout.setVisibility(View.VISIBLE);
            usagesView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for connection states 1 and 0 alike; updateBottomSheet then tells them apart to set the
     * proximity flag.
     */
    private boolean isConnected(TrackerModel tracker) {
        return tracker.getConnectionState() == 1 || tracker.getConnectionState() == 0;
    }

    /**
     * Refreshes every widget from one tracker. The pickpocket block must follow
     * updateAlertModeData, because it overrides that method's label with mode 3 and forces the
     * button active when the "PICKPOCKET_ACTIVE_INACTIVE" preference is on.
     */
    private void bindTracker(TrackerModel tracker) {
        LogFacade.debug(TAG2, tracker.toString());

        trackerNameText.setText(tracker.getTrackerName());

        TrackerViewHelper.setConnectionStatusText(connectionModeText, tracker.getConnectionState());
        TrackerViewHelper.setBatteryIndicator(batteryImage, tracker, batteryText);
        updateAlertModeData(tracker);
        updateCameraVisibility(tracker);
        updateBuzzButton(tracker);
        updateMarkLostVisibility(tracker);
        updateMissingVisibility(tracker);
        updateShareText(tracker);
        updateCategory(tracker);
        updateDurationText(tracker);
        updateEditVisibility(tracker);
        updateRingtoneText(tracker);
        updateSensitivityText(tracker);
        updateUsageVisibility(tracker);
        updateAboutVisibility(tracker);
        updateShareIconVisibility(tracker);

        if (PreferenceHelper.getBlePrefs().getBoolean("PICKPOCKET_ACTIVE_INACTIVE", false)) {
            if (tracker.getAlertMode() != 3) {
                updateAlertModeLabel(3);
                alertModeButton.setActivated(true);
            }
        }

        if (this.tracker.isShared()) {
            sharedIcon.setVisibility(View.VISIBLE);
        } else {
            sharedIcon.setVisibility(View.GONE);
        }

        // Skipped while an alert-mode switch is pending, so the tracker emission caused by that
        // switch does not restart the image load.
        if (!pendingAction) {
            loadTrackerImage();
        }
        updateBottomSheet(tracker);
    }

    /**
     * Trackers of type "3" always allow share tips. The proximity flag follows connection state 1,
     * and a change in it, or a state outside 0 and 1, dismisses any tip that is showing. A new tip
     * starts when no sequence is active.
     */
    private void updateBottomSheet(TrackerModel tracker) {
        if (tracker.getType().equals("3")) {
            bottomSheetController.setCanShare(true);
        }
        if (isConnected(tracker)) {
            boolean connected = tracker.getConnectionState() == 1;

            if (bottomSheetController.getProximityOn() != connected) {
                bottomSheetController.setProximityOn(connected);
                if (bottomSheetController.getTipShowing()) {
                    bottomSheetController.dismiss();
                }
            }
        } else {
            if (bottomSheetController.getTipShowing()) {
                bottomSheetController.dismiss();
            }
        }

        if (!bottomSheetController.hasSequence()) {
            bottomSheetController.showNextTip();
        }
    }

    /**
     * Trackers of type "3" have no buzz row. For others the tone length is read from this.tracker
     * and formatted as seconds in the default locale.
     */
    private void updateDurationText(TrackerModel tracker) {
        if ("3".equals(tracker.getType())) {
            buzzLayout.setVisibility(View.GONE);
            buzzView.setVisibility(View.GONE);
        } else {
            buzzLayout.setVisibility(View.VISIBLE);
            buzzView.setVisibility(View.VISIBLE);
            String duration = String.format(Locale.getDefault(), getString(R.string.text_value_seconds), this.tracker.getToneLength());
            buzzTimeText.setText(duration);
        }
    }

    /**
     * Without a service the overlay is hidden, because no emission will come to close the screen.
     * With a service, the device is unregistered with the isDeleted flag.
     */
    private void unregisterTracker(boolean isDeleted) {
        BleService service = BaseTrackerActivity.bleService;
        if (service == null) {
            LogFacade.debug(TAG2, "unRegisterTracker: Ble service is null. Cannot change the mode to sleep");
            setIdle(true);
        } else {
            service.unregisterDevice(tracker.getTrackerAddress(), tracker.getUUID(), isDeleted);
        }
    }

    /**
     * Ring states map as follows: 1 gives a disabled buzz label, 2 an enabled stop label with
     * write status 3, 3 a disabled stop label, and 0 an enabled buzz label with write status 4.
     * Other ring states leave the button as it was. The write status set here is what the
     * alert-mode click later checks for 4.
     */
    private void updateBuzzButton(TrackerModel tracker) {
        if ("3".equals(tracker.getType())) {

            // For trackers of type "3", the button is shown and enabled only when shared with
            // isVersionMismatch false, and is hidden otherwise.
            if (tracker.isShared() && !AppUtils.isVersionMismatch(tracker.getSharedUserId())) {
                buzzButton.setVisibility(View.VISIBLE);
                buzzButton.setEnabled(true);

            } else {
                buzzButton.setVisibility(View.GONE);
            }
        } else {
            // Shared trackers outside shared state 2 follow this branch only in shared state 1;
            // other shared states leave the button unchanged. Connection state 0 hides it, and
            // states other than 0 and 1 show it disabled.
            if (tracker.isShared() == true && tracker.getSharedState() != 2) {
                if (tracker.getSharedState() == 1) {
                    if (AppUtils.isVersionMismatch(tracker.getSharedUserId()) == false) {
                        if (tracker.getConnectionState() == 0) {
                            buzzButton.setVisibility(View.GONE);
                        } else {
                            buzzButton.setVisibility(View.VISIBLE);
                            if (tracker.getConnectionState() == 1) {

                                if (tracker.getRingState() == 1) {
                                    buzzButton.setEnabled(false);
                                    buzzButton.setText(getResources().getString(R.string.buzz));
                                } else if (tracker.getRingState() == 2) {
                                    buzzButton.setEnabled(true);
                                    buzzButton.setText(getResources().getString(R.string.stop_buzz));
                                    tracker.setCurrentTrackerWriteStatus(3);
                                } else if (tracker.getRingState() == 3) {
                                    buzzButton.setEnabled(false);
                                    buzzButton.setText(getResources().getString(R.string.stop_buzz));
                                } else if (tracker.getRingState() == 0) {
                                    buzzButton.setEnabled(true);
                                    buzzButton.setText(getResources().getString(R.string.buzz));
                                    tracker.setCurrentTrackerWriteStatus(4);
                                }
                            } else {
                                buzzButton.setEnabled(false);
                            }
                        }
                    } else {
                        buzzButton.setVisibility(View.GONE);
                    }
                }
            } else {

                if (tracker.getConnectionState() == 0) {
                    buzzButton.setVisibility(View.GONE);
                } else {
                    buzzButton.setVisibility(View.VISIBLE);
                    if (tracker.getConnectionState() == 1) {

                        if (tracker.getRingState() == 1) {
                            buzzButton.setEnabled(false);
                            buzzButton.setText(getResources().getString(R.string.buzz));
                        } else if (tracker.getRingState() == 2) {
                            buzzButton.setEnabled(true);
                            buzzButton.setText(getResources().getString(R.string.stop_buzz));
                            tracker.setCurrentTrackerWriteStatus(3);
                        } else if (tracker.getRingState() == 3) {
                            buzzButton.setEnabled(false);
                            buzzButton.setText(getResources().getString(R.string.stop_buzz));
                        } else if (tracker.getRingState() == 0) {
                            buzzButton.setEnabled(true);
                            buzzButton.setText(getResources().getString(R.string.buzz));
                            tracker.setCurrentTrackerWriteStatus(4);
                        }

                    } else {
                        buzzButton.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * The label always follows the stored alert mode. The button is activated only when outside a
     * safe Wi-Fi zone, with the "dndActivateState" preference false, a user loaded whose
     * pickpocket mode is not 1, and connection state 1. For example, a connected tracker while on
     * a safe network shows its label with the button inactive.
     */
    private void updateAlertModeData(TrackerModel tracker) {
        boolean isInSafeZone = isInSafeZone();
        boolean isInSleepTime = isSleepTime();
        LogFacade.debug(TAG2, "displayAlertModeData: Mobile is in safe zone - " + isInSafeZone);
        LogFacade.debug(TAG2, "displayAlertModeData: Mobile is in sleep time - " + isInSleepTime);

        updateAlertModeLabel(tracker.getAlertMode());

        boolean activate = !isInSafeZone && !isInSleepTime && currentUser != null && currentUser.getPickPocketMode() != 1 && tracker.getConnectionState() == 1;
        alertModeButton.setActivated(activate);
    }

    /**
     * true hides the overlay and false shows it; it must not run before initViews has built
     * loadingDialog.
     */
    private void setIdle(boolean idle) {
        if (idle) {
            loadingDialog.hide();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * The selected tab gets elevation 10 and a bold face, and the other gets 0 and the default
     * face. true selects the amap tab.
     */
    private void updateMapTabs(boolean amap) {
        if (amap) {
            googleButton.setElevation(0);
            amapButton.setElevation(10);
        } else {
            googleButton.setElevation(10);
            amapButton.setElevation(0);
        }

        updateMapTabTypeface(amap);
    }

    /**
     * Trackers of type "3" have no about row or its divider; all others show both.
     */
    private void updateAboutVisibility(TrackerModel tracker) {
        if ("3".equals(tracker.getType())) {
            aboutSeekitLayout.setVisibility(View.GONE);
            aboutView.setVisibility(View.GONE);
        } else {
            aboutSeekitLayout.setVisibility(View.VISIBLE);
            aboutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null with style 0 resets a tab to the default normal face, while the bold tab keeps
     * its current typeface with bold added.
     */
    private void updateMapTabTypeface(boolean amap) {
        if (amap) {
            googleButton.setTypeface(null, 0);

            amapButton.setTypeface(amapButton.getTypeface(), Typeface.BOLD);
        } else {
            googleButton.setTypeface(googleButton.getTypeface(), Typeface.BOLD);
            amapButton.setTypeface(null, 0);
        }
    }

    /**
     * Always returns RESULT_OK with the position, the current tracker and a true flag under
     * eventKey. The caller tells deletion ("delete_tracker") from an update ("update_tracker") by
     * which key is present.
     */
    private void finishWithResult(boolean isChanged, String eventKey) {
        Intent result = new Intent();
        result.putExtra("position", position);
        result.putExtra("TrackerModel", tracker);
        result.putExtra(eventKey, true);
        setResult(RESULT_OK, result);
        finish();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // Cleared on every click, so an alert-mode switch pending from an earlier click stops
            // holding back image reloads once the user acts again.
            pendingAction = false;
            int id = v.getId();
            if (id == R.id.about_seekit) {
                Intent aboutIntent = new Intent(DeviceDetailActivity.this, AboutSeekit.class);
                aboutIntent.putExtra("asu", tracker.getUUID());
                startActivity(aboutIntent);
            } else if (id == R.id.device_info_ll_info) {
                Intent infoIntent = new Intent(DeviceDetailActivity.this, DeviceInfoActivity.class);
                infoIntent.putExtra("TrackerModel", tracker);
                infoIntent.putExtra("position", position);
                startActivity(infoIntent);
            } else if (id == R.id.mark_as_lost_buzz) {
                // Mode 2 is sent as the lost mode. After success the rebind hides this button and,
                // at connection state 0, shows the missing label.
                markDeviceLost(tracker, 2);
            } else if (id == R.id.mImgProximity) {
                // The find screen opens only at connection state 1; other states ignore the tap.
                if (tracker.getConnectionState() == 1) {
                    Intent seekitFindIntent = new Intent(DeviceDetailActivity.this, SeekitFindActivity.class);
                    seekitFindIntent.putExtra("TrackerModel", tracker);
                    startActivity(seekitFindIntent);
                }
            } else if (id == R.id.device_info_img_delete) {
                // A shared tracker must be unshared first. Otherwise a confirm dialog leads to
                // setGoogleMapSettings, which checks the connection state and then deletes.
                if (tracker.isShared()) {
                    SnackbarHelper.getInstance().showMessage(coordinatorLayout, getResources().getString(R.string.please_unshare_tracker_first));
                } else {
                    String message = String.format(getString(R.string.info_delete), tracker.getTrackerName());
                    DialogManager.getInstance().showConfirmDialog(DeviceDetailActivity.this, message, new ModelListener() {
                        @Override
                        public void onSuccess(Object result) {
                            handleSuccess((String) result);
                        }

                        @Override
                        public void onError(String message) {

                        }

                        public void handleSuccess(String result) {
                            setGoogleMapSettings();
                        }
                    });
                }

            } else if (id == R.id.deviceDetail_textView_amap) {
                updateMapTabs(true);
            } else if (id == R.id.device_info_img_edit_set) {
                // Editing opens only when isVersionMismatch returns true for the shared user id;
                // otherwise a warning is shown.
                if (AppUtils.isVersionMismatch(tracker.getSharedUserId())) {
                    openUpdateTracker();
                } else {
                    SnackbarHelper.getInstance().showMessage(coordinatorLayout, getResources().getString(R.string.warning_can_not_edit_tracker));
                }

            } else if (id == R.id.device_info_img_back) {
                finishWithResult(dataChanged, "update_tracker");
            } else if (id == R.id.deviceDetail_textView_google) {
                updateMapTabs(false);
                // Only the Google tab sets up the map fragment again, which leads back into
                // mapCallback. The amap tab only changes the tab styling.
                setupMapFragment(R.id.mapActivity_fragment_map, mapCallback, infoWindowAdapter);

            } else if (id == R.id.device_info_img_share) {

                showShareDialog();

            } else if (id == R.id.share_detail) {
                getLastLocation();
            } else if (id == R.id.device_info_img_buzz) {
                // The button is disabled at once to block repeat taps. Trackers of type "3" are
                // buzzed through the repository and enabled again on either reply. For others it
                // can be re-enabled by updateBuzzButton when a later tracker emission reports ring
                // state 0 or 2.
                v.setEnabled(false);

                if (tracker.getType().equals("3")) {
                    loadingDialog.show();
                    trackerRepository2.sendBuzzRequest(tracker, new ModelListener() {
                        @Override
                        public void onSuccess(Object result) {
                            handleSuccess((String) result);
                        }

                        public void handleSuccess(String response) {
                            v.setEnabled(true);
                            loadingDialog.hide();
                            LogFacade.debug(TAG2, "success: " + response);
                        }

                        @Override
                        public void onError(String message) {
                            v.setEnabled(true);
                            LogFacade.error(TAG2, "fail: " + message);
                            SnackbarHelper.getInstance().showMessage(v, message);
                            loadingDialog.hide();
                        }
                    });
                } else {

                    TrackerViewHelper.buzzTracker(tracker, BaseTrackerActivity.bleService, TAG2, coordinatorLayout, getApplicationContext());
                }

            } else if (id == R.id.device_info_img_camera) {
                startCameraMode();
            } else if (id == R.id.deviceDetail_imageView_alertmode) {
                // Checks run in order and the first failure wins. Connection state 0 and mode 2
                // are ignored silently, and the DND, safe zone, sleep, active buzz and pickpocket
                // checks each explain themselves with a snackbar.
                if (tracker.getConnectionState() == 0) {
                    return;
                }
                if (2 == tracker.getMode()) {
                    return;
                }
                if (isDndActive()) {
                    AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, getString(R.string.dnd_msg), false, null, null, Snackbar.LENGTH_LONG);
                    return;
                }

                // Prevent to change the alert mode in safe zone
                if (isInSafeZone()) {
                    AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, getString(R.string.wifi_safe_zone_msg), false, null, null, Snackbar.LENGTH_LONG);
                    return;
                }
                if (isSleepTime()) {
                    AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, getString(R.string.dnd_msg), false, null, null, Snackbar.LENGTH_LONG);
                    return;
                }

                // A write status other than 4 means a buzz is in progress, so the mode cannot
                // change until updateBuzzButton or syncWriteStatus records 4 again.
                if (tracker.getCurrentTrackerWriteStatus() != 4) {
                    AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, getString(R.string.alert_msg_buzz), false, null, null, Snackbar.LENGTH_LONG);
                    return;
                }

                if (isPickPocketMode()) {
                    AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, getString(R.string.picpocket_mode_msg), false, null, null, Snackbar.LENGTH_LONG);
                    return;
                }

                ringTracker();
            } else if (id == R.id.usase_history) {
                // Passes the counts computed by countStatistics; both stay 0 for trackers of type
                // "3", which have no statistics observer.
                Intent actionStatisticIntent = new Intent(DeviceDetailActivity.this, ActionStatisticActivity.class);
                actionStatisticIntent.putExtra("ttb", buzzTrackerCount);
                actionStatisticIntent.putExtra("tmb", buzzDeviceCount);
                startActivity(actionStatisticIntent);
            } else if (id == R.id.device_info_textview_faq) {
                Intent seperationalert = new Intent(DeviceDetailActivity.this, SeparationAlertFaqActivity.class);
                startActivity(seperationalert);
            }
        }
    };

    /**
     * Each received location is added to the history, the old markers are removed through
     * initGoogleApi and the whole history is drawn again, so the map shows the trail so far.
     */
    @Override
    public void onLocationReceived(final LocationModel model) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogFacade.error(TAG2, "receiveLocationUpdate: Receive location - " + model.toString());
                bindBleService();
                initGoogleApi();
                locationHistory.add(model);
                showLocations(tracker, locationHistory);
            }
        });
    }

    /**
     * The bitmap is drawn from the rssi in the model. cachedRssi is read from the service only
     * while it still holds -1, and is drawn instead when the model carries -1.
     */
    private void showProximityGuidance(DistanceModel distance) {
        // With a model rssi of -70 the bitmap uses -70. With -1 in the model and a cached -65 it
        // uses -65. The cache is read only while it holds -1, so a service average of -1 is read
        // again on the next call.
        int rssi = distance.getRssi();
        LogFacade.debug(TAG2, "showProximityGuidance: rssi is " + rssi);

        // If the is no rssi value cached, obtain it from last connected device
        if (cachedRssi == -1) {
            BleService service = BaseTrackerActivity.bleService;
            if (service != null) {
                cachedRssi = service.getOrCreateManager(tracker.getTrackerAddress()).getAverageRssi();
            }
        }

        proximityImage.setImageBitmap(MarkerHelper.createProximityBitmap(this, tracker, rssi != -1 ? rssi : cachedRssi));
    }

    /**
     * Modes 3, 0 and 2 map to entries 0, 1 and 2 of the seprationAlertMode array, with the high,
     * low and ultra-low selectors. Any other mode leaves both the label and the icon unchanged,
     * and the array needs at least three entries.
     */
    private void updateAlertModeLabel(int alertMode) {
        String[] alertMode2 = getResources().getStringArray(R.array.seprationAlertMode);
        if (alertMode == 3) {
            alertModeText.setText(alertMode2[0]);
            alertModeButton.setImageResource(R.drawable.selector_high_mode);
        } else if (alertMode == 0) {
            alertModeText.setText(alertMode2[1]);
            alertModeButton.setImageResource(R.drawable.selector_low_mode);
        } else if (alertMode == 2) {
            alertModeText.setText(alertMode2[2]);
            alertModeButton.setImageResource(R.drawable.selector_ultra_low_mode);
        }
    }

    /**
     * For actions [TRACKER_BUZZ, DEVICE_BUZZ, TRACKER_BUZZ, other], ttb becomes 2 and tmb 1; other
     * actions are not counted and an empty list yields 0 for both. The fields are written only
     * after the loop.
     */
    private void countStatistics(List<StatisticModel> models) {
        int ttb = 0;
        int tmb = 0;

        for (StatisticModel model : models) {
            if (model.getAction() == EventCode.TRACKER_BUZZ.getCode()) {
                ttb++;
            } else if (model.getAction() == EventCode.DEVICE_BUZZ.getCode()) {
                tmb++;
            }
        }

        buzzTrackerCount = ttb;
        buzzDeviceCount = tmb;
    }

    /**
     * Results replace locationHistory after being drawn. The list that onLocationReceived later
     * redraws holds only the latest history. The map parameter is not read.
     */
    void loadLocationHistory(String uuid, GoogleMap map) {
        locationService.fetchLocationHistory(uuid, new ModelListener<List<LocationModel>>() {
            @Override
            public void onSuccess(List<LocationModel> model) {
                showLocations(tracker, model);
                locationHistory.clear();
                locationHistory.addAll(model);
            }

            @Override
            public void onError(String s) {
                LogFacade.error(TAG2, s);
            }
        });
    }

    /**
     * An empty address marks the field with an error and re-enables OK without a request. On
     * server success the service's shared flag for the device is set false, the tracker is saved
     * with shared set to 2 and the email, and then the dialog is dismissed and the share history
     * refreshed.
     */
    private void shareWithUser(AutoCompleteTextView view) {

        if (TextUtils.isEmpty(sharedEmail)) {
            view.setError(getResources().getString(R.string.field_cant_empty));
            view.requestFocus();
            shareOkButton.setEnabled(true);
            return;
        }
        setIdle(false);
        final ShareTrackerModel shareModel = new ShareTrackerModel();
        shareModel.setUserName(sharedEmail);
        shareModel.setUUID(tracker.getUUID());
        trackerRepository2.shareTracker(shareModel, new ModelListener<Boolean>() {

            @Override
            public void onSuccess(Boolean response) {
                // Runs on the callback's thread before the local save, so the tip state is updated
                // even if that save later fails.
                updateBottomSheet(tracker);
                BaseTrackerActivity.bleService.updateSharedDevice(tracker.getTrackerAddress(), false);
                tracker.setShared(2);
                tracker.setSharedUserEmail(sharedEmail);
                trackerRepository2.refreshTracker(tracker, new ModelListener<TrackerModel>() {

                    @Override
                    public void onSuccess(TrackerModel trackerModel) {
                        LogFacade.debug(TAG2, "Tracker update in local database");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setIdle(true);
                                sharedIcon.setVisibility(View.VISIBLE);
                                loadShareHistory();
                                SnackbarHelper.getInstance().showMessageWithCallback(shareDialogLayout, getResources().getString(R.string.tracker_succesfully_shared_with_other_user) + " " + shareModel.getUserName(), snackbarCallback);
                                shareDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setIdle(true);
                                LogFacade.error(TAG2, message);
                                try {
                                    shareOkButton.setEnabled(true);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final String message) {
                // A server failure keeps the dialog open, shows the message inside it and enables
                // OK again so the user can retry with the same or another address.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showSnackbar(getApplicationContext(), shareDialogLayout, message, false, null, null, Snackbar.LENGTH_LONG);
                        setIdle(true);
                        try {
                            shareOkButton.setEnabled(true);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    Snackbar.Callback snackbarCallback = new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            super.onDismissed(snackbar, event);

        }
    };

    /**
     * This method is used to update the tracker mode on server
     */
    private void markDeviceLost(final TrackerModel t, final int mode) {
        // A clone carries the new mode to the server, so the shown tracker keeps its old mode
        // until the server accepts. Only then is the mode set on the passed tracker and the screen
        // rebound.
        LogFacade.debug(TAG2, "markDeviceLost: ");
        // Indefinite, so the message stays until the success or error snackbar shown by the
        // callback takes its place.
        AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, "Request to change tracker mode", false, null, null, Snackbar.LENGTH_INDEFINITE);
        TrackerModel clonedTracker = t.clone();
        LogFacade.debug(TAG2, "updateDeviceLostMode " + t.getMode());
        clonedTracker.setMode(mode);
        clonedTracker.setUUID(t.getUUID());
        LogFacade.debug(TAG2, "updateDeviceLostMode: " + clonedTracker.getMode() + "     " + t.getMode());

        trackerRepository2.setLostMode(clonedTracker, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel responseModel) {
                AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, "Successfully tracker mode changed", false, null, null, Snackbar.LENGTH_LONG);
                LogFacade.debug(TAG2, "updateDeviceLostMode: Successfully tracker mode changed");

                t.setMode(mode);
                bindTracker(t);
            }

            @Override
            public void onError(final String message) {
                String error;
                // An empty server message is replaced with the generic network error text, so the
                // user always sees some reason.
                if (TextUtils.isEmpty(message)) {
                    error = getResources().getString(R.string.error_network);
                } else {
                    error = message;
                }
                AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, error, false, null, null, Snackbar.LENGTH_LONG);
                LogFacade.error(TAG2, "updateDeviceLostMode: The tracker mode is not changed with error - " + error);
            }
        });

    }

    /**
     * Works only at connection state 1 and with the service set. The new mode is written to the
     * device first, then saved locally, then sent to the server. The label is updated only after
     * the server replies, from the mode it returns, for example 0 becoming 2. A local or server
     * failure is only logged.
     */
    private void switchAlertMode(TrackerModel tracker) {
        if (tracker.getConnectionState() != 1) {
            AppUtils.showSnackbar(getApplicationContext(), coordinatorLayout, getResources().getString(R.string.warning_switch_alert_mode_on_disconnect), false, null, null, Snackbar.LENGTH_LONG);
            return;
        }
        if (BaseTrackerActivity.bleService != null) {
            int alertMode = tracker.getAlertMode();

            // Cycles high -> low -> ultra low -> high; any other mode becomes low
            int newAlertMode = 0;
            if (alertMode != 3) {
                if (alertMode == 0) {
                    newAlertMode = 2;
                } else if (alertMode == 2) {
                    newAlertMode = 3;
                }
            }
            BaseTrackerActivity.bleService.changeAlertMode(tracker.getTrackerAddress(), newAlertMode);
            // Set on the tracker passed in before saving, so the local copy and later checks agree
            // with what was written to the device even if the server update fails.
            tracker.setAlertMode(newAlertMode);
            trackerRepository2.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(TrackerModel result) {
                    LogFacade.debug(TAG2, "Alert mode updated on local");
                    trackerRepository2.updateRemoteTracker(result, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel result) {
                            LogFacade.debug(TAG2, "Alert mode updated on server");
                            updateAlertModeLabel(result.getAlertMode());
                        }

                        @Override
                        public void onError(String message) {
                            LogFacade.error(TAG2, "Failed to update alert mode on server");
                        }
                    }, true);
                }

                @Override
                public void onError(String message) {
                    LogFacade.error(TAG2, "Failed to update alert mode on local");
                }
            });
        } else {
            LogFacade.debug(TAG2, "ble service is null");
        }

    }

}
