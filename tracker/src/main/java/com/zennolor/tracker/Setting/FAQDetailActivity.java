/*
 * Shows one FAQ detail page. initViews reads a title and a numeric code from the launching intent,
 * puts the title in the toolbar and the text picked by getFeatureDescription in the body. Codes 1
 * to 21 each map to a feature description string, and the back button finishes the activity.
 */
package com.zennolor.tracker.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.views.activities.SecureActivity;

public class FAQDetailActivity extends SecureActivity implements View.OnClickListener {

    private TextView toolbarTitle;
    private TextView descriptionText;

    private ImageView backImage;

    /**
     * Taken from "extra_code"; -1 when that extra is missing.
     */
    private int faqCode;

    /**
     * Any code outside 1 to 21, including the -1 default, returns the literal "Coming soon..."
     * text rather than a string resource.
     */
    private String getFeatureDescription(int code) {
        switch (code) {
            case 1:
                return getString(R.string.feature_description_bi_directional_tracking);
            case 2:
                return getString(R.string.feature_description_separation);
            case 3:
                return getString(R.string.feature_description_voice_alert);
            case 4:
                return getString(R.string.feature_description_proximity_guidance);
            case 5:
                return getString(R.string.feature_description_last_seen_location);
            case 6:
                return getString(R.string.feature_description_crowd_gps);
            case 7:
                return getString(R.string.feature_description_share_your_seekit);
            case 8:
                return getString(R.string.feature_description_selfie_button);
            case 9:
                return getString(R.string.feature_description_sos_alert);
            case 10:
                return getString(R.string.feature_description_splash_proof);
            case 11:
                return getString(R.string.feature_description_bluetooth);
            case 12:
                return getString(R.string.feature_description_range);
            case 13:
                return getString(R.string.feature_description_battery);
            case 14:
                return getString(R.string.feature_description_high_low_mode);
            case 15:
                return getString(R.string.feature_description_WiFi_secure);
            case 16:
                return getString(R.string.feature_description_dnd_pickPocket);
            case 17:
                return getString(R.string.feature_description_quality);
            case 18:
                return getString(R.string.feature_description_find_phone);
            case 19:
                return getString(R.string.feature_description_update);
            case 20:
                return getString(R.string.feature_description_store);
            case 21:
                return getString(R.string.feature_description_warranty);
            default:
                return "Coming soon...";
        }
    }

    private void initViews() {
        backImage = findViewById(R.id.mImgBack);
        toolbarTitle = findViewById(R.id.mTxtToolbarTitle);
        descriptionText = findViewById(R.id.faqDetails_textView_description);

        Intent i = getIntent();
        // Without an intent, both text views keep their layout content and faqCode stays 0.
        if (i != null) {
            String title = i.getStringExtra("extra_title");
            faqCode = i.getIntExtra("extra_code", -1);

            descriptionText.setText(getFeatureDescription(faqCode));
            // A missing "extra_title" gives null here, and that value is passed to setText
            // unchanged.
            toolbarTitle.setText(title);
        }
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
        }
    }

    /**
     * initViews must come before setListeners, since it assigns the backImage that setListeners
     * uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_detail);

        initViews();
        setListeners();
    }
}
