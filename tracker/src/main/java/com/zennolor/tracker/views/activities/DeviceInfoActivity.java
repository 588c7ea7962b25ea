/*
 * Shows one tracker's details and map, and runs its actions: buzz, camera mode, edit, share or
 * unshare, and delete. onCreate reads the TrackerModel and list position from the launching intent
 * and starts a LiveData observer on that tracker's UUID. Each emission rebinds the views, connects
 * the Google API client and refreshes the map. The map is requested only after that client
 * connects. updateMap then either loads location history or shows this device's last known
 * location with a circle sized from the BLE RSSI. Location broadcasts and BLE location callbacks
 * add to the same markers, and finishWithResult sends back the position, the tracker and an update
 * or delete flag.
 */
package com.zennolor.tracker.views.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callbacks.LocationListener;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DistanceModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.ClientServiceImpl;
import com.zennolor.tracker.data.services.impl.LocationServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.callback2.ErrorListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.StatisticService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.MediaStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DeviceInfoActivity extends BaseTrackerActivity {
    private static final String TAG = DeviceInfoActivity.class.getSimpleName();

    private ImageView backImage;
    private ImageView editImage;
    private ImageView shareImage;
    private ImageView deleteImage;
    private ImageView buzzImage;
    private ImageView cameraImage;
    private LoadingOverlay loadingDialog;
    /**
     * Set from the intent in initViews and replaced by each non-null value from trackerObserver.
     * Nearly every method reads it, so it must be set before observeData runs.
     */
    TrackerModel tracker;
    private ConstraintLayout parentLayout;
    private ImageView fetchBleLogImage;
    /**
     * Set only in deleteTrackerIfIdle, just before the delete request. When the observed tracker
     * turns null, trackerObserver finishes with a delete result once and then clears this flag.
     */
    boolean trackerDeleteRequested;

    int pageIndex = 0;
    TextView trackerNameText;
    TextView trackerLocationText;
    TextView connectionModeText;
    TextView batteryText;
    TextView firmwareVersionText;
    ImageView trackerImage;
    ImageView batteryImage;
    SwitchCompat alertModeSwitch;
    ImageView shareUserImage;
    View verticalLine1;
    View verticalLine2;
    View verticalLine3;
    View verticalLine4;


    // Map Related
    private boolean trackerUpdated = false;
    /**
     * Holds the ring mode read from the BLE manager in loadWriteStatus; it is copied onto the
     * tracker before the buzz icon is redrawn.
     */
    private int trackerWriteStatus = 4;
    LocationServiceImpl locationRepository;
    private TrackerServiceImpl trackerRepositoryRef;
    StatisticService statisticRepository;
    GoogleApiClient googleApiClient;
    /**
     * Camera zoom used by every moveCamera call here. onCameraMove copies a user zoom into it, and
     * updateZoomLevel derives it from the circle radius.
     */
    float zoomLevel = 12;
    Polyline polyline;
    /**
     * One MarkerOptions is reused for every marker added, so a position, title or icon set on it
     * carries over to later markers unless overwritten.
     */
    MarkerOptions markerOptions;
    /**
     * Collects locations from history fetches and from broadcasts; it is only appended to here.
     */
    List<LocationModel> locations;
    GoogleMap googleMap;
    Marker marker;
    Circle accuracyCircle;
    /**
     * This device's last known location, set in showLocationsOnMap. distanceObserver ignores
     * distance updates while it is null, and drawRssiCircle centres the circle on it.
     */
    LatLng currentLatLng;
	/**
	 * List position from the intent, or -1 when absent; finishWithResult sends it back unchanged.
	 */
	private int listPosition = -1;
	/**
	 * True while camera mode is requested. onPause hides the overlay and clears it, and
	 * startCameraMode clears it when the tracker is not connected.
	 */
	private boolean cameraPending = false;
	/**
	 * Maps each history marker on the map to its raw ISO timestamp, so its "last seen" title can
	 * be rebuilt later. The current-location marker held in the marker field is not stored here.
	 */
	HashMap<Marker, String> markerTimestamps;
	/**
	 * Starts true and is only ever set to false, by onCameraMove when the zoom changes; after
	 * that, drawRssiCircle no longer moves the camera.
	 */
	boolean followCamera = true;
    /**
     * Only the listener below ever clears this; onMapReady sets it again, so the first camera-move
     * event after each map-ready is skipped.
     */
    boolean ignoreNextCameraMove = true;
	/**
	 * -1 means no reference yet. drawRssiCircle fills it from the BLE manager's average RSSI and
	 * uses it as the base for the circle bands.
	 */
	private int referenceRssi = -1;
	
	public DeviceInfoActivity() {
        // This listener is created but never registered.
        new ErrorListener() {
            @Override
            public void onErrorCode(final String address, final int status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogFacade.error(TAG, "Crash issue: device address - " + address + ", Tracker address - " + tracker.getTrackerAddress());
                        if (address != null && address.equals(tracker.getTrackerAddress())) {
                            buzzImage.setEnabled(true);
                            trackerWriteStatus = status;
                            tracker.setCurrentTrackerWriteStatus(status);
                            TrackerViewHelper.setWriteActiveState(buzzImage, tracker);
                        }
                    }
                });
            }

			@Override
			public void onError(String errorMessage) {

			}
		};
	}

	/**
	 * Receives in-app location broadcasts carrying a LocationModel and a tracker UUID; it is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationModel locationModel = (LocationModel) intent.getSerializableExtra("locationModel");
            String uuid = intent.getStringExtra("trackerUUID");
            // Broadcasts for other trackers are dropped before the model is used.
            if (!tracker.getUUID().equals(uuid)) {
                LogFacade.error(TAG, "onReceive: Invalid UUID");
                return;
            }
            if (locationModel == null) {
                LogFacade.error(TAG, "onReceive: Location model is null");
                return;
            }
            // Adds the point to the history list and marks it on the map; addLocationMarker draws
            // nothing until the map is ready.
            locations.add(locationModel);
            addLocationMarker(locationModel);
        }
    };

    /**
     * Builds the client with the location API and this activity's callbacks but does not connect
     * it; onStart and trackerObserver call connect.
     */
    private void buildGoogleApiClient() {
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getApplicationContext());
		builder.addConnectionCallbacks(connectionCallbacks);
		builder.addOnConnectionFailedListener(connectionFailedListener);
		builder.addApi(LocationServices.API);
		googleApiClient = builder.build();
	}

	/**
	 * Runs after initMap's getMapAsync, which is only called once the API client connects.
	 */
	OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
		@Override
		public void onMapReady(GoogleMap map) {
			LogFacade.debug(TAG, "Map is ready");
			ignoreNextCameraMove = true;
			// Sets a starting view before updateMap places the markers or the device location.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.33, 78.65), 4));
			googleMap = map;
			// Refreshes the map now that googleMap is set; earlier refreshes skipped map work
			// while googleMap was null.
			updateMap();
			googleMap.setOnCameraMoveListener(cameraMoveListener);
			// A marker click rebuilds its "last seen" text from the stored timestamp, so the
			// relative time is current when the marker is clicked.
			map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(final Marker marker) {
					if (markerTimestamps.size() == 0) {
						// Returning true consumes the click, so the map's default marker handling
						// does not run while no history markers exist.
						return true;
					}
					Date lastSeenDate = DateUtils.getInstance().parseIsoDate(markerTimestamps.get(marker));
					if (lastSeenDate != null)
						marker.setTitle(getString(R.string.text_last_seen) + DateUtils.getInstance().formatRelativeTime(DeviceInfoActivity.this, lastSeenDate.getTime()));
					marker.showInfoWindow();
					// Returning false lets the map also run its default handling for the click.
					return false;
				}
			});
			map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker marker) {

				}
			});
		}
	};

	GoogleMap.OnCameraMoveListener cameraMoveListener = new GoogleMap.OnCameraMoveListener() {
		@Override
		public void onCameraMove() {
			if (ignoreNextCameraMove) {
			    ignoreNextCameraMove = false;
			    return;
            }
			if (googleMap == null) {
				LogFacade.error(TAG, "onCameraMove: google map is null");
				return;
			}
			// Only a zoom change counts; panning leaves followCamera as it is. Example: with
			// zoomLevel 12, a pinch to 14.5 sets followCamera false and zoomLevel to 14.5.
			if (zoomLevel != googleMap.getCameraPosition().zoom) {
				followCamera = false;
				zoomLevel = googleMap.getCameraPosition().zoom;
			}
		}
	};
	
	GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle bundle) {
			LogFacade.debug(TAG, "Google api connected");
			// The map is requested only at this point because showLocationsOnMap reads the last
			// location through this client.
			initMap();
		}

		@Override
		public void onConnectionSuspended(int i) {
			LogFacade.error(TAG, "Google api connected lost. Reason code:" + i);
			LogFacade.debug(TAG, "Trying to reconnect");
			// Reconnects on suspension so the fused location calls can keep reading through the
			// client.
			if (DeviceInfoActivity.this.googleApiClient != null) {
				DeviceInfoActivity.this.googleApiClient.connect();
			}
		}
	};

	/**
	 * Registered with the BLE service in onBleServiceConnected and onResume, and removed in
	 * onPause.
	 */
	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			LogFacade.debug(TAG, "locationUpdatesListener: Updating new Location");
			// runOnUiThread keeps the map work on the UI thread, whatever thread delivers the
			// callback.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (DeviceInfoActivity.this.googleMap != null) {
						// In connection state 1, updateMap always shows the device's current
						// location instead of history, so a new location changes the map only in
						// that state.
						if (DeviceInfoActivity.this.tracker.getConnectionState() == 1) {
							updateMap();
						}
					}
				}
			});
		}
	};

	private void initMap() {
		// The cast relies on the layout holding a SupportMapFragment with this id.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapActivity_fragment_map);
		mapFragment.getMapAsync(mapReadyCallback);
	}

	GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {
			LogFacade.error(TAG, "Google Api connection failed. Reason " + connectionResult.getErrorMessage());
		}
	};

	Observer<List<StatisticModel>> statisticsObserver = new Observer<List<StatisticModel>>() {
		@Override
		public void onChanged(List<StatisticModel> statistics) {
			// A null list from the LiveData is ignored.
			if (statistics == null) {
				return;
			}
			processStatistics(statistics);
		}
	};

	/**
	 * Assigned in the instance initializer below, which runs before the constructor body.
	 */
	Observer<TrackerModel> trackerObserver;

	{
		trackerObserver = new Observer<TrackerModel>() {
			@Override
			public void onChanged(TrackerModel trackerModel) {
				// A null tracker after a delete request is treated as the end of the delete, and
				// the activity finishes with RESULT_OK and the delete_tracker flag. Without a
				// request, a null tracker is ignored.
				if (trackerModel == null) {
					if (trackerDeleteRequested) {
						finishWithResult(true, "delete_tracker");
						trackerDeleteRequested = false;
					}
					return;
				}
				// The field is replaced before binding because bindTrackerInfo reads the firmware
				// version from the field, not from its argument.
				tracker = trackerModel;
				bindTrackerInfo(trackerModel);
				// Normally already built in onCreate; this builds the client if it is still null.
				if (googleApiClient == null) {
                    buildGoogleApiClient();
				}
				// Refreshes the map only if it is ready; otherwise onMapReady calls updateMap
				// itself.
				if (googleMap != null) {
					updateMap();
				}
				if (!googleApiClient.isConnecting()) {
					googleApiClient.connect();
				} else
					if (googleApiClient.isConnected()){
					googleApiClient.connect();
				}
			}
		};
	}

	/**
	 * Fed by the BLE service once it is bound; each accepted update redraws the circle around the
	 * device location.
	 */
	Observer<DistanceModel> distanceObserver = new Observer<DistanceModel>() {
		@Override
		public void onChanged(DistanceModel distance) {
			if (distance == null) {
				return;
			}
			if (googleMap == null) {
				return;
			}
			// Each guard drops the update silently: no map, no tracker address, an update for
			// another address, or no device location yet.
			if (tracker.getTrackerAddress() == null) {
				return;
			}
			if (!tracker.getTrackerAddress().equals(distance.getAddress())) {
				return;
			}
			if (currentLatLng == null) {
				return;
			}
			LogFacade.debug(TAG, "Distance(in feet) from rssi is " + distance.getDistanceInFeet());
            LogFacade.debug(TAG, String.format(Locale.getDefault(), "%s rssi is %d", tracker.getTrackerName(), distance.getRssi()));
			drawRssiCircle(distance);
		}
	};

	/**
	 * The repositories are created here, so any code that uses trackerRepositoryRef or
	 * locationRepository needs onCreate to have run this. Trackers of type "3" get no statistics
	 * observer.
	 */
	private void observeData() {
		locationRepository = new LocationServiceImpl();
		new ClientServiceImpl();
		trackerRepositoryRef = new TrackerServiceImpl();
		statisticRepository = new StatisticServiceImpl();
		if (!tracker.getType().equals("3"))
			statisticRepository.observeStatistics(tracker.getUUID()).observe(this, statisticsObserver);
		// Tracker changes, including a null tracker, reach trackerObserver while the activity is
		// at least started.
		trackerRepositoryRef.observeTracker(tracker.getUUID()).observe(this, trackerObserver);
	}

	private void initViews() {
	    // Reads the tracker and list position from the launching intent. The timestamp map,
	    // history list and marker options are created here, before any observer or callback can
	    // use them.
	    tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
		listPosition = getIntent().getIntExtra("position", -1);
		markerTimestamps = new HashMap<>();
		LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
		builder.setMessage(getResources().getString(R.string.loading));
		builder.setTextColor(R.color.toolbar_background);
		builder.setProgressColor(R.color.toolbar_background);
		loadingDialog = builder.build();
		parentLayout = (ConstraintLayout) findViewById(R.id.cl_parent);
		backImage = (ImageView) findViewById(R.id.device_info_img_back);
		editImage = (ImageView) findViewById(R.id.device_info_img_edit);
		shareImage = (ImageView) findViewById(R.id.device_info_img_share);
		deleteImage = (ImageView) findViewById(R.id.device_info_img_delete);
		buzzImage = (ImageView) findViewById(R.id.device_info_img_buzz);
		cameraImage = (ImageView) findViewById(R.id.device_info_img_camera);
		verticalLine3 = findViewById(R.id.device_info_view_verticalLine3);
		verticalLine4 = findViewById(R.id.device_info_view_verticalLine4);
		verticalLine1 = findViewById(R.id.device_info_view_verticalLine1);
		verticalLine2 = findViewById(R.id.device_info_view_verticalLine2);
		trackerImage = (ImageView) findViewById(R.id.device_info_imageView_tracker);
		batteryImage = findViewById(R.id.device_info_img_battery);
		shareUserImage = findViewById(R.id.device_info_img_share_user);
		fetchBleLogImage = findViewById(R.id.device_info_img_fetchBleLog);
        deleteImage.setOnClickListener(clickListener);
		editImage.setOnClickListener(clickListener);
		shareImage.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);
		buzzImage.setOnClickListener(clickListener);
		cameraImage.setOnClickListener(clickListener);
		fetchBleLogImage.setOnClickListener(clickListener);

		RelativeLayout trackerInfoLayout = (RelativeLayout) findViewById(R.id.device_info_ll_info);
		LinearLayout trackerEditLayout = (LinearLayout) findViewById(R.id.device_info_rl_edit);
		trackerNameText = findViewById(R.id.device_info_txt_tracker_name);
		trackerLocationText = findViewById(R.id.device_info_txt_tracker_location);
		connectionModeText = findViewById(R.id.device_info_txt_connection_mode);
		batteryText = findViewById(R.id.device_info_txt_battery);
		firmwareVersionText = findViewById(R.id.device_info_textView_fw_version);
		alertModeSwitch = findViewById(R.id.device_info_switch_alert_mode);

		locations = new ArrayList<>();
		markerOptions = new MarkerOptions();
		// After 500 ms, loads the ring mode if the BLE service is already bound. If the service
		// binds later, onBleServiceConnected does this instead, because buzzImage is set by then.
		buzzImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bleService != null) {
                    loadWriteStatus();
                }
            }
        }, 500L);
	}

	/**
	 * Chooses between location history and the live position. Example: a tracker in any state
	 * other than 1 with a type other than "3" loads its history. A type "3" tracker with an empty
	 * shared user id always shows this device's own location, whatever its state.
	 */
	private void updateMap() {
		if (tracker.getConnectionState() != 1
				&& (!tracker.getType().equals("3")
				|| !AppUtils.isEmpty(tracker.getSharedUserId()))) {
			loadLocations(tracker.getUUID(), googleMap);
		} else {
			showLocationsOnMap(googleMap, null, 0);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			switch (view.getId()) {
			    case R.id.device_info_img_back:
			    	// The back icon and onBackPressed both end here; a result is set only after a
			    	// successful edit, share or unshare.
			    	finishWithResult(trackerUpdated, "update_tracker");
			    	break;
				case R.id.device_info_img_buzz:
					// Disabled so that repeated taps are blocked while the buzz is in flight.
					view.setEnabled(false);
					// Type "3" trackers are buzzed by a request through the tracker repository,
					// which re-enables the button and hides the overlay on both outcomes. Other
					// types are buzzed over BLE by TrackerViewHelper.
					if (tracker.getType().equals("3")) {
						loadingDialog.show();
						trackerRepositoryRef.sendBuzzRequest(tracker, new ModelListener<String>() {
							@Override
							public void onSuccess(String s) {
								view.setEnabled(true);
								loadingDialog.hide();
								LogFacade.debug(TAG, "success: " + s);
							}

							@Override
							public void onError(String error) {
								view.setEnabled(true);
								LogFacade.error(TAG, "fail: " + error);
								loadingDialog.hide();
							}
						});
					} else {
						TrackerViewHelper.buzzTracker(tracker, bleService, TAG, parentLayout, getApplicationContext());
					}
					break;

				case R.id.device_info_img_camera:
					requestCamera();
					break;

				case R.id.device_info_img_delete:
					// A shared tracker must be unshared before it can be deleted; only a confirmed
					// dialog goes on to deleteTrackerIfIdle.
					if (tracker.isShared()) {
						SnackbarHelper
								.getInstance()
								.showMessage(parentLayout, getResources().getString(R.string.please_unshare_tracker_first));
						return;
					}
					String info = String.format(getString(R.string.info_delete), tracker.getTrackerName());
					DialogManager.getInstance().showConfirmDialog(DeviceInfoActivity.this, info, new ModelListener<String>() {
						@Override
						public void onSuccess(String t) {
							deleteTrackerIfIdle();
						}

						@Override
						public void onError(String error) {

						}
					});
					break;

				case R.id.device_info_img_edit:
					// A tracker with a shared user id cannot be edited from here.
					if (!AppUtils.isEmpty(tracker.getSharedUserId())) {
						SnackbarHelper.getInstance().showMessage(parentLayout, getResources().getString(R.string.warning_can_not_edit_tracker));
						return;
					}
					openUpdateTracker();
					break;

				case R.id.device_info_img_share:
					shareTracker();
					break;

				default:
					break;
			}
		}
	};

    /**
     * Shows the overlay and marks camera mode pending before asking the tracker to switch;
     * startCameraMode undoes both when it cannot go ahead.
     */
    private void requestCamera() {
        // setIdle(false) shows the overlay and setIdle(true) hides it.
        setIdle(false);
        cameraPending = true;
        startCameraMode();
    }

    /**
     * Loads the tracker image into trackerImage cropped to a circle, with the device-type icon as
     * MediaStorage's default option. The memory cache is skipped and only source data is kept on
     * disk, so a reload does not reuse an in-memory copy.
     */
    private void loadTrackerImage() {
		String url = tracker.getImageUrl();
		RequestOptions options = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForDeviceCode(tracker.getTrackerType()));
		Glide.with(getApplicationContext())
                .applyDefaultRequestOptions(options)
                .load(MediaStorage.getInstance().createGlideUrl(url))
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(trackerImage);
    }

	private void shareTracker() {
		// If already shared, a confirmation leads to unshareTracker. Otherwise
		// ShareTrackerActivity opens with request code 111 and a copy of this activity's intent
		// extras, and onActivityResult hides the overlay again.
		if (tracker.isShared()) {
			DialogManager.getInstance().showConfirmDialog(DeviceInfoActivity.this, getString(R.string.info_already_shared), new ModelListener<String>() {
				@Override
				public void onSuccess(String t) {
					unshareTracker();
				}

				@Override
				public void onError(String error) {

				}
			});
		} else {
		    setIdle(false);
			Intent intent = new Intent(DeviceInfoActivity.this, ShareTrackerActivity.class);
			intent.putExtras(getIntent());
			startActivityForResult(intent, 111);
		}
	}

	private void unshareTracker() {
		setIdle(false);
		ShareTrackerModel model = new ShareTrackerModel();
		model.setUUID(tracker.getUUID());

		// Read before the async call, so the branch below uses the state at request time.
		final boolean hasSharedUser = !AppUtils.isEmpty(tracker.getSharedUserId());
		trackerRepositoryRef.unshareTracker(model, new ModelListener<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				// Marks the change, so going back returns RESULT_OK to the caller.
				trackerUpdated = true;
				// With a shared user id, the local copy is removed and the activity finishes.
				// Otherwise the tracker is marked unshared and refreshed, and the overlay is
				// hidden after either refresh outcome.
				if (hasSharedUser) {
					removeSharedTracker();
				} else {
					tracker.setShared(0);
					trackerRepositoryRef.refreshTracker(tracker, new ModelListener<TrackerModel>() {
						@Override
						public void onSuccess(TrackerModel trackerModel) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
								    setIdle(true);
									AppUtils.showSnackbar(getApplicationContext(),
											trackerImage,
											getResources().getString(R.string.tracker_succesfully_deleted_from_sharing),
											false, null, null, 0);
								}
							});
						}

						@Override
						public void onError(final String error) {
							LogFacade.error(TAG, error);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
								    setIdle(true);
									SnackbarHelper.getInstance().showMessage(trackerImage, error);
								}
							});
						}
					});
				}
			}

			@Override
			public void onError(final String error) {
				// The error snackbar and overlay change are made on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppUtils.showSnackbar(getApplicationContext(), trackerImage,
								error, false, null, null, 0);
                        setIdle(true);
					}
				});
			}
		});
	}

	private void updateZoomLevel() {
		if (accuracyCircle != null) {
			// Picks a zoom that fits the circle: 16 at a 500 m radius, and one level lower for
			// each doubling. Example: radius 1000 gives 16 - 1 = 15, and radius 250 gives 17.
			// Radius 700 gives 16 - 0.49 = 15.51, which the int cast truncates to 15.
			zoomLevel = (int) (16f - Math.log(accuracyCircle.getRadius() / 500.0) / Math.log(2.0));
		}
	}

	private void startCameraMode() {
		// Camera mode needs a bound BLE service and a manager in connection state 1. Otherwise the
		// user sees a message and the pending state from requestCamera is undone.
		if (bleService == null || bleService.getOrCreateManager(tracker.getTrackerAddress()).getConnectionState() != 1) {
			AppUtils.showSnackbar(getApplicationContext(), parentLayout, getString(R.string.info_camera_mode), false, null, null, 0);
			setIdle(true);
			cameraPending = false;
            return;
		}
		// Sends alert mode 1 to the tracker over BLE; the overlay stays up until onPause hides it.
		bleService.changeAlertModeTo(tracker.getTrackerAddress(), 1);
	}

	/**
	 * Disables all five action buttons; bindTrackerInfo uses this for connection state 5.
	 */
	private void disableActionButtons() {
		buzzImage.setEnabled(false);
		cameraImage.setEnabled(false);
		shareImage.setEnabled(false);
		editImage.setEnabled(false);
		deleteImage.setEnabled(false);
	}

	private void deleteTrackerIfIdle() {
		// Deletion goes ahead only in connection states 0 and 1; any other state shows a wait
		// message and leaves the tracker alone.
		int connectionState = tracker.getConnectionState();
		if (connectionState != 1 && connectionState != 0) {
			setIdle(true);
		    AppUtils.showSnackbar(this, parentLayout, getResources().getString(R.string.connection_process_is_in_process_please_wait), false, "", null, -1);
			return;
		}
		// Must be set before the request, so that the null emission following the delete finishes
		// the activity.
		trackerDeleteRequested = true;
		removeTracker();
	}

	private void removeTracker() {
	    setIdle(false);
        // On success, only the BLE unregister runs here; the overlay stays up, and the activity
        // finishes when trackerObserver sees the tracker turn null. On failure, the error is shown
        // and the overlay is hidden.
        trackerRepositoryRef.deleteTracker(tracker, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel baseResponseModel) {
                LogFacade.debug(TAG, "tracker successfully deleted: " + baseResponseModel.getSuccess());
                unregisterTracker(true);
            }

            @Override
            public void onError(String error) {
                SnackbarHelper.getInstance().showMessage(trackerImage, error);
                LogFacade.error(TAG, "tracker deletion failed with error: " + error);
                setIdle(true);
            }
        });
    }

	private void removeSharedTracker() {
		// Removes the tracker's local record, then updates the BLE service's shared-device entry
		// and requests a disconnect before finishing with the delete_tracker flag. The UI work
		// goes through runOnUiThread.
		trackerRepositoryRef.removeTrackerLocal(tracker.getUUID(), new ModelListener<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				bleService.updateSharedDevice(tracker.getTrackerAddress(), true);
				bleService.getOrCreateManager(tracker.getTrackerAddress()).requestDisconnect(false);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishWithResult(trackerUpdated, "delete_tracker");
					}
				});
			}

			@Override
			public void onError(final String error) {
				LogFacade.debug(TAG, "NOt able to delete shared tracker");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setIdle(true);
						SnackbarHelper.getInstance().showMessage(trackerImage, error);
					}
				});
			}
		});
	}

	/**
	 * There are three layouts. Shared state 1 with a shared user id hides edit and delete, and for
	 * type "3" also hides camera, mode, switch and firmware. A type "3" tracker outside that case
	 * hides camera, buzz, mode, switch and firmware. Any other tracker shows edit and delete.
	 * Views not named in a branch keep their current visibility.
	 */
	private void updateViewVisibility() {
		if (tracker.getSharedState() == 1 && !AppUtils.isEmpty(tracker.getSharedUserId())) {
			editImage.setVisibility(View.GONE);
			deleteImage.setVisibility(View.GONE);
			verticalLine3.setVisibility(View.GONE);
			verticalLine4.setVisibility(View.GONE);
			if (tracker.getType().equals("3")) {
				cameraImage.setVisibility(View.GONE);
				connectionModeText.setVisibility(View.GONE);
				alertModeSwitch.setVisibility(View.GONE);
				firmwareVersionText.setVisibility(View.GONE);
				verticalLine2.setVisibility(View.GONE);
			}
		} else if (tracker.getType().equals("3")) {
			cameraImage.setVisibility(View.GONE);
			buzzImage.setVisibility(View.GONE);
			connectionModeText.setVisibility(View.GONE);
			alertModeSwitch.setVisibility(View.GONE);
			firmwareVersionText.setVisibility(View.GONE);
			verticalLine1.setVisibility(View.GONE);
			verticalLine2.setVisibility(View.GONE);
		} else {
			editImage.setVisibility(View.VISIBLE);
			deleteImage.setVisibility(View.VISIBLE);
			verticalLine3.setVisibility(View.VISIBLE);
			verticalLine4.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes the current tracker to UpdateTrackerActivity under request code 114; the overlay
	 * stays shown until onActivityResult.
	 */
	private void openUpdateTracker() {
	    setIdle(false);
		Intent intent = new Intent(DeviceInfoActivity.this, UpdateTrackerActivity.class);
		intent.putExtra("TrackerModel", tracker);
		startActivityForResult(intent, 114);
	}

	/**
	 * Needs a bound bleService; both callers check for it, or are only reached once it is
	 * connected.
	 */
	private void loadWriteStatus() {
		trackerWriteStatus = bleService.getOrCreateManager(tracker.getTrackerAddress()).getRingMode();
		tracker.setCurrentTrackerWriteStatus(trackerWriteStatus);
		TrackerViewHelper.setWriteActiveState(buzzImage, tracker);
	}

    @Override
    protected void onBleServiceConnected() {
        // Starts the distance updates that redraw the RSSI circle and hands the location callback
        // to the service.
        bleService.decrementPendingCount().observe(this, distanceObserver);
        bleService.setLocationListener(locationListener);
        // buzzImage is null only before initViews runs; the delayed task in initViews covers that
        // case.
        if (buzzImage != null) {
            loadWriteStatus();
        }
    }

    @Override
    protected void onBleServiceDisconnected() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay shown before starting either child activity is hidden for every result,
        // including a cancel.
        setIdle(true);
        if (resultCode != RESULT_OK)
            return;

        // 111 comes from the share screen and 114 from the edit screen. Both mark the tracker as
        // updated, and an edit also reloads the image.
        switch (requestCode) {
            case 111:
                trackerUpdated = true;
                break;
            case 114:
                trackerUpdated = true;
                loadTrackerImage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back action through the same path as the back icon, so the result is
        // set the same way.
        backImage.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        initViews();
        buildGoogleApiClient();
        observeData();
        updateViewVisibility();
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching this receiver.
        registerReceiver(locationReceiver,
                new IntentFilter(ReceiverAction.ACTION_LOCATION_UPDATE.getAction()),
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Detached while paused and attached again in onResume, so location callbacks reach the
        // map only between those two.
        if (bleService != null) {
            bleService.setLocationListener(null);
        }
        super.onPause();
        // Any pause while camera mode is pending hides the overlay and clears the flag.
        if (cameraPending) {
            setIdle(true);
            cameraPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bleService != null) {
            bleService.setLocationListener(locationListener);
        }
    }

    @Override
	protected void onStart() {
		super.onStart();
		// The client is connected while the activity is started and disconnected in onStop.
		if (googleApiClient != null) {
			if (!googleApiClient.isConnected()) {
				LogFacade.debug(TAG, " Google api client connected");
				googleApiClient.connect();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (googleApiClient != null) {
			if (googleApiClient.isConnected()) {
				LogFacade.error(TAG, "Google api client disconnected");
				googleApiClient.disconnect();
			}
		}
	}

	/**
	 * Removes every history marker from the map and empties the timestamp map, so later position
	 * lookups start with no markers.
	 */
	void clearMarkers() {
        for (Marker marker : markerTimestamps.keySet()) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerTimestamps.clear();
	}

	/**
	 * Every overlay change except the type "3" buzz path goes through here.
	 */
	private void setIdle(boolean idle) {
		if(idle)
			loadingDialog.hide();
        else
			loadingDialog.show();
	}

	/**
	 * Without a bound BLE service, the overlay is hidden and nothing is unregistered. In both
	 * cases the activity finishes only when trackerObserver receives a null tracker.
	 */
	private void unregisterTracker(boolean trackerDeleted) {
		if (bleService == null) {
            LogFacade.debug(TAG, "unRegisterTracker: Ble service is null. Cannot change the mode to sleep");
            setIdle(true);
            return;
		}
        // Unregisters by address and UUID; removeTracker is the only caller and passes true.
        bleService.unregisterDevice(tracker.getTrackerAddress(), tracker.getUUID(), trackerDeleted);
	}

    /**
     * When updated is false, no result is set, so the caller gets RESULT_CANCELED. Otherwise the
     * result intent carries the list position, the current tracker and the given key set to true.
     */
    private void finishWithResult(boolean updated, String key) {
        if (updated) {
            Intent intent = new Intent();
            intent.putExtra("position", listPosition);
            intent.putExtra("TrackerModel", tracker);
			intent.putExtra(key, true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

	void addLocationMarker(LocationModel model) {
		if (googleMap == null) {
			return;
		}
		LatLng latLng = new LatLng(Double.valueOf(model.getLatitude()), Double.valueOf(model.getLongitude()));
		// A marker at exactly the same position is reused rather than duplicated, and the scan
		// keeps the last match. Example: two broadcasts at the same coordinates give one marker,
		// whose title and stored timestamp come from the second.
		List<Marker> markers = new ArrayList<>(markerTimestamps.keySet());
		int markerIndex = -1;
		for (int i = 0; i < markers.size(); i++) {
			if (markers.get(i).getPosition().equals(latLng)) {
				markerIndex = i;
			}
		}
		if (markerIndex != -1) {
			Marker existingMarker = markers.get(markerIndex);
			Date lastSeenDate = DateUtils.getInstance().parseIsoDate(model.getTimestamp());
			if (lastSeenDate != null)
				existingMarker.setTitle(getString(R.string.text_last_seen) + DateUtils.getInstance().formatRelativeTime(this, lastSeenDate.getTime()));
			existingMarker.showInfoWindow();
			markerTimestamps.put(existingMarker, model.getTimestamp());
		} else {
			// For a new marker, the title is set only if the timestamp parses; otherwise the
			// shared markerOptions keeps whatever title and icon it last held.
			String title;
			Date lastSeenDate = DateUtils.getInstance().parseIsoDate(model.getTimestamp());
			if (lastSeenDate != null) {
				title = getString(R.string.text_last_seen) + DateUtils.getInstance().formatRelativeTime(this, lastSeenDate.getTime());
				markerOptions.title(title);
				markerOptions.position(latLng);
			} else {
				markerOptions.position(latLng);
			}
			Marker newMarker = googleMap.addMarker(markerOptions);
			newMarker.showInfoWindow();
			markerTimestamps.put(newMarker, model.getTimestamp());
		}
		// Each added or refreshed marker moves the camera to it at the current zoomLevel, so the
		// last one ends up in view.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
	}

    /**
     * With a list, each location is added as a history marker. With null, the history is cleared
     * and this device's last known location is shown instead. In both cases the device marker and
     * the circle are removed first.
     */
    void showLocationsOnMap(GoogleMap map, List<LocationModel> locations, int pageIndex) {
        List<LatLng> latLngs = new ArrayList<>();
        map.getUiSettings().setCompassEnabled(false);
        if (marker != null) {
            marker.remove();
        }
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        if (locations != null) {
            for (LocationModel location : locations) {
                addLocationMarker(location);
            }
        } else {
            if (polyline != null) {
                polyline.remove();
            }
            clearMarkers();
            // Without fine or coarse location permission, nothing more is drawn and currentLatLng
            // keeps its previous value.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                LogFacade.error(TAG, "Permission not granted");
                return;
            }

            // Reads the last fix through googleApiClient; a null result leaves the map with no
            // device marker.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location == null) {
                return;
            }
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
            // Sets hue 120 on the shared markerOptions, so this icon also applies to history
            // markers added after it.
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(120));
            currentLatLng = latLngs.get(latLngs.size() - 1);

            // With the BLE service bound, the circle is sized from the tracker's current distance;
            // otherwise a zero-radius circle is added at the location.
            if (bleService != null) {
                drawRssiCircle(bleService.getDistanceModel(tracker.getTrackerAddress()));
            } else {
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(currentLatLng);
                circleOptions.radius(0.0);
                circleOptions.strokeWidth(0.0F);
                circleOptions.fillColor(Color.argb(100, 0, 221, 255));
                accuracyCircle = map.addCircle(circleOptions);
            }

            markerOptions.position(latLngs.get(latLngs.size() - 1));
            marker = map.addMarker(markerOptions);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(latLngs.size() - 1), zoomLevel));
        }
    }

    private void processStatistics(List<StatisticModel> statisticList) {
		for (StatisticModel statistic : statisticList) {
			int action = statistic.getAction();
			if (action == EventCode.TRACKER_BUZZ.getCode()) {
				continue;
			}
			action = statistic.getAction();
			int code = EventCode.DEVICE_BUZZ.getCode();
		}
	}

	void loadLocations(String trackerUUID, final GoogleMap googleMap) {
		// On success, the markers are drawn before the list is appended to locations; a failure is
		// only logged.
		locationRepository.fetchLocationHistory(trackerUUID, new ModelListener<List<LocationModel>>() {
			@Override
			public void onSuccess(List<LocationModel> locations) {
				showLocationsOnMap(googleMap, locations, pageIndex);
				DeviceInfoActivity.this.locations.addAll(locations);
			}

			@Override
			public void onError(String errorMessage) {
				LogFacade.error(TAG, errorMessage);
			}
		});
	}

	/**
	 * Only the buzz and camera buttons change here; share, edit and delete keep their state.
	 */
	private void setActionButtonsEnabled(boolean enabled, boolean shareVisible) {
		buzzImage.setEnabled(enabled);
		cameraImage.setEnabled(enabled);
	}

	/**
	 * Fills the name, connection text, battery, shared icon, alert switch, address and firmware
	 * from the model, then enables buttons by state and reloads the image.
	 */
	private void bindTrackerInfo(TrackerModel trackerModel) {
	    LogFacade.debug(TAG, trackerModel.toString());
		trackerNameText.setText(trackerModel.getTrackerName());
		TrackerViewHelper.setConnectionStatusText(connectionModeText, trackerModel.getConnectionState());
		TrackerViewHelper.setBatteryIndicator(batteryImage, trackerModel, batteryText);
		TrackerViewHelper.setViewVisible(shareUserImage, trackerModel.isShared());
		// The switch shows off whenever the current Wi-Fi is reported safe or SleepTimeManager
		// reports DND active, whatever the tracker's alert mode. Otherwise it is on only for alert
		// mode 3.
		if (WifiServiceImpl.getInstance().isCurrentWifiSafe() || SleepTimeManager.getInstance().isDndActivated()) {
			alertModeSwitch.setChecked(false);
		} else {
			alertModeSwitch.setChecked(trackerModel.getAlertMode() == 3);
		}
		String address = trackerModel.getCurrentAddress();
		// An empty or null address is shown as the NA text.
		address = TextUtils.isEmpty(address) ? getString(R.string.text_NA) : address;
        trackerLocationText.setText(address);
        firmwareVersionText.setText(String.format("FW Ver: %s", tracker.getFirmwareVersion()));
		// Order matters: state 1 enables, then state 5 disables all buttons, then type "3"
		// enables. Example: a type "3" tracker in state 5 has every action button disabled. In any
		// other state besides 1 and 5, it gets buzz and camera enabled.
		if (trackerModel.getConnectionState() == 1) {
			setActionButtonsEnabled(true, true);
		} else if (trackerModel.getConnectionState() == 5) {
		    disableActionButtons();
		} else if (trackerModel.getType().equals("3")) {
            setActionButtonsEnabled(true, true);
        } else {
			setActionButtonsEnabled(false, false);
		}
		loadTrackerImage();
	}

	/**
	 * Replaces the circle around currentLatLng with one whose size and colour depend on how far
	 * the RSSI is below referenceRssi. It uses the googleMap field, so the map must be ready.
	 */
	private void drawRssiCircle(DistanceModel distance) {
		int rssi = distance.getRssi();
		LogFacade.debug(TAG, "showCircle: rssi is " + rssi);
		if (accuracyCircle != null) {
			accuracyCircle.remove();
		}
		GoogleMap map = googleMap;
		CircleOptions circleOptions = new CircleOptions();
		circleOptions.center(currentLatLng);
		circleOptions.strokeColor(0);
		accuracyCircle = map.addCircle(circleOptions);
		// The reference is fetched only while it is still -1, so it stays -1 while the BLE service
		// is unbound.
		if (referenceRssi == -1) {
			if (bleService != null) {
				referenceRssi = bleService.getOrCreateManager(tracker.getTrackerAddress()).getAverageRssi();
			}
		}
		double radius;
		int color;
		int referenceRssi = this.referenceRssi;

		// Three bands relative to the reference. Example: with referenceRssi -1, an rssi of -60 is
		// at or above -66 and gets the -65 radius in green. An rssi of -70 falls between -76 and
		// -66 and gets the -75 radius in yellow, and -80 gets the -85 radius in red.
		if (rssi >= referenceRssi - 65) {
			radius = BleUtils.getEstimatedDistance(-65);
			color  = Color.argb(100, 15, 126 ,0);
		} else if (rssi < referenceRssi - 65 && rssi >= referenceRssi - 75) {
			radius = BleUtils.getEstimatedDistance(-75);
			color  = Color.argb(100, 231, 216 ,0);
		} else {
			radius = BleUtils.getEstimatedDistance(-85);
			color  = Color.argb(100, 200, 0 ,0);
		}
		LogFacade.debug(TAG, "Distance(in meter) from rssi is " + radius);
		accuracyCircle.setRadius(radius);
		accuracyCircle.setFillColor(color);
		// The camera follows the circle only until the user changes the zoom; zoomLevel is first
		// recomputed from the new radius.
		if (followCamera) {
			updateZoomLevel();
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel));
		}
	}
}
