// Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout, written from the app's calls; see the class comment.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (the served 3.4.0 needs the
 * pre-AndroidX support library and cannot run here). A FrameLayout whose first child is the main
 * content and whose second child is the panel (give it layout_gravity bottom). The panel moves
 * only when setPanelState is called (it takes no drags): collapsed it is moved down out of view,
 * expanded it is shown whole, and the listeners hear the slide offset (0 collapsed, 1 expanded)
 * and the change of state.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    private View scrollableView;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view inside the panel that scrolls its own content. */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setPanelState(PanelState state) {
        PanelState previous = panelState;
        panelState = state;
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        if (panel == null || previous == state) {
            return;
        }
        float slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
        panel.setTranslationY(state == PanelState.EXPANDED ? 0f : panel.getHeight());
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(panel, slideOffset);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        if (panel != null) {
            panel.setTranslationY(panelState == PanelState.EXPANDED ? 0f : panel.getHeight());
        }
    }

    public enum PanelState {
        EXPANDED, COLLAPSED
    }

    public interface PanelSlideListener {

        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }
}
