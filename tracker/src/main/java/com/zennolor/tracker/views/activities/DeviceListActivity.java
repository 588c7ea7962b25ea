/*
 * Scans for nearby BLE trackers through the shared BleScanServiceImpl, turns scan records into
 * TrackerModel entries and lists them so the user can pick one. The chosen tracker is returned to
 * the caller as the activity result. Results arrive by two routes, batch results on scanCallback
 * and results pushed to scanListener by the BLE service held by the base class. Both routes end in
 * processScanResults, which merges entries by UUID into foundDevices, the list shown by
 * DeviceAdapter. The screen switches between a scanning state and a results state, and the
 * Bluetooth, location permission and diagnosis screens report back through onActivityResult with
 * request codes 104, 136 and 125.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.DeviceAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ConnectionListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ScanResultListener;
import com.zennolor.tracker.callbacks.MarkerListener;
import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.DownloadRingtoneIntentService;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.diagnostic.views.activities.DiagnosticQuestionActivity;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.ringtone.RingtoneFiles;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.ble.BleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * The Activity to show the found Bluetooth devices on screen.
 */
public class DeviceListActivity extends BaseTrackerActivity implements MarkerListener {

    ImageView scanImage, slideImage;
    ProgressBar progressBar;
    Button scanAgainButton, diagnosisButton;
    LinearLayout scanLayout, scanRunLayout;

    RecyclerView devicesRecycler;
    private TextView titleText;
    private DeviceAdapter adapter;
    private TextView noTrackerText;
    private TextView infoText;

    private String TAG = DeviceListActivity.class.getSimpleName();

