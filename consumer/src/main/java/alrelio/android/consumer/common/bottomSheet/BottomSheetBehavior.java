/*
 * Extends the Material bottom sheet behavior so that touch handling which throws a
 * NullPointerException counts as not handled instead of propagating. It has its own from() lookup
 * that returns this subclass type. The two-argument constructor lets the behavior be created from
 * layout attributes.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V>{


    public BottomSheetBehavior() {
        super();
    }

    /**
     * Throws IllegalArgumentException when the view's layout params are not CoordinatorLayout
     * params, or when its behavior is not this subclass. A plain Material BottomSheetBehavior also
     * fails the second check.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The base behavior may throw a NullPointerException here; treat the event as not handled
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The base behavior may throw a NullPointerException here; treat the event as not handled
        try {
            return super.onTouchEvent(parent, child, event);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Needed when the behavior is declared in XML, where CoordinatorLayout creates it with a
     * context and attributes.
     */
    public BottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

}
