/*
 * Manages diagnosis test records through a DiagnosisServiceImpl. startTest first fetches the
 * stored record through getStartedTest; if one exists, it sets status 0 on it and updates it. It
 * then builds a new record with status 1 from the issue and tracker data, inserts it and passes it
 * to the caller. Fetch errors are logged and passed on to the caller. finishTest sets status 0 on
 * the given record and clears all stored diagnosis data.
 */
package com.zennolor.tracker.report.jira.diagnosis;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.log.LogFacade;

/**
 * Creates, finishes and fetches diagnosis test records.
 **/

public class TestStartHelper {

    private static final String TAG = "a";


    /**
     * Marks a previously started test as finished, then stores and returns a new
     * test record for the given issue and tracker.
     **/
    public static void startTest(DiagnosticIssue diagnosticIssue, TrackerModel trackerModel, DiagnosisServiceImpl diagnosisServiceImpl, ModelListener<DiagnosisRecord> caller) {

        TestStartHelper.getStartedTest(diagnosisServiceImpl, new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord diagnosisRecord) {
                // A null record means no test was started; a new record is still created below.
                if (diagnosisRecord != null) {
                    diagnosisRecord.setStatus(0);
                    diagnosisServiceImpl.updateDiagnosis(diagnosisRecord);
                }

                // Tracker values are copied into record fields with different names; for example,
                // the tracker name goes into the ticket note and the UUID into the model.
                diagnosisRecord = new DiagnosisRecord();
                diagnosisRecord.setQuestionNumber(diagnosticIssue.getNumber());
                diagnosisRecord.setSerialNumber(trackerModel.getSerialNumber());
                diagnosisRecord.setModel(trackerModel.getUUID());
                diagnosisRecord.setTicketNote(trackerModel.getTrackerName());
                diagnosisRecord.setMessage(trackerModel.getWarrantyDate());
                diagnosisRecord.setDeviceVersion(trackerModel.getMajor());
                diagnosisRecord.setLabel(trackerModel.getMinor());
                diagnosisRecord.setCode(trackerModel.getModelNumber());

                diagnosisRecord.setStatus(1);

                diagnosisRecord.setTime(System.currentTimeMillis());

                // The caller receives the same record object that was just passed to
                // insertDiagnosis.
                diagnosisServiceImpl.insertDiagnosis(diagnosisRecord);
                caller.onSuccess(diagnosisRecord);
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "startTest:getStartedTest: Failed. Reason - " + error);
                caller.onError(error);
            }
        });
    }

    /**
     * Marks the record as finished and clears the stored diagnosis data.
     **/
    public static void finishTest(DiagnosisRecord record, DiagnosisServiceImpl diagnosisServiceImpl) {

        record.setStatus(0);
        diagnosisServiceImpl.clearAll();
    }

    /**
     * Fetches the started test, if there is any.
     **/
    public static void getStartedTest(DiagnosisServiceImpl diagnosisServiceImpl, ModelListener<DiagnosisRecord> modelListener) {
        diagnosisServiceImpl.fetchDiagnosis(modelListener);
    }
}
