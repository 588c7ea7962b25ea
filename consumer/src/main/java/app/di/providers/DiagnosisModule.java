/*
 * Builds each hardware diagnosis object by pairing the shared DiagnosisFeatureView with the
 * DiagnosisFeature record stored under a fixed numeric id, plus a Context where the check takes
 * one. The factories in this package call one provide method per get(), and every method here
 * constructs a new object, so nothing is cached. The features map and the view are supplied once
 * at construction and shared by all objects built from this module.
 */
package app.di.providers;

import android.content.Context;

import app.preferences.AppPreferences;
import androidx.collection.ArrayMap;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.hardware.BatteryCheck;
import alrelio.android.consumer.diagnosis.hardware.BluetoothCheck;
import alrelio.android.consumer.diagnosis.hardware.ChargingMonitor;
import alrelio.android.consumer.diagnosis.hardware.CpuCheck;
import alrelio.android.consumer.diagnosis.hardware.DeviceInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisAudioPlayer;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisReport;
import alrelio.android.consumer.diagnosis.hardware.ExternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.FingerprintScanner;
import alrelio.android.consumer.diagnosis.hardware.HeadsetMonitor;
import alrelio.android.consumer.diagnosis.hardware.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.MemoryInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.NetworkInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.ProximityCheck;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;
import alrelio.android.consumer.diagnosis.hardware.SensorChecker;
import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;
import alrelio.android.consumer.diagnosis.hardware.TimeoutCheck;
import alrelio.android.consumer.diagnosis.hardware.TorchController;
import alrelio.android.consumer.diagnosis.hardware.VibratorCheck;
import alrelio.android.consumer.diagnosis.hardware.WifiCheck;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Creates the diagnosis features, each bound to the feature with its id.
 */
public class DiagnosisModule {

    /**
     * Feature records are looked up by numeric id; every provide method passes the record stored
     * under its own id.
     */
    private final ArrayMap<Integer, DiagnosisFeature> features;
    /**
     * Passed as the first argument to every object built here, so all of them share this same view
     * instance.
     */
    private final DiagnosisFeatureView service;

    /**
     * The map reference is kept as given and lookups happen at provide time, so entries added or
     * removed later are seen by later provide calls.
     */
    public DiagnosisModule(ArrayMap<Integer, DiagnosisFeature> features, DiagnosisFeatureView diagnosisService) {
        this.features = features;
        this.service  = diagnosisService;
    }

    DeviceInfoCollector provideDeviceInfoCollector(Context context) {
        // ArrayMap.get returns null for an absent key, so if nothing is stored under 1 the
        // collector receives a null record; the same holds for every id below.
        return new DeviceInfoCollector(service, features.get(1), context);
    }

    BatteryCheck provideBatteryCheck(Context context) {
        // Example: with a record stored under 2, each BatteryCheckFactory.get() yields a new
        // BatteryCheck holding that record and the supplied Context.
        return new BatteryCheck(service, features.get(2), context);
    }

    WifiCheck provideWifiCheck(Context context) {
        return new WifiCheck(service, features.get(5), context);
    }

    MemoryInfoCollector provideMemoryInfoCollector(Context context) {
        return new MemoryInfoCollector(service, features.get(6), context);
    }

    ExternalStorageCheck provideExternalStorageCheck(Context context) {
        return new ExternalStorageCheck(service, features.get(8), context);
    }

    NetworkInfoCollector provideNetworkInfoCollector(Context context) {
        return new NetworkInfoCollector(service, features.get(10), context);
    }

    SensorChecker provideSensorChecker(Context context) {
        return new SensorChecker(service, features.get(11), context);
    }


    FingerprintScanner provideFingerprintScanner(Context context) {
        return new FingerprintScanner(service, features.get(12), context);
    }

    VibratorCheck provideVibratorCheck(Context context) {
        return new VibratorCheck(service, features.get(14), context);
    }

    ProximityCheck provideProximityCheck(Context context) {
        // Proximity uses id 13 and the vibrator id 14; methods are not in id order, so check the
        // id itself, not the position, when adding or changing a feature.
        return new ProximityCheck(service, features.get(13), context);
    }

    SpeechPrompter provideSpeakerPrompter(Context context) {
        // The speaker and earpiece prompters are the same type and differ only in the record, 15
        // versus 16; SpeechPrompter is built without a Context.
        return new SpeechPrompter(service, features.get(15));
    }

    SpeechPrompter provideEarpiecePrompter(Context context) {
        return new SpeechPrompter(service, features.get(16));
    }

    DiagnosisAudioPlayer provideDiagnosisAudioPlayer(Context context) {
        return new DiagnosisAudioPlayer(service, features.get(17), context);
    }

    HeadsetMonitor provideHeadsetMonitor(Context context) {
        return new HeadsetMonitor(service, features.get(18), context);
    }

    ChargingMonitor provideChargingMonitor(Context context) {
        return new ChargingMonitor(service, features.get(19), context);
    }

    TorchController provideTorchController(Context context) {
        return new TorchController(service, features.get(28), context);
    }

    ScreenBrightnessCheck provideScreenBrightnessCheck( Context context) {
        return new ScreenBrightnessCheck(service, features.get(25),context);
    }

    BluetoothCheck provideBluetoothCheck() {
        // The objects from here down to the report take no Context, so their factories, such as
        // BluetoothCheckFactory, hold only the module.
        return new BluetoothCheck(service, features.get(3));
    }

    InternalStorageCheck provideInternalStorageCheck() {
        return new InternalStorageCheck(service, features.get(7));
    }

    CpuCheck provideCpuCheck() {
        return new CpuCheck(service, features.get(9));
    }

    TimeoutCheck provideTimeoutCheck() {
        return new TimeoutCheck(service, features.get(21));
    }

    DiagnosisReport provideDiagnosisReport(Context context, AppPreferences appPreferences) {
        // The report uses id 4 and also needs AppPreferences, which its caller must supply along
        // with the Context.
        return new DiagnosisReport(service, features.get(4), context, appPreferences);
    }

}
