/*
 * Declares the storage and network operations for a tracker diagnosis. It covers local record
 * storage, serial-number checks and ticket raising. Any result comes back through a ModelListener
 * callback rather than as a return value.
 */
package com.zennolor.tracker.diagnosis.data.repository.contract;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnosis.model.DiagnosisVisitor;

public interface DiagnosisRepository {

    void clearAll();
    void fetchDiagnosis(ModelListener<DiagnosisRecord> listener);

    void insertDiagnosis(DiagnosisRecord diagnosis);

    void updateDiagnosis(DiagnosisRecord diagnosis);

    /**
     * The listener gets the server's TrackerModel on success or an error message on failure.
     */
    void checkSerialNumber(String serialNumber, ModelListener<TrackerModel> callback);

    void raiseTicket(DiagnosisVisitor visitor, ModelListener<String> callback);
}
