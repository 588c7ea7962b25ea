package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for flipboard bottomsheet's BottomSheetLayout: a FrameLayout around the screen's content
 * that shows one sheet view at its bottom edge, over the content, until the sheet is dismissed.
 * Showing a new sheet dismisses the one shown before. It takes no drags: a sheet shows whole unless
 * a peek height is set for it.
 */
public class BottomSheetLayout extends FrameLayout {

    private final List<OnSheetDismissedListener> dismissedListeners = new CopyOnWriteArrayList<>();
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        this.sheetView = sheetView;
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

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }
}
