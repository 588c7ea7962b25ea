/*
 * Help menu screen that sends each tap to the tips, FAQ, about or diagnostic screen, or builds a
 * support email with recent logs zipped and attached. The diagnostic screen is started with
 * request code 125. When it returns "seekitNotAdded", onActivityResult opens the tracker screen,
 * clears the "fromLogin" preference and closes this task's activities.
 */
package com.zennolor.tracker.Setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnostic.views.activities.DiagnosticQuestionActivity;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.FileUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.DetailAboutActivity;
import com.zennolor.tracker.views.activities.FaqQuestionActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.tipstutorial.TipsTutorialActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Help extends BaseTrackerActivity implements View.OnClickListener {


    ImageView backButton;
    public static final String TAG4 = Help.class.getSimpleName();
    LinearLayout faqLayout, diagnosticLayout, tipsLayout, aboutLayout, reportIssueLayout;
    /**
     * Set to an empty list in onCreate and passed to the diagnostic screen as a Serializable
     * extra.
     */
    public List<TrackerModel> trackerModels;

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    /**
     * Called when user taps the REPORT A ISSUE.
     */
    private void sendEmail(String emailSub, String emailBody) {
        final String appVersion = "v5.1.1.1";
        // The four %s slots take the app version, the Android release, the manufacturer and the
        // model, followed by a line asking the user to write below it.
        String appDetailFromAppSide = "App : %s\nAndroid: %s\nManufacturer: %s\nModel: %s\n*Please add your message below this line*\nMessage: ";
        String headerLog = String.format(appDetailFromAppSide, appVersion,
                Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL);

        try {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSub);
            intent.putExtra(Intent.EXTRA_TEXT, headerLog);

            FileUtils fileUtils = new FileUtils();
            List<String> fileList = fileUtils.listRecentLogPaths(3);
            String zipFile = fileUtils.zipFiles("agentLog.zip", fileList);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + zipFile));
            startActivity(Intent.createChooser(intent, getString(R.string.text_sending_email)));
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG4, "sendEmail: " + e.getMessage());
            SnackbarHelper.getInstance().showMessage(reportIssueLayout, getString(R.string.error_no_email_client));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a RESULT_OK answer to request 125, the diagnostic screen, and only when
        // data is present.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("key_diagnosis");
                if (result.equalsIgnoreCase("seekitNotAdded")) {
                    Intent trackerIntent = new Intent(Help.this, TrackerActivity.class);
                    startActivity(trackerIntent);
                    PreferenceHelper.setPreference("fromLogin", false);
                    // finishAffinity runs after the tracker screen is started, closing this screen
                    // and the activities below it in the task.
                    finishAffinity();
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent abtintent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.help_linearLayout_tips:
                Intent intent = new Intent(this, TipsTutorialActivity.class);
                startActivity(intent);
                break;

            case R.id.help_linearLayout_report_issue:
                sendEmail("Issue reported", "Text to be add");
                break;

            case R.id.faq:
                startActivity(new Intent(this, FaqQuestionActivity.class));

                break;
            case R.id.about:
                abtintent = new Intent(this, DetailAboutActivity.class);
                startActivity(abtintent);

                break;
            case R.id.dia:
                Intent dia = new Intent(this, DiagnosticQuestionActivity.class);
                // The list is cast to Serializable to fit putExtra; ArrayList implements
                // Serializable.
                dia.putExtra("TrackerModels", (Serializable) Help.this.trackerModels);
                // Request code 125 must match the check in onActivityResult.
                startActivityForResult(dia, 125);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle onPassBundle) {
        super.onCreate(onPassBundle);
        setContentView(R.layout.activity_help);
        backButton = findViewById(R.id.back);
        faqLayout = findViewById(R.id.faq);
        diagnosticLayout = findViewById(R.id.dia);
        reportIssueLayout = findViewById(R.id.help_linearLayout_report_issue);
        tipsLayout = findViewById(R.id.help_linearLayout_tips);
        aboutLayout = findViewById(R.id.about);
        faqLayout.setOnClickListener(this);
        diagnosticLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        reportIssueLayout.setOnClickListener(this);
        // The list starts empty each time the screen is created.
        trackerModels = new ArrayList<>();
    }
}
