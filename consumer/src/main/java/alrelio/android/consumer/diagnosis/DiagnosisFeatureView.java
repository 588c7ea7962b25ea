package alrelio.android.consumer.diagnosis;

import android.app.Activity;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * View contract between the diagnosis feature screen and the hardware checks: each check reports
 * its outcome through one of these callbacks. getHostActivity exposes the hosting Activity.
 */
public interface DiagnosisFeatureView extends SessionCallback<DiagnosisFeaturePresenterBase> {
    // Results of the checks, in feature order.
    void onTestFinished(boolean result);

    void onFeatureTwoChecked(boolean result);

    void onCheckFinished(boolean result);

    void onLocationResult(String address, boolean isAccurate);

    void onLocationUpdated(String address, boolean isAccurate);

    void onLocationUnavailable();

    boolean isGpsEnabled();

    void onWifiChecked(boolean result);

    void onHotspotEnabled();

    void onQuickCheckFinished(boolean result);

    void onDetectionFinished(boolean result);

    void onMeasurementFinished(boolean result);

    void onScanFinished(boolean result);

    void onStatusChecked();

    void onSimMissing(int simState);

    void onFeatureElevenChecked(boolean result);

    void addResultFeatures(ArrayList<DiagnosisFeature> list);

    void onFingerprintDetected();

    void onFingerprintNotDetected();

    void showSettingsDialog(String title, String description);

    void onProximityDetected();

    void onProximityNotDetected();

    void onVibrationReady();

    void onVibrationUnavailable();

    void onVibrationFinished(int number);

    void onSpeakerNumberPlayed(int number);

    void onRecordingFinished();

    void onVoiceNotRecorded();

    /**
     * The microphone check played the recording back: the user is asked whether it was heard.
     */
    default void hideLoading() {
        onVoiceNotRecorded();
    }

    /**
     * The microphone check stopped recording: Done now plays the recording back.
     */
    default void onResumeView() {
        onRecordingFinished();
    }

    void onCheckStarted();

    void onCheckStopped();

    void onEarphonesDetected();

    void onEarphonesNotDetected();

    void onChargingDetected();

    void onUsbNotDetected();

    void onVolumeButtonsDetected();

    void onVolumeButtonsNotDetected();

    void askBrightnessChanged();

    void askFlashlightWorked();

    Activity getHostActivity();
}
