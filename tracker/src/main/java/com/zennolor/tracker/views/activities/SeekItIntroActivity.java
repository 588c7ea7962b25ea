package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.IntroPagerAdapter;

/**
 * The intro a new user sees after the splash: one page per IntroPage. "Next" turns the page, and
 * on the last page it becomes "Get started"; it and "Skip" lead to AuthenticationActivity.
 */
public class SeekItIntroActivity extends SecureActivity implements View.OnClickListener {

    private ViewPager introPager;
    private IntroPagerAdapter introAdapter;
    private Button nextButton;
    private TextView skipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_it_intro);

        introPager = findViewById(R.id.intro_view_pager);
        nextButton = findViewById(R.id.intro_btn_next);
        skipText = findViewById(R.id.intro_tv_skip);

        introAdapter = new IntroPagerAdapter(this);
        introPager.setAdapter(introAdapter);
        introPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons(position);
            }
        });
        nextButton.setOnClickListener(this);
        skipText.setOnClickListener(this);
        updateButtons(0);
    }

    private boolean isLastPage(int position) {
        return position == introAdapter.getCount() - 1;
    }

    private void updateButtons(int position) {
        boolean last = isLastPage(position);
        nextButton.setText(last ? R.string.intro_get_started : R.string.intro_next);
        skipText.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    private void openAuthentication() {
        startActivity(new Intent(this, AuthenticationActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intro_btn_next:
                int position = introPager.getCurrentItem();
                if (isLastPage(position)) {
                    openAuthentication();
                } else {
                    introPager.setCurrentItem(position + 1);
                }
                break;
            case R.id.intro_tv_skip:
                openAuthentication();
                break;
        }
    }
}
