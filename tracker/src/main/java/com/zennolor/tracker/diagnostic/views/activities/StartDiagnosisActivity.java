/*
 * Runs a guided hardware diagnosis for the one tracker passed in the intent. It loads the current
 * diagnosis record, maps the record's question number to an issue, and then moves from state to
 * state. At each move it asks DiagnosisFlowResolver for the next step and carries that step out in
 * executeStep. Bluetooth adapter broadcasts, connection and service-discovery broadcasts, scan
 * results and BLE service callbacks each feed a new state back into startState, so the flow is
 * driven by events rather than by one sequence. Shared mutable fields (flowStep, diagnosisState,
 * the connection and buzzer flags, two timers) record where the flow stands. Most exits pass
 * through finishWithConfirm or finishWithAlert, which first stop an active buzzer or LED, then
 * close the test record and return to the tracker screen.
 */
package com.zennolor.tracker.diagnostic.views.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ErrorListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.crm.activities.RaiseTicketActivity;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.enums.DiagnosticState;
import com.zennolor.tracker.diagnosis.flow.DiagnosisFlowResolver;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnosis.model.DiagnosisStep;
import com.zennolor.tracker.diagnosis.model.DiagnosisTrackerInfo;
import com.zennolor.tracker.diagnosis.model.DiagnosisVisitor;
import com.zennolor.tracker.diagnosis.scan.DiagnosticScanPresenter;
import com.zennolor.tracker.report.jira.diagnosis.TestStartHelper;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.views.activities.AddDeviceActivity;
import com.zennolor.tracker.views.activities.AlrelioCountryActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the single click listener for every button wired in bindViews. From BaseTrackerActivity
 * it uses the static bleService and the service connect and disconnect hooks overridden below.
 */