    BleScanServiceImpl trackerService;
    public List<TrackerModel> trackerModels;
    /**
     * The list handed to DeviceAdapter; it is cleared and appended in place, never replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private ArrayList<TrackerModel> foundDevices = new ArrayList<>();
    /**
     * Searched by findDevice before foundDevices; a UUID match here is updated in place and not
     * added to the displayed list.
     */
    private final ArrayList<TrackerModel> knownDevices = new ArrayList<>();




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104 : {
                // result of the request to enable Bluetooth
                if (resultCode == RESULT_OK) {
                    // The returned adapter is not kept; scanning restarts now that Bluetooth is
                    // on.
                    MyApplication.getBluetoothAdapter();
                    startScanning();
                } else {
                    LogFacade.info(TAG,"Enable bluetooth permission denied");
                    // showScanResults runs at once on the UI thread and writes the generic
                    // no-tracker text if the list is empty, so the warning set next replaces it.
                    showScanResults();
                    showMessage(R.string.warning_bluetooth_disable);
                }
                break;
            }
            case 136 : {
                // A missing intent or any value other than 0 (the default read is 1) counts as no
                // permission, so the results state is shown without scanning.
                if (data != null && data.getIntExtra("extra_location_permission_result", 1) == 0) {
                    startScanning();
                } else {
                    showScanResults();
                }

                break;
            }
            case 125: {
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    String result = extras.getString("key_diagnosis");
                    // Only this diagnosis outcome leaves the list: the user is sent to
                    // TrackerActivity and the fromLogin preference is cleared before this screen
                    // closes.
                    if (result.equalsIgnoreCase("seekitNotAdded")) {
                        startActivity(new Intent(DeviceListActivity.this, TrackerActivity.class));
                        PreferenceHelper.setPreference("fromLogin",false);
                        finish();
                    }
                }
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_device);

        // bindViews creates the adapter that startScanning needs for clearDevices, and
        // trackerService must be assigned before startScanning uses it.
        bindViews();

        setClickListeners();
        trackerService = BleScanServiceImpl.getInstance();
        startScanning();

        // Scanning has already been started above; LocationPermissionActivity is opened only when
        // the permission state is neither 0 nor -2, and its answer under code 136 either restarts
        // scanning or shows the results state.
        if (AppUtils.getLocationPermissionState(this) != 0 && AppUtils.getLocationPermissionState(this) != -2) {

            Intent intent = new Intent(getApplicationContext(), LocationPermissionActivity.class);
            intent.putExtra("extra_location_action_require", false);
            startActivityForResult(intent, 136);

        }

        findViewById(R.id.device_list_imageView_back).setOnClickListener((v)->{
            finish();
        });


        // Created after scanning starts; openDiagnosis sends this list to the diagnosis screen.
        trackerModels = new ArrayList<>();

        downloadRingtoneIfNeeded();
    }

    private void startScanning() {
        // Without location services no scan is started; the list is emptied and the results state
        // is shown with a location warning.
        if(!AppUtils.isLocationEnabled(getApplicationContext())){
            clearDevices();
            LogFacade.debug(TAG, "startScanning: location not on");
            showScanResults();
            // Set after showScanResults, which on the UI thread has already written the no-tracker
            // text, so this specific warning is the one that stays visible.
            showMessage(R.string.warning_location_disable);
        } else {
            LogFacade.debug(TAG, "startScanning: startServiceToUpdateDb: ");
            // Picks between the two startScan overloads depending on whether the service's current
            // location listener is the BLE_SERVICE one; both pass the same callback, state
            // listener and DEVICE_LIST.
            if (trackerService.getLocationListener() != null && trackerService.getLocationListener().getName().equals(ServiceType.BLE_SERVICE.getName())) {
                trackerService.startScan(scanCallback, scanStateListener, ServiceType.DEVICE_LIST);
            } else {
                trackerService.startScan(scanCallback, scanStateListener, true, ServiceType.DEVICE_LIST);
            }
            // Entries from the previous scan are dropped so the list shows only this scan's
            // results.
            clearDevices();
            showScanningState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan and, through registerScanListener(null), clears the service's result
        // callback so nothing calls back into the destroyed screen.
        trackerService.stopScan(true, scanStateListener);
        registerScanListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void openDiagnosis() {

        Intent intent = new Intent(this, DiagnosticQuestionActivity.class);
        // ArrayList implements Serializable, so the cast holds for the list created in onCreate.
        intent.putExtra("TrackerModels" , (Serializable) trackerModels);
        startActivityForResult(intent, 125);
    }

    private void setClickListeners() {
        scanAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScanning();
            }
        });
        diagnosisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDiagnosis();
            }
        });

    }

    private void downloadRingtoneIfNeeded() {

        RingtoneFiles ringtoneFiles = new RingtoneFiles();
        List<String> oldRingname = ringtoneFiles.listRingtones(DeviceListActivity.this);

        // When fewer than two ringtones are listed, the download service is started; with two or
        // more, nothing is fetched.
        if(oldRingname.size() < 2){
            Intent downloadService = new Intent(DeviceListActivity.this,DownloadRingtoneIntentService.class);
            startService(downloadService);
        }
    }

    public void clearDevices() {
        foundDevices.clear();
        adapter.notifyDataSetChanged();
    }





    private void updateEmptyState() {
        // Reads the adapter's own list size. Callers that want a more specific warning than the
        // no-tracker text must set it after this runs.
        if (adapter.getTrackers().size() == 0) {
            devicesRecycler.setVisibility(View.GONE);
            noTrackerText.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
            showMessage(R.string.warning_no_tracker_found);
        } else {
            infoText.setVisibility(View.VISIBLE);
            devicesRecycler.setVisibility(View.VISIBLE);
            noTrackerText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the screen state while scanning is running.
     */
    private void showScanningState() {
        runOnUiThread(() -> {
            titleText.setText(R.string.scanning_txt);
            infoText.setVisibility(View.VISIBLE);
            noTrackerText.setVisibility(View.GONE);
            infoText.setText(R.string.looking_seek_it_msg);
            progressBar.setVisibility(View.VISIBLE);
            slideImage.setVisibility(View.VISIBLE);
            scanLayout.setVisibility(View.GONE);
            scanRunLayout.setVisibility(View.VISIBLE);
            scanImage.setVisibility(View.GONE);
        });
    }

    /**
     * Shows the found devices once scanning has stopped.
     */
    private void showScanResults() {
        runOnUiThread(() -> {
            titleText.setText(R.string.dev_found);
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(R.string.select_which_device_you_would_you_like_to_add);
            progressBar.setVisibility(View.INVISIBLE);
            slideImage.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);
            scanRunLayout.setVisibility(View.GONE);
            scanImage.setVisibility(View.VISIBLE);
            updateEmptyState();
        });
    }

    private void initRecyclerView() {
        adapter = new DeviceAdapter(this, selectionListener, foundDevices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
        );
        devicesRecycler.setLayoutManager(layoutManager);
        devicesRecycler.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(devicesRecycler, false);
    }

    private void bindViews() {
        new TrackerServiceImpl();
        RelativeLayout main_rl = findViewById(R.id.main_rl);
        noTrackerText = findViewById(R.id.no_tracker);
        infoText = findViewById(R.id.info_txt);
        scanImage = findViewById(R.id.device_list_img_scan);
        progressBar = findViewById(R.id.device_list_progress);
        slideImage = findViewById(R.id.slide_img);
        scanAgainButton = findViewById(R.id.scan_again_tv);
        diagnosisButton = findViewById(R.id.dignos_tv);
        titleText = findViewById(R.id.device_list_textView_title);
        devicesRecycler = findViewById(R.id.new_devices);
        scanLayout = findViewById(R.id.scan_ll);
        scanRunLayout = findViewById(R.id.scan_run_ll);
        final List<TrackerModel> models = new ArrayList<>();
        // Must run after devicesRecycler is bound, since it sets that view's layout manager and
        // adapter.
        initRecyclerView();
    }


    @Override
    protected void onBleServiceConnected() {
        LogFacade.debug(TAG, "Service connected");
        // Registering here covers the case where the scan state listener tried to register before
        // bleService existed and only logged.
        registerScanListener(scanListener);
    }

    @Override
    protected void onBleServiceDisconnected() {
        LogFacade.debug(TAG, "Service Disconnected");
    }

    // callbacks to handle scan events.
    ScanResultListener scanListener = new ScanResultListener() {

        @Override
        public void onScanResults(List<ScanResult> scanResults) {
            // Processing is posted to the UI thread because it touches the adapter and its list.
            runOnUiThread(() -> {
                processScanResults(scanResults);
            });
        }

        @Override
        public void onScanStart() {
            // Moves the screen to its results state when the service reports a scan start.
            showScanResults();
        }
    };


    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            LogFacade.debug(TAG, "Scan result" + result.getDevice().getName());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogFacade.debug(TAG, "Scan result Batch: " + results.toString());
            LogFacade.debug(TAG, "Batch scan result" + results.size());
            // Batch results are the only ones processed from this callback; single results in
            // onScanResult are only logged.
            runOnUiThread(() -> {
                processScanResults(results);
            });

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            // Only an application registration failure triggers a Bluetooth restart; other error
            // codes are only logged.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                BleUtils.restartBluetooth(getApplicationContext());
            }

            LogFacade.debug(TAG, "Scan failed. reason - " + errorCode);
        }
    };

    void processScanResults(List<ScanResult> scanResults) {
        LogFacade.debug(TAG, "Scan result size: " + scanResults.size());

        List<TrackerModel> deviceList = new ArrayList<>();

        for (ScanResult result : scanResults) {
            String name = result.getDevice().getName();
            // The whole scan record is hex-encoded, and the UUID is derived from that string by
            // BleUtils.trimLastByte; results where that gives an empty string are skipped.
            String manufaturerDataHex = BleUtils.toHexString(result.getScanRecord().getBytes());
            String uuid = BleUtils.trimLastByte(manufaturerDataHex);
            if(uuid.isEmpty()){
                continue;
            }
            TrackerModel model = new TrackerModel();
            model.setTrackerName(name);
            model.setTrackerAddress(result.getDevice().getAddress());
            model.setRssi(result.getRssi());
            model.setProvisioningRequired(BleUtils.isInProvisionMode(result.getScanRecord()));
            model.setUUID(uuid);
            // The device type code is read from the full hex string, not the trimmed UUID.
            model.setTrackerType(BleUtils.getDeviceModeCode(manufaturerDataHex));
            deviceList.add(model);
        }

        // A batch in which every result was skipped leaves the adapter untouched.
        if (deviceList.size() > 0)
            addDevices(deviceList);
    }

    public void addDevices(List<TrackerModel> models) {

        for (TrackerModel model : models) {
            // Devices are keyed by UUID, not by address. For example, two results with the same
            // UUID in one batch give one entry: the first is appended and the second updates its
            // name and RSSI.
            TrackerModel device = findDevice(model);

            if (device == null) {
                foundDevices.add(model);
            } else {
                device.setTrackerName(model.getTrackerName());
                // Only name and RSSI are refreshed; address, type and provisioning flag keep their
                // first-seen values.
                device.setRssi(model.getRssi());
            }
        }

        // One refresh per batch rather than one per device.
        adapter.notifyDataSetChanged();

    }

    void showMessage(int resource) {
        // Only sets the label's text; its visibility is controlled by updateEmptyState and
        // showScanningState.
        noTrackerText.setText(getString(resource));
    }

    /**
     * Callback when user selects a tracker model.
     * Returns the selected tracker and the found trackers to the caller.
     */

    ModelListener<TrackerModel> selectionListener = new ModelListener<TrackerModel>() {
        @Override
        public void onSuccess(TrackerModel data) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TrackerModel", data);
            // The caller receives the whole current list alongside the chosen tracker.
            bundle.putSerializable("MODEL_TRACKER_LIST", adapter.getTrackers());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

        }



        @Override
        public void onError(String message) {

        }
    };
    ConnectionListener scanStateListener = new ConnectionListener() {
        @Override
        public void onStart() {
            LogFacade.error(TAG, "Scan completed");
            // This callback moves the screen to its results state.
            showScanResults();
        }

        @Override
        public void onStop() {
            LogFacade.error(TAG, "Scan is in progress");
            // The scan result listener is registered again here; if bleService is still null this
            // only logs.
            registerScanListener(scanListener);
        }

        @Override
        public void onProgress(int progress) {
            LogFacade.error(TAG, String.format(Locale.getDefault(), "onScanFail: reason - %d", progress));

            // Only a value of 1 calls AppUtils.requestBluetoothEnable; other values are just
            // logged.
            if (progress == 1) {
                AppUtils.requestBluetoothEnable(DeviceListActivity.this);
            }
        }

    };

    private TrackerModel findDevice(TrackerModel device) {
        // knownDevices is searched before foundDevices, so a UUID present in both resolves to the
        // known entry; null means the device is new.
        for (TrackerModel dev : knownDevices) {
            if (dev.getUUID().equals(device.getUUID()))
                return dev;
        }

        for (TrackerModel dev : foundDevices) {
            if (dev.getUUID().equals(device.getUUID()))
                return dev;
        }

        return null;
    }

    private void registerScanListener(ScanResultListener scanListener) {
        // bleService comes from the base class and is null until the service connects; passing a
        // null listener clears the callback.
        if (bleService != null)
            bleService.setScanResultCallback(scanListener);
        else LogFacade.debug(TAG, "Service is null");
    }
}
