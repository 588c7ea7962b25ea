/*
 * Lets the user write or view an issue description and hands it back to the caller. createIntent
 * packs the description, a read-only flag and a pushed flag, and onCreate reads them back. The
 * button and the back key both finish with result code 50 and carry the description. The pushed
 * flag picks the toolbar icon on entry and the exit animation on leave, and a text watcher
 * switches the button label between done and save.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;

public class WriteIssueActivity extends BaseActivity {

    EditText etIssueDescription;

    Button btnAddIssuesDescription;

    private String issueDescription = "";
    private static String title = "Write Issue";
    /**
     * Set only from the intent in onCreate, then read by refresh, finishWithResult and onResume.
     */
    private boolean isReadOnly, isPushed;

    private void setupTextWatcher() {
        etIssueDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence description, int i, int i1, int i2) {
                // The text is trimmed before the comparison, so added outer spaces still show
                // done: a stored "screen cracked" and a typed "screen cracked  " compare equal. A
                // null stored description never equals the text, so the label shows save.
                if (description.toString().trim().equals(issueDescription)) {
                    btnAddIssuesDescription.setText(getString(R.string.serv_done));
                } else {
                    btnAddIssuesDescription.setText(getString(R.string.serv_save));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence description, int i, int i1, int i2) {
            }
        });
    }

    private void refresh() {
        String write_issue = isReadOnly ? getString(R.string.serv_issue_description) : getString(R.string.serv_write_issue);
        if (isPushed)
            setupToolbar(write_issue, R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        else
            setupToolbar(write_issue, R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        issueDescription = intent.getStringExtra("IssueDescription");
        isReadOnly = intent.getBooleanExtra("IsReadOnly", false);
        // Without an IsReadOnly extra the screen is editable. Without an isPushed extra it counts
        // as pushed, which gives the back-arrow icon and the slide-right exit.
        isPushed = intent.getBooleanExtra("isPushed", true);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("IssueDescription", this.issueDescription);
        // Back also lands here with the stored description unchanged, because only
        // addIssueDescription replaces it with the edited text. The caller gets 50 in both cases.
        setResult(50, intent);
        finish();
        if (isPushed)
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        else
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }

    public void addIssueDescription() {
        this.issueDescription = etIssueDescription.getText().toString().trim();
        finishWithResult();
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_write_issue);
        readIntentExtras();
        refresh();
        etIssueDescription.setEnabled(!isReadOnly);
        // The watcher is attached before the text is filled in, so filling it fires onTextChanged
        // and sets the first button label.
        setupTextWatcher();
        if (issueDescription != null) etIssueDescription.setText(issueDescription);
        etIssueDescription.setText(issueDescription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // commonComponent is the tracker the members injector sets; read-only opens are reported
        // under their own screen name.
        String screenName = isReadOnly ? "View Issue" : title;
        commonComponent.pushScreenView(screenName , "");
    }


    /**
     * Pairs with readIntentExtras, which reads the same three keys.
     */
    public static Intent createIntent(Context context, String issueDescription, boolean isReadOnly, boolean isPushed) {
        Intent writeIssueIntent = new Intent(context, WriteIssueActivity.class);
        writeIssueIntent.putExtra("IssueDescription", issueDescription);
        writeIssueIntent.putExtra("IsReadOnly", isReadOnly);
        writeIssueIntent.putExtra("isPushed", isPushed);
        return writeIssueIntent;
    }
}