public class StartDiagnosisActivity extends BaseTrackerActivity implements View.OnClickListener {
    /**
     * Flow marker: 0 means the diagnosis must wait for Bluetooth or be restarted (set by
     * startDiagnosis, showTicketPrompt and the Bluetooth-off branch). 1 means it started with
     * Bluetooth on. onStop turns 1 into 2 so that onResume runs startDiagnosis again.
     */
    private int flowStep;
    private ImageView backImage;
    /**
     * Issue found in loadDiagnosis by matching the record's question number. It picks the buzzer
     * or LED branches in writeTest, raiseTicket and bleCallback.
     */
    private DiagnosticIssue diagnosisQuestion;
    private TextView questionText;
    private Button noButton;
    private Button yesButton;
    private TextView titleText;
    private LinearLayout cardLayout;
    private Dialog exitDialog;
    /**
     * Persisted record of this run. Handlers set its flags (connected, pass key, buzzer, LED, deep
     * sleep, Bluetooth) and save it through diagnosisService.updateDiagnosis. restartTest replaces
     * it with a new record.
     */
    private DiagnosisRecord diagnosis;
    private TrackerModel tracker;
    private DiagnosisServiceImpl diagnosisService;
    private DiagnosticScanPresenter bleScanner;
    private String tag = StartDiagnosisActivity.class.getSimpleName();
    /**
     * Stops double registration and double unregistration, because registerReceivers runs from
     * onStart and again from showSosNotification.
     */
    boolean receiversRegistered = false;
    /**
     * Optional issue from the intent extra. When it is null, raiseIssueTicket also hands the whole
     * tracker model to the ticket form.
     */
    private DiagnosticIssue initialQuestion = null;
    /**
     * Read when a buzzer or LED stop completes in bleCallback. If true, the test ends without
     * showing the pending message.
     */
    private boolean buttonNotWorking = false;
    /**
     * Set true by the connected broadcast. The button timer shows its dialog only while this is
     * true.
     */
    private boolean trackerConnected = false;
    /**
     * Separates a status-19 disconnect that comes before service discovery (treated as a
     * connection failure) from one that comes after it (treated as a pass key problem).
     */
    private boolean serviceDiscovered = false;
    /**
     * Lets onStop stop the scanner only while a scan started by startScanning is still running.
     */
    private boolean scanning = false;
    /**
     * Set once a disconnect has been sent to silence the buzzer or LED. Error code 4 in
     * bleCallback then completes the deferred finish.
     */
    private boolean stoppingBuzzer = false;
    /**
     * True after the write test has produced an alert (any error code other than 4). Both finish
     * methods then stop the alert before they close the test.
     */
    private boolean buzzerActive = false;
    /**
     * Detail text kept by a finish method while the alert is being stopped. It is shown once error
     * code 4 arrives.
     */
    private String pendingMessage;
    /**
     * Last state returned by the resolver. onClick and bluetoothReceiver read it to decide what
     * the yes button or an adapter change means.
     */
    private DiagnosticState diagnosisState;
    private EditText commentEditText;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Receives the scanner result. It records any newly found address, then always re-enters
     * SCANNING with the result (possibly null) so the resolver can pick the next step. A scan
     * failure does not advance the flow.
     */
    private ModelListener<DiagnosisTrackerInfo> scanCallback = new ModelListener<DiagnosisTrackerInfo>() {
        @Override
        public void onSuccess(DiagnosisTrackerInfo trackerInfo) {
            // Cleared first so that onStop does not try to stop a scan that has already ended.
            StartDiagnosisActivity.this.scanning = false;
            if (trackerInfo != null) {
                if (trackerInfo.getTracker() == null) {
                    StartDiagnosisActivity.this.showMessage("Device not found", false);
                } else {
                    LogFacade.debug(StartDiagnosisActivity.this.tag, "success: " + trackerInfo.getCount());
                    // The address is changed in memory before the asynchronous persist, so later
                    // connect attempts use the address found by the scan.
                    StartDiagnosisActivity.this.tracker.setTrackerAddress(trackerInfo.getTracker().getTrackerAddress());
                    StartDiagnosisActivity.this.trackerService.updateTrackerAddress(StartDiagnosisActivity.this.tracker.getTrackerAddress(), StartDiagnosisActivity.this.tracker.getUUID(), StartDiagnosisActivity.this.addressUpdateCallback);
                    StartDiagnosisActivity.this.showMessage(trackerInfo.getCount() + " Bluetooth devices found in Scanning", false);
                }
            } else {
                StartDiagnosisActivity.this.showMessage("No Bluetooth devices found in mScanning", false);
            }
            StartDiagnosisActivity.this.dismissProgress();
            // Reached for both null and non-null info. The resolver gets whatever the scan
            // returned, and the record is not saved here.
            StartDiagnosisActivity.this.startStateWithInfo(DiagnosticState.SCANNING, trackerInfo, false);
        }

        @Override
        public void onError(String error) {
            // The error path only clears the flag and the progress overlay. The flow stays in its
            // current state until the user acts.
            StartDiagnosisActivity.this.scanning = false;
            LogFacade.debug(StartDiagnosisActivity.this.tag, "fail: scan failed");
            StartDiagnosisActivity.this.showMessage("Scanning Fail", true);
            StartDiagnosisActivity.this.dismissProgress();
        }
    };
    /**
     * Result of persisting the scanned address. It only logs, and a failure does not change the
     * flow.
     */
    private ModelListener<Long> addressUpdateCallback = new ModelListener<Long>() {
        @Override
        public void onSuccess(Long aLong) {
            LogFacade.debug(StartDiagnosisActivity.this.tag, "success: tracker address updated successfully");
        }

        @Override
        public void onError(String s) {
            LogFacade.error(StartDiagnosisActivity.this.tag, "fail: to update tracker address");
        }
    };
    /**
     * Listens for connection updates and service discovery. It handles only broadcasts whose
     * "trackerAddress" extra equals the current tracker's address, and ignores those for other
     * trackers.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogFacade.error(StartDiagnosisActivity.this.tag, "onReceive: intent is null");
                return;
            }
            String receiverAction = intent.getAction();
            if (receiverAction == null) {
                LogFacade.error(StartDiagnosisActivity.this.tag, "onReceive: intent action is null");
                return;
            }
            String address = intent.getStringExtra("trackerAddress");
            if (address.equals(StartDiagnosisActivity.this.tracker.getTrackerAddress())) {
                if (receiverAction.equals(ReceiverAction.ACTION_DIAGNOSIS_CONNECTION_UPDATE.getAction())) {
                    // Both extras default to -1 when missing, and -1 falls to the switch's default
                    // branch without effect.
                    int status = intent.getIntExtra("tracker_status", -1);
                    int newState = intent.getIntExtra("tracker_new_state", -1);
                    LogFacade.debug(StartDiagnosisActivity.this.tag, "onReceive: connection: address: " + address + "  status: " + status + " newState: " + newState);
                    // State 0 is handled as a disconnect and state 2 as connected. Every other
                    // value is ignored.
                    switch (newState) {
                        case 0:
                            // Removes the pending one-second connected check, so a drop inside
                            // that window never reports success.
                            StartDiagnosisActivity.this.cancelConnectedCallback();
                            StartDiagnosisActivity.this.diagnosis.setConnected(false);
                            // Status 19 has three outcomes. Before service discovery it goes to
                            // CONNECTION_FAIL. After discovery, with the pass key already
                            // refreshed once, it ends the test. Otherwise it refreshes the pass
                            // key from the server.
                            if (status == 19) {
                                // This return skips resetConnectionFlags below.
                                if (!StartDiagnosisActivity.this.serviceDiscovered) {
                                    StartDiagnosisActivity.this.startStateSimple(DiagnosticState.CONNECTION_FAIL, true);
                                    return;
                                } else if (StartDiagnosisActivity.this.diagnosis.getPassKeyUpdated() == 1) {
                                    StartDiagnosisActivity.this.showMessage("No issue in hardware. Please check on other mobile device or you can raise bug for application", false);
                                    StartDiagnosisActivity.this.finishWithConfirm("", true, true);
                                } else {
                                    // First failure: fetch the server's trackers and compare keys
                                    // in checkPassKeys. The record is marked and saved now, so the
                                    // next status-19 disconnect takes the branch above.
                                    StartDiagnosisActivity.this.showProgress(StartDiagnosisActivity.this.getString(R.string.info_download_detail));
                                    StartDiagnosisActivity.this.showMessage("wrong pass key, fetching data from server to update your application", false);
                                    StartDiagnosisActivity.this.fetchTrackersForPassKey();
                                    StartDiagnosisActivity.this.diagnosis.setPassKeyUpdated(1);
                                    StartDiagnosisActivity.this.diagnosisService.updateDiagnosis(StartDiagnosisActivity.this.diagnosis);
                                }
                                LogFacade.debug(StartDiagnosisActivity.this.tag, "onReceive: gatt error 19");
                            } else if (status == 8) {
                                StartDiagnosisActivity.this.showMessage("Device gets disconnected. Make sure your device is near to the tracker. We have not find out any issue in hardware. Please check on other mobile device or you can raise bug for application", false);
                                StartDiagnosisActivity.this.finishWithConfirm(StartDiagnosisActivity.this.getString(R.string.info_no_hardware_fail), true, true);
                            }
                            // Runs for every disconnect except the early CONNECTION_FAIL return.
                            // It clears both flags before the next connect attempt.
                            StartDiagnosisActivity.this.resetConnectionFlags();
                            return;
                        case 2:
                            // Success is reported only after connectedRunnable runs one second
                            // later. A state-0 broadcast within that second cancels it.
                            StartDiagnosisActivity.this.trackerConnected = true;
                            StartDiagnosisActivity.this.postConnectedCheck();
                            StartDiagnosisActivity.this.diagnosis.setConnected(true);
                            return;
                        default:
                            return;
                    }
                } else if (receiverAction.equals(ReceiverAction.ACTION_DIAGNOSIS_SERVICE_DISCOVER.getAction())) {
                    // Only sets the flag. The status-19 branch uses it to choose its outcome.
                    StartDiagnosisActivity.this.serviceDiscovered = true;
                }
            }
        }
    };
    /**
     * Follows adapter on and off changes while the diagnosis screen is registered.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogFacade.error(StartDiagnosisActivity.this.tag, "onReceive: intent is null");
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                LogFacade.error(StartDiagnosisActivity.this.tag, "onReceive: intent action is null");
                return;
            }
            if (action.equals(ReceiverAction.ACTION_BLUETOOTH.getAction())) {
                // Intermediate adapter states, and the -1 default for a missing extra, return
                // without effect. Only STATE_ON and STATE_OFF act.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state != BluetoothAdapter.STATE_OFF) {
                    if (state != BluetoothAdapter.STATE_ON) {
                        return;
                    }
                    LogFacade.debug(StartDiagnosisActivity.this.tag, "mBluetoothReceiver : Bluetooth is turned on.");
                    StartDiagnosisActivity.this.setBluetoothVisible(false);
                    // With flowStep 0 the diagnosis was waiting for Bluetooth, so it starts over.
                    // In BLUETOOTH state the adapter was restarted by clearBluetoothCache, so the
                    // record is marked with bluetoothOnOff 2, saved, and passed back to the
                    // resolver.
                    if (StartDiagnosisActivity.this.flowStep == 0) {
                        StartDiagnosisActivity.this.startDiagnosis();
                    } else if (StartDiagnosisActivity.this.diagnosisState == DiagnosticState.BLUETOOTH) {
                        StartDiagnosisActivity.this.dismissProgress();
                        StartDiagnosisActivity.this.diagnosis.setBluetoothOnOff(2);
                        StartDiagnosisActivity.this.startStateWithFlags(DiagnosticState.BLUETOOTH, true, true);
                    }
                } else {
                    LogFacade.debug(StartDiagnosisActivity.this.tag, "mBluetoothReceiver : Bluetooth is turned off.");
                    StartDiagnosisActivity.this.setBluetoothVisible(true);
                    // Turning off is expected during the BLUETOOTH restart, so no error is shown
                    // then. At any other time the user is warned and flowStep returns to 0, so the
                    // next turn-on restarts the diagnosis.
                    if (StartDiagnosisActivity.this.diagnosisState != DiagnosticState.BLUETOOTH) {
                        StartDiagnosisActivity.this.showErrorDialog(StartDiagnosisActivity.this.getString(R.string.error_enable_bluetooth));
                        StartDiagnosisActivity.this.flowStep = 0;
                    }
                }
            }
        }
    };
    /**
     * Ten-second window started in the CHECK_NOTIFICATION step. openSosDisableScreen and
     * startButtonTimer cancel and clear it.
     */
    private CountDownTimer buttonTimer = null;
    /**
     * Created with the activity and bound to that thread's looper. It only carries
     * connectedRunnable, so removeCallbacks can cancel it.
     */
    private Handler handler = new Handler();
    /**
     * Posted one second after a connected broadcast. It confirms the link and re-enters the flow
     * with CONNECTION without saving the record.
     */
    private Runnable connectedRunnable = new Runnable() {
        @Override
        public void run() {
            LogFacade.debug(StartDiagnosisActivity.this.tag, "runnable: Connection established successfully");
            StartDiagnosisActivity.this.showToast(StartDiagnosisActivity.this.getString(R.string.info_success_connection));
            StartDiagnosisActivity.this.startStateSimple(DiagnosticState.CONNECTION, false);
        }
    };
    /**
     * Holds the single 30-second timeout armed by scheduleTimeout. cancelTimers stops it when the
     * tracker answers.
     */
    private TimerTask timerTask = null;
    private Timer timer = null;
    /**
     * Alert listener handed to the BLE service in onBleServiceConnected. It handles results for
     * the current tracker only.
     */
    private ErrorListener bleCallback = new ErrorListener() {
        @Override
        public void onErrorCode(String trackerAddress, int errorCode) {
            // Every result for this tracker cancels the pending 30-second timeout and the progress
            // overlay before it is examined.
            if (trackerAddress.equals(StartDiagnosisActivity.this.tracker.getTrackerAddress())) {
                StartDiagnosisActivity.this.cancelTimers();
                StartDiagnosisActivity.this.dismissProgress();
                // Code 4 is handled as the alert having stopped. If a finish was waiting on it,
                // the finish completes here, silently when the button was reported as not working
                // and otherwise with the saved pendingMessage.
                if (errorCode == 4) {
                    StartDiagnosisActivity.this.buzzerActive = false;
                    if (StartDiagnosisActivity.this.stoppingBuzzer) {
                        if (StartDiagnosisActivity.this.buttonNotWorking) {
                            StartDiagnosisActivity.this.finishWithAlert("", true, false);
                        } else {
                            StartDiagnosisActivity.this.finishWithAlert(StartDiagnosisActivity.this.pendingMessage, true, true);
                        }
                    }
                    return;
                }
                // Any other code means the buzzer or LED is now active. The user is asked whether
                // they heard or saw it. Yes then reaches onClick in WRITE state, and No routes to
                // a ticket.
                StartDiagnosisActivity.this.buzzerActive = true;
                if (StartDiagnosisActivity.this.diagnosisQuestion.equals(DiagnosticIssue.TRACKER_BUZZER_NOT_WORKING)) {
                    StartDiagnosisActivity.this.showQuestion(StartDiagnosisActivity.this.getString(R.string.ques_hear_the_buzzer), true, true);
                    return;
                }
                StartDiagnosisActivity.this.showQuestion(StartDiagnosisActivity.this.getString(R.string.ques_see_led_blinking), true, true);
            }
        }

        @Override
        public void onError(String macAddress) {
            if (StartDiagnosisActivity.this.diagnosisQuestion.equals(DiagnosticIssue.TRACKER_OTHERS) && macAddress.equals(StartDiagnosisActivity.this.tracker.getTrackerAddress())) {
                StartDiagnosisActivity.this.openSosDisableScreen();
                StartDiagnosisActivity.this.cancelTimers();
                LogFacade.debug(StartDiagnosisActivity.this.tag, "onNotification: get notification, tracker button working properly");
                StartDiagnosisActivity.this.finishWithConfirm(StartDiagnosisActivity.this.getString(R.string.text_tracker_btn_work_properly), true, true);
            }
        }
    };
    /**
     * Replaces the tracker with each non-null model that the service publishes for this UUID. The
     * log line prints the previous model, before the replacement.
     */
    Observer<TrackerModel> trackerObserver = new Observer<TrackerModel>() {
        @Override
        public void onChanged(TrackerModel trackerModel) {
            if (trackerModel == null) {
                LogFacade.debug(StartDiagnosisActivity.this.tag, "trackerObserver: Tracker model is null");
                return;
            }
            LogFacade.debug(StartDiagnosisActivity.this.tag, "trackerObserver: Tracker  - " + StartDiagnosisActivity.this.tracker.toString());
            StartDiagnosisActivity.this.tracker = trackerModel;
        }
    };
    private LinearLayout bluetoothLayout;
    private TrackerServiceImpl trackerService;
    /**
     * At most one overlay exists at a time. showProgress dismisses the current one before building
     * a new one, and dismissProgress nulls the field.
     */
    private LoadingOverlay progressDialog;
    private RelativeLayout raiseTicketLayout;

