/*
 * Base activity for tracker screens that, while the user is logged in, binds to the local
 * BleService, listens for location-update broadcasts and reacts to logout callbacks that the
 * service sends. A location broadcast starts a tracker detail fetch. Unless the tracker is shared
 * and AppUtils.getRemainingTime reports true, the result stores the scanner's location, shows a
 * dialog with a map marker and calls the subclass hook onLocationReceived. TrackerDetailDialogTask
 * builds that dialog on the UI thread; MapReadyCallback then MarkerBitmapCallback chain map
 * readiness and the marker bitmap load before the marker is placed. The receiver lives from
 * onStart to onStop and the connection-state listener from onResume to onPause, so events outside
 * those windows are not delivered here.
 */
package com.zennolor.tracker.base2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.ViewSeekitMap;
import com.zennolor.tracker.callback2.ClickListener;
import com.zennolor.tracker.callback2.Marker;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callbacks.ConnectionStateListener;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.EmergencyContactServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.VersionServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.remote.api.VersionService;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.LogoutUtils;
import com.zennolor.tracker.util.MarkerHelper;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.SecureActivity;
import com.zennolor.tracker.views.activities.SosDisableActivity;

import java.util.List;

/**
 * Subclasses must implement the two service hooks and may override onLocationReceived; logout
 * state is shared with other screens through the preference keys "is_login", "sEnable" and
 * PrefKeys.logoutInProgressKey.
 */
public abstract class BaseTrackerActivity extends SecureActivity implements ConnectionStateListener, Marker {

    private static final String TAG = BaseTrackerActivity.class.getSimpleName();
    protected Intent serviceIntent;
    /**
     * Static, so it is shared by every instance: each connection overwrites it, and it is null
     * until a service connects or after one disconnects.
     */
    public static BleService bleService;
    private LoadingOverlay logoutDialog;
    private TrackerServiceImpl trackerRepository;
    /**
     * True only between onResume and onPause; the logout-completion callback uses it to decide
     * whether to touch the UI.
     */
    private boolean inForeground;
    /**
     * At most one tracker detail dialog is kept per activity; TrackerDetailDialogTask replaces it
     * and onDestroy dismisses it.
     */
    Dialog detailDialog = null;
    /**
     * Holds the UUID from the most recent location broadcast, or null if that broadcast carried
     * none.
     */
    String trackerUuid;

    /**
     * Turns a location broadcast into a tracker lookup; nothing happens if the broadcast has no
     * "trackerUUID" extra.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ReceiverAction.ACTION_LOCATION_UPDATE.getAction())) {
                // The location must travel as a Serializable extra under "locationModel"; without
                // it the broadcast is logged and dropped.
                LocationModel location = (LocationModel) intent.getSerializableExtra("locationModel");

                if (location == null) {
                    LogFacade.error(TAG, "onReceive: Location model is null");
                    return;
                }

                trackerUuid = intent.getStringExtra("trackerUUID");

                if (trackerUuid != null) {

                    // The lookup is asynchronous and a failure is ignored, so no dialog or scanner
                    // update happens when it fails.
                    trackerRepository.fetchTrackerDetail(trackerUuid, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel tracker) {
                            // Example: shared state 1 with getRemainingTime true only logs; shared
                            // state 0, or 1 with false, runs all three steps below.
                            if (tracker.getSharedState() == 1 && AppUtils.getRemainingTime(tracker.getSharedUserId())) {
                                LogFacade.debug(TAG, "Tracker is shared with other user.");
                            } else {
                                // The scanner location is stored first, then the dialog is queued,
                                // then the subclass hook runs.
                                updateScannerLocation(tracker, location);
                                showTrackerOnMap(location, tracker);
                                onLocationReceived(location);
                            }
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                }

            }
        }
    };

    /**
     * Wires the bound service to this activity: the service gets the SOS click listener and the
     * connection-state listener, and the subclass is told.
     */
    ServiceConnection bleServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            // The cast holds because binding goes to BleService in this process, which returns its
            // LocalBinder.
            bleService = ((BleService.LocalBinder) arg1).getService();
            bleService.setCameraListener(bleConnectionListener);
            BleService.setConnectionStateListener(BaseTrackerActivity.this);
            onBleServiceConnected();

