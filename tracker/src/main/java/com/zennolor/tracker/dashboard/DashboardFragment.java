/*
 * Shows the tracker dashboard: a map plus a sliding panel with a reorderable tracker list and
 * do-not-disturb and pick-pocket buttons. Tracker lists from trackerService pass through
 * trackersObserver into the shared trackers list and trackersByUuid, which drive row refreshes,
 * map markers, guides, lost marking and the firmware and old-smartphone checks. Row actions arrive
 * through trackerClickCallback, keyed on each row's click tag, and go to the BLE service,
 * trackerService or the host's DashboardListener. Fused location updates run from onStart to
 * onStop, while disconnected trackers take positions from per-UUID scanner observers. onCreate
 * must fill trackers before onCreateView builds the adapter on that list.
 */
package com.zennolor.tracker.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.Setting.DeviceDetailActivity;
import com.zennolor.tracker.adapter.TrackerAdapter;
import com.zennolor.tracker.bluetooth.GattManager;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.callback2.ScrollListener;
import com.zennolor.tracker.callback2.SwipeTouchCallback;
import com.zennolor.tracker.repository2.ShareHistoryCacheRepository;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.PickPocketMode;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.TrackerWeightModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.LocationServiceImpl;
import com.zennolor.tracker.data.services.impl.ShareHistoryServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.tips.SequenceFactory;
import com.zennolor.tracker.util.ActionDialog;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DeviceIdProvider;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.LocationHelper;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.TrackerSelector;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.views.activities.AddDeviceActivity;
import com.zennolor.tracker.views.activities.AddSeekItActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Main Dashboard screen, will show list of devices connected
 */

public class DashboardFragment extends DeviceMapFragment implements View.OnClickListener, ScrollListener, SleepTimeManager.SleepTimeListener {
    /**
     * Log tag for every LogFacade and Log call in this class; it holds the simple class name.
     */
    final String TAG15 = DashboardFragment.class.getSimpleName();
    TrackerServiceImpl trackerService;
    /**
     * The list that initViews hands to the TrackerAdapter. onCreate fills it from the
     * "TrackerModels" argument, and trackersObserver clears and refills it in place rather than
     * assigning a new list. Row positions used throughout this class are indexes into it.
     */
    private List<TrackerModel> trackers;
    /**
     * When false, the next showBluetoothGpsWarning call skips its check once and sets this back to
     * true.
     */
    private boolean bluetoothCheckEnabled = true;
    /**
     * Set only by newInstance. It is a plain field and is not written into the argument Bundle.
     */
    private boolean showAll = false;

    /**
     * Holds the overlay built most recently by showLoading or showProgress. Each of those calls
     * replaces the reference, and hideProgress, onPause and onDestroyView hide whichever overlay
     * is current at that moment.
     */
    private LoadingOverlay progressDialog;
    /**
     * Email ids of the users from usersObserver, used as autocomplete suggestions in the share
     * dialog. Until the first user list arrives it is null, and showShareDialog then uses an empty
     * array.
     */
    private String[] emailIds;
    private BluetoothAdapter bluetoothAdapter;
    private DashboardListener listener;
    private LinearLayout noDeviceLayout;
    private LinearLayout modeLayout;
    private TextView modeTitle;
    private TextView yourDeviceLabel;
    private TextView pickPocketButton;
    private TextView dndButton;

    /**
     * Trimmed text from the share dialog's email field, written when OK is pressed and read by
     * shareWithEmail and its success callback.
     */
    private String sharedEmail;
    private TextView googleMapButton;   // tab button to show Google map
    private TextView amapButton;        // tab button to show AMAp
    private FrameLayout amapContainer;      // container to hold Amap
    private FrameLayout googleContainer;    // container to hold google map
    private Button buyButton;
    private Dialog shareDialog;

    private LinearLayout dialogParent;
    Context context;
    /**
     * Position of the row whose camera mode was requested most recently through click tag 6.
     */
    private int selectedPosition;
    private ImageView addButton;
    private ImageView mapIcon;

    /**
     * Fallback fix that getLocation returns once, and only while useLastLocation is true and the
     * fused API has no last location.
     */
    Location lastLocation;
    boolean useLastLocation = false;
    boolean userLocationMarked;
    /**
     * Updated by locationReceiver on each location mode change.
     */
    boolean locationEnabled = false;
    private TrackerActivity trackerActivity;
    private LinearLayout slidingDrawer;
    private TrackerAdapter trackerAdapter;
    private LinearLayout headerLayout;
    private ImageView slideArrow;
    SlidingUpPanelLayout slidingPanel;
    private com.getkeepsafe.taptargetview.TapTargetSequence guideSequence;
    private String pendingGuide;
    /**
     * Created in initViews. checkOldSmartphone and showSmartphoneConsent both ask it to pick a
     * tracker from the current list.
     */
    private TrackerSelector oldSmartphoneHelper;

    /**
     * Prevents a second firmware dialog from opening. forceUpdate sets it, and both dialog
     * callbacks clear it.
     */
    private boolean firmwareDialogShowing = false;

    /**
     * Replaced in place by usersObserver, which also rebuilds emailIds from it.
     */
    private final List<UserModel> users = new ArrayList<>();
    /**
     * UUID-to-model lookup that is rebuilt after every trackers emission. Before the rebuild,
     * trackersObserver compares the new list against it to detect changes. bleScannerObserver uses
     * it to find which tracker a scan result belongs to.
     */
    private final Map<String, TrackerModel> trackersByUuid = new HashMap<>();
    /**
     * Once set, the smartphone consent dialog is not offered again for the life of this fragment
     * instance.
     */
    private boolean oldSmartphoneChecked = false;
    ShareHistoryCacheRepository shareHistoryStore;

    private String locationText;
    private UserModel user;
    /**
     * GattManager that bleService returned for the tracker in the most recent enableCameraMode
     * call.
     */
    private GattManager cameraMode;
    /**
     * User position marker. locationCallback measures new fixes against its position, and
     * locationReceiver removes it when location is switched off.
     */
    private Marker userMarker2;
    private LocationServiceImpl locationUpdater;
    private UserRepositoryImpl userService2;
    BleService bleService;
    /**
     * Created in onCreateView only when getContext() is non-null; the start and stop update calls
     * check it for null.
     */
    FusedLocationProviderClient locationClient;

    // Tracker AdapterCallback:
    /*******************************************************************************************************************/
    TrackerAdapter.TrackerAdapterListener adapterListener = new TrackerAdapter.TrackerAdapterListener() {
        // Adapter callbacks for row reordering and dragging.
        @Override
        public void onOrderChanged(List<TrackerModel> trackers) {
            // Saves the new order locally with no callback. It then sends one weight entry per
            // tracker to the server while an overlay is shown, and weightCallback hides the
            // overlay on either outcome.
            trackerService.updateTrackers(trackers, null);

            // Send weight updated signal to the server now.
            List<TrackerWeightModel> weightModels = new ArrayList<>();
            // Iterates a copy of the list. For example, with three rows, three TrackerWeightModel
            // entries are built, each holding a UUID and weight, and all three go in one
            // updateTrackerWeights call.
            for (TrackerModel tracker : new ArrayList<>(trackers)) {
                TrackerWeightModel weight = new TrackerWeightModel();
                weight.setUUID(tracker.getUUID());
                weight.setWeight(tracker.getWeight());
                weightModels.add(weight);
            }
            showLoading(true);
            trackerService.updateTrackerWeights(weightModels, weightCallback);
        }

        @Override
        public void onDragEnded() {
            slidingPanel.setEnabled(true);
        }

        @Override
        public void onDragStarted() {
            // The sliding panel is disabled while a row is dragged, so vertical drags reorder rows
            // instead of moving the panel. onDragEnded turns it back on.
            slidingPanel.setEnabled(false);
        }
    };
    /*******************************************************************************************************************/
    ModelListener<List<TrackerWeightModel>> weightCallback = new ModelListener<List<TrackerWeightModel>>() {
        // A failed weight upload is not reported to the user; both callbacks only hide the
        // overlay.
        @Override
        public void onSuccess(List<TrackerWeightModel> model) {
            progressDialog.hide();
        }

        @Override
        public void onError(String failure) {
            progressDialog.hide();
        }
    };
    /**
     * Receives scan results that observeDisconnectedLocation subscribes to, one LiveData per
     * tracker UUID.
     */
    Observer<BleScanner> bleScannerObserver = new Observer<BleScanner>() {
        @Override
        public void onChanged(BleScanner scanner) {
            // The result is dropped when it is null or its UUID is not in trackersByUuid. It is
            // also dropped when the tracker's state is 1 or 13, which the logs name connected and
            // connecting, because updateLocations places those trackers at the phone's own
            // position.
            if (scanner == null) {
                LogFacade.error(TAG15, "bleScannerObserver: Scanner is null");
                return;
            }
            TrackerModel trackerModel = trackersByUuid.get(scanner.getUuid());
            if (trackerModel == null) {
                LogFacade.error(TAG15, "bleScannerObserver: Tracker model is null");
                return;
            }
            if (1 == trackerModel.getConnectionState()) {
                LogFacade.error(TAG15, "bleScannerObserver: Tracker is connected. Tracker - " + trackerModel.toString());
                return;
            }
            if (13 == trackerModel.getConnectionState()) {
                LogFacade.error(TAG15, "bleScannerObserver: Tracker is connecting. Tracker - " + trackerModel.toString());
                return;
            }

            LogFacade.info(TAG15, "bleScannerObserver: Location from local object - " + scanner.toString());
            updateDeviceLocation(scanner.getLocation(), trackersByUuid.get(scanner.getUuid()));
        }
    };

