package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that takes a drag only when it is more vertical than horizontal, leaving
 * sideways drags to the views inside it (a map, a pager). Nested, so a list inside it is measured
 * at its full length.
 */
public class VerticalScrollView extends NestedScrollView {

    private float startX;
    private float startY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                super.onInterceptTouchEvent(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - startX) > Math.abs(event.getY() - startY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
