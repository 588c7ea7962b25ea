package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.FAQ;

/**
 * This is the activity class for FAQ question Screen.
 * To implement the screen, we need two linear layout
 * i) FAQ
 * ii) Separation Alert
 */
public class FaqQuestionActivity extends SecureActivity {

    private LinearLayout generalFaqLayout;
    private LinearLayout separationAlertLayout;
    private ImageView backImage;

    /*
      This method is used for binding the click listeners
      */
    private void bindClickListeners() {
        // Must run after the views are found in onCreate, because a missing view throws here.
        generalFaqLayout.setOnClickListener(clickListener);
        separationAlertLayout.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
    }


    /*
          This is clickListener for the FAQ questions screens and its actions
          */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent;

            // The tapped view is matched by id, so the three views need distinct ids. Both FAQ
            // screens open on top of this one, while back closes it.
            if (v.getId() == generalFaqLayout.getId()) {
                //Open the FAQ screen
                intent = new Intent(FaqQuestionActivity.this, FAQ.class);
                startActivity(intent);
            } else if (v.getId() == separationAlertLayout.getId()) {
                /*Open the Separation alert screen*/
                intent = new Intent(FaqQuestionActivity.this, SeparationAlertFaqActivity.class);
                startActivity(intent);
            } else if (v.getId() == backImage.getId()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_question);

        generalFaqLayout = findViewById(R.id.linear_layout_general_faq);
        separationAlertLayout = findViewById(R.id.linear_layout_separation_alert);
        backImage = findViewById(R.id.faq_question_imageView_back);
        bindClickListeners();

    }
}