            LogFacade.debug(TAG, "Service connected successfully");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The subclass hook runs before the field is cleared so the subclass can still reach
            // the service while cleaning up.
            onBleServiceDisconnected();
            bleService.setCameraListener(null);
            bleService = null;
            LogFacade.debug(TAG, "Service disconnected successfully");
        }

    };
    /**
     * Handed to the service; when invoked it loads emergency contacts. With none it posts an SOS
     * notification; with any it sets "sEnable" and opens SosDisableActivity, and that flag also
     * makes onCreate reopen that screen.
     */
    ClickListener bleConnectionListener = new ClickListener() {

        @Override
        public void onClick() {
            EmergencyContactServiceImpl emergencyContactService = new EmergencyContactServiceImpl();
            emergencyContactService.fetchContacts(new ModelListener<List<EmergencyContactModel>>() {
                @Override
                public void onSuccess(List<EmergencyContactModel> model) {
                    if (AppUtils.isListEmpty(model)) {
                        showSosNotification();
                    } else {
                        PreferenceHelper.setPreference("sEnable", true);
                        openSosDisableScreen();
                    }
                }

                @Override
                public void onError(String message) {
                    // A failed contact fetch only logs, so neither the notification nor the SOS
                    // screen appears.
                    Log.e(TAG, "fail: to get emergency contacts");
                }
            });

        }
    };

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the non-null serviceIntent later
     * tells onDestroy that a binding exists.
     */
    private void bindBleService() {
        serviceIntent = new Intent(this, BleService.class);
        bindService(serviceIntent, bleServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Method to open the SOS disabled screen
     */
    private void openSosDisableScreen() {
        Intent intent = new Intent(this, SosDisableActivity.class);
        // CLEAR_TOP brings an existing SosDisableActivity in the task to the front and clears
        // activities above it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showSosNotification() {
        NotificationHelper.notifyDeviceDisconnected(this.getApplicationContext(), this.getResources().getString(R.string.sos_noti_title), this.getResources().getString(R.string.sos_msg), "");
    }

    /**
     * Returns the translated item name
     */
    protected String translateItemName(String itemName) {
        Resources resources = getResources();

        if (itemName == null) {
            return "";
        } else if (itemName.equalsIgnoreCase("Loop")) {
            return resources.getString(R.string.loop);
        } else if (itemName.equalsIgnoreCase("Edge")) {
            return resources.getString(R.string.edge);
        } else if (itemName.equalsIgnoreCase("Wallet")) {
            return resources.getString(R.string.wallet);
        } else if (itemName.equalsIgnoreCase("Keys")) {
            return resources.getString(R.string.keys);
        } else if (itemName.equalsIgnoreCase("Car Keys")) {
            return resources.getString(R.string.carkeys);
        } else if (itemName.equalsIgnoreCase("Briefcase")) {
            return resources.getString(R.string.breifcase);
        } else if (itemName.equalsIgnoreCase("other")) {
            return resources.getString(R.string.other);
        } else if (itemName.equalsIgnoreCase("Child")) {
            return resources.getString(R.string.child);
        } else if (itemName.equalsIgnoreCase("Handbag")) {
            return resources.getString(R.string.handbag);
        }

        return "";
    }

    /**
     * Shows the blocking logout overlay: the session-expired message when the flag is true, the
     * logging-out message otherwise. It is posted to the UI thread because the dialog must be
     * built and shown there.
     */
    @Override
    public void onBluetoothChanged(final boolean isSessionExpired) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogFacade.debug(TAG, "Logout process started");


                if (isSessionExpired) {
                    LoadingOverlay.Builder builder = new LoadingOverlay.Builder(BaseTrackerActivity.this);
                    builder.setMessage(getResources().getString(R.string.warning_session_expire));
                    builder.setTextColor(R.color.toolbar_background);
                    builder.setProgressColor(R.color.toolbar_background);
                    logoutDialog = builder.build();
                } else {
                    LoadingOverlay.Builder builder = new LoadingOverlay.Builder(BaseTrackerActivity.this);
                    builder.setMessage(getResources().getString(R.string.logging_out));
                    builder.setTextColor(R.color.toolbar_background);
                    builder.setProgressColor(R.color.toolbar_background);
                    logoutDialog = builder.build();
                }


                // Each call builds a new overlay and overwrites the field, so only the latest one
                // can be hidden later.
                logoutDialog.show();

            }
        });

    }

    /**
     * Marks logout as finished by clearing the in-progress flag whether or not the activity is
     * visible, but only touches the UI when it is in the foreground.
     */
    @Override
    public void onLocationServicesChanged(final boolean logoutStatus) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PreferenceHelper.setPreference(PrefKeys.logoutInProgressKey, false);
                LogFacade.debug(TAG, "Logout process complete successfully, logout status: " + logoutStatus + "  application in foreground state: " + inForeground);

                if (inForeground) {
                    if (logoutDialog != null)
                        logoutDialog.hide();

                    // On success the user is sent to authentication; on failure "is_login" is
                    // restored to true so the session stays usable and an error snackbar is shown.
                    if (logoutStatus) {
                        LogoutUtils.redirectToAuthentication(BaseTrackerActivity.this);
                    } else {
                        PreferenceHelper.setPreference("is_login", true);
                        SnackbarHelper.getInstance().showMessage(getCurrentFocus(), getString(R.string.error_logout_failed));
                    }
                }

            }
        });

    }

    /**
     * Binding happens only for a logged-in user, and a stored "sEnable" flag sends the user
     * straight back to the SOS screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PreferenceHelper.getBlePrefs().getBoolean("is_login", false))
            bindBleService();

        if (PreferenceHelper.getBlePrefs().getBoolean("sEnable", false)) {
            openSosDisableScreen();
        }

        // The repository exists before onStart registers the receiver, which is the receiver's
        // only caller of it.
        trackerRepository = new TrackerServiceImpl();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity.
        if (detailDialog != null) {
            detailDialog.dismiss();
        }
        super.onDestroy();

        // The service is bound only when the user was logged in at creation
        if (bleServiceConnection != null && serviceIntent != null)
            unbindService(bleServiceConnection);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, a logout-completion callback only clears the in-progress flag; onResume
        // then decides what to show.
        inForeground = false;
        LogFacade.debug(TAG, "onPause: foreground state: " + inForeground);
        // Clearing the static listener stops the service from calling back into a paused activity;
        // onResume installs it again.
        BleService.setConnectionStateListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        VersionService versionService = new VersionServiceImpl();
        inForeground = true;
        LogFacade.debug(TAG, "onResume foreground state: " + inForeground);
        BleService.setConnectionStateListener(this);

        // Example: with a logout pending the overlay is shown again, or built with the
        // session-expired message if none exists; with no logout pending and "is_login" false the
        // user goes to authentication; otherwise an update check runs.
        boolean logoutInProgress = PreferenceHelper.getBlePrefs().getBoolean(PrefKeys.logoutInProgressKey, false);
        boolean isLogin = PreferenceHelper.getBlePrefs().getBoolean("is_login", false);

        if (logoutInProgress) {
            if (logoutDialog != null) {
                logoutDialog.show();
            } else {
                LoadingOverlay.Builder builder = new LoadingOverlay.Builder(BaseTrackerActivity.this);
                builder.setMessage(getResources().getString(R.string.warning_session_expire));
                builder.setTextColor(R.color.toolbar_background);
                builder.setProgressColor(R.color.toolbar_background);
                logoutDialog = builder.build();

                logoutDialog.show();
            }
        } else {
            if (!isLogin) {
                LogoutUtils.redirectToAuthentication(this);
            } else {
                versionService.isUpdateRequired();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverAction.ACTION_LOCATION_UPDATE.getAction());
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED so other apps cannot
        // deliver this action to it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(locationReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // unregisterReceiver throws when the receiver is not registered; the exception is caught
        // and printed so onStop always completes.
        try {
            unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTrackerOnMap(LocationModel locationModel, TrackerModel trackerModel) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new TrackerDetailDialogTask(this, locationModel, trackerModel));
    }

    /**
     * Builds a BleScanner from the tracker's UUID and address plus the new location; a null
     * tracker or location skips the update, and the null listener means no result is reported
     * back.
     */
    private void updateScannerLocation(TrackerModel tracker, LocationModel locationModel) {
        if (tracker == null)
            return;
        if (locationModel == null)
            return;

        BleScanner scanner = new BleScanner();
        scanner.setUuid(tracker.getUUID());
        scanner.setAddress(tracker.getTrackerAddress());
        scanner.setLocation(locationModel);

        BleScanServiceImpl bleScanService = BleScanServiceImpl.getInstance();
        bleScanService.updateScanner(scanner, null);
    }

    /**
     * Hook called after each location that passed the shared-tracker check; does nothing by
     * default.
     */
    public void onLocationReceived(LocationModel locationModel) {
    }

    /**
     * Called from onServiceConnected after bleService and both listeners are set.
     */
    protected abstract void onBleServiceConnected();

    /**
     * Called from onServiceDisconnected while bleService still holds the disconnected service.
     */
    protected abstract void onBleServiceDisconnected();

    /**
     * Builds and shows the tracker detail dialog; it and its listeners hold explicit references to
     * the activity, location and tracker instead of capturing them implicitly.
     */
    static class TrackerDetailDialogTask implements Runnable {

        final BaseTrackerActivity activity;
        final LocationModel location;
        final TrackerModel tracker;

        TrackerDetailDialogTask(BaseTrackerActivity baseTrackerActivity, LocationModel locationModel, TrackerModel trackerModel) {
            activity = baseTrackerActivity;
            location = locationModel;
            tracker = trackerModel;
        }

        @Override
        public void run() {
            // A dialog cannot be shown for a finishing or destroyed activity, so the task quits in
            // that case.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Dismissing the old dialog also fires its dismiss listener, which stops that dialog's
            // map.
            if (activity.detailDialog != null) {
                activity.detailDialog.dismiss();
            }

            activity.detailDialog = new Dialog(activity, R.style.customDialog);
            activity.detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.detailDialog.setContentView(R.layout.activity_tracker_detail);
            activity.detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            final MapView mapView = activity.detailDialog.findViewById(R.id.mapView);
            MapsInitializer.initialize(activity);
            // A MapView inside a dialog gets no lifecycle calls on its own, so onCreate and
            // onResume are forwarded here and onPause and onDestroy on dismiss.
            mapView.onCreate(activity.detailDialog.onSaveInstanceState());
            mapView.onResume();
            mapView.getMapAsync(new MapReadyCallback(this));
            activity.detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mapView.onPause();
                    mapView.onDestroy();
                }
            });

            Button view = activity.detailDialog.findViewById(R.id.view);
            ImageView cancel = activity.detailDialog.findViewById(R.id.cancel);

            cancel.setOnClickListener(new DismissClickListener(this));
            view.setOnClickListener(new ViewMapClickListener(this));

            // Clearing the dim flag keeps the screen behind the transparent dialog at full
            // brightness.
            activity.detailDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.detailDialog.show();
        }

        /**
         * Places the tracker marker once the map is ready.
         */
        static class MapReadyCallback implements OnMapReadyCallback {

            final TrackerDetailDialogTask dialogTask;

            MapReadyCallback(TrackerDetailDialogTask trackerDetailDialogTask) {
                dialogTask = trackerDetailDialogTask;
            }

            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Latitude and longitude arrive as strings and must parse as doubles before a
                // position can be built.
                double latitude = Double.parseDouble(dialogTask.location.getLatitude());
                double longitude = Double.parseDouble(dialogTask.location.getLongitude());

                final LatLng currentPosition = new LatLng(latitude, longitude);

                // Nothing is shown without any location permission
                if (androidx.core.content.ContextCompat.checkSelfPermission(dialogTask.activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        androidx.core.content.ContextCompat.checkSelfPermission(dialogTask.activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Enabling the my-location layer needs a location permission, which is why the
                // check above returns first.
                googleMap.setMyLocationEnabled(true);
                // The marker bitmap loads asynchronously, so the marker and camera move happen in
                // the callback, not here.
                MarkerHelper.loadMarkerBitmap(dialogTask.tracker, -1, dialogTask.activity, new MarkerBitmapCallback(this, googleMap, currentPosition));
            }

            /**
             * Adds the loaded marker and moves the camera to the tracker; if loading fails nothing
             * is added and the camera stays put.
             */
            static class MarkerBitmapCallback implements ModelListener<Bitmap> {

                final MapReadyCallback mapReadyCallback;
                final GoogleMap googleMap;
                final LatLng position;

                MarkerBitmapCallback(MapReadyCallback callback, GoogleMap map, LatLng latLng) {
                    mapReadyCallback = callback;
                    googleMap = map;
                    position = latLng;
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(position);
                    markerOptions.title(mapReadyCallback.dialogTask.tracker.getTrackerName());
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                    googleMap.addMarker(markerOptions);
                    // The camera jumps to the position first, then the animation zooms to level 15
                    // over 2000 milliseconds.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15), 2000, null);
                }

                @Override
                public void onError(String error) {
                }

            }
        }

        /**
         * Closes the detail dialog when the cancel image is tapped.
         */
        static class DismissClickListener implements View.OnClickListener {

            final TrackerDetailDialogTask dialogTask;

            DismissClickListener(TrackerDetailDialogTask trackerDetailDialogTask) {
                dialogTask = trackerDetailDialogTask;
            }

            @Override
            public void onClick(View v) {
                dialogTask.activity.detailDialog.dismiss();
            }
        }

        /**
         * Closes the dialog and opens ViewSeekitMap with the raw latitude and longitude strings
         * under "Lat" and "long" and the tracker under "TrackerModel".
         */
        static class ViewMapClickListener implements View.OnClickListener {

            final TrackerDetailDialogTask dialogTask;

            ViewMapClickListener(TrackerDetailDialogTask trackerDetailDialogTask) {
                dialogTask = trackerDetailDialogTask;
            }

            @Override
            public void onClick(View v) {
                dialogTask.activity.detailDialog.dismiss();
                Intent intent = new Intent(dialogTask.activity, ViewSeekitMap.class);
                intent.putExtra("Lat", dialogTask.location.getLatitude());
                intent.putExtra("long", dialogTask.location.getLongitude());
                intent.putExtra("TrackerModel", dialogTask.tracker);
                dialogTask.activity.startActivity(intent);
                dialogTask.activity.detailDialog.dismiss();
            }
        }
    }
}
