/*
 * View contract tied to DiagnosisBasePresenter through SessionCallback, adding one call that shows
 * a diagnosis list, appended or not, for a query.
 */
package alrelio.android.consumer.diagnosis;

import java.util.List;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;

public interface DiagnosisListView extends SessionCallback<DiagnosisBasePresenter> {
    void showDiagnosisList(List<DiagnosisData> data, boolean shouldAppend, String query);
}
