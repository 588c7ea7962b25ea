/*
 * Shows a list of diagnostic issues and sends the user's choice to a diagnosis test on one of
 * their trackers. On creation it builds the services, reads the tracker list from the launching
 * intent and keeps it in step with an observed tracker stream, fills the question list, and then
 * fetches the user so that a missing phone number or password must be dealt with first. Choosing
 * an issue opens the tickets screen, asks for a serial number to check, or starts a test on the
 * only tracker or on one picked from a list. A result that comes back under request 125 may then
 * load contact details and offer a call or an email.
 */
package com.zennolor.tracker.diagnostic.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.MyTicketsActivity;
import com.zennolor.tracker.Setting.UserProfileActivity;
import com.zennolor.tracker.crm.models.ContactDetailModel;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.report.jira.diagnosis.TestStartHelper;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.ui.QuestionAdapter;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.feature.gateway.contract.CrmTicketGateway;
import com.zennolor.tracker.feature.gateway.impl.CrmTicketGatewayImpl;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.views.activities.ChangePassword;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class DiagnosticQuestionActivity extends SecureActivity implements View.OnClickListener {
    static final String TAG = DiagnosticQuestionActivity.class.getSimpleName();
    private DiagnosisServiceImpl diagnosisService;

    ImageView backButton;
    private String questionsJson;
    private List<TrackerModel> trackerModels;
    private CrmTicketGateway contactService;
    private LoadingOverlay progressDialog;
    /**
     * Set only by loadContactDetails, and only with a non-empty list; the hotline and email both
     * come from its first entry.
     */
    private List<ContactDetailModel> contactDetails;
    /**
     * Both flags are recomputed by handleUser each time the user is loaded.
     */
    boolean hasNoPhone = false;
    UserModel user;
    UserService userService;
    boolean passwordNotSet = false;
    /**
     * Written by the question adapter callback before the selected issue is handled; being static,
     * it is shared by every instance and keeps the last value across selections.
     */
    public static String seekitCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagostic_activity);

        // The order matters: initTrackers reads the token from userService, which initServices
        // creates, and initViews parses the questionsJson that initTrackers stores.
        this.initServices();
        this.initTrackers();
        this.initViews();
        this.loadUser();
    }

    /**
     * Linear scan over the current tracker list; entries with no serial are skipped, and a null
     * serialNo never matches.
     */
    private boolean isTrackerAdded(String serialNo) {
        for (TrackerModel trackerModel : trackerModels) {
            if (trackerModel.getSerialNumber() != null && trackerModel.getSerialNumber().equals(serialNo)) {
                return true;
            }
        }
        return false;
    }

    private DiagnosticIssue[] parseQuestions(String json) {
        return DiagnosticIssue.getAvailableIssues(json);
    }

    /**
     * Each emission replaces the list wholesale and filters it again, so the list always holds the
     * latest trackers minus the excluded type.
     */
    private Observer<List<TrackerModel>> trackerModelsObserver = new Observer<List<TrackerModel>>() {
        @Override
        public void onChanged(List<TrackerModel> models) {
            trackerModels = models;
            removeUnsupportedTrackers();
        }
    };

    /**
     * Any existing overlay is hidden first; on the UI thread the nested runOnUiThread in
     * hideLoading runs at once, so only one overlay is referenced at a time.
     */
    private void showLoading(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                LoadingOverlay.Builder builder = new LoadingOverlay.Builder(DiagnosticQuestionActivity.this);
                builder.setMessage(message);
                builder.setTextColor(R.color.orange_color);
                builder.setProgressColor(R.color.orange_color);
                progressDialog = builder.build();
                progressDialog.show();
            }
        });
    }

    private void initTrackers() {
        diagnosisService = new DiagnosisServiceImpl();
        TrackerServiceImpl service = new TrackerServiceImpl();
        // The launching intent is expected to carry the list under "TrackerModels"; it is filtered
        // before the live observer starts replacing it.
        trackerModels = (List<TrackerModel>) getIntent().getSerializableExtra("TrackerModels");
        this.removeUnsupportedTrackers();
        service.observeTrackers().observe(this, trackerModelsObserver);
        // The string passed later to DiagnosticIssue.getAvailableIssues is the value
        // userService.getToken() returns.
        this.questionsJson = this.userService.getToken();
    }

    // Trackers of type "3" are excluded from diagnosis
    private void removeUnsupportedTrackers() {
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<TrackerModel> iter = trackerModels.iterator();
        while (iter.hasNext()) {
            TrackerModel model = iter.next();
            if (model.getType().equals("3")) {
                iter.remove();
            }
        }
    }

    private void initServices() {
        this.contactService = new CrmTicketGatewayImpl();
        this.userService = new UserRepositoryImpl();
    }

    private void initViews() {
        backButton = findViewById(R.id.wifi_list_imageView_back);
        backButton.setOnClickListener(this);

        TextView headerTitle = (TextView) findViewById(R.id.wifi_list_textView_title);
        headerTitle.setText(getResources().getString(R.string.diagnostic));

        final RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.wifi_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        // The adapter reports positions into this same array, so the index that picks the code
        // also picks the issue.
        final DiagnosticIssue[] issues = this.parseQuestions(this.questionsJson);
        recyclerView.setAdapter(new QuestionAdapter(this, issues,
                new ModelListener<Integer>() {
                    @Override
                    public void onSuccess(Integer index) {
                        // The selected position decides the issue code
                        switch (index){
                            case 0:
                                seekitCode = "SEEKIT01";
                                break;
                            case 1:
                                seekitCode ="SEEKIT02";
                                break;
                            case 2:
                                seekitCode = "SEEKIT03";
                                break;
                            case 3:
                                seekitCode = "SEEKIT04";
                                break;
                            case 4:
                                seekitCode = "SEEKIT05";
                                break;
                            case 5:
                                seekitCode = "SEEKIT06";
                                break;

                        }

                        onQuestionSelected(issues[index.intValue()]);
                    }

                    @Override
                    public void onError(String error) {

                    }
                }));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wifi_list_imageView_back) {
            onBackPressed();
        }
    }

    /**
     * The user is stored as soon as it arrives, but handleUser is posted to the UI thread because
     * it opens dialogs.
     */
    private void loadUser() {
        Log.e(TAG, "getUser: ");
        this.userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(final UserModel userModel) {
                DiagnosticQuestionActivity.this.user = userModel;
                DiagnosticQuestionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DiagnosticQuestionActivity.this.handleUser(userModel);
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * A missing phone number takes priority: its dialog leads to the password screen if no
     * password is set, and to the profile otherwise. With a phone number but no password, only the
     * password prompt is shown. Cancelling either dialog closes this screen, and a user with both
     * set passes through with no dialog.
     */
    private void handleUser(UserModel userModel) {
        this.passwordNotSet = !userModel.getPasswordSet();
        hasNoPhone = userModel.getPhoneNumber() == null || userModel.getPhoneNumber().isEmpty();
        if (hasNoPhone) {
            DialogManager.getInstance().showSimpleInfoDialog(this, getString(R.string.info_no_phone), new ModelListener<String>() {
                @Override
                public void onSuccess(String o) {
                    handleChoice(o);

                }

                // The chosen title is ignored; only passwordNotSet decides the next screen.
                public void handleChoice(String title) {
                    if (passwordNotSet) {
                        openChangePassword();
                    } else {
                        openUserProfile();
                    }
                }

                @Override
                public void onError(String error) {
                    finish();
                }
            }, false);
        } else if (this.passwordNotSet) {
            DialogManager.getInstance().showSetPasswordPrompt(this, getString(R.string.warning_set_password), new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean yes) {
                    DiagnosticQuestionActivity.this.openChangePassword();
                }

                @Override
                public void onError(String error) {
                    finish();

                }
            });
        }


    }

    /**
     * Clearing the reference after hiding lets showLoading and repeated calls tell whether an
     * overlay is live.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.hide();
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * Request code 118 is matched in onActivityResult, which marks the password as set on success.
     */
    private void openChangePassword() {
        Intent intent = new Intent(this, ChangePassword.class);
        intent.putExtra("is_set_password_view", true);
        startActivityForResult(intent, 118);
    }

    /**
     * Request code 113 is matched in onActivityResult; a non-OK result there closes this screen.
     */
    private void openUserProfile() {
        Intent startIntent = new Intent(DiagnosticQuestionActivity.this, UserProfileActivity.class);
        startIntent.putExtra("TrackerModels", user);
        startIntent.putExtra("openForEdit", true);
        startActivityForResult(startIntent, 113);
    }

    /**
     * A choice equal to the call-us label, ignoring case, dials the hotline once the call
     * permission is held; any other choice opens a mail chooser addressed to the first contact's
     * email.
     */
    public void showContactDialog() {
        DialogManager.getInstance().showContactDialog(this, new ModelListener<String>() {
            @Override
            public void onSuccess(String index) {
                handleChoice(index);
            }

            public void handleChoice(String code) {
                if (code.equalsIgnoreCase(DiagnosticQuestionActivity.this.getString(R.string.serv_call_us))) {
                    if (AppUtils.checkCallPhonePermission(DiagnosticQuestionActivity.this)) {
                        dialHotline();
                    }
                } else {
                    // The email stays null when no contact details have been loaded.
                    String email = null;
                    if (contactDetails != null)
                        email = contactDetails.get(0).getEmail();
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Acme");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        LogFacade.error(TAG, "exception when sending mail");
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "callDialog : call dialog failed. Reason - " + error);
            }
        });
    }


    /**
     * ACTION_CALL places the call directly, which needs the phone permission. It is reached from
     * the contact dialog after the permission check, and from onRequestPermissionsResult once the
     * permission is granted.
     */
    private void dialHotline() {
        String phoneNum = null;
        if (contactDetails != null)
            phoneNum = contactDetails.get(0).getHotline();
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNum));
        try {
            startActivity(callIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            LogFacade.error(TAG, "exception when call");
        }
    }

    /**
     * 113 returns from the profile: on OK the user is loaded again so the phone and password
     * checks repeat, otherwise the screen closes. 118 returns from the password screen. 125
     * returns from the diagnosis or tracker list screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 113:
                if (resultCode == Activity.RESULT_OK) {
                    this.loadUser();
                } else {
                    finish();
                }
                break;
            case 118:
                if (resultCode == Activity.RESULT_OK) {
                    // The flag is changed on the already loaded user and saved locally before the
                    // profile is opened; a failed save is only logged and the profile does not
                    // open.
                    user.setPasswordSet(true);
                    this.userService.updateUserLocal(user, new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            LogFacade.debug(TAG, "Password updated successfully");
                            openUserProfile();
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.debug(TAG, "failed to update password");
                        }
                    });
                } else {
                    // A cancelled password screen reloads the user, so the password prompt is
                    // shown again.
                    this.loadUser();
                }
                break;
            case 125:
                // A returned country code leads to fetching contact details for it; an OK result
                // without one is passed back to this screen's caller, and a non-OK result is
                // ignored.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getStringExtra("extra_country_code") != null) {
                        loadContactDetails(data.getStringExtra("extra_country_code"));
                    } else {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request 135 gets its answer here; only a grant dials, and a denial is just logged.
            case 135:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogFacade.debug(TAG, "Phone Call permission granted");
                    dialHotline();
                } else {
                    LogFacade.debug(TAG, "Phone Call permission denied");
                }
                break;
        }
    }

    private void loadContactDetails(String countryCode) {
        // The overlay is hidden on both the success and the error path.
        this.showLoading(getResources().getString(R.string.loading));
        this.contactService.fetchContacts(countryCode, new ModelListener<List<ContactDetailModel>>() {
            @Override
            public void onSuccess(List<ContactDetailModel> contactDetailsModels) {
                hideLoading();
                if (contactDetailsModels == null) {
                    Log.e(TAG, "getContactDeatils: contactDeatilsModels is null");
                    return;
                }
                // An empty list leaves any earlier contacts in place and shows no dialog.
                if (contactDetailsModels.size() > 0) {
                    contactDetails = contactDetailsModels;
                    showContactDialog();
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                LogFacade.error(TAG, "getContactDeatils: contactService failed. Reason - " + error);
            }
        });
    }

    /**
     * hasQuestion only decides whether the issue travels to the diagnosis screen; a failure is
     * shown in a snackbar anchored on the back button.
     */
    final void startTest(final DiagnosticIssue issue, final TrackerModel model, final boolean hasQuestion) {
        LogFacade.info(TAG, "startTest: Starting test...");
        TestStartHelper.startTest(issue, model, this.diagnosisService, new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord result) {
                openDiagnosis(issue, model, hasQuestion);
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "startTest: Cannot start test. Reason - " + error);
                SnackbarHelper.getInstance().showMessage(backButton, error);
            }
        });
    }

    /**
     * The loading overlay shown here is hidden once the dialog reports either a serial number or
     * an error.
     */
    void checkSerialNumber(final DiagnosticIssue issue, String titleText) {
        this.showLoading(getString(R.string.info_serial_checking));

        DialogManager.getInstance().showSerialNumberDialog(DiagnosticQuestionActivity.this, titleText, new ModelListener<String>() {
            @Override
            public void onSuccess(String serialNo) {
               handleSerialInput(serialNo);
            }

            public void handleSerialInput(String serialNo) {
                hideLoading();
                // A serial already on one of the user's trackers only raises a toast; anything
                // else is checked remotely through SerialValidationCallback.
                if (DiagnosticQuestionActivity.this.isTrackerAdded(serialNo)) {
                    Toast.makeText(DiagnosticQuestionActivity.this.getApplicationContext(),
                            DiagnosticQuestionActivity.this.getString(R.string.error_seekit_added), Toast.LENGTH_LONG).show();
                } else {
                    validateSerialNumber(serialNo, issue);
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                // An empty error shows nothing. Otherwise a one-button prompt appears, and its
                // callbacks do nothing, so dismissing it ends the flow.
                if (!TextUtils.isEmpty(error)) {
                    DialogManager.getInstance().showSingleButtonPrompt(DiagnosticQuestionActivity.this, error, new ModelListener<String>() {
                        @Override
                        public void onSuccess(String serialNo) {
                            handleSerialInput(serialNo);
                        }

                        @Override
                        public void onError(String error) {

                        }

                        public void handleSerialInput(String serialNo) {

                        }
                    });
                }
            }
        });
    }

    private void validateSerialNumber(String serialNumber, final DiagnosticIssue issue) {
        // A rejected serial reopens the serial dialog with a different title, so the user can
        // retry until the check passes or the dialog is cancelled.
        this.diagnosisService.checkSerialNumber(serialNumber, new SerialValidationCallback(this, issue));
    }

    /**
     * Request code 125 sends the diagnosis screen's result into the contact path of
     * onActivityResult.
     */
    private void openDiagnosis(DiagnosticIssue optional, TrackerModel trackerModel, boolean isQuestionAdded) {
        Intent startIntent = new Intent(getApplicationContext(), StartDiagnosisActivity.class);
        startIntent.putExtra("TrackerModel", trackerModel);
        if (isQuestionAdded) {
            startIntent.putExtra("diagnosis_question", optional);
        }
        startActivityForResult(startIntent, 125);
    }

    /**
     * Ticket status and the untracked-tracker case skip the tracker list. Every other issue
     * depends on the tracker count.
     */
    private void onQuestionSelected(DiagnosticIssue question) {
        if (question == DiagnosticIssue.TICKET_STATUS) {
            Intent startIntent = new Intent(this, MyTicketsActivity.class);
            startActivity(startIntent);
        } else if (question == DiagnosticIssue.TRACKER_NOT_ADDED) {
            checkSerialNumber(question, getResources().getString(R.string.ask_serial_number));
        } else {
            // With one tracker the test starts right away with the question attached; with
            // several, the list screen picks the tracker and reports back under the same request
            // code 125.
            if (this.trackerModels.size() == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.info_no_tracker), Toast.LENGTH_LONG).show();
            } else if (this.trackerModels.size() == 1) {
                TrackerModel targetTracker = this.trackerModels.get(0);
                startTest(question, targetTracker, true);
            } else {
                Intent startIntent = new Intent(this, DiagnosTrackerListActivity.class);
                startIntent.putExtra("TrackerModels", (Serializable) trackerModels);
                startIntent.putExtra("diagnosis_question", question);
                startActivityForResult(startIntent, 125);
            }
        }
    }
}
