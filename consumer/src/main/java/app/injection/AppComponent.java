/*
 * Declares the only entry points through which callers obtain the diagnosis objects: hardware
 * checks, info and memory collectors, monitors, a report, an audio player and two speech
 * prompters. It holds no state and needs no call order. The implementing class decides whether a
 * getter builds a new object or returns a shared one.
 */
package app.injection;

import alrelio.android.consumer.diagnosis.hardware.TorchController;
import alrelio.android.consumer.diagnosis.hardware.CpuCheck;
import alrelio.android.consumer.diagnosis.hardware.BluetoothCheck;
import alrelio.android.consumer.diagnosis.hardware.DeviceInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.HeadsetMonitor;
import alrelio.android.consumer.diagnosis.hardware.ExternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.BatteryCheck;
import alrelio.android.consumer.diagnosis.hardware.ChargingMonitor;
import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;
import alrelio.android.consumer.diagnosis.hardware.MemoryInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.SensorChecker;
import alrelio.android.consumer.diagnosis.hardware.NetworkInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.FingerprintScanner;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;
import alrelio.android.consumer.diagnosis.hardware.ProximityCheck;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisReport;
import alrelio.android.consumer.diagnosis.hardware.WifiCheck;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisAudioPlayer;
import alrelio.android.consumer.diagnosis.hardware.VibratorCheck;
import alrelio.android.consumer.diagnosis.hardware.TimeoutCheck;

/**
 * Exposes the dependencies provided by the diagnosis module.
 */

public interface AppComponent {

    /**
     * Getters take no arguments, so a caller cannot choose a variant; each variant needs its own
     * method. Adding a check type means adding a getter here and a matching method in every class
     * that implements this interface.
     */
    ProximityCheck getProximityCheck();
    InternalStorageCheck getInternalStorageCheck();
    DiagnosisReport getDiagnosisReport();

    HeadsetMonitor getHeadsetMonitor();
    NetworkInfoCollector getNetworkInfoCollector();
    ScreenBrightnessCheck getScreenBrightnessCheck();
    ChargingMonitor getChargingMonitor();
    TimeoutCheck getTimeoutCheck();
    MemoryInfoCollector getMemoryInfoCollector();
    WifiCheck getWifiCheck();
    FingerprintScanner getFingerprintScanner();
    VibratorCheck getVibratorCheck();
    CpuCheck getCpuCheck();
    SensorChecker getSensorChecker();
    DiagnosisAudioPlayer getDiagnosisAudioPlayer();
    BluetoothCheck getBluetoothCheck();
    BatteryCheck getBatteryCheck();
    /**
     * getEarpiecePrompter and getSpeakerPrompter both return SpeechPrompter: the earpiece check
     * (feature 16) and the loudspeaker check (feature 15), built from different factories.
     */
    SpeechPrompter getEarpiecePrompter();
    ExternalStorageCheck getExternalStorageCheck();
    DeviceInfoCollector getDeviceInfoCollector();
    TorchController getTorchController();
    /**
     * See getEarpiecePrompter.
     */
    SpeechPrompter getSpeakerPrompter();

}
