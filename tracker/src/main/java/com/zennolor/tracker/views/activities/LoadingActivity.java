package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zennolor.tracker.R;

/**
 * Shown after a language change, in a cleared task: after a short wait it rebuilds the main
 * screen in the new language (TrackerActivity reopens the profile for is_language_change).
 */
public class LoadingActivity extends SecureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent = new Intent(LoadingActivity.this, TrackerActivity.class);
            intent.putExtra("is_language_change", true);
            startActivity(intent);
            finish();
        }, 1000);
    }
}
