/*
 * Advertises the device as a Bluetooth LE beacon whose identifiers come from a stored or fetched
 * major, minor and UUID record. initialize must run first, because it stores the context and
 * builds the parser that the transmitter needs later. start halts any current broadcast and
 * returns if no corporate session key is saved. Otherwise it resolves the identifiers through
 * fetchMajorMinor, which passes them to majorMinorListener and so on to startTransmitting.
 * Identifiers fetched from AssetDataService are written back under the preference keys that
 * loadMajorMinor reads.
 */
package com.zennolor.tracker.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;
import com.zennolor.tracker.enterprise.services.impl.AssetDataService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;

public class BeaconAdvertiser {
    /**
     * Set by initialize; startTransmitting needs both the context and the parser.
     */
    private Context context;
    private BeaconParser beaconParser;
    /**
     * Holds the latest transmitter so that stop() can halt it; start() calls stop() before a new
     * one is made.
     */
    private BeaconTransmitter transmitter;
    private BeaconManager beaconManager;
    private String tag = BeaconAdvertiser.class.getName();
    /**
     * Builds a model only when major, minor and UUID are all stored; if any one is missing it
     * returns null, which makes fetchMajorMinor ask the service.
     */
    private MajorMinorModel loadMajorMinor() {
        MajorMinorModel majorMinor = null;
        String major = PreferenceHelper.getBlePrefs().getString("b2b_major", null);
        String minor = PreferenceHelper.getBlePrefs().getString("b2b_minor", null);
        String UUID = PreferenceHelper.getBlePrefs().getString("b2b_uuid", null);

        if(major != null && minor != null && UUID != null){
            majorMinor = new MajorMinorModel();
            majorMinor.setMajor(major);
            majorMinor.setMinor(minor);
            majorMinor.setUUId(UUID);
        }

        return majorMinor;
    }

    public void stop() {

        // Errors from stopping are printed and swallowed, so start() still goes on to set up a new
        // broadcast.
        try {
            if (transmitter != null) {
                transmitter.stopAdvertising();
                LogFacade.debug(tag, "beacon untransmitted successfully");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialize(Context context) throws RuntimeException {
        this.context = context;
        this.beaconManager = BeaconManager.getInstanceForApplication(this.context);
        // iBeacon frame layout
        this.beaconParser = new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        beaconManager.getBeaconParsers().add(this.beaconParser);
        // Scan cycles last 1100 ms with no pause between them, in the foreground and in the
        // background alike.
        beaconManager.setForegroundScanPeriod(1100);
        beaconManager.setForegroundBetweenScanPeriod(0);
        beaconManager.setBackgroundScanPeriod(1100);
        beaconManager.setBackgroundBetweenScanPeriod(0);
    }

    public void start() {
        // Stopping first keeps an earlier transmitter from advertising alongside the new one.
        stop();

        // With no stored session key, where the default is an empty string, no beacon is started.
        String sessionKey = PreferenceHelper.getBlePrefs().getString("corporate_session_key", "");
        if (sessionKey.equals("")) {
            return;
        }
        fetchMajorMinor(majorMinorListener);

    }

    private void fetchMajorMinor(final ModelListener<MajorMinorModel> listener){

        MajorMinorModel majorMinor = loadMajorMinor();
        if(majorMinor == null){
            AssetDataService assetDataService = new AssetDataService();
            assetDataService.fetchMajorMinor(new ModelListener<MajorMinorModel>() {
                @Override
                public void onSuccess(MajorMinorModel model) {
                    // The fetched values are stored under the same keys that loadMajorMinor reads.
                    PreferenceHelper.setPreference("b2b_major", model.getMajor());
                    PreferenceHelper.setPreference("b2b_minor", model.getMinor());
                    PreferenceHelper.setPreference("b2b_uuid", model.getUUId());
                    LogFacade.debug(tag, " getMajorMinor success" + model.toString());
                    listener.onSuccess(model);
                }

                @Override
                public void onError(String errorMsg) {
                    LogFacade.debug(tag, " getMajorMinor failed. Reason - " + errorMsg);
                    // The service's message is only logged here; the caller receives null in its
                    // place.
                    listener.onError(null);
                }
            });
        } else{
            listener.onSuccess(majorMinor);

        }
    }

    /**
     * Links identifier lookup to broadcasting; lookup errors are ignored, and because start() has
     * already stopped the old transmitter, no beacon runs after a failure.
     */
    ModelListener<MajorMinorModel> majorMinorListener = new ModelListener<MajorMinorModel>() {
        @Override
        public void onSuccess(MajorMinorModel model) {
            startTransmitting(model);
        }

        @Override
        public void onError(String errorMsg) {
        }
    };

    /**
     * Returns without advertising when the model is null, Bluetooth is off, or the device has no
     * default adapter.
     */
    private void startTransmitting(MajorMinorModel majorMinor) {

        if (majorMinor == null) return;
        if (!AppUtils.isBluetoothEnabled()) return;
        // Any exception while creating or starting the transmitter is logged rather than thrown,
        // so start() does not fail outward.
        try {
            this.transmitter = new BeaconTransmitter(context, this.beaconParser);

            if(BluetoothAdapter.getDefaultAdapter() == null){
                return;
            }



            // Id1, the major and the minor come from the model. Tx
            // power is in dBm.
            Beacon beacon = new Beacon.Builder()
                    .setId1(majorMinor.getUUId())
                    .setId2(majorMinor.getMajor())
                    .setId3(majorMinor.getMinor())
                    .setBeaconTypeCode(6)
                    .setManufacturer(76)
                    .setTxPower(-55)
                    .build();


            beaconManager.getBeaconParsers().add(beaconParser);
            beaconManager.bind(new BeaconConsumer() {
                @Override
                public void onBeaconServiceConnect() {

                }

                @Override
                public Context getApplicationContext() {
                    return null;
                }

                @Override
                public void unbindService(ServiceConnection serviceConnection) {

                }

                @Override
                public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
                    return false;
                }
            });
            // The outcome arrives later through this callback, so the debug line below only
            // records that advertising was requested.
            this.transmitter.startAdvertising(beacon, new AdvertiseCallback() {
                @Override
                public void onStartFailure(int errorCode) {
                    super.onStartFailure(errorCode);
                }

                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    super.onStartSuccess(settingsInEffect);

                }
            });
            this.transmitter.getAdvertiseMode();
            LogFacade.debug(tag, "beacon transmitted successfully");

        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(tag, "beacon transmitted failed. Reason - " + e.toString());
        }

    }


}
