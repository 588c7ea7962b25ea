package com.zennolor.tracker.Setting;

import com.zennolor.tracker.R;
import com.zennolor.tracker.views.activities.WebViewActivity;

/**
 * The privacy policy page, opened from the about screens.
 */
public class PrivacyActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return "https://tracker.example/privacy-policy/";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.privacy_policy);
    }
}
