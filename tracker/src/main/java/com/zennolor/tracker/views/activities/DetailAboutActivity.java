/*
 * Shows an about screen whose three links open the terms, privacy and open-source screens, plus a
 * back button that closes it. Each link disables itself when tapped, so repeated taps before the
 * new screen covers this one do not start it again. onStart re-enables all three links when the
 * user comes back.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.PrivacyActivity;

public class DetailAboutActivity extends SecureActivity {


    private TextView termsView;
    private TextView privacyView;
    private TextView ossView;
    private ImageView backButton;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views are told apart by id, so each of the four views needs a distinct id in the
            // layout for the right branch to run.
            if (view.getId() == termsView.getId()) {
                setViewEnabled(false, termsView);
                Intent intent = new Intent(DetailAboutActivity.this, TermsConditionsActivity.class);
                startActivity(intent);
            } else if (view.getId()==privacyView.getId()) {
                setViewEnabled(false, privacyView);
                Intent intent = new Intent(DetailAboutActivity.this, PrivacyActivity.class);
                startActivity(intent);

            } else if (view.getId()==ossView.getId()) {
                setViewEnabled(false, ossView);
                Intent intent = new Intent(DetailAboutActivity.this, OssActivity.class);
                startActivity(intent);
            }

            else if (view.getId()==backButton.getId()) {
                finish();
            }
        }
    };

    private void setClickListeners() {
        termsView.setOnClickListener(clickListener);
        privacyView.setOnClickListener(clickListener);
        ossView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    private void enableLinks() {
        setViewEnabled(true, termsView);
        setViewEnabled(true, privacyView);
        setViewEnabled(true, ossView);

    }


    private void bindViews() {
        termsView = findViewById(R.id.about_activity_textview_terms_cond);
        privacyView = findViewById(R.id.about_activity_textview_privacy_policy);
        ossView = findViewById(R.id.about_activity_textview_oss_decleration);
        backButton=findViewById(R.id.about_activity_imageview_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must follow setContentView, and setClickListeners relies on the views it binds
        // being non-null.
        setContentView(R.layout.activity_detail_about);bindViews();
        setClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first display as well as on every return, so the links are always enabled once
        // the screen is visible again.
        enableLinks();
    }
    /**
     * Null-guarded so a view missing from the layout is skipped instead of throwing.
     */
    private void setViewEnabled(boolean flag,TextView textView){
        if(textView!=null){
        textView.setEnabled(flag);
        }
    }
}