    // Tracker AdapterClickCallback:
    /*******************************************************************************************************************/
    ModelListener<Integer> trackerClickCallback = new ModelListener<Integer>() {
        // Handles row actions. The argument is the row position, and the row's click tag picks the
        // action.
        @Override
        public void onSuccess(Integer position) {
            // The BLE service is fetched lazily from BaseTrackerActivity, so the ring and camera
            // cases have it when it exists there.
            if (null == bleService) {
                bleService = getBleService();
            }

            // A position of -1 means no row and is ignored before the list lookup.
            if (position == -1) {
                return;
            }

            TrackerModel trackerModel = trackers.get(position);
            // Tags 5 and 9 to 12 have no case and do nothing. Tags 13 and 14 only log.
            switch (trackerModel.getClickTrackerTag()) {
                case 0:
                    LogFacade.debug(TAG15, "ClickCallBack: success: Disconnecting");
                    // Saves the connection mode change, and the callback redraws the row. The
                    // disconnect request with mode 0, address and pass key goes to the host
                    // listener straight away, without waiting for that save.
                    trackerService.updateTrackerConnectionMode(trackerModel, new ModelListener() {
                        @Override
                        public void onSuccess(Object o) {
                            handleConfirm((String) o);
                        }

                        public void handleConfirm(String confirm) {
                            trackerAdapter.notifyItemChanged(position);
                            LogFacade.debug(TAG15, String.format(Locale.getDefault(), "Updated the tracker %s connection mode to %d", trackerModel.getTrackerName(), trackerModel.getConnectionState()));
                        }

                        @Override
                        public void onError(String failure) {
                            LogFacade.error(TAG15, "Failed to update tracker connection state");
                        }
                    });
                    listener.disconnectTracker(0, trackerModel.getTrackerAddress(), trackerModel.getPassKey());
                    break;
                case 1:
                    LogFacade.debug(TAG15, "ClickCallBack: success: Connecting");
                    // A tracker with no stored address cannot be connected. The code shows a
                    // warning, sets the state back to 0 and redraws the row instead of calling the
                    // listener.
                    if (TextUtils.isEmpty(trackerModel.getTrackerAddress())) {
                        String message = getTrackerActivity().getResources().getString(R.string.warning_searching_tracker_might_connect_with_other_mobile);
                        AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, message, false, null, null, Snackbar.LENGTH_LONG);
                        trackerModel.setConnectionState(0);
                        trackerAdapter.notifyItemChanged(position);
                    } else {
                        listener.connectTracker(1, trackerModel);
                    }
                    break;
                case 2:
                    // The write status is 4 when the ring state is 0 and 3 otherwise, and it is
                    // set before buzzTracker reads the model.
                    if (trackerModel.getRingState() == 0) {
                        trackerModel.setCurrentTrackerWriteStatus(4);
                    } else {
                        trackerModel.setCurrentTrackerWriteStatus(3);
                    }
                    TrackerViewHelper.buzzTracker(trackerModel, bleService, TAG15, slidingPanel, getContext());
                    break;
                case 3:
                    // Opens the detail screen with request code 1001. onActivityResult uses the
                    // "position" extra sent back to update or redraw this row.
                    Intent intent = new Intent(trackerActivity, DeviceDetailActivity.class);
                    intent.putExtra("TrackerModel", trackerModel);
                    intent.putExtra("position", position);
                    intent.putExtra("location", locationText);
                    startActivityForResult(intent, 1001);
                    break;
                case 4:
                    // Requests lost mode with value 2 for this tracker.
                    markDeviceLost(trackerModel, 2, position);
                    break;
                case 6:
                    // The overlay is shown before enableCameraMode checks the connection.
                    showLoading(true);
                    enableCameraMode(trackerModel);
                    selectedPosition = position;
                    break;
                case 7:
                    // Cycles the alert mode of a connected tracker; see toggleAlertMode.
                    toggleAlertMode(trackerModel, position);
                    break;
                case 8:
                    // Starts sharing or unsharing from the row; see onTrackerClick.
                    onTrackerClick(position);
                    break;
                case 13:
                    LogFacade.debug(TAG15, "ClickCallback: success: connecting");
                    break;
                case 14:
                    LogFacade.debug(TAG15, "ClickCallback: success: disconnecting");
                    break;
            }
        }

