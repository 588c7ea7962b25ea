/*
 * Shows a swipeable set of tips pages from TipsPagerAdapter with tab indicators. It closes with
 * RESULT_OK and an empty intent from either the back image or the system back action.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennolor.tracker.R;
import com.zennolor.tracker.views.tipstutorial.TipsPagerAdapter;

public class SmartPhoneSettingActivity extends SecureActivity implements View.OnClickListener{

    private ImageView backImage;
    private TipsPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_phone_setting);
        findViews();
        setListeners();
        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new TipsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Creates one tab per adapter page and keeps tab selection and swiping in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
    }

    private void findViews() {
        backImage = findViewById(R.id.smartphone_setting_activity_imageview_back);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.smartphone_setting_activity_imageview_back) {
            finishWithResult();
        }
    }

    /**
     * Used by both back paths, so the caller receives RESULT_OK either way.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
