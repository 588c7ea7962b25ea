package com.zennolor.tracker.util2;

import android.app.Activity;
import android.widget.Toast;

import com.zennolor.tracker.R;

public class BackPressHandler {
    Activity activity;
    /**
     * Starting at 0 makes the first press always show the prompt.
     */
    private long lastBackPressTime = 0;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The time is recorded on every press, so each press opens a new window. A second press within
     * 5000 ms, inclusive, ends the task's activities.
     */
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime <= 5000) {
            // Pressed again within five seconds: close the app
            activity.finishAffinity();
        } else {
            // Show the prompt
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_exit), Toast.LENGTH_SHORT).show();
        }

        // Record the time of last back press
        lastBackPressTime = System.currentTimeMillis();
    }
}
