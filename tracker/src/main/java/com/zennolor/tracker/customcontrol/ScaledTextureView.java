/*
 * TextureView that shrinks its measured size to fit a width:height ratio set at runtime. With no
 * ratio set, it takes the full space the parent offers. setAspectRatio stores the ratio and
 * requests a new layout, and onMeasure then applies it.
 */
package com.zennolor.tracker.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView that keeps a set aspect ratio when measured.
 */
public class ScaledTextureView extends TextureView {
    private int aspectWidth = 0;
    private int aspectHeight = 0;

    public ScaledTextureView(Context context) {
        super(context);
    }

    public ScaledTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScaledTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set aspect ratio.
     *
     * @param widthPx  Width in pixels.
     * @param heightPx Height in pixels.
     */
    public void setAspectRatio(int widthPx, int heightPx) {
        if (widthPx < 0 || heightPx < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectWidth = widthPx;
        aspectHeight = heightPx;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A zero on either side means no ratio is set. This check also keeps the divisions below
        // from dividing by zero.
        if (aspectWidth == 0 || aspectHeight == 0) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }
        // Fits the ratio inside the offered box. For example, with 1000x1000 offered and a 4:3
        // ratio, 1000 < 1333, so the width stays 1000 and the height becomes 750. Integer division
        // truncates the result.
        if (widthSize < (heightSize * aspectWidth / aspectHeight)) {
            setMeasuredDimension(widthSize, widthSize * aspectHeight / aspectWidth);
        } else {
            setMeasuredDimension(heightSize * aspectWidth / aspectHeight, heightSize);
        }
    }
}
