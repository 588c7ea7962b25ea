/*
 * Static screen showing the activity_bt_behaviour layout; its only behaviour is the back image,
 * which closes the activity.
 */
package com.zennolor.tracker.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zennolor.tracker.R;

public class BtBehabiourActivity extends SecureActivity {


    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_behaviour);
        backButton = findViewById(R.id.smartphone_setting_imageview_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
