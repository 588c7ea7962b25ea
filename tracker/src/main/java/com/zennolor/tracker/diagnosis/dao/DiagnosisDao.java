/*
 * Declares the persistence operations for diagnosis records: insert, update, clear the table, and
 * fetch the active record.
 */
package com.zennolor.tracker.diagnosis.dao;

import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;

public interface DiagnosisDao {

    long insert(DiagnosisRecord record);

    void update(DiagnosisRecord diagnosis);

    void deleteAll();

    DiagnosisRecord getActiveDiagnosis();
}
