package alrelio.android.consumer.diagnosis;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.diagnosis.models.QrData;

/**
 * View contract for QR screens: the presenter sends either an error message or parsed
 * QrData.
 */
public interface QrView extends SessionCallback<DiagnosisPresenterBase> {
    void showQrCodeError(String errorMessage);

    void showQrData(QrData qrData);
}
