/*
 * Thin service layer that forwards each diagnosis operation unchanged to a DiagnosisRepository it
 * creates itself. Threading, callbacks and error handling are therefore exactly those of the
 * repository.
 */
package com.zennolor.tracker.diagnosis.data.service.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.data.repository.impl.DiagnosisRepositoryImpl;
import com.zennolor.tracker.diagnosis.data.repository.contract.DiagnosisRepository;
import com.zennolor.tracker.diagnosis.data.service.contract.DiagnosisService;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnosis.model.DiagnosisVisitor;

public class DiagnosisServiceImpl implements DiagnosisService {

    /**
     * Assigned only in the constructor and always the concrete repository, with no way to supply
     * another.
     */
    private DiagnosisRepository repository;

    public DiagnosisServiceImpl() {
        // Constructing the service therefore needs the application singleton ready, because the
        // repository reads it.
        repository = new DiagnosisRepositoryImpl();
    }

    public void insertDiagnosis(DiagnosisRecord diagnosis) {
        repository.insertDiagnosis(diagnosis);
    }

    public void updateDiagnosis(DiagnosisRecord diagnosis) {
        repository.updateDiagnosis(diagnosis);
    }

    public void fetchDiagnosis(ModelListener<DiagnosisRecord> listener) {
        repository.fetchDiagnosis(listener);
    }

    public void checkSerialNumber(String serialNumber, ModelListener<TrackerModel> callback) {
        repository.checkSerialNumber(serialNumber, callback);
    }

    /**
     * Returns before the records are deleted, because the repository deletes them on a background
     * thread.
     */
    public void clearAll() {
        repository.clearAll();
    }

    public void raiseTicket(DiagnosisVisitor visitor, ModelListener<String> callback) {
        repository.raiseTicket(visitor,callback);
    }
}