    /**
     * Must run after setContentView. Yes, no, back, raise-ticket, restart and cancel all send
     * their clicks to onClick.
     */
    private void bindViews() {
        this.raiseTicketLayout = (RelativeLayout) findViewById(R.id.diagnosis_rl_raise_ticket);
        RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.mLytDiagnostic);
        this.commentEditText = (EditText) findViewById(R.id.diagnos_et_comment);
        this.questionText = (TextView) findViewById(R.id.diagnosis_qus_txt);
        TextView resultText = (TextView) findViewById(R.id.diagnosis_status_txt);
        this.cardLayout = (LinearLayout) findViewById(R.id.cardView);
        this.noButton = (Button) findViewById(R.id.diagnosis_txt_no);
        this.yesButton = (Button) findViewById(R.id.diagnosis_txt_yes);
        this.titleText = (TextView) findViewById(R.id.wifi_list_textView_title);
        this.backImage = (ImageView) findViewById(R.id.wifi_list_imageView_back);
        this.backImage.setOnClickListener(this);
        this.yesButton.setOnClickListener(this);
        findViewById(R.id.diagnos_btn_raise_ticket).setOnClickListener(this);
        findViewById(R.id.diagnos_txt_restart_test).setOnClickListener(this);
        findViewById(R.id.diagnos_txt_cancel).setOnClickListener(this);
        this.noButton.setOnClickListener(this);
        this.bluetoothLayout = (LinearLayout) findViewById(R.id.mLytBluetooth);
    }

    /**
     * A tracker judged B2C goes to the warranty-checked ticket form. Any other tracker goes to
     * country selection, whose result arrives as request code 130.
     */
    private void routeByClientType() {
        if (isB2CClient(this.tracker)) {
            raiseIssueTicket();
        } else {
            openCountrySelection();
        }
    }

    /**
     * A missing warranty date counts as out of warranty. Otherwise the date is parsed as ISO, and
     * the tracker is in warranty only while now is strictly before it. At exactly the warranty
     * instant it counts as expired.
     */
    private boolean isDeviceInWarranty() {
        if (this.tracker.getWarrantyDate() == null) {
            LogFacade.error(this.tag, "isDeviceInWarranty: warranty date is null");
            return false;
        }
        Date warrantyDate = DateUtils.getInstance().parseIsoDate(this.tracker.getWarrantyDate());
        Date todayDate = new Date();
        return todayDate.before(warrantyDate);
    }

    /**
     * Opens the ticket form with request code 134, which onActivityResult handles. Out of
     * warranty, an info dialog is shown, and either answer ends the test without a further dialog
     * and returns to the tracker screen.
     */
    private void raiseIssueTicket() {
        if (isDeviceInWarranty()) {
            LogFacade.debug(this.tag, "raiseIssueTicket: Device is in warranty. Seekit - " + this.tracker.toString());
            Intent intent = new Intent(this, RaiseTicketActivity.class);
            intent.putExtra("asu", this.tracker.getUUID());
            if (this.initialQuestion == null) {
                intent.putExtra("TrackerModel", this.tracker);
            }
            // The issue code is always sent, so the form knows which diagnosis it belongs to.
            intent.putExtra("dc", this.diagnosisQuestion.getCode());
            startActivityForResult(intent, 134);
            return;
        }
        LogFacade.debug(this.tag, "raiseIssueTicket: Device is not in warranty. Seekit - " + this.tracker.toString());
        DialogManager.getInstance().showSimpleInfoDialog(this, "The Warranty of this device is expired.", new ModelListener<String>() {
            @Override
            public void onSuccess(String result) {
                StartDiagnosisActivity.this.finishWithConfirm("", true, false);
            }

            @Override
            public void onError(String error) {
                StartDiagnosisActivity.this.finishWithConfirm("", true, false);
            }
        }, false);
    }

    /**
     * Sends a ticket straight to the diagnosis service. It first marks the buzzer or LED flag on
     * the record for those issues. Success marks the record as ticketed and ends the test. Failure
     * offers Retry, which runs this method again with a new overlay, or Cancel, which ends the
     * test.
     */
    private void raiseTicket() {
        showProgress("Raising Ticket");
        if (this.diagnosisQuestion.equals(DiagnosticIssue.TRACKER_BUZZER_NOT_WORKING)) {
            this.diagnosis.setBuzzer(1);
        } else if (this.diagnosisQuestion.equals(DiagnosticIssue.TRACKER_LED_NOT_WORKING)) {
            this.diagnosis.setLed(1);
        }
        // The visitor collects the ticket contents: tracker UUID as label, the user's comment as
        // note, the record, firmware as code, then app version, phone model and Android codename
        // as fields, and the network operator as text.
        DiagnosisVisitor visitor = new DiagnosisVisitor();
        visitor.visitLabel(this.tracker.getUUID());
        visitor.visitNote(this.commentEditText.getText().toString());
        visitor.visitDiagnosis(this.diagnosis);
        visitor.visitCode(this.tracker.getFirmwareVersion());
        DiagnosisVisitor.FieldVisitor fieldVisitor = visitor.new FieldVisitor();
        fieldVisitor.handleCode(AppUtils.getAppVersion());
        fieldVisitor.handleNote(AppUtils.getDeviceModel());
        fieldVisitor.handleLabel(AppUtils.getAndroidCodename());
        visitor.visitFields(fieldVisitor);
        DiagnosisVisitor.TextVisitor textVisitor = visitor.new TextVisitor();
        textVisitor.handleText(AppUtils.getNetworkOperatorName(getApplicationContext()));
        visitor.visitText(textVisitor);
        this.diagnosisService.raiseTicket(visitor, new ModelListener<String>() {
            @Override
            public void onSuccess(String result) {
                StartDiagnosisActivity.this.diagnosis.setRaiseTicket(1);
                StartDiagnosisActivity.this.diagnosisService.updateDiagnosis(StartDiagnosisActivity.this.diagnosis);
                StartDiagnosisActivity.this.finishWithConfirm("Ticket Raised", true, true);
            }

            @Override
            public void onError(String error) {
                StartDiagnosisActivity.this.showChoiceDialog("Fail to raise ticket: " + error, "Retry", "Cancel", new ModelListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        StartDiagnosisActivity.this.raiseTicket();
                    }

                    @Override
                    public void onError(String error2) {
                        StartDiagnosisActivity.this.finishWithConfirm("End Test", true, true);
                    }
                });
            }
        });
    }

    private void resetConnectionFlags() {
        this.trackerConnected = false;
        this.serviceDiscovered = false;
    }

    /**
     * Registers both receivers together, and only once until unregisterReceivers clears the flag.
     */
    private void registerReceivers() {
        if (this.receiversRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverAction.ACTION_DIAGNOSIS_CONNECTION_UPDATE.getAction());
        filter.addAction(ReceiverAction.ACTION_DIAGNOSIS_SERVICE_DISCOVER.getAction());
        registerReceiver(this.connectionReceiver, filter);
        registerReceiver(this.bluetoothReceiver, new IntentFilter(ReceiverAction.ACTION_BLUETOOTH.getAction()));
        this.receiversRegistered = true;
    }

    private void cancelConnectedCallback() {
        this.handler.removeCallbacks(this.connectedRunnable);
    }

    /**
     * Closes the current record and opens a new one for the same issue and tracker. Once the new
     * record arrives, startDiagnosis begins again from the first check. A failure only shows a
     * snackbar.
     */
    private void restartTest() {
        showProgress(getString(R.string.info_test_restart));
        TestStartHelper.finishTest(this.diagnosis, this.diagnosisService);
        TestStartHelper.startTest(this.diagnosisQuestion, this.tracker, this.diagnosisService, new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord diagnosisRecord) {
                StartDiagnosisActivity.this.diagnosis = diagnosisRecord;
                LogFacade.debug(StartDiagnosisActivity.this.tag, "restartTest: " + StartDiagnosisActivity.this.diagnosis.toString());
                StartDiagnosisActivity.this.startDiagnosis();
            }

            @Override
            public void onError(String error) {
                SnackbarHelper.getInstance().showMessage(StartDiagnosisActivity.this.backImage, error);
            }
        });
    }

    private void openCountrySelection() {
        Intent countryIntent = new Intent(this, AlrelioCountryActivity.class);
        startActivityForResult(countryIntent, 130);
    }

    /**
     * Built when ten seconds pass with the tracker connected and no button press reported. Yes
     * ends the test without a message dialog. No records the fault, clears the dialog and timer,
     * and routes to a ticket.
     */
    private void showButtonNotWorkingDialog() {
        LogFacade.debug(this.tag, "showExitDialog: Showing is button not working dialog.");
        this.exitDialog = new Dialog(this);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.exit_dialog);
        Window window = this.exitDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        TextView yesTv = (TextView) this.exitDialog.findViewById(R.id.yes_tv);
        TextView noTv = (TextView) this.exitDialog.findViewById(R.id.no_tv);
        TextView titleTv = (TextView) this.exitDialog.findViewById(R.id.title_tv);
        LinearLayout msgLl = (LinearLayout) this.exitDialog.findViewById(R.id.msg_ll);
        msgLl.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.seekit_btn_msg));
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartDiagnosisActivity.this.buttonNotWorking = false;
                StartDiagnosisActivity.this.exitDialog.dismiss();
                StartDiagnosisActivity.this.finishWithConfirm(StartDiagnosisActivity.this.getString(R.string.info_test_end), true, false);
                LogFacade.debug(StartDiagnosisActivity.this.tag, "showExitDialog: User select yes, button is working");
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartDiagnosisActivity.this.buttonNotWorking = true;
                StartDiagnosisActivity.this.exitDialog.dismiss();
                StartDiagnosisActivity.this.openSosDisableScreen();
                StartDiagnosisActivity.this.routeByClientType();
                LogFacade.debug(StartDiagnosisActivity.this.tag, "showExitDialog: User select no, button is not working");
            }
        });
        // Full width, wrapped height and centred, with the dim-behind flag removed so the screen
        // behind stays undimmed.
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // A tap outside closes the dialog with no answer, and the flow then waits for the user.
        this.exitDialog.setCanceledOnTouchOutside(true);
        this.exitDialog.show();
    }

    /**
     * Checks run in a fixed order: app version, shared tracker, tracker firmware, Bluetooth. Only
     * when all pass does flowStep become 1 and the START state go to the resolver.
     */
    private void startDiagnosis() {
        if (!isAppUpToDate()) {
            this.questionText.setText(getResources().getString(R.string.app_update));
            return;
        }
        // A missing user id reads as -1.
        int userId = PreferenceHelper.getBlePrefs().getInt("userId", -1);
        if (this.tracker.isShared()) {
            this.questionText.setText(getResources().getString(R.string.seekit_shared_with_other_user));
            // A shared tracker cannot be diagnosed. If the current user is the sharer's recipient,
            // they are told only the primary user can raise a ticket. Otherwise they are asked to
            // unshare. Both paths end the test.
            if (this.tracker.getSharedUserId() == userId) {
                finishWithConfirm(getResources().getString(R.string.only_primary_user_can_raise_ticket), true, true);
                return;
            }
            finishWithConfirm(getResources().getString(R.string.please_unshare_beacon), true, true);
            return;
        }
        if (!isSeekitUpToDate()) {
            this.questionText.setText(getString(R.string.warning_seekit_update));
        } else if (!bindBleService()) {
            if (this.bluetoothAdapter != null) {
                this.bluetoothAdapter.enable();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StartDiagnosisActivity.this.loadDiagnosis();
                    }
                }, 200L);
                return;
            }
            // Reached only when the device has no adapter. The question card is hidden and the
            // Bluetooth panel shown, with flowStep 0.
            this.flowStep = 0;
            if (this.cardLayout.getVisibility() == View.VISIBLE) {
                this.cardLayout.setVisibility(View.GONE);
            }
            setBluetoothVisible(true);
            showMessage("Please enable your bluetooth to continue test", false);
        } else {
            this.flowStep = 1;
            // Seeds the connected flag from the record, which loadDiagnosis filled from the
            // tracker's connection state.
            this.trackerConnected = this.diagnosis.isConnected();
            startStateSimple(DiagnosticState.START, false);
        }
    }

    /**
     * Marks the scan as running so onStop can stop it. The result arrives in scanCallback, which
     * dismisses the overlay.
     */
    private void startScanning() {
        this.scanning = true;
        LogFacade.debug(this.tag, "start mScanning");
        showProgress(getString(R.string.scanning_txt));
        this.bleScanner.startScanning(this.tracker, this.scanCallback, true);
    }

    /**
     * Does nothing when Bluetooth is off. Otherwise any running timer is replaced. The countdown
     * lasts 10000 ms, with ticks every 2000 ms (five ticks) that do no work. On finish, the button
     * dialog appears only if the tracker is still connected.
     */
    private void startButtonTimer() {
        LogFacade.debug(this.tag, "startTimerForButtonWorking: Starting timer.");
        if (!bindBleService()) {
            return;
        }
        if (this.buttonTimer != null) {
            this.buttonTimer.cancel();
            this.buttonTimer = null;
        }
        this.buttonTimer = new CountDownTimer(10000L, 2000L) {
            @Override
            public void onFinish() {
                StartDiagnosisActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogFacade.debug(StartDiagnosisActivity.this.tag, "startTimerForButtonWorking: Finished.");
                        if (StartDiagnosisActivity.this.trackerConnected) {
                            StartDiagnosisActivity.this.showButtonNotWorkingDialog();
                        }
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                StartDiagnosisActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }.start();
    }

    /**
     * Stops an active buzzer or LED by disconnecting the tracker. Completion arrives later as
     * error code 4 in bleCallback. Returns false when the service is absent, and the caller then
     * finishes at once.
     */
    private boolean stopTrackerBuzzLed() {
        if (BaseTrackerActivity.bleService != null) {
            this.stoppingBuzzer = true;
            showProgress(getString(R.string.info_stop_buzzer_led));
            BaseTrackerActivity.bleService.disconnectDevice(this.tracker.getTrackerAddress());
            return true;
        }
        LogFacade.debug(this.tag, "stopTrackerBuzzLED: ble service is null");
        return false;
    }

    /**
     * Cancels both the task and the Timer and nulls them, so scheduleTimeout can arm a new timeout
     * afterwards.
     */
    private void cancelTimers() {
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }

    /**
     * The flag is cleared even when nothing was registered, so a later registerReceivers call
     * always registers again.
     */
    private void unregisterReceivers() {
        LogFacade.debug(this.tag, "unregisterReceiver: ");
        if (this.receiversRegistered) {
            unregisterReceiver(this.connectionReceiver);
            unregisterReceiver(this.bluetoothReceiver);
        }
        this.receiversRegistered = false;
    }

    private void saveTracker() {
        this.trackerService.updateTracker(this.tracker);
    }

    /**
     * The delay gives a quick disconnect the chance to cancel the success report through
     * cancelConnectedCallback.
     */
    private void postConnectedCheck() {
        this.handler.postDelayed(this.connectedRunnable, 1000L);
    }

    /**
     * Arms the 30-second WRITE_FAILS timeout before writing, so a silent tracker still moves the
     * flow on. The buzzer issue calls resetTracker and the LED issue calls unshareTracker. The
     * reply reaches bleCallback, which cancels the timeout.
     */
    private void writeTest() {
        if (BaseTrackerActivity.bleService != null) {
            scheduleTimeout(DiagnosticState.WRITE_FAILS);
            if (this.diagnosisQuestion.equals(DiagnosticIssue.TRACKER_BUZZER_NOT_WORKING)) {
                showProgress(getString(R.string.text_playing_buzzer));
                BaseTrackerActivity.bleService.resetTracker(this.tracker.getTrackerAddress());
            } else if (this.diagnosisQuestion.equals(DiagnosticIssue.TRACKER_LED_NOT_WORKING)) {
                showProgress(getString(R.string.text_blinking_led));
                BaseTrackerActivity.bleService.unshareTracker(this.tracker.getTrackerAddress());
            }
        } else {
            LogFacade.debug(this.tag, "ble service is null, not able to write");
        }
    }

    private void addDevice() {
        // With focusTracker false, finishWithTracker does nothing, so this closes the test record
        // but keeps the activity alive to receive request code 125.
        finishWithConfirm("", false, false);
        Intent intent = new Intent(getApplicationContext(), AddDeviceActivity.class);
        intent.putExtra("manufacture_specific_data", this.tracker.getUUID());
        intent.putExtra("device_address", this.tracker.getTrackerAddress());
        intent.putExtra("device_name", this.tracker.getTrackerName());
        intent.putExtra("provisioningMode", this.tracker.isProvisioningRequired());
        intent.putExtra("trackerType", this.tracker.getTrackerType());
        startActivityForResult(intent, 125);
    }

    /**
     * Closes the button dialog if it is showing and cancels the ten-second button timer. It is
     * called when the button question is settled and on destroy.
     */
    private void openSosDisableScreen() {
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
        }
        if (this.buttonTimer != null) {
            this.buttonTimer.cancel();
            this.buttonTimer = null;
        }
    }

    /**
     * Starts a fresh connect attempt. It clears both connection flags, makes sure the receivers
     * are listening, and asks the BLE service to connect. The result comes back through
     * connectionReceiver. With Bluetooth off, it returns before connecting.
     */
    private void showSosNotification() {
        resetConnectionFlags();
        registerReceivers();
        if (!bindBleService()) {
            LogFacade.debug(this.tag, "connectTracker: Bluetooth is off");
            return;
        }
        LogFacade.debug(this.tag, "connectTracker: ");
        BaseTrackerActivity.bleService.connectTracker(this.tracker);
        showProgress(getString(R.string.connecting));
    }

    /**
     * Failure removes the overlay and shows the ticket card. Success compares keys in
     * checkPassKeys, which either ends the test or reconnects with the server key.
     */
    private void fetchTrackersForPassKey() {
        this.trackerService.fetchAllTrackers(new ModelListener<List<TrackerModel>>() {
            @Override
            public void onError(String message) {
                StartDiagnosisActivity.this.dismissProgress();
                StartDiagnosisActivity.this.showTicketPrompt(message);
            }

            @Override
            public void onSuccess(List<TrackerModel> trackerList) {
                StartDiagnosisActivity.this.checkPassKeys(trackerList);
            }
        });
    }

    private void refreshView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Fetches the current record and picks the issue whose number equals the record's question
     * number. If none matches, diagnosisQuestion keeps its previous value. It then sets the title,
     * marks the record connected when the tracker's connection state is 1, and runs
     * startDiagnosis. A fetch error is ignored.
     */
    private void loadDiagnosis() {
        this.diagnosisService.fetchDiagnosis(new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord diagnosis) {
                LogFacade.debug(StartDiagnosisActivity.this.tag, "getDiagnosis: getting started diagnosis: " + diagnosis);
                StartDiagnosisActivity.this.diagnosis = diagnosis;
                DiagnosticIssue[] diagnosisQuestions = DiagnosticIssue.values();
                for (DiagnosticIssue diagnosisQuestion : diagnosisQuestions) {
                    if (diagnosisQuestion.getNumber() == StartDiagnosisActivity.this.diagnosis.getQuestionNumber()) {
                        StartDiagnosisActivity.this.diagnosisQuestion = diagnosisQuestion;
                        break;
                    }
                }
                StartDiagnosisActivity.this.showDiagnosisTitle(StartDiagnosisActivity.this.diagnosisQuestion);
                StartDiagnosisActivity.this.diagnosis.setConnected(StartDiagnosisActivity.this.tracker.getConnectionState() == 1);
                StartDiagnosisActivity.this.startDiagnosis();
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void clearBluetoothCache() {
        // A non-empty collection from resetUpdatingFlag sends the user to the ticket card.
        // Otherwise Bluetooth is restarted, and the off and on broadcasts are handled by
        // bluetoothReceiver while the state is BLUETOOTH.
        if (BaseTrackerActivity.bleService.resetUpdatingFlag().size() > 0) {
            showTicketPrompt("Device not shown in scan");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartDiagnosisActivity.this.showProgress(StartDiagnosisActivity.this.getString(R.string.info_clear_bluetooth));
                    BleUtils.restartBluetooth(StartDiagnosisActivity.this.getApplicationContext());
                }
            });
        }
    }

    /**
     * Posted to the UI thread, and it runs at once when already on it. Nulling the field makes
     * repeated calls harmless.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StartDiagnosisActivity.this.progressDialog != null) {
                    StartDiagnosisActivity.this.progressDialog.hide();
                    StartDiagnosisActivity.this.progressDialog = null;
                }
            }
        });
    }

    /**
     * The "TrackerModel" extra is required, because its UUID is read at once to observe updates.
     * The observer is tied to this activity's lifecycle. The "diagnosis_question" extra may be
     * absent.
     */
    private void initFromIntent() {
        this.trackerService = new TrackerServiceImpl();
        this.diagnosisService = new DiagnosisServiceImpl();
        new Handler();
        this.tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        this.bleScanner = new DiagnosticScanPresenter(this);
        this.trackerService.observeTracker(this.tracker.getUUID()).observe(this, this.trackerObserver);
        if (getIntent() != null) {
            this.initialQuestion = (DiagnosticIssue) getIntent().getSerializableExtra("diagnosis_question");
        }
    }

    /**
     * Hands bleCallback to the service so that write-test and button events reach this screen.
     * onBleServiceDisconnected removes it again.
     */
    @Override
    protected void onBleServiceConnected() {
        LogFacade.debug(this.tag, "service connected: " + BaseTrackerActivity.bleService);
        if (BaseTrackerActivity.bleService != null) {
            BaseTrackerActivity.bleService.setAlertListener(this.bleCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 restarts scanning. 125 passes the add-device result straight back. 130 with data
        // closes the test and finishes now, while finishWithTracker also schedules its own delayed
        // return. 130 without data is then checked like 134.
        switch (requestCode) {
            case 104:
                startScanning();
                return;
            case 125:
                setResult(RESULT_OK, data);
                finish();
                return;
            case 130:
                if (data != null) {
                    TestStartHelper.finishTest(this.diagnosis, this.diagnosisService);
                    finishWithTracker(true);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                // falls through
            case 134:
                // RESULT_OK: the test is closed and this screen finishes with OK.
                if (resultCode == RESULT_OK) {
                    TestStartHelper.finishTest(this.diagnosis, this.diagnosisService);
                    finishWithTracker(true);
                    setResult(RESULT_OK);
                    finish();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Only Yes acts: it ends the test without a message dialog and returns to the tracker
        // screen.
        confirmAction(getString(R.string.do_you_want_to_end_diagnosis), new ModelListener<String>() {
            @Override
            public void onSuccess(String result) {
                StartDiagnosisActivity.this.finishWithConfirm(StartDiagnosisActivity.this.getString(R.string.info_test_end), true, false);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diagnos_btn_raise_ticket:
                raiseTicket();
                return;
            case R.id.diagnos_txt_cancel:
                finishWithConfirm(getString(R.string.info_test_end), true, true);
                return;
            case R.id.diagnos_txt_restart_test:
                // Hides the ticket card and shows the question card again before the new record is
                // requested.
                switchCardView(false, "");
                restartTest();
                return;
            case R.id.diagnosis_restart_test:
                restartTest();
                return;
            case R.id.diagnosis_txt_no:
                // No confirms the reported fault, so the user goes straight to the ticket route
                // for their client type.
                this.buttonNotWorking = true;
                routeByClientType();
                return;
            case R.id.diagnosis_txt_yes:
                this.buttonNotWorking = false;
                // The meaning of Yes depends on the state. In DEEP_SLEEP it records
                // askDeepSleepMode 2, saves and re-resolves. In REBOOT it closes every activity in
                // the task. In WRITE it confirms the alert and re-resolves without saving. In
                // CHECK_NOTIFICATION it waits 30 seconds for a button event. In any other state it
                // does nothing.
                if (this.diagnosisState == DiagnosticState.DEEP_SLEEP) {
                    this.diagnosis.setAskDeepSleepMode(2);
                    startStateWithFlags(this.diagnosisState, true, true);
                    return;
                } else if (this.diagnosisState == DiagnosticState.REBOOT) {
                    finishAffinity();
                    return;
                } else if (this.diagnosisState == DiagnosticState.WRITE) {
                    startStateWithFlags(this.diagnosisState, true, false);
                    return;
                } else if (this.diagnosisState == DiagnosticState.CHECK_NOTIFICATION) {
                    // bleCallback.onError cancels this timeout when a button event arrives.
                    // Otherwise NOTIFICATION_FAIL shows the ticket card.
                    scheduleTimeout(DiagnosticState.NOTIFICATION_FAIL);
                    showProgress(getString(R.string.info_waiting_response));
                    return;
                } else {
                    return;
                }
            case R.id.wifi_list_imageView_back:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * The order matters. initFromIntent must set the tracker before views are used, and
     * loadDiagnosis needs the bound views to set the title and question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_new);
        initFromIntent();
        bindViews();
        loadDiagnosis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the button dialog and timer and the 30-second timeout, so neither fires against a
        // destroyed screen.
        openSosDisableScreen();
        cancelTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a diagnosis that was running when the screen stopped restarts here. If the service
        // collection lists this tracker's address, it is marked connected before the checks run
        // again.
        if (this.flowStep == 2) {
            if (this.tracker.getTrackerAddress() != null && BaseTrackerActivity.bleService.resetUpdatingFlag().contains(this.tracker.getTrackerAddress())) {
                this.tracker.setConnectionState(1);
            }
            startDiagnosis();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receivers follow the visible lifetime: registered here and removed in onStop.
        registerReceivers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops an unfinished scan, unregisters the receivers, and turns a running flow (1) into 2
        // so that onResume restarts it.
        if (this.scanning) {
            this.bleScanner.stopScanning();
        }
        unregisterReceivers();
        if (this.flowStep == 1) {
            this.flowStep = 2;
        }
    }

    @Override
    protected void onBleServiceDisconnected() {
        LogFacade.debug(this.tag, "service disconnected: " + BaseTrackerActivity.bleService);
        if (BaseTrackerActivity.bleService != null) {
            BaseTrackerActivity.bleService.setAlertListener((ErrorListener) null);
        }
    }

    /**
     * Binds nothing. It caches the application's adapter and reports whether the adapter exists
     * and is enabled.
     */
    protected boolean bindBleService() {
        this.bluetoothAdapter = MyApplication.getBluetoothAdapter();
        return this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled();
    }

    private void showErrorDialog(final String message) {
        // Shows one button for acknowledgement only. Both callbacks are empty, so the dialog never
        // changes the flow.
        DialogManager.getInstance().showSingleButtonPrompt(this, message, new ModelListener<String>() {
            @Override
            public void onSuccess(String message2) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Replaces any overlay with a new one. The nested dismissProgress runs at once because this
     * runnable is already on the UI thread, so the old overlay is hidden before the new one is
     * built.
     */
    private void showProgress(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StartDiagnosisActivity.this.dismissProgress();
                LoadingOverlay.Builder builder = new LoadingOverlay.Builder(StartDiagnosisActivity.this);
                builder.setMessage(message);
                builder.setTextColor(R.color.orange_color);
                builder.setProgressColor(R.color.orange_color);
                StartDiagnosisActivity.this.progressDialog = builder.build();
                StartDiagnosisActivity.this.progressDialog.show();
            }
        });
    }

    private void showToast(final String toastText) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(toastText)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(StartDiagnosisActivity.this.getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the ticket card in place of the question card and resets flowStep to 0, so a later
     * Bluetooth turn-on restarts the diagnosis.
     */
    private void showTicketPrompt(String message) {
        switchCardView(true, message);
        this.flowStep = 0;
    }

    /**
     * Showing the Bluetooth panel also hides the question card and any overlay. Hiding the panel
     * leaves the card as it was.
     */
    private void setBluetoothVisible(boolean visible) {
        if (visible) {
            this.cardLayout.setVisibility(View.GONE);
            this.bluetoothLayout.setVisibility(View.VISIBLE);
            dismissProgress();
            return;
        }
        this.bluetoothLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when finishTest is false. When true, it waits 1000 ms, then checks up to 5
     * running tasks for TrackerActivity as top or base activity. TrackerActivity is started only
     * if none is found. The activity then finishes with RESULT_OK.
     */
    final void finishWithTracker(final boolean finishTest) {
        if (finishTest) {
            Handler testEndHandler = new Handler(Looper.getMainLooper());
            testEndHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean found = false;
                    ActivityManager am = (ActivityManager) StartDiagnosisActivity.this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                    // Checks at most five running tasks, looking at both the top and the base
                    // activity of each.
                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(5);
                    Iterator<ActivityManager.RunningTaskInfo> it = taskInfo.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            ActivityManager.RunningTaskInfo runningTask = it.next();
                            if (runningTask.topActivity.getClassName().equals(TrackerActivity.class.getName()) || runningTask.baseActivity.getClassName().equals(TrackerActivity.class.getName())) {
                                found = true;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!found) {
                        Intent intent = new Intent(StartDiagnosisActivity.this.getApplicationContext(), TrackerActivity.class);
                        // TrackerActivity is started in a fresh task, with any existing task
                        // cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        StartDiagnosisActivity.this.startActivity(intent);
                    }
                    StartDiagnosisActivity.this.setResult(RESULT_OK);
                    StartDiagnosisActivity.this.finish();
                }
            }, 1000L);
        }
    }

    private void showMessage(final String message, final boolean showRaiseTicket) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showRaiseTicket) {
                    StartDiagnosisActivity.this.refreshView();
                }
            }
        });
    }

    /**
     * Shows either the ticket layout or the question card, never both. The message argument is not
     * used in the shown code.
     */
    private void switchCardView(final boolean ticketVisible, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ticketVisible) {
                    StartDiagnosisActivity.this.raiseTicketLayout.setVisibility(View.VISIBLE);
                    StartDiagnosisActivity.this.cardLayout.setVisibility(View.GONE);
                    return;
                }
                StartDiagnosisActivity.this.raiseTicketLayout.setVisibility(View.GONE);
                StartDiagnosisActivity.this.cardLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the diagnosis dialog before returning. If an alert is active and can be stopped, it
     * only saves the detail and returns. bleCallback later calls this method again with
     * pendingMessage, once code 4 has cleared buzzerActive.
     */
    private void finishWithAlert(String detail, boolean focusTracker, boolean showMessage) {
        if (this.buzzerActive) {
            this.pendingMessage = detail;
            if (stopTrackerBuzzLed()) {
                return;
            }
        }
        dismissProgress();
        // The record is closed before any dialog, so the test ends even if the dialog is never
        // answered.
        TestStartHelper.finishTest(this.diagnosis, this.diagnosisService);
        if (showMessage) {
            final String message = detail;
            final boolean finishTest = focusTracker;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showDiagnosisDialog(StartDiagnosisActivity.this, message, new ModelListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The tracker screen opens only after the dialog is confirmed. Its
                            // error callback is empty.
                            StartDiagnosisActivity.this.finishWithTracker(finishTest);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    }, true);
                }
            });
            return;
        }
        finishWithTracker(focusTracker);
    }

    /**
     * Same sequence as finishWithAlert, but with a single-button dialog. When it defers for an
     * alert stop, the saved detail is later shown through finishWithAlert.
     */
    private void finishWithConfirm(String detail, boolean focusTracker, boolean showMessage) {
        if (this.buzzerActive) {
            this.pendingMessage = detail;
            if (stopTrackerBuzzLed()) {
                return;
            }
        }
        dismissProgress();
        TestStartHelper.finishTest(this.diagnosis, this.diagnosisService);
        if (showMessage) {
            final String message = detail;
            final boolean finishTest = focusTracker;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showSingleButtonDialog(StartDiagnosisActivity.this, message, new ModelListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            StartDiagnosisActivity.this.finishWithTracker(finishTest);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    }, false);
                }
            });
            return;
        }
        finishWithTracker(focusTracker);
    }

    /**
     * Compares the local pass key with the server entry that has the same UUID. Equal keys mean
     * the key was not the cause, so the test ends with the hardware message. A different key is
     * stored, persisted and tried again through a new connection.
     */
    private void checkPassKeys(List<TrackerModel> trackers) {
        for (TrackerModel other : trackers) {
            if (other.getUUID().equals(this.tracker.getUUID())) {
                if (this.tracker.getPassKey() == other.getPassKey()) {
                    showMessage("Pass key is correct, Issue in Hardware, Raise ticket", false);
                    finishWithConfirm(getString(R.string.info_hardware_ok), true, true);
                } else {
                    this.tracker.setPassKey(other.getPassKey());
                    saveTracker();
                    showSosNotification();
                }
            }
        }
    }

    /**
     * Issue numbers 2 to 7 each set a title string. Any other number leaves the title unchanged.
     */
    private void showDiagnosisTitle(DiagnosticIssue diagnosisQuestion) {
        switch (diagnosisQuestion.getNumber()) {
            case 2:
                this.titleText.setText(R.string.diagnosticseekitnotadd);
                return;
            case 3:
                this.titleText.setText(R.string.diagnosticseekitnotConnect);
                return;
            case 4:
                this.titleText.setText(R.string.diagnosticseekitbuzzernotworking);
                return;
            case 5:
                this.titleText.setText(R.string.diagnosticseekitlednotworking);
                return;
            case 6:
                this.titleText.setText(R.string.diagnosticseekitothers);
                return;
            case 7:
                this.titleText.setText(R.string.ticket_status);
                return;
            default:
                return;
        }
    }

    /**
     * The scan path never asks the resolver to update, and its boolean decides whether the record
     * is saved first.
     */
    private void startStateWithInfo(DiagnosticState state, DiagnosisTrackerInfo info, boolean saveDiagnosis) {
        startState(state, false, saveDiagnosis, info);
    }

    private void startStateWithFlags(DiagnosticState state, boolean updateDiagnosis, boolean saveDiagnosis) {
        startState(state, updateDiagnosis, saveDiagnosis, null);
    }

    /**
     * Its boolean is passed as andSave, not as andUpdate, so callers passing true save the record
     * without requesting an update.
     */
    private void startStateSimple(DiagnosticState state, boolean updateDiagnosis) {
        startState(state, false, updateDiagnosis, null);
    }

    /**
     * The record is saved before resolving, so the resolver sees the persisted values. The state
     * is stored before executeStep runs, so handlers fired during the step read the new state.
     */
    private void startState(DiagnosticState state, boolean andUpdate, boolean andSave, DiagnosisTrackerInfo trackerInfo) {
        if (andSave) {
            this.diagnosisService.updateDiagnosis(this.diagnosis);
        }
        DiagnosisStep step = DiagnosisFlowResolver.resolveNextStep(this, this.diagnosisQuestion, this.diagnosis, state, andUpdate, this.diagnosisService, trackerInfo, this.tracker);
        this.diagnosisState = step.getState();
        executeStep(step);
    }

    private void executeStep(DiagnosisStep step) {
        // SHOW_MESSAGE, NONE, REBOOT and DEEP_SLEEP only show UI. RAISE_TICKET, NOTIFICATION_FAIL,
        // START_ALRELIO and END_TEST lead toward a ticket or an exit. CONNECTION, SCANNING, WRITE,
        // BLUETOOTH and CHECK_NOTIFICATION start work whose result arrives later and re-enters
        // startState. Any other state does nothing.
        switch (step.getState()) {
            case RAISE_TICKET:
                showTicketPrompt(step.getDetail());
                return;
            case ACTION_ADD:
                addDevice();
                return;
            case START_ALRELIO:
                this.buttonNotWorking = true;
                routeByClientType();
                return;
            case BLUETOOTH:
                // Does not itself return to the flow. The adapter restart broadcasts resume it
                // through bluetoothReceiver.
                clearBluetoothCache();
                return;
            case SHOW_MESSAGE:
                showToast(step.getDetail());
                dismissProgress();
                return;
            case NONE:
                showToast(getString(R.string.error_something_wrong));
                return;
            case REBOOT:
                showQuestion(getString(R.string.warning_reboot_phone), false, true);
                return;
            case END_TEST:
                this.buttonNotWorking = false;
                finishWithAlert(step.getDetail(), true, true);
                return;
            case CHECK_NOTIFICATION:
                showQuestion(getString(R.string.msg_press_seekit_twice), false, false);
                startButtonTimer();
                return;
            case NOTIFICATION_FAIL:
                dismissProgress();
                switchCardView(true, "Hardware not responding, Do you want to raise ticket?");
                return;
            case CONNECTION:
                showSosNotification();
                return;
            case SCANNING:
                startScanning();
                return;
            case DEEP_SLEEP:
                showQuestion(getString(R.string.msg_check_your_device_is_in_deep_sleep_mode_not), true, true);
                return;
            case WRITE:
                writeTest();
                return;
            default:
                return;
        }
    }

    private void confirmAction(String alert, ModelListener<String> callback) {
        showChoiceDialog(alert, getString(R.string.yes), getString(R.string.no), callback);
    }

    private void showChoiceDialog(String text, String lhs, String rhs, ModelListener<String> callback) {
        DialogManager.getInstance().showOkInfoDialog(this, text, lhs, rhs, callback);
    }

    /**
     * Removes the overlay, shows the card, and shows No and Yes only when the matching flag is
     * true. REBOOT shows Yes alone, and CHECK_NOTIFICATION shows neither button.
     */
    private void showQuestion(final String text, final boolean showCancel, final boolean showConfirm) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StartDiagnosisActivity.this.dismissProgress();
                StartDiagnosisActivity.this.cardLayout.setVisibility(View.VISIBLE);
                if (showCancel) {
                    StartDiagnosisActivity.this.noButton.setVisibility(View.VISIBLE);
                } else {
                    StartDiagnosisActivity.this.noButton.setVisibility(View.GONE);
                }
                if (showConfirm) {
                    StartDiagnosisActivity.this.yesButton.setVisibility(View.VISIBLE);
                } else {
                    StartDiagnosisActivity.this.yesButton.setVisibility(View.GONE);
                }
                StartDiagnosisActivity.this.questionText.setText(text);
            }
        });
    }

    /**
     * Arms a single 30000 ms timeout that calls startStateSimple with the given state on the
     * Timer's thread. The task is not cleared when it fires, so a later call does nothing until
     * cancelTimers runs.
     */
    private void scheduleTimeout(final DiagnosticState onExpired) {
        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    StartDiagnosisActivity.this.startStateSimple(onExpired, false);
                }
            };
            if (this.timer == null) {
                this.timer = new Timer();
                this.timer.schedule(this.timerTask, 30000L);
            }
        }
    }

    /**
     * Always true, so the update message in startDiagnosis is not shown.
     */
    private boolean isAppUpToDate() {
        return true;
    }

    /**
     * Always true, so the firmware warning branch in startDiagnosis is skipped.
     */
    private boolean isSeekitUpToDate() {
        return true;
    }

    /**
     * A null, empty or literal "null" major or minor falls back to the tracker name: B2C unless
     * the name matches one fixed name, ignoring case. One exact pair also counts as B2C. For
     * example, "1234" and "9877" give true, while "1234" and "1" give false.
     */
    private boolean isB2CClient(TrackerModel trackerInfo) {
        String major = trackerInfo.getMajor();
        String minor = trackerInfo.getMinor();
        LogFacade.debug(this.tag, "isB2CClient: Major number - " + major);
        LogFacade.debug(this.tag, "isB2CClient: Minor number - " + minor);
        if (major == null || minor == null || major.isEmpty() || minor.isEmpty() || "null".equals(major) || "null".equals(minor)) {
            LogFacade.debug(this.tag, "isB2CClient: Tracker Name - " + trackerInfo.getTrackerName());
            return !trackerInfo.getTrackerName().equalsIgnoreCase("travelcorp");
        } else if ("1234".equals(major) && "9877".equals(minor)) {
            return true;
        } else {
            return false;
        }
    }
}
