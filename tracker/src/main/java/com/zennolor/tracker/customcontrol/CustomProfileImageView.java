/*
 * ImageView for profile pictures, built on AppCompatImageView. Its constructors and onMeasure only
 * call the parent class, so it measures and draws the same as a plain AppCompatImageView.
 */
package com.zennolor.tracker.customcontrol;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom ImageView for profile images.
 */
public class CustomProfileImageView extends AppCompatImageView {

    public CustomProfileImageView(Context context) {
        super(context);
    }

    public CustomProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProfileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