        @Override
        public void onError(String failure) {
            // Errors from the adapter are shown as a long snackbar on the sliding panel.
            AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, failure, false,
                    null, null, Snackbar.LENGTH_LONG);
        }
    };
    /*******************************************************************************************************************/

    final TrackerActivity getTrackerActivity() {
        // Set in onAttach from getActivity(), so it is null before attach.
        return trackerActivity;
    }

    // Marks the tracker named in the lost-tracker intent extra as lost.
    private void handleLostCase() {
        // Runs after each trackers emission. If no tracker matches the UUID, the extra stays on
        // the intent, so a later emission that includes the tracker can still mark it.
        if (null == getActivity()) {
            LogFacade.debug(TAG15, "handleLostCase: Activity is null");
            return;
        }

        Intent intent = getActivity().getIntent();
        if (null == intent.getExtras()) {
            LogFacade.debug(TAG15, "handleLostCase: Intent is null");
            return;
        }

        if (!intent.getExtras().containsKey("lost_tracker_manufacture_id")) {
            LogFacade.debug(TAG15, "handleLostCase: UUID is not present");
            return;
        }

        // Reads the same extra that was checked above, from the activity's current intent.
        String uuid = getActivity().getIntent().getStringExtra("lost_tracker_manufacture_id");
        int position = findTrackerIndex(uuid);
        if (position == -1) {
            LogFacade.debug(TAG15, "handleLostCase: Didn't find tracker in list");
            return;
        }

        TrackerModel trackerModel = trackers.get(position);
        trackerModel.setMarkTrackerLost(true);
        notifyItemChanged(position);
        // The extra is removed only after a match, so the same tracker is not marked again on the
        // next emission.
        intent.removeExtra("lost_tracker_manufacture_id");
    }

    /**
     * Safe to call before any overlay exists, because it checks progressDialog for null.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    /**
     * Called from onCreateView after initViews. locationUpdater must exist before an emission
     * reaches observeDisconnectedLocation.
     */
    private void initServices() {
        locationUpdater = new LocationServiceImpl();
        new ArrayList<>();
        shareHistoryStore = new ShareHistoryServiceImpl();
    }

    /**
     * Reads the "dndActivateState" preference, default false. setDndMode writes it.
     */
    private boolean isDndActive() {
        return PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false);
    }

    /**
     * Returns false until userObserver has stored a user. A mode value of 1 means pick-pocket is
     * on, and updatePickpocketMode toggles it between 0 and 1.
     */
    private boolean isPickPocketMode() {
        if (null == user) {
            return false;
        }
        return user.getPickPocketMode() == 1;
    }

    /**
     * togglePickPocketMode uses this to refuse turning pick-pocket on while the current Wi-Fi is
     * reported safe.
     */
    private boolean isWifiSafe() {
        return WifiServiceImpl.getInstance().isCurrentWifiSafe();
    }

    /**
     * If the settings check reports an error while an activity is attached, resolution starts with
     * request code 101; onActivityResult only logs an OK result for that code.
     */
    private void checkLocationSettings() {
        LocationHelper.getInstance().checkLocationSettings(getContext(), null, new ValueListener<Exception>() {
            @Override
            public void onValue(Exception error) {
                if (error != null && null != getActivity()) {
                    LocationHelper.getInstance().resolveSettingsError(getActivity(), 101, error);
                }
            }
        });
    }

    /**
     * Both receivers are registered on the application context and need the named permission from
     * the broadcaster. onCreateView registers them, and unregisterReceivers in onDestroyView
     * removes them, so each view creation has one matching removal.
     */
    private void registerReceivers() {
        MyApplication.getInstance().getApplicationContext().registerReceiver(locationReceiver,
                new IntentFilter(LocationManager.MODE_CHANGED_ACTION),
                Manifest.permission_group.LOCATION, null);

        MyApplication.getInstance().getApplicationContext().registerReceiver(bluetoothReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                Manifest.permission.BLUETOOTH, null);
    }

    /**
     * Called on every user emission. If the stored mode is 1, it is set to 0 and sent to the
     * server through updateUser, so a user who arrives with pick-pocket on ends up with it off.
     */
    private void disablePickPocketMode() {
        if (isPickPocketMode()) {
            user.setPickPocketMode(0);
            updateUser();
        }
    }

    /**
     * Sets the activated state of each mode button from the current preference and user.
     */
    private void updateModeButtons() {
        dndButton.setActivated(isDndActive());
        pickPocketButton.setActivated(isPickPocketMode());
    }

    /**
     * Caps the drawer at 0.6 of the screen height. For example, with a 2000-pixel screen the limit
     * is 1200, so a 1500-pixel drawer is set to 1200 and a 900-pixel drawer is left as it is.
     */
    private void limitDrawerHeight() {
        int screenHeight = AppUtils.getScreenHeight(getTrackerActivity());
        int drawerHeight = slidingDrawer.getHeight();
        int maxHeight = (int) (screenHeight * (0.3 + 0.3));
        if (drawerHeight > maxHeight) {
            ViewGroup.LayoutParams params = slidingDrawer.getLayoutParams();
            params.height = maxHeight;
            slidingDrawer.setLayoutParams(params);
        }
    }

    /**
     * Runs at view creation and on every notifyItemChanged, so the cap is applied again after the
     * list changes.
     */
    private void observeDrawerLayout() {
        if (slidingDrawer != null) {
            // Each call adds a layout listener that removes itself after its first layout pass.
            slidingDrawer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so a layout change that limitDrawerHeight
                    // causes does not call it again.
                    slidingDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Called after layout, once the drawer height is known.
                    limitDrawerHeight();
                }
            });
        }
    }

    /**
     * Shows at most one guide per call, in the order add, then DND, then pick-pocket, choosing the
     * first one whose preference key is still false. sequenceListener calls this again after each
     * finish, which chains the guides.
     */
    private void showGuides() {
        boolean isAddShownBefore = PreferenceHelper.getToolTipPrefs().getBoolean("dashboardAdd", false);
        boolean isDNDModeShownBefore = PreferenceHelper.getToolTipPrefs().getBoolean("dashboardAppModesDnd", false);
        boolean isPickPocketShownBefore = PreferenceHelper.getToolTipPrefs().getBoolean("dashboardAppModesPickPocket", false);

        if (!isAddShownBefore) {
            // Show add guide.
            showAddGuide();
        } else if (!isDNDModeShownBefore) {
            showDndGuide();
        } else if (!isPickPocketShownBefore) {
            showPickPocketGuide();
        }
    }

    /**
     * The guideSequence null check keeps a running sequence in place. pendingGuide records which
     * key sequenceListener marks as shown when the sequence finishes.
     */
    private void showAddGuide() {
        if (PreferenceHelper.getToolTipPrefs().getBoolean("dashboardAdd", false))
            return;

        if (guideSequence == null && getActivity() != null) {
            guideSequence = new com.getkeepsafe.taptargetview.TapTargetSequence(getActivity());
            guideSequence.target(SequenceFactory.buildAddTarget(addButton));
            guideSequence.listener(sequenceListener);
            guideSequence.start();
            pendingGuide = "dashboardAdd";
        }
    }

    private void showDndGuide() {
        if (PreferenceHelper.getToolTipPrefs().getBoolean("dashboardAppModesDnd", false)) {
            return;
        }

        if (null == guideSequence) {
            List<com.getkeepsafe.taptargetview.TapTarget> modes = new ArrayList<>();
            // The DND guide needs both the button and the mode layout visible, and
            // updateEmptyState hides the mode layout when there are no trackers. Otherwise nothing
            // starts, and a later showGuides call tries again.
            if (dndButton.getVisibility() == View.VISIBLE && modeLayout.getVisibility() == View.VISIBLE) {
                modes.add(SequenceFactory.buildDndTarget(dndButton));
                if (getActivity() != null) {
                    guideSequence = new com.getkeepsafe.taptargetview.TapTargetSequence(getActivity());
                    guideSequence.targets(modes);
                    guideSequence.listener(sequenceListener);
                    guideSequence.start();
                    pendingGuide = "dashboardAppModesDnd";
                }
            }
        }
    }

    private void showPickPocketGuide() {
        if (PreferenceHelper.getToolTipPrefs().getBoolean("dashboardAppModesPickPocket", false)) {
            return;
        }

        if (null == guideSequence) {
            List<com.getkeepsafe.taptargetview.TapTarget> modes = new ArrayList<>();
            // This guide needs only the pick-pocket button to be visible.
            if (pickPocketButton.getVisibility() == View.VISIBLE) {
                modes.add(SequenceFactory.buildPickPocketTarget(pickPocketButton));
                if (getActivity() != null) {
                    guideSequence = new com.getkeepsafe.taptargetview.TapTargetSequence(getActivity());
                    guideSequence.targets(modes);
                    guideSequence.listener(sequenceListener);
                    guideSequence.start();
                    pendingGuide = "dashboardAppModesPickPocket";
                }
            }
        }
    }

    /**
     * Returns true only on API levels above Q, with a tracker activity attached, foreground
     * location granted and the "dbld" preference true (default true). For example, on API 29 it
     * returns false before reading the preference.
     */
    private boolean shouldShowBackgroundLocationDialog() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            LogFacade.debug(TAG15, "Don't show background location dialog for android 10 and below");
            return false;
        }

        boolean showBackgroundLocationDialog = PreferenceHelper.getBlePrefs().getBoolean("dbld", true);
        LogFacade.debug(TAG15, "Show background location dialog - " + showBackgroundLocationDialog);
        if (getTrackerActivity() == null) {
            return false;
        }
        boolean foregroundAllowed = AppUtils.isForegroundLocationGranted(getTrackerActivity());
        if (foregroundAllowed) {
            LogFacade.debug(TAG15, "Foreground permission granted");
        } else {
            LogFacade.debug(TAG15, "Foreground permission denied");
        }

        return foregroundAllowed && showBackgroundLocationDialog;
    }

    /**
     * Starts adding this phone as a device: it sends the device id and model name, an empty
     * address and type "3", the same type value that the share and location code test for.
     */
    private void openAddSmartphone() {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra("manufacture_specific_data", DeviceIdProvider.getInstance().getDeviceId(context));
        intent.putExtra("device_address", "");
        intent.putExtra("device_name", DeviceIdProvider.getInstance().getDeviceModelName());
        intent.putExtra("type", "3");
        PreferenceHelper.setPreference("fromLogin", false);
        startActivity(intent);
    }

    /**
     * Does nothing when background location is already granted. Only confirming the dialog writes
     * "dbld" as false and requests the permission. Dismissing it leaves the preference true, so
     * onCreateView offers the dialog again next time.
     */
    private void showBackgroundLocationConsent() {
        if (getTrackerActivity() == null) {
            return;
        }
        if (AppUtils.isBackgroundLocationGranted(getTrackerActivity())) {
            LogFacade.debug(TAG15, "Background permission is allowed");
            return;
        }

        DialogManager.getInstance().showConfirmDialog(getTrackerActivity(), getString(R.string.info_consent_background), new ModelListener() {
            @Override
            public void onSuccess(Object o) {
                handleConfirm((String) o);
            }

            public void handleConfirm(String confirm) {
                // Set preference for not showing again the tracking dialog
                PreferenceHelper.setPreference("dbld", false);
                // Runs after the preference write, so the dialog is not offered again even if the
                // permission request is then refused.
                AppUtils.requestBackgroundLocationPermission(getTrackerActivity());
            }

            @Override
            public void onError(String failure) {
                // Do nothing
            }
        });
    }

    /**
     * On confirm, the tracker is looked up again from the current list. A shared one is unshared
     * first, and unshareTracker deletes it only when the server returns true. An unshared one is
     * deleted directly. A successful delete opens openAddSmartphone.
     */
    private void showSmartphoneConsent() {
        if (getTrackerActivity() == null) {
            return;
        }

        DialogManager.getInstance().showConfirmDialog(getTrackerActivity(), getString(R.string.info_consent_smartphone), new ModelListener() {
            @Override
            public void onSuccess(Object o) {
                handleConfirm((String) o);
            }

            public void handleConfirm(String confirm) {
                // Uses the list as it is when the dialog is confirmed, not as it was when the
                // dialog opened.
                TrackerModel trackerModel = oldSmartphoneHelper.findSelectableTracker(trackers);
                if (trackerModel.isShared()) {
                    unshareTracker(trackerModel);
                } else {
                    deleteTracker(trackerModel);
                }
            }

            @Override
            public void onError(String failure) {
                LogFacade.debug(TAG15, "User denies to ");
            }
        });
    }

    /**
     * A non-cancelable disclaimer. A true answer stores "sdd" as false, so onClick skips the
     * disclaimer next time. Any successful answer turns DND on.
     */
    private void showDndDisclaimer() {
        ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
        builder.setMessage(getString(R.string.info_disclaimer_dnd));
        builder.setCancelable(false);
        builder.setCallback(new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean confirm) {
                if (confirm) {
                    PreferenceHelper.setPreference("sdd", false);
                }

                setDndMode(true);
            }

            @Override
            public void onError(String failure) {
            }
        });
        builder.build().show();
    }

    /**
     * Three checks in order: a selectable tracker exists, AppUtils.getRemainingTime is true for
     * its shared user id, and selection is allowed. The consent dialog opens at most once per
     * fragment instance.
     */
    private void checkOldSmartphone() {
        TrackerModel trackerModel = oldSmartphoneHelper.findSelectableTracker(trackers);
        if (trackerModel == null) {
            LogFacade.debug(TAG15, "No old version smartphone as seekit found.");
            return;
        }

        if (!AppUtils.getRemainingTime(trackerModel.getSharedUserId())) {
            LogFacade.debug(TAG15, "User not an owner of old version smartphone as seekit.");
            return;
        }

        if (!oldSmartphoneChecked) {
            if (oldSmartphoneHelper.isSelectionAllowed()) {
                oldSmartphoneChecked = true;
                showSmartphoneConsent();
            }
        }
    }

    /**
     * Passing a null looper delivers callbacks on the calling thread's looper. The callers here
     * are onStart and the location receiver, both on the main thread.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdate() {
        Log.e(TAG15, "startLocationUpdate: ");
        if (null == locationClient) {
            Log.e(TAG15, "startLocationUpdate: client is null");
            return;
        }
        locationClient.requestLocationUpdates(LocationHelper.getInstance().createLocationRequest(), locationCallback, null);
    }

    /**
     * Paired with startLocationUpdate; it removes the same locationCallback instance.
     */
    private void stopLocationUpdate() {
        Log.e(TAG15, "stopLocationUpdate: ");
        if (null != locationClient) {
            locationClient.removeLocationUpdates(locationCallback);
        } else {
            Log.e(TAG15, "stopLocationUpdate: client is null");
        }
    }

    /**
     * Flips the local user's mode between 0 and 1, then updateUser sends it to the server.
     */
    private void updatePickpocketMode() {
        if (isPickPocketMode()) {
            LogFacade.debug(TAG15, "updatePickpocketMode: Deactivating pickpocket.");
            user.setPickPocketMode(0);
        } else {
            LogFacade.debug(TAG15, "updatePickpocketMode: Activating pickpocket.");
            user.setPickPocketMode(1);
        }

        updateUser();
    }

    /**
     * Fetches the share history from the server and saves it locally. A successful save does
     * nothing more, and either failure is only logged.
     */
    private void updateShareHistory() {
        shareHistoryStore.fetchShareHistory(new ModelListener<List<ShareTrackerHistoryModel>>() {
            @Override
            public void onSuccess(List<ShareTrackerHistoryModel> model) {
                shareHistoryStore.saveShareHistory(model, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean model) {

                    }

                    @Override
                    public void onError(String failure) {
                        LogFacade.error(TAG15, "problem in updating share history in local db");
                    }
                });
            }

            @Override
            public void onError(String failure) {
                LogFacade.error(TAG15, "problem in getting share history");
            }
        });
    }

    /**
     * Sends the current pick-pocket value and then the whole user. The overlay shown here is
     * hidden on every outcome, but only while an activity is attached. On full success the
     * listener and the adapter receive the new mode.
     */
    private void updateUser() {
        showLoading(true);
        PickPocketMode pickPocketMode = new PickPocketMode();
        pickPocketMode.setPickPocketMode(user.getPickPocketMode());
        // The pick-pocket mode is sent to the server first, and the user profile update (also a
        // server call) starts only when the server returns true.
        userService2.setPickPocketMode(pickPocketMode, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                // When the server returns false, the profile is not updated and only the overlay
                // is hidden.
                if (model) {
                    userService2.updateUserProfile(user, new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean model) {
                            if (getActivity() != null) {
                                // All view work in these callbacks goes through runOnUiThread, and
                                // only while getActivity() is non-null.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        if (listener != null) {
                                            listener.onPickPocketModeChanged(user.getPickPocketMode() == 1);
                                        }
                                        if (trackerAdapter != null) {
                                            trackerAdapter.setPicPocketMode(isPickPocketMode());
                                            trackerAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(TAG15, "updateUser: profile update failed. Reason - " + error);
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        SnackbarHelper.getInstance().showMessage(slidingPanel, error);
                                    }
                                });
                            }
                        }
                    });
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG15, "updateUser: on server Failed. Reason - " + error);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            SnackbarHelper.getInstance().showMessage(slidingPanel, error);
                        }
                    });
                }
            }
        });
    }

    /**
     * An active DND blocks any change. Safe Wi-Fi blocks only turning pick-pocket on (mode 0);
     * turning it off is still allowed. Callers make sure user is non-null first.
     */
    private void togglePickPocketMode() {
        if (isDndActive()) {
            AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(),
                    slidingPanel, getString(R.string.dndmode_msg), false, "", null, Snackbar.LENGTH_SHORT);
        } else if (isWifiSafe() && user.getPickPocketMode() == 0) {
            AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(),
                    slidingPanel, getString(R.string.wifi_safe_zone_rmv_msg), false, "", null, Snackbar.LENGTH_SHORT);
        } else {
            updatePickpocketMode();
        }
    }

    /**
     * Called from onCreateView after initViews has created userService2; usersObserver then fills
     * users and emailIds.
     */
    private void observeUsers() {
        if (null == userService2) {
            return;
        }

        // Observe users.
        userService2.getUsersLiveData().observe(this, usersObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG15, "onDestroy: ");
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Unlike onDestroyView, this call has no null check, so bleService must be set by the time it runs.
        bleService.setAlertModeListener(null);
        super.onDestroyOptionsMenu();
    }

    /**
     * Undoes the onCreateView work: hides the overlay, removes both receivers and the alert
     * listener, and disconnects a connected apiClient.
     */
    @Override
    public void onDestroyView() {
        Log.e(TAG15, "onDestroyView: ");
        if (progressDialog != null) {
            progressDialog.hide();
        }
        unregisterReceivers();
        if (null != bleService) {
            bleService.setAlertModeListener(null);
        }

        // The apiClient calls run only when it is non-null and isConnected() reports true.
        if (null != apiClient && apiClient.isConnected()) {
            LogFacade.error(TAG15, "Google api client disconnected");
            apiClient.disconnect();
        }
        super.onDestroyView();
    }

    /**
     * Both scroll-edge callbacks redraw the whole list on the UI thread; onScrollBottom below does
     * the same.
     */
    @Override
    public void onScrollTop() {
        getTrackerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (trackerAdapter != null) {
                    trackerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onScrollBottom() {
        getTrackerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (trackerAdapter != null) {
                    trackerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hides the current overlay so it does not stay on screen after leaving.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG15, "onPause: ");
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    /**
     * The Bluetooth and GPS warning is checked again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG15, "onResume: ");
        showBluetoothGpsWarning();
        LogFacade.debug(TAG15, "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG15, "onStart: ");
        // Shows the Google map whenever AMap mode is off.
        if (!saEnabled) {
            showGoogleMap();
        }
        // Attaches this fragment as the BLE alert-mode listener when bleService is set;
        // onDestroyView detaches it.
        registerBleCallback();
        setMapBounds();
        // Updates start here and stop in onStop, so the two calls stay paired.
        startLocationUpdate();
    }

    @Override
    public void onStop() {
        Log.e(TAG15, "onStop: ");
        super.onStop();
        stopLocationUpdate();
    }

    /*******************************************************************************************************************/
    @Override
    public void onClick(View view) {
        // Click dispatch for the map tabs, mode buttons, add, retry and buy buttons.
        switch (view.getId()) {
            case R.id.dashboard_textView_amap:
                try {
                    if (saEnabled) {
                        LogFacade.info(TAG15, "Map Selection: Already showing Amap.");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dashboard_textView_google:
                try {
                    // Switches only when AMap is showing; if the Google map is already shown, it
                    // only logs.
                    if (!saEnabled) {
                        LogFacade.info(TAG15, "Map Selection: Already showing google map.");
                        return;
                    }
                    showGoogleMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dnd_tv:
                // Pick-pocket blocks DND. Otherwise an active DND is turned off, an inactive one
                // shows the disclaimer while "sdd" is true (default true), and after that DND is
                // turned on directly.
                if (isPickPocketMode()) {
                    AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(),
                            slidingPanel, getString(R.string.pickpocketmode_msg), false,
                            "", null, Snackbar.LENGTH_SHORT);
                } else if (PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false)) {
                    setDndMode(false);
                } else if (PreferenceHelper.getBlePrefs().getBoolean("sdd", true)) {
                    showDndDisclaimer();
                } else {
                    setDndMode(true);
                }
                break;

            case R.id.pick_pocket_mode:
                if (null == user) {
                    break;
                }
                // The disclaimer appears only while "sdp" is true (default true) and pick-pocket
                // is being turned on. Turning it off always goes straight to togglePickPocketMode.
                if (PreferenceHelper.getBlePrefs().getBoolean("sdp", true) && user.getPickPocketMode() == 0) {
                    ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
                    builder.setMessage(getString(R.string.info_disclaimer));
                    builder.setTitle(getString(R.string.warning_connection));
                    builder.setCancelable(false);
                    builder.setCallback(new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean confirm) {
                            if (confirm) {
                                PreferenceHelper.setPreference("sdp", false);
                            }

                            togglePickPocketMode();
                        }

                        @Override
                        public void onError(String failure) {
                        }
                    });
                    builder.build().show();
                } else {
                    togglePickPocketMode();
                }
                break;
            case R.id.dashboard_btn_add_new:
                // Clears "fromLogin" before adding a device. Request code 128 is started from the
                // activity, so the result goes to the activity's onActivityResult, not to this
                // fragment.
                PreferenceHelper.setPreference("fromLogin", false);
                Intent intent = new Intent(trackerActivity, AddSeekItActivity.class);
                getTrackerActivity().startActivityForResult(intent, 128);
                break;
            case R.id.dashboard_btn_retry:
                listener.retry();
                break;
            case R.id.mBtnBuySeekit:
                // Asks the host activity for its screen index 5.
                getTrackerActivity().showFragment(5);
                break;

        }
    }

    // In case of memory issue, call the lifecycle method of map.
    @Override
    public void onLowMemory() {
        // Forwards low-memory notices to the map view, which needs this lifecycle call.
        super.onLowMemory();
        if (null != mapView) {
            mapView.onLowMemory();
        }
    }

    @Override
    protected List<TrackerModel> getTrackerList() {
        return trackers;
    }

    /**
     * Refreshes the bluetoothAdapter field on each call and returns false when the adapter is
     * null.
     */
    protected boolean isBluetoothEnabled() {
        bluetoothAdapter = MyApplication.getBluetoothAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Starts location updates only when getLocation has no fix. locationReceiver calls it when
     * location is turned back on.
     */
    public void setupApiClient() {
        if (getLocation() != null) {
            return;
        }
        startLocationUpdate();
    }

    /**
     * Only fills bleService from BaseTrackerActivity when it is null.
     */
    public void setMapBounds() {
        if (null == bleService) {
            bleService = BaseTrackerActivity.bleService;
        }
    }

    public void registerBleCallback() {
        if (bleService != null) {
            bleService.setAlertModeListener(this);
        }
    }

    /**
     * Any exception is caught and printed, for example one from removing a receiver that is not
     * registered. If the first removal throws, the second is not attempted.
     */
    public void unregisterReceivers() {
        try {
            MyApplication.getInstance().getApplicationContext().unregisterReceiver(locationReceiver);
            MyApplication.getInstance().getApplicationContext().unregisterReceiver(bluetoothReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the check enabled, the message depends on which radios are off. For example, Bluetooth
     * off and GPS on shows the Bluetooth-only message, and both off shows the combined one. Every
     * message is an indefinite snackbar with an action.
     */
    private void showBluetoothGpsWarning() {
        if (bluetoothCheckEnabled) {
            boolean bluetoothEnabled = isBluetoothEnabled();
            boolean locationEnabled = AppUtils.isLocationEnabled(getContext());
            if (bluetoothEnabled && locationEnabled) {
                return;
            } else if (!bluetoothEnabled && !locationEnabled) {
                String msg = getTrackerActivity().getResources().getString(R.string.plesase_switch_on_bluetooth_and_gps_to_track_your_seekits);
                SnackbarHelper.getInstance().showIndefiniteWithAction(slidingPanel, msg);
            } else if (!bluetoothEnabled) {
                String msg = getTrackerActivity().getResources().getString(R.string.plesase_switch_on_bluetooth_to_track_your_seekits);
                SnackbarHelper.getInstance().showIndefiniteWithAction(slidingPanel, msg);
            } else if (!locationEnabled) {
                String msg = getTrackerActivity().getResources().getString(R.string.plesase_switch_on_gps_to_track_your_seekits);
                SnackbarHelper.getInstance().showIndefiniteWithAction(slidingPanel, msg);
            }

        } else {
            bluetoothCheckEnabled = true;
        }
    }

    private void showGoogleMap() {
        // mapView is looked up again only while getView() is non-null; otherwise the previous reference
        // is kept.
        if (getView() != null) {
            // Switches the map mode to Google, raises and bolds the Google tab, and shows the map
            // icon. mapVisibilityCallback sets the container visibility once the map is ready.
            mapView = (MapView) getView().findViewById(R.id.mapActivity_fragment_map);
        }

        highlightTab(false);
        setSaMode(false, mapVisibilityCallback);
        updateMapIcon();
    }

    /**
     * The Google map icon is visible only while AMap mode is off.
     */
    private void updateMapIcon() {
        if (saEnabled) {
            mapIcon.setVisibility(View.INVISIBLE);
        } else {
            mapIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lazily takes the service from BaseTrackerActivity; the result can still be null if that is
     * unset.
     */
    private BleService getBleService() {
        if (bleService == null) {
            bleService = BaseTrackerActivity.bleService;
        }
        return bleService;
    }

    private Location getLocation() {
        // getLocation returns null when apiClient is missing or isConnected() is false, and when a
        // SecurityException is raised.
        if (apiClient == null) {
            LogFacade.error(TAG15, "getLocation: Google api client is null.");
            return null;
        }

        if (!apiClient.isConnected()) {
            LogFacade.error(TAG15, "getLocation: Google api client is not connected.");
            return null;
        }

        try {
            // When the fused API has no last fix, the stored lastLocation is used once and the
            // flag is cleared. Otherwise a reconnect starts and null is returned, so callers must
            // handle a missing fix.
            Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (currentLocation != null) {
                return currentLocation;
            } else if (useLastLocation) {
                useLastLocation = false;
                return lastLocation;
            } else {
                apiClient.connect();
            }
        } catch (SecurityException e) {
            LogFacade.error(TAG15, "Location permission denied");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null city is only logged. Otherwise the city is passed to trackerService together with the
     * value 1.
     */
    public void onCityChanged(String cityName) {
        if (cityName == null) {
            LogFacade.error(TAG15, "OnLocationChange: city is null");
            return;
        }

        trackerService.updateCity(cityName, 1);
    }

    /**
     * An unshared tracker opens the share dialog. A shared one opens a confirm dialog, and on
     * confirm only a type "3" tracker goes on to shareTracker. The context field is cast to
     * Activity for the dialog.
     */
    public void onTrackerClick(int position) {
        TrackerModel trackerModel = trackers.get(position);
        if (trackerModel.isShared()) {
            DialogManager.getInstance().showConfirmDialog((Activity) context, context.getResources().getString(R.string.info_already_shared),
                    new ModelListener() {
                        @Override
                        public void onSuccess(Object o) {
                            handleConfirm((String) o);
                        }

                        public void handleConfirm(String confirm) {
                            if (trackerModel.getType().equals("3")) {
                                shareTracker(position);
                            }
                        }

                        @Override
                        public void onError(String failure) {
                        }
                    });
        } else {
            showShareDialog(trackerModel, position);
        }
    }

    /**
     * Returns the index of the first tracker whose UUID equals the argument, or -1 when none
     * matches. Every tracker's UUID must be non-null for the equals call.
     */
    private int findTrackerIndex(String uuid) {
        for (int i = 0; i < trackers.size(); i++) {
            if (trackers.get(i).getUUID().equals(uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * A position of -1 redraws the whole list; any other value redraws one row. Either way, the
     * drawer cap and the empty state are refreshed on the UI thread. An exception from posting,
     * such as a null activity, is caught and printed.
     */
    public void notifyItemChanged(int position) {
        try {
            getTrackerActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    observeDrawerLayout();
                    updateEmptyState(showAll);
                    LogFacade.debug(TAG15, "notifyItemChange: changing connection mode for position- " + position);
                    if (null != trackerAdapter) {
                        if (position == -1) {
                            trackerAdapter.notifyDataSetChanged();
                        } else {
                            trackerAdapter.notifyItemChanged(position);
                        }
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a new overlay with the given message and replaces progressDialog; an older overlay
     * still on screen is no longer referenced.
     */
    private void showProgress(String message) {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(getActivity());
        builder.setMessage(message);
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        progressDialog = builder.build();
        progressDialog.show();
    }

    /**
     * Sends an unshare request for the tracker at the given position. removeFromShare is the
     * negation of AppUtils.getRemainingTime for the shared user id. When it is true, the tracker
     * is unlinked locally. Otherwise it is marked unshared (0), saved, and its row is redrawn with
     * a success snackbar.
     */
    private void shareTracker(int position) {
        TrackerModel model = trackers.get(position);
        ShareTrackerModel shareModel = new ShareTrackerModel();
        shareModel.setUUID(model.getUUID());

        // Check if the current user is the owner of smartphone being shared.
        boolean removeFromShare = !AppUtils.getRemainingTime(model.getSharedUserId());
        // removeFromShare is computed before the request, so the branch depends on the tracker's
        // state at click time.
        trackerService.unshareTracker(shareModel, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (removeFromShare) {
                    // Remove from the user who is sharing the tracker.
                    unlinkTracker(position);
                } else {
                    model.setShared(0);
                    trackerService.refreshTracker(model, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel trackerModel) {
                            getTrackerActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(position);
                                    String message = getResources().getString(R.string.tracker_succesfully_deleted_from_sharing);
                                    AppUtils.showSnackbar(context, slidingPanel, message, false, null, null, 0);
                                }
                            });
                        }

                        @Override
                        public void onError(String errorMessage) {
                            LogFacade.error(TAG15, errorMessage);
                            getTrackerActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SnackbarHelper.getInstance().showMessage(slidingPanel, errorMessage);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(String failure) {
                getTrackerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showSnackbar(context, slidingPanel, failure, false, null, null, 0);
                    }
                });
            }
        });
    }

    /**
     * Called with saEnabled from initViews and with false from showGoogleMap. False raises the
     * Google tab (elevation 10) and bolds it, while true raises and bolds the AMap tab.
     */
    private void highlightTab(boolean google) {
        if (google) {
            googleMapButton.setElevation(0);
            amapButton.setElevation(10);
        } else {
            googleMapButton.setElevation(10);
            amapButton.setElevation(0);
        }
        setTabTypeface(google);
    }

    /**
     * A null typeface with NORMAL resets the tab to the default family, while BOLD keeps the tab's
     * current family.
     */
    private void setTabTypeface(boolean google) {
        if (google) {
            googleMapButton.setTypeface(null, Typeface.NORMAL);
            amapButton.setTypeface(amapButton.getTypeface(), Typeface.BOLD);
        } else {
            googleMapButton.setTypeface(googleMapButton.getTypeface(), Typeface.BOLD);
            amapButton.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * An empty list shows the no-device layout and hides the mode layout and title, which also
     * stops the DND guide from starting.
     */
    private void updateEmptyState(boolean state) {
        if (trackers.size() > 0) {
            noDeviceLayout.setVisibility(View.GONE);
            modeLayout.setVisibility(View.VISIBLE);
            modeTitle.setVisibility(View.VISIBLE);
        } else {
            noDeviceLayout.setVisibility(View.VISIBLE);
            modeLayout.setVisibility(View.GONE);
            modeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows a new loading overlay, replacing progressDialog; hideProgress or the weight
     * and user callbacks hide it.
     */
    private void showLoading(boolean show) {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        progressDialog = builder.build();
        progressDialog.show();
    }

    @Override
    public void onSleepTimeChanged(boolean started) {
        getTrackerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * On a local delete failure, the code only logs; the device stays connected and no row is
     * redrawn.
     */
    private void unlinkTracker(int position) {
        TrackerModel model = trackers.get(position);
        trackerService.removeTrackerLocal(model.getUUID(), new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // The local record is deleted first. The device is then marked shared in the BLE
                // service, so its disconnection starts no reconnecting scan, and is told to drop
                // the link.
                bleService.updateSharedDevice(model.getTrackerAddress(), true);
                bleService.getOrCreateManager(model.getTrackerAddress()).requestDisconnect(false);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onError(String failure) {
                LogFacade.debug(TAG15, "NOt able to delete shared tracker");
            }
        });
    }

    /**
     * A minor number counts as present only when it is non-null and non-empty. checkFirmwareUpdate
     * skips trackers without one.
     */
    private boolean hasMinorNumber(TrackerModel tracker) {
        if (tracker.getMinor() == null) {
            LogFacade.error(TAG15, "hasValidMinorNumber: Minor number is null");
            return false;
        }

        if (tracker.getMinor().isEmpty()) {
            LogFacade.error(TAG15, "hasValidMinorNumber: Minor number is empty");
            return false;
        }

        return true;
    }

    /**
     * The server's Boolean decides the next step. When it is true, deleteTracker shows its own
     * overlay; when it is false, the flow stops after the overlay is hidden.
     */
    private void unshareTracker(TrackerModel model) {
        showProgress(getString(R.string.info_unSharing));
        ShareTrackerModel shareModel = new ShareTrackerModel();
        shareModel.setUUID(model.getUUID());
        trackerService.unshareTracker(shareModel, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                LogFacade.info(TAG15, "Smartphone as seekit is unshared successfully. " + model.toString());
                hideProgress();

                if (value) {
                    deleteTracker(model);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                SnackbarHelper.getInstance().showMessage(slidingPanel, errorMessage);
                LogFacade.error(TAG15, "Failed to unshare the smartphone as seekit. Reason - " + errorMessage);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets context, then reads the tracker list and "location" (default "NA") from the
        // arguments. initViews later builds the adapter on this list.
        context = getActivity();
        new Handler();
        if (getArguments() != null) {
            //noinspection unchecked
            trackers = (List<TrackerModel>) getArguments().getSerializable("TrackerModels");
            locationText = getArguments().getString("location", "NA");
        }

        boolean shouldGetAllTrackers = PreferenceHelper.getBlePrefs().getBoolean("fromLogin", false);
        Log.e(TAG15, "onCreate: ");
    }

    /**
     * The list is stored in the Bundle as Serializable, so it must be a Serializable type such as
     * ArrayList. Otherwise the cast throws ClassCastException.
     */
    public static DashboardFragment newInstance(List<TrackerModel> tracker, boolean showAll) {
        DashboardFragment navigationFragmentMap = new DashboardFragment();
        navigationFragmentMap.showAll = showAll;
        Bundle args = new Bundle();
        args.putSerializable("TrackerModels", (Serializable) tracker);
        navigationFragmentMap.setArguments(args);
        return navigationFragmentMap;
    }

    private void observeDisconnectedLocation(TrackerModel tracker) {
        LogFacade.debug(TAG15, "updateDisconnectedDeviceLocation: Observer added for - " + tracker.getTrackerName());
        // Subscribes bleScannerObserver to this tracker's scanner LiveData, tied to the fragment's
        // lifecycle. The location request that follows only logs its result; markers come through
        // bleScannerObserver.
        BleScanServiceImpl.getInstance().observeScanner(tracker.getUUID()).observe(DashboardFragment.this, bleScannerObserver);

        locationUpdater.getTrackerLocation(tracker.getUUID(), tracker.getTrackerAddress(), new ModelListener<LocationModel>() {
            @Override
            public void onSuccess(LocationModel model) {
                LogFacade.debug(TAG15, "success: updateDisconnectedDeviceLocation");
            }

            @Override
            public void onError(String failure) {
                LogFacade.error(TAG15, failure);
            }
        });
    }

    private void updateLocations(Location currentLocation) {
        if (currentLocation == null) {
            // A null argument falls back to getLocation, which can itself return null; the user
            // marker and phone-placed trackers then receive null.
            currentLocation = getLocation();
        }

        // The user marker is drawn and all tracker markers are cleared before each tracker is
        // placed again.
        showUserLocationOnMap(currentLocation);     // draw user current location marker.
        clearAllDeviceMarkers();

        for (TrackerModel tracker : trackers) {
            // Connected and connecting trackers take the current location.
            if (1 == tracker.getConnectionState() || 13 == tracker.getConnectionState()) {
                LogFacade.debug(TAG15, "getReportedLocations: update location for tracker - " + tracker.getTrackerName());
                updateTrackerLocation(currentLocation, tracker);
                continue;
            }

            // For type "3", a true AppUtils.getRemainingTime result places the tracker at the
            // phone's position. Any other type "3" tracker, and every disconnected tracker, waits
            // for scanner data. For example, a disconnected type "3" tracker with a false result
            // gets an observer.
            if (tracker.getType().equals("3")) {
                if (AppUtils.getRemainingTime(tracker.getSharedUserId())) {
                    LogFacade.debug(TAG15, "getReportedLocations: update location for owner's mobile - " + tracker.getTrackerName());
                    updateTrackerLocation(currentLocation, tracker);
                    continue;
                }

                LogFacade.debug(TAG15, "getReportedLocations: Observer added for shared mobile - " + tracker.getTrackerName());
                observeDisconnectedLocation(tracker);
                continue;
            }

            LogFacade.debug(TAG15, "getReportedLocations: Observer added for disconnected tracker - " + tracker.getTrackerName());
            observeDisconnectedLocation(tracker);
        }
    }

    /**
     * Mirrors hasMinorNumber: the major number must be non-null and non-empty.
     */
    private boolean hasMajorNumber(TrackerModel tracker) {
        if (tracker.getMajor() == null) {
            LogFacade.error(TAG15, "hasValidMajorNumber: Major number is null");
            return false;
        }

        if (tracker.getMajor().isEmpty()) {
            LogFacade.error(TAG15, "hasValidMajorNumber: Major number is empty");
            return false;
        }

        return true;
    }

    /*******************************************************************************************************************/
    protected void initViews(View v) {
        // Services are created only if they are still null. Views are bound next, then the adapter
        // on the trackers list and its swipe helper. The trackers observer is registered last, and
        // it returns early while the adapter is null.
        SleepTimeManager.getInstance();
        oldSmartphoneHelper = new TrackerSelector();
        SleepTimeManager.getInstance().setSleepTimeListener(this);
        if (trackerService == null) {
            trackerService = new TrackerServiceImpl();
        }

        if (userService2 == null) {
            userService2 = new UserRepositoryImpl();
        }

        mapIcon = v.findViewById(R.id.dashboard_imageView_googleMapIcon);

        amapButton = v.findViewById(R.id.dashboard_textView_amap);
        googleMapButton = v.findViewById(R.id.dashboard_textView_google);

        amapButton.setOnClickListener(this);
        googleMapButton.setOnClickListener(this);

        amapContainer = v.findViewById(R.id.fl_dashboard_amap_container);
        googleContainer = v.findViewById(R.id.fl_dashboard_google_container);

        if (!saEnabled) {
            mapView = v.findViewById(R.id.mapActivity_fragment_map);
        }

        highlightTab(saEnabled);
        updateMapIcon();

        noDeviceLayout = v.findViewById(R.id.dashboard_ll_no_device_registered);
        modeLayout = v.findViewById(R.id.mode_ll);
        modeTitle = v.findViewById(R.id.app_mode_title_tv);

        yourDeviceLabel = v.findViewById(R.id.dashboard_label_your_device);
        updateEmptyState(false);

        slidingPanel = v.findViewById(R.id.dashboard_rl_parent);
        headerLayout = v.findViewById(R.id.header_rl1);
        buyButton = v.findViewById(R.id.mBtnBuySeekit);
        buyButton.setOnClickListener(this);

        slideArrow = v.findViewById(R.id.slide_img);

        LinearLayout layoutBottom = v.findViewById(R.id.bottom);
        slidingDrawer = v.findViewById(R.id.SlidingDrawer);
        addButton = v.findViewById(R.id.dashboard_btn_add_new);
        addButton.setOnClickListener(this);

        pickPocketButton = v.findViewById(R.id.pick_pocket_mode);
        dndButton = v.findViewById(R.id.dnd_tv);

        dndButton.setOnClickListener(this);
        pickPocketButton.setOnClickListener(this);

        // Initialize tracker recycler view
        RecyclerView trackerRecycler = (RecyclerView) v.findViewById(R.id.rv_ble_devices);
        // Item animations are turned off, so single-row redraws replace the row without an
        // animation.
        trackerRecycler.setLayoutManager(new LinearLayoutManager(com.facebook.FacebookSdk.getApplicationContext()));
        trackerRecycler.setItemAnimator(null);
        // The adapter receives the current pick-pocket state, which is false until a user has been
        // loaded; userObserver pushes the real value later.
        trackerAdapter = new TrackerAdapter(trackers, trackerClickCallback, isPickPocketMode(), adapterListener);
        trackerRecycler.setAdapter(trackerAdapter);

        // Swipe and drag gestures on rows go through SwipeTouchCallback, which works on the
        // adapter.
        SwipeTouchCallback swipeTouchCallback = new SwipeTouchCallback(trackerAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeTouchCallback);
        itemTouchHelper.attachToRecyclerView(trackerRecycler);

        // Lets the list scroll inside the panel rather than every vertical drag moving the panel.
        slidingPanel.setScrollableView(trackerRecycler);
        // Matches the slide formula at offset 1 for the expanded panel: 1 × 180 + 180 = 360.
        slideArrow.setRotation(360.0f);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // For example, a 200-pixel header at offset 0.5 gives h = 100, so the map gets 50
                // pixels of bottom padding and the arrow turns to 270 degrees.
                int h = (int) (headerLayout.getHeight() * slideOffset);
                if (mapView != null) {
                    mapView.setPadding(0, 0, 0, (h / 2));
                }

                slideArrow.setRotation((slideOffset * 180.0f) + 180.0f);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        // The trackers LiveData is tied to the fragment's lifecycle, so emissions stop once it is
        // destroyed.
        trackerService.observeTrackers().observe(this, trackersObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v;

        // initViews runs first because it creates userService2 and trackerService, which the steps
        // below use.
        v = inflater.inflate(R.layout.fragment_seekit_dashboard, container, false);
        initViews(v);
        bleService = getBleService();
        initServices();
        observeDrawerLayout();
        observeUsers();
        // Observes the user whose id is in the "userId" preference, default -1.
        userService2.observeUser(PreferenceHelper.getBlePrefs().getInt("userId", -1)).observe(this, userObserver);

        // When getContext() is null, locationClient stays null, and start/stop updates only log.
        if (null != getContext()) {
            locationClient = LocationServices.getFusedLocationProviderClient(getContext());
        }

        checkLocationSettings();
        // Receivers are registered on each view creation and removed in onDestroyView.
        registerReceivers();

        // The background consent dialog can appear only after the settings check has started and
        // the receivers are registered.
        if (shouldShowBackgroundLocationDialog()) {
            showBackgroundLocationConsent();
        }
        return v;
    }

    // Receivers for GPS change and Bluetooth toggle
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // When location is switched off, the warning is shown, the user marker and all tracker
            // markers are removed and cleared, and updates stop. When it is switched on,
            // setupApiClient restarts updates if no fix exists.
            locationEnabled = AppUtils.isLocationEnabled(context);
            LogFacade.info(TAG15, "onReceive: is location enabled - " + locationEnabled);
            if (!locationEnabled) {
                showBluetoothGpsWarning();
                userLocationMarked = false;
                if (userMarker2 != null) {
                    LogFacade.debug(TAG15, "setUserLocationMarkerOnMap: Removing user marker3");
                    userMarker2.remove();
                    userMarker2 = null;
                }

                // Null entries are skipped, and the map is cleared afterwards so no stale markers
                // remain.
                for (Marker marker : trackerMarkers.values()) {
                    if (marker != null) {
                        marker.remove();
                    }
                }
                trackerMarkers.clear();
                stopLocationUpdate();
            } else {
                setupApiClient();
            }
        }
    };

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // A missing state extra gives -1, which matches no case. Only STATE_OFF shows the
            // warning.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    break;
                case BluetoothAdapter.STATE_OFF:
                    showBluetoothGpsWarning();
                    break;
            }
        }
    };

    /*******************************************************************************************************************/
    public interface DashboardListener {
        /**
         * Implemented by the host activity, and onAttach throws if it is not. The fragment sends
         * connect and disconnect requests, pick-pocket changes and retry through it.
         */
        void connectTracker(int connectionMode, TrackerModel tracker);

        void disconnectTracker(int connectionMode, String trackerAddress, long passcode);

        void onPickPocketModeChanged(boolean isEnabled);

        void retry();
    }

    /*******************************************************************************************************************/
    private void showShareDialog(final TrackerModel tracker, final int position) {
        // The share dialog has a transparent background and email autocomplete. OK shares only
        // type "3" trackers; other types show a wait message and leave the dialog open. The cancel
        // icon only dismisses it.
        shareDialog = new Dialog(context, R.style.customDialog);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.activity_share_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final AutoCompleteTextView mEditTextEmail = shareDialog.findViewById(R.id.mTxtAutocompleteEmail);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_autocompleteview_list, emailIds != null ? emailIds : new String[0]);
        mEditTextEmail.setAdapter(adapter);
        mEditTextEmail.setDropDownBackgroundResource(R.color.white);
        // Suggestions appear after the first typed character.
        mEditTextEmail.setThreshold(1);
        dialogParent = shareDialog.findViewById(R.id.dialogparent);
        final EditText passwordEditTxt = shareDialog.findViewById(R.id.dialog_password_editText_password);
        Button buttonOk = shareDialog.findViewById(R.id.dialog_password_button_ok);
        ImageView imageView = shareDialog.findViewById(R.id.share_cancel);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedEmail = mEditTextEmail.getText().toString().trim();
                if (tracker.getType().equals("3")) {
                    shareWithEmail(mEditTextEmail, position);
                } else {
                    AppUtils.showSnackbar(context, dialogParent, context.getResources().getString(R.string.connection_process_is_in_process_please_wait), false, "", null, Snackbar.LENGTH_SHORT);
                }
            }
        });
        shareDialog.show();
    }

    // Function to share the tracker with other user, or sharing the owner's smartphone to other user.
    private void shareWithEmail(final AutoCompleteTextView email, int position) {
        // An empty email sets an error on the field and stops. On server success, the tracker is
        // marked shared (2) with that email and saved locally. The share history is then refreshed
        // and the dialog closes. A server error shows a snackbar and leaves the dialog open.
        final TrackerModel tracker = trackers.get(position);
        if (TextUtils.isEmpty(sharedEmail)) {
            email.setError(context.getResources().getString(R.string.field_cant_empty));
            email.requestFocus();
            return;
        }

        final ShareTrackerModel model = new ShareTrackerModel();
        model.setUserName(sharedEmail);
        model.setUUID(tracker.getUUID());
        trackerService.shareTracker(model, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // The model is changed only after the server accepts the share. A local save
                // failure is logged, and the dialog stays open.
                tracker.setShared(2);
                tracker.setSharedUserEmail(sharedEmail);
                trackerService.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel value) {
                        LogFacade.debug(TAG15, "Tracker update in local database");
                        getTrackerActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateShareHistory(); // Trigger API call to update the share history.
                                SnackbarHelper.getInstance().showMessageWithCallback(dialogParent, context.getResources().getString(R.string.tracker_succesfully_shared_with_other_user) + " " + model.getUserName(), snackbarCallback);
                                shareDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        LogFacade.error(TAG15, errorMessage);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                getTrackerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showSnackbar(context, dialogParent, errorMessage, false, null, null, 0);
                    }
                });
            }
        });
    }

    @Override
    public void onAttach(Context activity) {
        // The host must be a TrackerActivity, or the cast throws. It must also implement
        // DashboardListener, or a RuntimeException is thrown.
        super.onAttach(activity);
        trackerActivity = (TrackerActivity) getActivity();
        context = getActivity();
        if (activity instanceof DashboardListener) {
            listener = (DashboardListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    // Cycles the alert mode of a connected tracker.
    private void toggleAlertMode(TrackerModel tracker, int position) {
        // Only a connected tracker (state 1) changes mode. The mode goes 0 to 2 and 2 to 3, and
        // any other value goes to 0; for example, 3 becomes 0. The new mode goes to the device and
        // then to the local store, and the remote update starts only after the local save
        // succeeds.
        if (tracker.getConnectionState() == 1) {
            if (bleService != null) {
                int alertMode = 0;
                switch (tracker.getAlertMode()) {
                    case 0:
                        alertMode = 2;
                        break;
                    case 2:
                        alertMode = 3;
                        break;
                }
                bleService.changeAlertMode(tracker.getTrackerAddress(), alertMode);
                tracker.setAlertMode(alertMode);
                trackerService.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel value) {
                        LogFacade.debug(TAG15, "Alert mode updated on local");
                        trackerService.updateRemoteTracker(value, new ModelListener<TrackerModel>() {
                            @Override
                            public void onSuccess(TrackerModel value) {
                                LogFacade.debug(TAG15, "Alert mode updated on server");
                            }

                            @Override
                            public void onError(String errorMessage) {
                                LogFacade.error(TAG15, "Failed to update alert mode on server");
                            }
                        }, true);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        LogFacade.error(TAG15, "Failed to update alert mode on local");
                    }
                });
            } else {
                // With no BLE service, the row is only redrawn from the unchanged model.
                notifyItemChanged(position);
                LogFacade.debug(TAG15, "ble service is null");
            }
        } else {
            // A disconnected tracker keeps its mode; the row is redrawn, and a warning is shown
            // except for type "3" trackers.
            notifyItemChanged(position);
            if (!tracker.getType().equals("3")) {
                AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, getResources().getString(R.string.warning_switch_alert_mode_on_disconnect), false, null, null, 0);
            }
        }
    }

    // Delete tracker from server and local database.
    private void deleteTracker(TrackerModel model) {
        // Deletes on the server first, then locally, and opens openAddSmartphone only after both
        // succeed. A local failure only hides the overlay, and a server failure also shows the
        // error.
        showProgress(getString(R.string.info_deleting));
        trackerService.deleteTracker(model, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel value) {
                LogFacade.info(TAG15, "Smartphone as seekit is deleted from remote successfully. " + model.toString());

                trackerService.removeTrackerLocal(model.getUUID(), new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean s) {
                        if (getTrackerActivity() != null) {
                            getTrackerActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                    openAddSmartphone();
                                }
                            });
                        }
                        LogFacade.info(TAG15, "Smartphone as seekit is deleted from local successfully. " + model.toString());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (getTrackerActivity() != null) {
                            getTrackerActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                }
                            });
                        }
                        LogFacade.error(TAG15, "Failed to delete the smartphone as seekit from local. Reason - " + errorMessage);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                SnackbarHelper.getInstance().showMessage(slidingPanel, errorMessage);
                LogFacade.error(TAG15, "Failed to delete the smartphone as seekit from server. Reason - " + errorMessage);
            }
        });
    }

    // Camera mode
    private void enableCameraMode(TrackerModel model) {
        // Camera mode needs the tracker's GattManager to be in connection state 1. Otherwise a
        // snackbar is shown and no alert mode is sent.
        cameraMode = bleService.getOrCreateManager(model.getTrackerAddress());
        if (cameraMode.getConnectionState() != 1) {
            AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, "connect tracker to enable camera mode in your tracker", false, null, null, 0);
            return;
        }

        // Alert mode 1 is sent to the device at this address.
        bleService.changeAlertModeTo(model.getTrackerAddress(), 1);
    }

    private void markDeviceLost(final TrackerModel trackerModel, final int mode, final int position) {
        LogFacade.debug(TAG15, "markDeviceLost: ");
        AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, "Request to change tracker mode", false, null, null, Snackbar.LENGTH_INDEFINITE);
        // The request is sent on a clone with the new mode. The row's model takes the mode only
        // after server success, so a failure leaves the list unchanged.
        TrackerModel tracker = trackerModel.clone();
        LogFacade.debug(TAG15, "updateDeviceLostMode " + trackerModel.getMode());
        tracker.setMode(mode);
        tracker.setUUID(trackerModel.getUUID());
        LogFacade.debug(TAG15, "updateDeviceLostMode: " + tracker.getMode() + "     " + trackerModel.getMode());
        trackerService.setLostMode(tracker, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel value) {
                AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, "Successfully tracker mode changed", false, null, null, 0);
                LogFacade.debug(TAG15, "updateDeviceLostMode: Successfully tracker mode changed");
                trackerModel.setMode(mode);
                trackerAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String errorMessage) {
                // An empty error text is replaced with a fixed network message before it is shown.
                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = "NETWORK ERROR";
                AppUtils.showSnackbar(com.facebook.FacebookSdk.getApplicationContext(), slidingPanel, errorMessage, false, null, null, 0);
                LogFacade.error(TAG15, "updateDeviceLostMode: The tracker mode is not changed with error - " + errorMessage);
            }
        });
    }


    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // Handles results for request codes this fragment starts or resolves: 101 for location
        // settings, 104, 112 and 1001 for the detail screen.
        switch (request) {
            case 101:
                if (Activity.RESULT_OK == result) {
                    Log.e(TAG15, "onActivityResult: OK");
                }
                break;

            case 104:
                if (result != Activity.RESULT_OK) {
                    // user didn't want to turn on bluetooth
                    bluetoothAdapter = MyApplication.getBluetoothAdapter();
                }
                break;

            case 112:
                showLoading(false);
                break;

            case 1001:
                if (data == null) {
                    break;
                }

                // A delete result only redraws the row at the returned position, or the whole list
                // when the position is -1. An update result replaces the model at that position
                // with the returned one before redrawing.
                if (data.getBooleanExtra("delete_tracker", false)) {
                    int position = data.getIntExtra("position", -1);
                    notifyItemChanged(position);
                } else if (data.getBooleanExtra("update_tracker", false)) {
                    int position = data.getIntExtra("position", -1);
                    TrackerModel tracker = (TrackerModel) data.getSerializableExtra("TrackerModel");
                    trackers.set(position, tracker);
                    notifyItemChanged(position);
                }
        }

    }

    private void setDndMode(Boolean dnd) {
        // Saves the DND state, sends it to the BLE service, updates the button and redraws every
        // row. getBleService must return a service here.
        PreferenceHelper.setPreference("dndActivateState", dnd);
        getBleService().setAlertModeManually(dnd);
        dndButton.setActivated(dnd);
        trackerAdapter.notifyDataSetChanged();
    }

    // Function to check firmware updated required of the connected tracker.
    private void checkFirmwareUpdate(List<TrackerModel> list, String uuid) {
        // Finds the first connected tracker that has a known firmware version that differs from
        // the latest, and has both major and minor numbers; it offers an update for that tracker
        // and stops. If the latest version is still empty, a fetch starts and the method returns,
        // so the next emission checks again.
        LogFacade.debug(TAG15, "checkFirmwareUpdatedRequired: for UUID - " + uuid);
        FirmwareService firmwareService = new FirmwareServiceImpl();
        for (TrackerModel tracker : list) {
            if (tracker.getFirmwareVersion() == null || tracker.getFirmwareVersion().isEmpty() || tracker.getConnectionState() != 1) {
                continue;
            }

            // Compare firmware version with the latest version.
            String newFirmware = firmwareService.getFirmwareVersion();
            if (newFirmware.isEmpty()) {
                LogFacade.error(TAG15, "checkFirmwareUpdatedRequired: latest firmware is empty");
                firmwareService.fetchLatestFirmware(null);
                return;
            }

            // User is already on latest firmware version.
            if (newFirmware.equals(tracker.getFirmwareVersion())) {
                continue;
            }

            if (!hasMajorNumber(tracker) || !hasMinorNumber(tracker)) {
                continue;
            }

            forceUpdate(tracker, false);

            // Remove the preference once the firmware dialog is shown to user.
            if (uuid.equals(tracker.getUUID())) {
                // The "NRU" key is removed only when the tracker offered is the one whose UUID was
                // stored there.
                PreferenceHelper.getBlePrefs().edit().remove("NRU").commit();
            }

            break;
        }
    }

    private void forceUpdate(final TrackerModel model, boolean state) {
        // Once "NFN" is true, the dialog is never shown again. Confirming sets it and starts
        // firmware updates on every device through the BLE service. Cancelling only clears
        // firmwareDialogShowing, so a later check can show the dialog again.
        boolean showFirmwareDeprecatedPopup = PreferenceHelper.getBlePrefs().getBoolean("NFN", false);
        String changeLog = null;
        if (bleService != null) {
            // The change log text passed to the dialog comes from bleService.getOutOfRangeWarning
            // for this tracker's address and is null when there is no service.
            changeLog = bleService.getOutOfRangeWarning(model.getTrackerAddress());
        }

        if (showFirmwareDeprecatedPopup) {
            LogFacade.debug(TAG15, "forceUpdate: User is already notified for new firmware");
            return;
        }

        // If the dialog is already shown, don't show it again.
        if (firmwareDialogShowing) {
            return;
        }
        firmwareDialogShowing = true;
        DialogManager.getInstance().showFirmwareDialog(this.getActivity(),
                getString(R.string.firmware_text_update),
                "OK",
                "Cancel",
                changeLog,
                new ModelListener() {
                    @Override
                    public void onSuccess(Object o) {
                        handleConfirm((String) o);
                    }

                    public void handleConfirm(String s) {
                        // Only the confirm path starts the update, and only when the service is
                        // non-null.
                        PreferenceHelper.setPreference("NFN", true);
                        firmwareDialogShowing = false;     // Reset the state of dialog.
                        if (bleService != null) {
                            bleService.startDfuForAll();
                        }
                    }

                    @Override
                    public void onError(String failure) {
                        firmwareDialogShowing = false;  // Reset the state of dialog.
                    }
                });
    }

    private void updateTrackerLocation(Location location, TrackerModel trackerModel) {
        // A null fix is ignored. Otherwise the latitude and longitude are stored as strings with
        // distance 0 and drawn like any other device location.
        if (location != null) {
            LocationModel model = new LocationModel();
            model.setLatitude(String.valueOf(location.getLatitude()));
            model.setLongitude(String.valueOf(location.getLongitude()));
            model.setDistance(0);
            updateDeviceLocation(model, trackerModel);
        }
    }

    /*******************************************************************************************************************/
    Observer<List<UserModel>> usersObserver = new Observer<List<UserModel>>() {
        @Override
        public void onChanged(List<UserModel> users) {
            // A null list is ignored; otherwise users is replaced, and emailIds is rebuilt at the
            // same size in the same order.
            if (null == users) {
                return;
            }

            DashboardFragment.this.users.clear();
            DashboardFragment.this.users.addAll(users);
            emailIds = new String[DashboardFragment.this.users.size()];
            for (int i = 0; i < DashboardFragment.this.users.size(); i++) {
                emailIds[i] = DashboardFragment.this.users.get(i).getEmailId();
            }
        }
    };

    /*******************************************************************************************************************/
    Observer<List<TrackerModel>> trackersObserver = new Observer<List<TrackerModel>>() {
        @Override
        public void onChanged(List<TrackerModel> trackers) {
            // Emissions are ignored until the adapter exists. After that, each one refills
            // trackers in place before any comparison.
            if (null == trackers) {
                LogFacade.debug(TAG15, "listObserver: tracker models are null");
                return;
            }

            if (null == trackerAdapter) {
                LogFacade.debug(TAG15, "listObserver: adapter is null");
                return;
            }

            // Clear the tracker list and add the observed list
            DashboardFragment.this.trackers.clear();
            DashboardFragment.this.trackers.addAll(trackers);

            boolean updateLocation = false;

            // Refresh the map only if the list size or a connection state changed.
            if (trackersByUuid != null) {
                // Example: the old map holds A in state 1 and B; a new list with A in state 0 and
                // B has the same size, but A's state changed, so the map is redrawn. A new UUID or
                // a size change also triggers a redraw.
                if (trackersByUuid.size() != trackers.size()) {
                    updateLocation = true;
                }

                for (TrackerModel tracker : trackers) {
                    if (!trackersByUuid.containsKey(tracker.getUUID())) {
                        updateLocation = true;
                    } else if (trackersByUuid.get(tracker.getUUID()) != null) {
                        if (trackersByUuid.get(tracker.getUUID()).getConnectionState() != tracker.getConnectionState()) {
                            updateLocation = true;
                        }
                    }
                }

                // Rebuild the lookup map from the new list.
                trackersByUuid.clear();
                // Rebuilt after the comparison, so the next emission is compared against this
                // list.
                for (TrackerModel tracker : trackers) {
                    trackersByUuid.put(tracker.getUUID(), tracker);
                }
            }

            // More than one tracker gets the plural label; zero or one gets the singular.
            if (trackers.size() > 1) {
                yourDeviceLabel.setText(getString(R.string.your_devices));
            } else {
                yourDeviceLabel.setText(getString(R.string.your_device));
            }

            if (updateLocation) {
                LogFacade.debug(TAG15, "listObserver: Refreshing the Map");
                updateLocations((Location) null);
            }

            // After the list redraw, the guides, lost marking, empty state, firmware check and
            // old-smartphone check all see the new list.
            notifyItemChanged(-1);
            showGuides();
            handleLostCase();
            updateEmptyState(showAll);
            String uuid = PreferenceHelper.getBlePrefs().getString("NRU", "");
            checkFirmwareUpdate(trackers, uuid);
            checkOldSmartphone();
        }
    };

    Snackbar.Callback snackbarCallback = new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar sb, int event) {
            super.onDismissed(sb, event);
        }
    };

    /*******************************************************************************************************************/
    Observer<UserModel> userObserver = new Observer<UserModel>() {
        @Override
        public void onChanged(UserModel user) {
            if (null == user) {
                return;
            }

            // The adapter gets the mode from the first user that arrives, while the field is still
            // null. Later changes reach it through updateUser.
            if (DashboardFragment.this.user == null && trackerAdapter != null) {
                trackerAdapter.setPicPocketMode(user.getPickPocketMode() == 1);
                trackerAdapter.notifyDataSetChanged();
            }

            DashboardFragment.this.user = user;
            // The user is stored first because disablePickPocketMode and updateModeButtons read
            // the field.
            disablePickPocketMode();
            updateModeButtons();
        }
    };

    /*******************************************************************************************************************/
    Map<String, Marker> trackerMarkers = new HashMap<>();
    /**
     * Markers are removed and the map is cleared by locationReceiver when location is switched
     * off.
     */
    DeviceMapFragment.MapReadyListener mapVisibilityCallback = new DeviceMapFragment.MapReadyListener() {
        @Override
        public void onMapReady() {
            // On map ready, every marker is redrawn first, then the container for the current mode
            // is shown.
            updateLocations((Location) null);

            if (saEnabled) {
                googleContainer.setVisibility(View.INVISIBLE);
                amapContainer.setVisibility(View.VISIBLE);
            } else {
                googleContainer.setVisibility(View.VISIBLE);
                amapContainer.setVisibility(View.GONE);
                // onGoogleMapShown is posted so that it runs after the visibility change has been
                // processed.
                amapContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        onGoogleMapShown();
                    }
                });
            }
        }
    };
    com.getkeepsafe.taptargetview.TapTargetSequence.Listener sequenceListener = new com.getkeepsafe.taptargetview.TapTargetSequence.Listener() {
        @Override
        public void onSequenceFinish() {
            // The sequence is cleared first, so the show* methods pass their null check when
            // showGuides chains the next guide.
            guideSequence = null;

            // Only the key recorded in pendingGuide is marked as shown, so each finished guide is
            // stored once.
            if ("dashboardAdd".equals(pendingGuide)) {
                PreferenceHelper.setToolTipPreference("dashboardAdd", true);
                pendingGuide = "";
            } else if ("dashboardAppModesDnd".equals(pendingGuide)) {
                PreferenceHelper.setToolTipPreference("dashboardAppModesDnd", true);
                pendingGuide = "";
            } else if ("dashboardAppModesPickPocket".equals(pendingGuide)) {
                PreferenceHelper.setToolTipPreference("dashboardAppModesPickPocket", true);
                pendingGuide = "";
            }

            // Continue other guide.
            showGuides();
        }

        @Override
        public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget step, boolean b) {
            LogFacade.debug(TAG15, "onSequenceStep: " + step.id());
        }

        @Override
        public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget step) {
        }
    };

    // Refreshes the map when the most accurate new fix moved far enough from the user marker.
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // Picks the fix with the smallest accuracy value, which is the most accurate. For
            // example, fixes with accuracies of 30, 12 and 50 metres give the 12-metre fix.
            if (result == null) {
                return;
            }

            Location userLocation = null;
            Location currentLocation = null;
            for (Location location : result.getLocations()) {
                LogFacade.error(TAG15, "onLocationResult: " + location.toString());
                if (currentLocation == null || location.getAccuracy() < currentLocation.getAccuracy()) {
                    currentLocation = location;
                }
            }

            // The comparison point is the current user marker's position, or null when there is no
            // marker.
            if (userMarker2 != null) {
                userLocation = new Location("UserLocation");
                userLocation.setLatitude(userMarker2.getPosition().latitude);
                userLocation.setLongitude(userMarker2.getPosition().longitude);
            }

            if (userLocation != null) {
                LogFacade.info(TAG15, "onLocationResult: User location - " + userLocation.toString());
            }

            if (currentLocation != null) {
                LogFacade.info(TAG15, "onLocationResult: Current location - " + currentLocation.toString());
            }

            LogFacade.info(TAG15, "onLocationResult: distance - " + LocationHelper.getInstance().distanceMeters(userLocation, currentLocation));
            // The map is redrawn with the new fix only when isMovedLocation reports that it moved
            // far enough from the marker.
            if (!LocationHelper.getInstance().isMovedLocation(userLocation, currentLocation)) {
                LogFacade.error(TAG15, "onLocationResult: Distance is less,");
                return;
            }

            updateLocations(currentLocation);
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onLocationAvailability(LocationAvailability availability) {
            // When location becomes available and getLocation has a fix, all markers are redrawn
            // from that fix. Any exception is caught and printed.
            if (availability.isLocationAvailable()) {
                try {
                    if (getLocation() != null) {
                        Log.e(TAG15, "onLocationAvailability:" + getLocation().toString());
                        updateLocations((Location) null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e(TAG15, "onLocationAvailability: " + availability.toString());
        }
    };
}
