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
     * In AppComponentImpl, each getter forwards to its own provider's get().
     */
    ProximityCheck getSession();
    InternalStorageCheck getReport();
    DiagnosisReport getSettings();

    HeadsetMonitor getDiagnosisSession();
    NetworkInfoCollector getResultCache();
    ScreenBrightnessCheck getScreenBrightnessCheck();
    ChargingMonitor getHealthMonitor();
    TimeoutCheck getUploader();
    MemoryInfoCollector getProgress();
    WifiCheck getStatusStore();
    FingerprintScanner getScanResults();
    VibratorCheck getTimers();
    CpuCheck getChecker();
    SensorChecker getReportBuilder();
    DiagnosisAudioPlayer getTestRunner();
    BluetoothCheck getDevice();
    BatteryCheck getHealth();
    /**
     * getHistory and getStore both return SpeechPrompter. In AppComponentImpl they come from
     * different factories, so do not treat them as the same object.
     */
    SpeechPrompter getHistory();
    ExternalStorageCheck getExporter();
    DeviceInfoCollector getDeviceStore();
    TorchController getAnalyzer();
    /**
     * See getHistory. This getter reads a different provider for the same type.
     */
    SpeechPrompter getStore();

}
