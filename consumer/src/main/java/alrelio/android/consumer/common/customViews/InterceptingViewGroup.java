package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A transparent overlay that takes every touch, so gestures over it (e.g. the status bar during
 * the touch screen check) reach no one else.
 */
public class InterceptingViewGroup extends ViewGroup {

    public InterceptingViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
