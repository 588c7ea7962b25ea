/*
 * Decides the next step of a tracker diagnosis from the current state, the reported issue and the
 * latest scan result or user answer. Each call builds a new DiagnosisStep and sets its state. For
 * some branches it also adds a user-facing message from string resources, then returns the step.
 * The diagnosis record carries the reconnect and reboot flags between calls. The CONNECTION_FAIL
 * and WRITE_FAILS branches save that record through the service.
 */
package com.zennolor.tracker.diagnosis.flow;

import android.content.Context;

import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.enums.DiagnosticState;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnosis.model.DiagnosisStep;
import com.zennolor.tracker.diagnosis.model.DiagnosisTrackerInfo;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;

public class DiagnosisFlowResolver {


    /**
     * trackerModel is read only in START, diagnosisTrackerInfo only in SCANNING and
     * isQuestionYesClicked only in WRITE. A state with no case here returns the step with nothing
     * set.
     */
    public static DiagnosisStep resolveNextStep(Context context, DiagnosticIssue issue, DiagnosisRecord diagnosisRecord, DiagnosticState state, boolean isQuestionYesClicked, DiagnosisServiceImpl diagnosisService, DiagnosisTrackerInfo diagnosisTrackerInfo, TrackerModel trackerModel) {
        DiagnosisStep diagnosisStep = new DiagnosisStep();

        switch (state) {
            case START:
                // A connected tracker (connection state 1) skips scanning unless the issue is that
                // it was never added, and the issue then picks the first test. A connected tracker
                // with an issue not listed below gets no state.
                if (!issue.equals(DiagnosticIssue.TRACKER_NOT_ADDED) && trackerModel.getConnectionState() == 1) {
                    if (trackerModel.getConnectionState() == 1) {
                        if (issue.equals(DiagnosticIssue.TRACKER_NOT_CONNECTING)) {
                            diagnosisStep.setState(DiagnosticState.END_TEST);
                            diagnosisStep.setDetail(context.getString(R.string.test_message_connect));
                        } else if (issue.equals(DiagnosticIssue.TRACKER_BUZZER_NOT_WORKING)
                                || issue.equals(DiagnosticIssue.TRACKER_LED_NOT_WORKING)) {
                            diagnosisStep.setState(DiagnosticState.WRITE);
                        } else if (issue.equals(DiagnosticIssue.TRACKER_OTHERS)) {
                            diagnosisStep.setState(DiagnosticState.CHECK_NOTIFICATION);
                        }
                    }

                } else {
                    diagnosisStep.setState(DiagnosticState.SCANNING);
                }


                break;
            case SCANNING:

                // Missing scan info gives NONE. A scan that saw devices but not this tracker, or
                // saw none at all, sends the user to the deep-sleep check.
                if (diagnosisTrackerInfo != null) {
                    if (diagnosisTrackerInfo.getCount() > 0) {

                        if (diagnosisTrackerInfo.getTracker() != null) {
                            if (issue == DiagnosticIssue.TRACKER_NOT_ADDED) {
                                diagnosisStep.setState(DiagnosticState.ACTION_ADD);
                                diagnosisStep.setDetail(context.getString(R.string.tm_seekit_found));
                            } else {
                                // When the record's reboot flag is set, finding the tracker ends
                                // the test with the no-issue message instead of trying to connect
                                // again.
                                if (diagnosisRecord.isRebootRequired()) {
                                    diagnosisStep.setState(DiagnosticState.END_TEST);
                                    diagnosisStep.setDetail(context.getString(R.string.tm_no_issue));
                                } else {
                                    diagnosisStep.setState(DiagnosticState.CONNECTION);
                                    diagnosisStep.setDetail(context.getString(R.string.tm_seekit_found));
                                }
                            }
                        } else {
                            diagnosisStep.setState(DiagnosticState.DEEP_SLEEP);
                            diagnosisStep.setDetail(context.getString(R.string.tm_check_deep_sleep));

                        }

                    } else {
                        //if count is 0
                        diagnosisStep.setState(DiagnosticState.DEEP_SLEEP);
                        diagnosisStep.setDetail(context.getString(R.string.tm_check_deep_sleep));
                    }
                } else {
                    diagnosisStep.setState(DiagnosticState.NONE);
                }


                break;
            // The deep-sleep, Bluetooth and reboot steps all lead back to a fresh scan.
            case DEEP_SLEEP:
                diagnosisStep.setState(DiagnosticState.SCANNING);
                break;
            case BLUETOOTH:
                diagnosisStep.setState(DiagnosticState.SCANNING);
                break;
            case CONNECTION:
                // After a successful connection, a connection complaint ends the test and an
                // "others" issue goes to the notification check. Every remaining issue goes to the
                // write test.
                if (issue == DiagnosticIssue.TRACKER_NOT_CONNECTING) {
                    diagnosisStep.setState(DiagnosticState.END_TEST);
                    diagnosisStep.setDetail(context.getString(R.string.test_message_connect));
                } else if (issue == DiagnosticIssue.TRACKER_OTHERS) {
                    diagnosisStep.setState(DiagnosticState.CHECK_NOTIFICATION);
                } else {
                    diagnosisStep.setState(DiagnosticState.WRITE);
                }
                break;

            case CONNECTION_FAIL:
                // One reconnect is allowed. The first failure sets reconnect to 1, saves the
                // record and retries CONNECTION; a later failure finds reconnect at 1 and goes to
                // REBOOT. Example: fail → CONNECTION, fail again → REBOOT.
                if (diagnosisRecord.getReconnect() == 1) {
                    diagnosisStep.setState(DiagnosticState.REBOOT);
                } else {
                    diagnosisRecord.setReconnect(1);
                    diagnosisService.updateDiagnosis(diagnosisRecord);
                    diagnosisStep.setState(DiagnosticState.CONNECTION);
                }
                break;
            // Only LED and buzzer issues set a state here. A yes answer ends the test; a no answer
            // goes to START_ALRELIO.
            case WRITE:
                if (issue == DiagnosticIssue.TRACKER_LED_NOT_WORKING) {
                    if (isQuestionYesClicked) {
                        diagnosisStep.setState(DiagnosticState.END_TEST);
                        diagnosisStep.setDetail(context.getString(R.string.tm_led_blinking));
                    } else {
                        diagnosisStep.setState(DiagnosticState.START_ALRELIO);
                        diagnosisStep.setDetail(context.getString(R.string.tm_led_not_blinking));
                    }
                } else if (issue == DiagnosticIssue.TRACKER_BUZZER_NOT_WORKING) {
                    if (isQuestionYesClicked) {
                        diagnosisStep.setState(DiagnosticState.END_TEST);
                        diagnosisStep.setDetail(context.getString(R.string.tm_buzzer_ok));
                    } else {
                        diagnosisStep.setState(DiagnosticState.START_ALRELIO);
                        diagnosisStep.setDetail(context.getString(R.string.tm_buzzer_fail));
                    }
                }

                break;
            case REBOOT:
                diagnosisStep.setState(DiagnosticState.SCANNING);
                break;
            // Without the reboot flag the user is sent to reboot. Once the flag is set, a further
            // write failure ends the test with the hardware message; this method does not change
            // the flag itself.
            case WRITE_FAILS:
                if (!diagnosisRecord.isRebootRequired()) {
                    diagnosisStep.setState(DiagnosticState.REBOOT);
                    diagnosisStep.setDetail(context.getString(R.string.tm_reboot));
                    diagnosisService.updateDiagnosis(diagnosisRecord);
                }
                else
                {
                    diagnosisStep.setState(DiagnosticState.END_TEST);
                    diagnosisStep.setDetail(context.getString(R.string.tm_hardware_ok));
                }
                break;
            // With the reboot flag set the state stays NOTIFICATION_FAIL; otherwise the user is
            // sent to reboot.
            case NOTIFICATION_FAIL:
                if (diagnosisRecord.isRebootRequired()){
                    diagnosisStep.setState(DiagnosticState.NOTIFICATION_FAIL);
                }
                else{
                    diagnosisStep.setState(DiagnosticState.REBOOT);
                }
                break;

        }

        return diagnosisStep;
    }


}
