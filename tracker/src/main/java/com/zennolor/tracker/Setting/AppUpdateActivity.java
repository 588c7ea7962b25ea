/*
 * Shows the app update layout with a notify switch, a last-check text, an update button and a back
 * button. Both buttons go through onClick, which closes the screen with finish().
 */
package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;

public class AppUpdateActivity extends BaseTrackerActivity implements View.OnClickListener {

    private ImageView backImage;
    Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update);

        // Looked up after setContentView, since findViewById searches the app_update layout set
        // just before.
        backImage = findViewById(R.id.image_back);
        Switch notifyAvailableUpdate = findViewById(R.id.notify_update);
        TextView lastCheckAppUpdate = findViewById(R.id.check_last_update);
       updateButton = findViewById(R.id.Update);

        updateButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    public void onClick(View v) {
        // Update and back take the same path; any other id does nothing.
        switch (v.getId()) {
            case R.id.Update:
                finish();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }
}
