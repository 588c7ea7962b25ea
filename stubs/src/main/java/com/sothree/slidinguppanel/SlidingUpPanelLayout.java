package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout: a FrameLayout whose first child is
 * the main content and whose second child is the panel (give it layout_gravity bottom). The panel
 * moves only when setPanelState is called (it takes no drags): collapsed it is moved down out of
 * view, expanded it is shown whole, and the listeners hear the slide offset (0 collapsed, 1
 * expanded) and the change of state.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view inside the panel that scrolls its own content; unused here, as the panel takes no drags. */
    public void setScrollableView(View scrollableView) {
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setPanelState(PanelState state) {
        PanelState previous = panelState;
        panelState = state;
        if (previous == state) {
            return;
        }
        View panel = placePanel();
        if (panel == null) {
            return;
        }
        float slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(panel, slideOffset);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel();
    }

    /** Moves the panel (the second child), if there is one, to where panelState puts it, and returns it. */
    private View placePanel() {
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        if (panel != null) {
            panel.setTranslationY(panelState == PanelState.EXPANDED ? 0f : panel.getHeight());
        }
        return panel;
    }

    public enum PanelState {
        EXPANDED, COLLAPSED
    }

    public interface PanelSlideListener {

        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }
}
