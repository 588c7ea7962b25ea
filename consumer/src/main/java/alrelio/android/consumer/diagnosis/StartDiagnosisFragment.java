/*
 * Shows the list of diagnosis features, lets the user pick some in the custom flow, and on Done
 * works out which runtime permissions and special access the chosen features need before it starts
 * DiagnosisActivity. Arguments are read in onCreate. onViewCreated then builds the toolbar, the
 * recycler and the feature-to-permission map, so buildPermissionMap has run before any Done click
 * reaches collectPermissions. done() fills displayedFeatures, requiredPermissions and the three
 * needs flags, which the permission sheets, both check methods, the location dialog and
 * onActivityResult read later. Missing items are requested one at a time, and launchDiagnosis is
 * called only from branches where every check has passed.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.PermissionUtils;

public class StartDiagnosisFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, DiagnosisView {

	/**
	 * Names of diagnoses chosen by the caller; used only to restrict the feature list in the
	 * custom flow.
	 */
	private ArrayList<String> selectedDiagnosisArray;
	/**
	 * Throughout this class 1 means the full diagnosis and 2 the custom one; other values match
	 * none of the branches in setupToolbar and done.
	 */
	private int diagnosisType;
	private int diagnosisSource;
	private String screenTag;
	private String jobsheetNumber;
	/**
	 * True when the fragment is opened from the bottom sheet screen or the QR code screen; the
	 * passed selection is then shown fixed, and Done uses all of it.
	 */
	private boolean customDiagnosis;
	/**
	 * Union of permissions built by collectPermissions; kept as a field only so done() can log it,
	 * and the full-diagnosis branch leaves it untouched.
	 */
	private Set<String> permissionSet;
	/**
	 * Maps a feature id to the runtime permissions that feature needs; ids without an entry need
	 * none.
	 */
	private Map<Integer, String[]> permissionsByFeature;
	/**
	 * Permissions requested and checked for the current Done click; set by done() and reused by
	 * both sheets and both check methods.
	 */
	private String[] requiredPermissions;

	RecyclerView rvDiagnosisCategory;

	TextView tvHeader;

	Button btnDone;

	/**
	 * Created in setupRecycler, which must run before setFeatures, otherwise setFeatures finds no
	 * adapter.
	 */
	private FeatureAdapter adapter;
	private boolean viewCreated;

	/**
	 * The list last handed to the adapter, so adapter positions index into it.
	 */
	private ArrayList<DiagnosisFeature> allFeatures;
	/**
	 * Features the user ticked, in click order until sortFeatures orders them on Done; the field
	 * is final, so this list object is never replaced.
	 */
	private final ArrayList<DiagnosisFeature> selectedFeatures = new ArrayList<>();
	/**
	 * Features sent to DiagnosisActivity; after done() it points at allFeatures or
	 * selectedFeatures itself.
	 */
	private ArrayList<DiagnosisFeature> displayedFeatures = new ArrayList<>();

	/**
	 * Special access the current run needs besides runtime permissions; set by done() and
	 * collectPermissions, read by the checks and by onActivityResult.
	 */
	private boolean needsWriteSettings;
	private boolean needsLocation;
	private boolean needsOverlay;

	/**
	 * Built lazily in showLocationDialog, so it stays null until a location check is first needed.
	 */
	private GoogleApiClient apiClient;
	/**
	 * The full diagnosis asks for all of these at once, whatever features are listed.
	 */
	private final String[] defaultPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

	/**
	 * -1 stands for no QR code; readArguments keeps -1 when the argument is absent.
	 */
	private int qrCodeId = -1;

	/**
	 * Only the type is set, so readArguments leaves the selection, screenTag and jobsheetNumber
	 * null, the source 0 and qrCodeId -1.
	 */
	public static StartDiagnosisFragment newInstance(final int diagnosisType) {
		StartDiagnosisFragment f = new StartDiagnosisFragment();
		Bundle args = new Bundle();
		args.putInt("diagnosisType", diagnosisType);
		f.setArguments(args);
		return f;
	}

	/**
	 * These keys must match the ones read in readArguments.
	 */
	public static Fragment newInstanceWithArgs(final int diagnosisType, final ArrayList<String> diagnosis, final int diagnosisSource,
											   final String screenTag, final int qrCodeId, final String jobsheetNumber) {
		Fragment StartDiagnosisFragment = new StartDiagnosisFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("diagnosisType", diagnosisType);
		bundle.putStringArrayList("selected_diagnosis_array", diagnosis);
		bundle.putInt("diagnosisSourceKey", diagnosisSource);
		bundle.putString("screenTag", screenTag);
		bundle.putString("jobsheetNumber", jobsheetNumber);
		bundle.putInt("QrCodeID", qrCodeId);
		StartDiagnosisFragment.setArguments(bundle);
		return StartDiagnosisFragment;
	}

	@Override
	protected void bindComponent (final ActivityInjector activityInjector) {
		activityInjector.inject(this);
	}

	@Override
	public void onCreate (final Bundle bundle) {
		super.onCreate(bundle);
		// Arguments are read before the view exists because initialize, setupToolbar and
		// setupRecycler all branch on diagnosisType and screenTag.
		readArguments();
	}

	@Override
	public View createView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Passing false keeps the inflater from attaching the view to container; the fragment
		// framework adds it.
		return inflater.inflate(LayoutIds.serv_fragment_start_diagnosis, container, false);
	}

	/**
	 * The connection callbacks are left empty; the client is only used for the settings check in
	 * showLocationDialog.
	 */
	@Override
	public void onConnected (final Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended (final int i) {

	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		initialize();
		// The flags start cleared, so no special access is assumed until done() decides which
		// features will run.
		needsWriteSettings = false;
		needsLocation = false;
		needsOverlay = false;
	}

	public void initialize () {
		// The toolbar step writes to tvHeader and btnDone, so those bound views must already be
		// set. The recycler comes next because setFeatures needs its adapter.
		setupToolbar();
		setupRecycler();

		// A case-insensitive match on either caller tag marks the custom flow in which the caller
		// has already chosen the features.
		if (screenTag != null && (screenTag.equalsIgnoreCase(BottomSheetActivity.TAG) || screenTag.equalsIgnoreCase("CaptureQRcodeActivity"))) {
			customDiagnosis = true;
			// Only the caller's selection is passed, as an array built from the stored list.
			setFeatures(DiagnosisUtils.getDiagnosisFeatures(baseContext, selectedDiagnosisAsArray(), false));
		} else {
			customDiagnosis = false;
			// No selection is passed here, unlike the custom branch above.
			setFeatures(DiagnosisUtils.getDiagnosisFeatures(baseContext, null, false));
		}

		// Create an map for feature id's and corresponding permission lists
		buildPermissionMap();
	}

	/**
	 * When a feature in the recyclerview is toggled, make sure the selected list gets that value correctly updated
	 * @param checkbox checkbox of the toggled feature
	 * @param i The index of the feature toggled
	 */

	private void onFeatureToggled (final CheckBox checkbox, final int position) {
		// The checkbox is flipped here rather than by the tap itself, so its new state decides
		// whether the feature is added or removed.
		checkbox.toggle();
		if (checkbox.isChecked()) {
			// position indexes allFeatures because setFeatures gave the adapter that same list.
			selectedFeatures.add(allFeatures.get(position));
		} else if (!checkbox.isChecked()) {
			// ArrayList.remove drops the first element equal to this feature.
			selectedFeatures.remove(allFeatures.get(position));
		}
		// Done is hidden while nothing is selected and shown again as soon as one feature is
		// ticked.
		if (selectedFeatures.size() == 0) {
			btnDone.setVisibility(View.GONE);
		} else {
			btnDone.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Readies and loads features into the adapter for rendering in the UI
	 * @param features List of features to display
	 */
	public void setFeatures (final ArrayList<DiagnosisFeature> features) {
		// The list is kept as it is and handed to the adapter, so toggle positions and done()
		// refer to the same elements.
		allFeatures = features;
		this.adapter.setFeatures(allFeatures);
	}

	/**
	 * Initializes the recyclerview to properly display the list of features
	 */
	private void setupRecycler () {
		// Selection is on only when the type is not 1 and the screen was not opened from the
		// bottom sheet or the QR screen. For example, type 2 with a null screenTag gives true, and
		// type 2 from the QR screen gives false.
		boolean needsSelection = false;
		if ((diagnosisType != 1)
				&& (screenTag == null || (!screenTag.equalsIgnoreCase(BottomSheetActivity.TAG)
				&& !screenTag.equalsIgnoreCase("CaptureQRcodeActivity")))) {
			needsSelection = true;
		}

		adapter = new FeatureAdapter(needsSelection);
		// The click listener is attached under the same condition, so only the selectable list
		// reports toggles.
		if ((diagnosisType != 1)
				&& (screenTag == null || (!screenTag.equalsIgnoreCase(BottomSheetActivity.TAG)
				&& !screenTag.equalsIgnoreCase("CaptureQRcodeActivity")))) {
			adapter.setOnFeatureClickListener(this::onFeatureToggled);
		}
		// This layout manager refuses vertical scrolling.
		final LinearLayoutManager manager = new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvDiagnosisCategory.setHasFixedSize(false);
		rvDiagnosisCategory.setLayoutManager(manager);
		rvDiagnosisCategory.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("onActivityResult fragment requestCode " + requestCode);
		// The request codes match those used in this class: 4 from startResolutionForResult in
		// showDialogContent, 29 from requestOverlayPermission.
		switch (requestCode) {
			case 4: {
				// After the location prompt the next missing special access is asked for, overlay
				// first and then write settings. The M check comes first so these API 23 Settings
				// calls only run where they exist.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(baseContext) && needsOverlay) {
					requestOverlayPermission();
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(Settings.System.canWrite(baseContext)) && needsWriteSettings) {
					requestWriteSettings();
				}
				break;
			}
			case 29: {
				// After the overlay screen, write settings is the only item that can remain.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(Settings.System.canWrite(baseContext)) && needsWriteSettings) {
					requestWriteSettings();
				}
				break;
			}
		}
	}

	/**
	 * Sorts the selected features by id
	 */
	private void sortFeatures () {
		// Called only from the non-custom Done branch, so the custom flow keeps its own order.
		final Comparator<DiagnosisFeature> comp = StartDiagnosisFragment::compareFeatures;
		Collections.sort(selectedFeatures, comp);
	}

	/**
	 * Orders features by ascending id
	 * @param f1 Feature 1
	 * @param f2 Feature 2
	 * @return difference of the two feature ids
	 */
	private static int compareFeatures(final DiagnosisFeature f1, final DiagnosisFeature f2) {
		// Returns a negative, zero or positive id difference. For example, ids 10 and 4 give 6, so
		// id 4 sorts first.
		return f1.getId() - f2.getId();
	}

	/**
	 * Permission map - set the appropriate permissions to features as necessary
	 */
	private void buildPermissionMap () {
		// Ids 26 and 27 share the camera array, so picking both still yields two permissions after
		// the set union in collectPermissions.
		permissionsByFeature = new HashMap<>();
		final String[] location = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
		final String[] record = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
		final String[] camera = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
		final String[] carrier = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
		permissionsByFeature.put(4, location);
		permissionsByFeature.put(17, record);
		permissionsByFeature.put(26, camera);
		permissionsByFeature.put(27, camera);
		permissionsByFeature.put(10, carrier);
	}

	/**
	 * Builds the Google API client with the Places and Location APIs
	 */
	private void buildApiClient () {
		// If getActivity() is null, apiClient stays null.
		if (getActivity() == null) return;
		final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
		// The callbacks and the failure listener are this fragment, and both have empty bodies.
		builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
		builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
		builder.addApi(Places.GEO_DATA_API);
		builder.addApi(Places.PLACE_DETECTION_API);
		builder.addApi(LocationServices.API);
		apiClient = builder.build();
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.pushScreenView("Start Diagnosis", "");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connects on each start once showLocationDialog has built the client; before that there
		// is nothing to connect.
		if (apiClient != null) {
			apiClient.connect();
		}
	}

	@Override
	public void onStop() {
		// disconnect() is called only when isConnected() reports true.
		if (apiClient != null && apiClient.isConnected()) apiClient.disconnect();
		super.onStop();
	}

	/**
	 * Google API connection failure callback; nothing to do here
	 * @param connectionResult result of the failed connection
	 */
	@Override
	public void onConnectionFailed (final ConnectionResult connectionResult) {

	}

	/**
	 * Sets up custom section of the Action bar portion
	 */
	private void setupToolbar() {
		// Toolbar
		if (diagnosisType == 1) {
			// Full diagnosis keeps a fixed list with a back arrow, and btnDone's visibility is not
			// changed here.
			setupToolbar(getString(R.string.serv_full_diagnosis), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
			tvHeader.setText(getString(R.string.serv_diagnosis_will_test));
		} else if (diagnosisType == 2) {
			if (screenTag != null && (screenTag.equalsIgnoreCase(BottomSheetActivity.TAG) || screenTag.equalsIgnoreCase("CaptureQRcodeActivity"))) {
				// Custom flow from the bottom sheet or QR screen: Done is visible at once because
				// the features are preset.
				setupToolbar(getString(R.string.serv_custom_diagnosis), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
				tvHeader.setText(getString(R.string.serv_diagnosis_will_test));
				btnDone.setVisibility(View.VISIBLE);
			} else if (diagnosisType == 2) {
				// Custom flow chosen on this screen: Done stays hidden until onFeatureToggled
				// shows it.
				setupToolbar(getString(R.string.serv_custom_diagnosis), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
				tvHeader.setText(getString(R.string.serv_choose_diagnosis));
				btnDone.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Display the bottom sheet that requests permissions to use necessary hardware
	 */
	private void showPermissionSheet() {
		Logger.d("askUserPermissions");
		// The sheet is inflated into the host activity's BottomSheetLayout, so nothing is shown
		// once the fragment has no activity.
		if (getActivity() == null) return;
		final BottomSheetLayout bottomSheet = getActivity().findViewById(ResourceIds.bottomsheet);
		final View popupView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheet, false);
		final TextView tvBottomSheetTitle = popupView.findViewById(ResourceIds.tvBottomSheetTitle);
		final TextView tvBottomSheetDescription = popupView.findViewById(ResourceIds.tvBottomSheetDescription);
		tvBottomSheetTitle.setText(getString(R.string.serv_we_need_your_permissions));
		tvBottomSheetDescription.setText(R.string.serv_ask_permission_description_2);
		final Button btnDone = popupView.findViewById(ResourceIds.btnDone);
		btnDone.setText(getString(R.string.serv_lets_do_it));
		// The button dismisses the sheet and starts the system permission request.
		btnDone.setOnClickListener(v -> onAllowPermissions(bottomSheet, v));
		bottomSheet.showWithSheetView(popupView);
	}

	/**
	 * On Android M and above, opens the system screen for granting write-settings access
	 */
	private void requestWriteSettings() {
		// Uses startActivity rather than startActivityForResult, so onActivityResult gets nothing
		// back from this screen.
		Logger.t("Start Diagnosis").d("setBrightness: ACTION_MANAGE_WRITE_SETTINGS");
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + baseContext.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				// On a device without this settings screen the failure is only logged.
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Logger.d("Activity Not Found Exception");
			}
		}
	}

	/**
	 * Click on the Done button: picks the features and permissions to use, then either
	 * launches the diagnosis or asks for the missing permissions
	 */
	void done () {
		// Full diagnosis uses every feature and the fixed default permissions, and it requires
		// write settings, location and overlay.
		if (diagnosisType == 1) {
			displayedFeatures = allFeatures;
			requiredPermissions = defaultPermissions;
			needsWriteSettings = true;
			needsLocation = true;
			needsOverlay = true;
		} else if (diagnosisType == 2 && !customDiagnosis) {
			// The flags are cleared first because collectPermissions only ever sets them true, so
			// values from an earlier Done click would otherwise remain.
			sortFeatures();
			displayedFeatures = selectedFeatures;
			needsWriteSettings = false;
			needsLocation = false;
			needsOverlay = false;
			requiredPermissions = collectPermissions();
		} else if (diagnosisType == 2 && customDiagnosis) {
			// The preset list is used as given, unsorted.
			displayedFeatures = allFeatures;
			needsWriteSettings = false;
			needsLocation = false;
			needsOverlay = false;
			requiredPermissions = collectPermissions();
		}

		Logger.d("Array " + displayedFeatures.size() + ", set " + new Gson().toJson(permissionSet)
				+ ", Perarray " + new Gson().toJson(requiredPermissions));
		// Any missing item opens the sheet. The M check comes before each API 23 call, and the &&
		// stops evaluation on older versions.
		if (!(PermissionUtils.hasPermissions(baseContext, requiredPermissions))
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(Settings.System.canWrite(baseContext)) && needsWriteSettings)
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(Settings.canDrawOverlays(baseContext)) && needsOverlay)
				|| (needsLocation && !isLocationEnabled())) {
			showPermissionSheet();
		} else {
			// Everything is already granted, so the diagnosis starts without the sheet.
			launchDiagnosis();
		}
	}

	/**
	 * Request overlays to be drawn if applicable
	 */
	private void requestOverlayPermission() {
		// The result returns to onActivityResult with code 29, which goes on to write settings if
		// needed.
		if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && getActivity() != null) {
			Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
			try {
				startActivityForResult(settingsIntent, 29);
			} catch (ActivityNotFoundException e) {
				Logger.d("Activity Not Found");
			}
		}
	}

	/**
	 * Asks the user to turn on location services
	 */
	private void showLocationDialog() {
		Logger.d("displayLocationDialog");
		// The client is built and connected on first use.
		if (apiClient == null) {
			buildApiClient();
			// connect() is called only on a client created here. An existing client is reused as it is.
			apiClient.connect();
		}
		// High accuracy with a 10000 ms interval and a 5000 ms fastest interval describes the
		// request whose settings are checked; no updates are requested here.
		final LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10000);
		locationRequest.setFastestInterval(5000);
		final LocationSettingsRequest.Builder settingsRequestBuilder = new LocationSettingsRequest.Builder();
		settingsRequestBuilder.addLocationRequest(locationRequest);
		settingsRequestBuilder.setAlwaysShow(true);
		// The check runs asynchronously, and showDialogContent receives its outcome.
		LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequestBuilder.build()).setResultCallback(this::showDialogContent);
	}

	/**
	 * The result of {@link #showLocationDialog()}
	 * @param locationSettingsResult result of the location settings check
	 */
	private void showDialogContent(final LocationSettingsResult locationSettingsResult) {
		Logger.d("Location result");
		final Status status = locationSettingsResult.getStatus();
		// SUCCESS only logs, and any status code other than the two handled ones does nothing.
		switch (status.getStatusCode()) {
			case LocationSettingsStatusCodes.SUCCESS:
				Logger.t("").d("All location settings are satisfied.");
				break;
			case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
				try {
					// Shows the system prompt from the host activity with request code 4, the code
					// handled in onActivityResult.
					status.startResolutionForResult(getActivity(), 4);
				} catch (IntentSender.SendIntentException e) {
					Logger.t("").d("PendingIntent unable to execute request.");
				}
				break;
		}
	}

	/**
	 * Determine if the current device has Location services turned on
	 * @return true if the GPS or network provider is enabled
	 */
	private boolean isLocationEnabled () {
		final FragmentActivity activity = getActivity();
		if (activity == null) return false;
		final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// Either provider counts as on. A missing activity or LocationManager reads as off.
		return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * The user accepted the permission sheet: request the permissions, then possibly start the diagnosis
	 * @param bottomSheet sheet to dismiss
	 * @param view the clicked button
	 */
	private void onAllowPermissions (final BottomSheetLayout bottomSheet, final View view) {
		bottomSheet.dismissSheet();
		// The sheet is closed before the system dialog appears; checkPermissions runs as the
		// callback once the request finishes.
		PermissionUtils.requestPermissions(getActivity(), requiredPermissions, this::checkPermissions);
	}

	/**
	 * Checks permissions, location, overlay and write-settings access as necessary and launches the diagnosis once all are granted
	 */
	private void checkPermissions() {
		// Checks run in a fixed order and stop at the first missing item. Any exception is caught
		// and only logged, so nothing is launched in that case.
		try {
			if (!(PermissionUtils.hasPermissions(baseContext, requiredPermissions))) {
				// Runtime permissions still denied bring up the second sheet.
				showPermissionAgainSheet();
			} else if (needsLocation && !isLocationEnabled()) {
				showLocationDialog();
			} else if (needsOverlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(baseContext)) {
				requestOverlayPermission();
			} else if (needsWriteSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(Settings.System.canWrite(baseContext))) {
				requestWriteSettings();
				Logger.d("GPS again before " + isLocationEnabled());
			} else {
				Logger.d("GPS while start activity " + isLocationEnabled());
				launchDiagnosis();
			}
		} catch (Exception e) {
			Logger.d("Exception ");
		}
	}

	/**
	 * Displays second bottomsheet, if necessary
	 */
	private void showPermissionAgainSheet() {
		// Uses the same single-action layout but sets only the description, so the title stays as
		// the layout defines it.
		Logger.d("askUserPermissionsAgain");
		if (getActivity() == null) return;
		final BottomSheetLayout bottomSheet = getActivity().findViewById(ResourceIds.bottomsheet);
		final View popupView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheet, false);
		final TextView tvBottomSheetDescription = popupView.findViewById(ResourceIds.tvBottomSheetDescription);
		tvBottomSheetDescription.setText(R.string.serv_ask_permission_description_1);
		final Button btnDone = popupView.findViewById(ResourceIds.btnDone);
		btnDone.setText(getString(R.string.serv_lets_do_it));
		btnDone.setOnClickListener(v -> onAllowPermissionsAgain(bottomSheet, v));
		bottomSheet.showWithSheetView(popupView);
	}

	/**
	 * Requests the permissions again, then runs a series of checks before launching the diagnosis
	 * @param bottomSheet sheet to dismiss
	 * @param v the clicked button
	 */
	private void onAllowPermissionsAgain (final BottomSheetLayout bottomSheet, final View v) {
		bottomSheet.dismissSheet();
		// The callback is checkPermissionsAgain, so each further denial reopens this same sheet.
		PermissionUtils.requestPermissions(getActivity(), requiredPermissions, this::checkPermissionsAgain);
	}

	/**
	 * Same checks as {@link #checkPermissions()} without the location logging
	 */
	private void checkPermissionsAgain () {
		// Same order and the same exception handling as checkPermissions.
		try {
			if (!(PermissionUtils.hasPermissions(baseContext, requiredPermissions))) {
				showPermissionAgainSheet();
			} else if (needsLocation && !isLocationEnabled()) {
				showLocationDialog();
			} else if (needsOverlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(baseContext)) {
				requestOverlayPermission();
			} else if (needsWriteSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(Settings.System.canWrite(baseContext))) {
				requestWriteSettings();
			} else {
				launchDiagnosis();
			}
		} catch (final Exception e) {
			Logger.d("Exception ");
		}
	}

	/**
	 * Launch the diagnosis with the given data
	 */
	public void launchDiagnosis () {
		// displayedFeatures is the list chosen in done(); the type, source, QR id and jobsheet
		// number come from the arguments.
		startActivity(DiagnosisActivity.createIntent(baseContext, displayedFeatures, true, diagnosisSource, diagnosisType, qrCodeId, jobsheetNumber));
		overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);

		// The host is finished when either flag is set and getActivity() is not null.
		if ((FeatureFlags.finishHostOnLaunch || FeatureFlags.finishHostOnStart) && getActivity() != null) {
			// The host activity is finished only when a flag is set and an activity is attached.
			getActivity().finish();
		}
	}

	/**
	 * A list of permissions required from the features
	 * @return list of necessary permissions to proceed with chosen features
	 */
	private String[] collectPermissions () {
		// A fresh set on each call drops permissions from earlier Done clicks and removes
		// duplicates. For example, ids 4 and 10 give ACCESS_FINE_LOCATION once plus
		// READ_PHONE_STATE, and they set needsLocation. Ids 25 and 22 add no permissions but set
		// needsWriteSettings and needsOverlay.
		permissionSet = new HashSet<>();
		for (DiagnosisFeature item : displayedFeatures) {
			if (permissionsByFeature.containsKey(item.getId())) {
				String[] permArray = permissionsByFeature.get(item.getId());
				permissionSet.addAll(Arrays.asList(permArray));
			}
			if (item.getId() == 25) {
				needsWriteSettings = true;
			}
			if (item.getId() == 4) {
				needsLocation = true;
			}
			if (item.getId() == 22) {
				needsOverlay = true;
			}
		}
		// The array order follows HashSet iteration, not feature order.
		return permissionSet.toArray(new String[permissionSet.size()]);
	}

	@Override
	public void refresh () {

	}

	@Override
	public void reset () {

	}

	@Override
	protected SessionCallback getCallbacks () {
		// The fragment is its own session callback; refresh, reset and setStatus have empty
		// bodies.
		return this;
	}

	@Override
	public void setStatus (final String message, final boolean isError) {

	}

	/**
	 * Get the arguments that were passed into the fragment
	 */
	private void readArguments () {
		Bundle args = getArguments();
		// Without arguments every field keeps its default value, including qrCodeId at -1.
		if (args != null) {
			selectedDiagnosisArray = args.getStringArrayList("selected_diagnosis_array");
			diagnosisType = args.getInt("diagnosisType");
			diagnosisSource = args.getInt("diagnosisSourceKey");
			screenTag = args.getString("screenTag");
			jobsheetNumber = args.getString("jobsheetNumber");
			// The explicit -1 default matters: getInt without a default would return 0 for a
			// missing key.
			qrCodeId = args.getInt("QrCodeID", -1);
		}
	}

	private String[] selectedDiagnosisAsArray() {
		// A null list stays null, and an empty list gives a zero-length array.
		if (selectedDiagnosisArray == null) return null;
		final String[] selectedDiagnosisAsArrayArr = new String[selectedDiagnosisArray.size()];
		for (int i = 0; i < selectedDiagnosisArray.size(); i++) {
			selectedDiagnosisAsArrayArr[i] = selectedDiagnosisArray.get(i);
		}
		return selectedDiagnosisAsArrayArr;
	}
}
