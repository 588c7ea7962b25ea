package app.injection;

import alrelio.android.consumer.diagnosis.hardware.Analyzer;
import alrelio.android.consumer.diagnosis.hardware.Checker;
import alrelio.android.consumer.diagnosis.hardware.Device;
import alrelio.android.consumer.diagnosis.hardware.DeviceStore;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisSession;
import alrelio.android.consumer.diagnosis.hardware.Exporter;
import alrelio.android.consumer.diagnosis.hardware.Health;
import alrelio.android.consumer.diagnosis.hardware.HealthMonitor;
import alrelio.android.consumer.diagnosis.hardware.HistoryStore;
import alrelio.android.consumer.diagnosis.hardware.Progress;
import alrelio.android.consumer.diagnosis.hardware.Report;
import alrelio.android.consumer.diagnosis.hardware.ReportBuilder;
import alrelio.android.consumer.diagnosis.hardware.ResultCache;
import alrelio.android.consumer.diagnosis.hardware.ScanResults;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;
import alrelio.android.consumer.diagnosis.hardware.Session;
import alrelio.android.consumer.diagnosis.hardware.Settings;
import alrelio.android.consumer.diagnosis.hardware.StatusStore;
import alrelio.android.consumer.diagnosis.hardware.TestRunner;
import alrelio.android.consumer.diagnosis.hardware.Timers;
import alrelio.android.consumer.diagnosis.hardware.Uploader;

/**
 * Exposes the dependencies provided by the diagnosis module.
 */

public interface AppComponent {

    /**
     * In AppComponentImpl, each getter forwards to its own provider's get().
     */
    Session getSession();
    Report getReport();
    Settings getSettings();

    DiagnosisSession getDiagnosisSession();
    ResultCache getResultCache();
    ScreenBrightnessCheck getScreenBrightnessCheck();
    HealthMonitor getHealthMonitor();
    Uploader getUploader();
    Progress getProgress();
    StatusStore getStatusStore();
    ScanResults getScanResults();
    Timers getTimers();
    Checker getChecker();
    ReportBuilder getReportBuilder();
    TestRunner getTestRunner();
    Device getDevice();
    Health getHealth();
    /**
     * getHistory and getStore both return HistoryStore. In AppComponentImpl they come from
     * different factories, so do not treat them as the same object.
     */
    HistoryStore getHistory();
    Exporter getExporter();
    DeviceStore getDeviceStore();
    Analyzer getAnalyzer();
    /**
     * See getHistory. This getter reads a different provider for the same type.
     */
    HistoryStore getStore();

}
