package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for flipboard bottomsheet's BottomSheetLayout: a FrameLayout around the screen's content
 * that shows one sheet view at its bottom edge, over the content, until the sheet is dismissed.
 * Showing a new sheet dismisses the one shown before. A touch outside the shown sheet dismisses it,
 * and no touch, on the sheet or outside it, reaches a view under it. It takes no drags: a sheet
 * shows whole unless a peek height is set for it.
 */
public class BottomSheetLayout extends FrameLayout {

    private final List<OnSheetDismissedListener> dismissedListeners = new CopyOnWriteArrayList<>();
    private View sheetView;
    private boolean touchOutsideSheet;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        this.sheetView = sheetView;
        // A touch on the sheet ends at the sheet, even where no view of its own takes it.
        sheetView.setClickable(true);
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        int width = given != null ? given.width : LayoutParams.MATCH_PARENT;
        addView(sheetView, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeView(sheetView);
        sheetView = null;
        for (OnSheetDismissedListener listener : dismissedListeners) {
            listener.onDismissed(this);
        }
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /**
     * How much of the shown sheet is in view, from its bottom edge up: a taller sheet is moved
     * down so that only this much shows.
     */
    public void setPeekSheetTranslation(float peekSheetTranslation) {
        if (sheetView != null) {
            sheetView.setTranslationY(Math.max(0f, sheetView.getHeight() - peekSheetTranslation));
        }
    }

    /**
     * A touch that starts outside the shown sheet (where it is drawn, peek translation included)
     * goes to no view under it and dismisses the sheet when it ends; other touches go on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOutsideSheet = false;
            if (sheetView != null) {
                Rect sheetBounds = new Rect();
                sheetView.getHitRect(sheetBounds);
                touchOutsideSheet = !sheetBounds.contains((int) event.getX(), (int) event.getY());
            }
        }
        if (!touchOutsideSheet) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismissSheet();
        }
        return true;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }

    public void removeOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.remove(listener);
    }
}
