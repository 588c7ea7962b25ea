/*
 * Shows a row of bars from R.layout.view_audio and animates each bar's height to a level given to
 * setBars; every constructor inflates the layout and keeps its bar container.
 */
package com.zennolor.tracker.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennolor.tracker.R;

import java.util.ArrayList;

public class AudioWaveView extends FrameLayout {

    private View waveRoot;
    private LinearLayout barContainer;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        waveRoot = inflater.inflate(R.layout.view_audio, null);
        barContainer = waveRoot.findViewById(R.id.llRoot);
        addView(waveRoot);
    }

    public AudioWaveView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public void setBars(ArrayList<Float> bars) {
        getHeight();

        // Child i takes level i, so the list may not outnumber the bars; bars past the list's end
        // keep their last scale.
        for (int i=0;i<bars.size();i++) {
            // Pivot on the bottom edge so bars scale upward from a fixed baseline; a level of 0.5
            // shows half the laid-out height, reached over 100 ms.
            barContainer.getChildAt(i).setPivotY(barContainer.getChildAt(i).getHeight());
            barContainer.getChildAt(i).animate().scaleY(bars.get(i)).setDuration(100);
        }
    }
}
