package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.data.model.TrackerModel;

import java.util.Locale;

/**
 * Finding a connected tracker (the "TrackerModel" extra) nearby: its estimated distance, from the
 * service's latest RSSI, is shown once a second while the service is bound.
 */
public class SeekitFindActivity extends BaseTrackerActivity {

    private TrackerModel tracker;
    private TextView distanceText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable distanceUpdate = new Runnable() {
        @Override
        public void run() {
            if (bleService != null) {
                int rssi = bleService.getDistanceModel(tracker.getTrackerAddress()).getRssi();
                distanceText.setText(String.format(Locale.getDefault(), "%.1f ft", BleUtils.getDistanceFeet(rssi)));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seekit_find);
        tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        findViewById(R.id.seekit_find_imageView_back).setOnClickListener(v -> finish());
        TextView nameText = findViewById(R.id.seekit_find_textView_name);
        nameText.setText(tracker.getTrackerName());
        distanceText = findViewById(R.id.seekit_find_textView_distance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(distanceUpdate);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(distanceUpdate);
    }

    @Override
    protected void onBleServiceConnected() {
    }

    @Override
    protected void onBleServiceDisconnected() {
    }
}
