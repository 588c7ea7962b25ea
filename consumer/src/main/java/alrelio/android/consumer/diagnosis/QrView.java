package alrelio.android.consumer.diagnosis;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.diagnosis.models.QrData;

/**
 * View contract for QR screens: the presenter can send either the raw code string or parsed
 * QrData.
 */
public interface QrView extends SessionCallback<DiagnosisPresenterBase> {
    void showQrCode(String qrCode);

    void showQrData(QrData qrData);
}
