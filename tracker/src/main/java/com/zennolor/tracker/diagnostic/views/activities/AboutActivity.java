/*
 * Shows an about screen with a bold version label and links to the privacy and terms screens; the
 * back icon closes it. initViews, called from onCreate after the layout is set, looks up the views
 * and wires all three to one shared listener. That listener tells the views apart by comparing
 * view ids.
 */
package com.zennolor.tracker.diagnostic.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.PrivacyActivity;
import com.zennolor.tracker.views.activities.SecureActivity;
import com.zennolor.tracker.views.activities.TermsConditionsActivity;

public class AboutActivity extends SecureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }

    /**
     * Assigned in initViews; the click listener reads their ids, so they must be set before any
     * click arrives.
     */
    TextView privacyPolicyText, termsText, versionText;
    ImageView backButton;

    private void initViews() {

        privacyPolicyText = (TextView) findViewById(R.id.about_activity_textview_privacy_policy);
        termsText = (TextView) findViewById(R.id.about_activity_textview_terms_cond);
        versionText = (TextView) findViewById(R.id.version);
        backButton = (ImageView) findViewById(R.id.about_activity_imageview_back);
        privacyPolicyText.setOnClickListener(clickListener);
        termsText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // The resource string is wrapped in bold tags and the fixed version number follows it
        // unbolded, so Html.fromHtml renders only the label in bold.
        String string = "<b>" + getResources().getString(R.string.ver) + "</b>5.1.1.1";
        versionText.setText(Html.fromHtml(string));
    }

    /**
     * One listener serves all three views and picks a branch by matching the clicked view's id
     * against each field's id; a click on any other view does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (privacyPolicyText.getId() == v.getId()) {
                Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
                startActivity(intent);
            } else if (termsText.getId() == v.getId()) {
                Intent intent = new Intent(AboutActivity.this, TermsConditionsActivity.class);
                startActivity(intent);
            } else if (backButton.getId() == v.getId()) {
                // Closing the activity returns to whichever screen opened it.
                finish();
            }
        }
    };


}
