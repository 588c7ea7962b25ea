/*
 * Shows one tap-target tip at a time over views in the host activity, and chains the tips so that
 * tapping one leads to the next. showNextTip goes through the tips in a fixed priority order. It
 * shows the first tip whose completion key is unset in the tool-tip preferences, whose anchor view
 * is in the needed state, and whose host flags (enabled, proximityOn, canShare) allow it. Each
 * show method stores the displayed view in sequence. On a tap of the target, the method notifies
 * the listener, stores the tip's key, clears sequence and calls showNextTip again, so one tip runs
 * per tap until none qualifies. Cancels and dismissals reach the listener as cancellations, and
 * the host flags are read only when a tip is being chosen, so they must be set before showNextTip
 * runs.
 */
package com.zennolor.tracker.tips;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;

/**
 * Tip Manager to show quick tips sequentially on the device detail screen.
 * Top level class composes isTipCompleted, markTipCompleted and 7 different show tip methods.
 */
public class QuickTipManager {

    private final String TAG = QuickTipManager.class.getSimpleName();
    /**
     * The tip on screen, or null. Every show method sets it; a tap, a cancel or dismiss() clears
     * it, and hasSequence reports on it.
     */
    private com.getkeepsafe.taptargetview.TapTargetView sequence = null;
    /**
     * Gates both the share and the unshare tip in showNextTip.
     */
    private boolean canShare = false;
    /**
     * When false, showNextTip returns at once, which also stops the chain started from a tap
     * handler.
     */
    private boolean enabled = true;
    /**
     * Chooses which of two tips can be offered: the mark-as-lost tip needs false, the proximity
     * tip needs true.
     */
    private boolean proximityOn = false;
    /**
     * Set true only when the buzz or mark-as-lost tip is chosen. It is reset at each enabled
     * showNextTip call and by the cancel handlers of those two tips.
     */
    private boolean tipShowing = false;
    private TipListener listener;
    private Activity activity;

    /**
     * Callback for clients to respond to events
     */
    public interface TipListener {

        /**
         * Called from the dismissed and cancel handlers of every tip, with the tip view that
         * ended.
         */
        void onTipCancelled(com.getkeepsafe.taptargetview.TapTargetView sequence);

        /**
         * Called when the user taps the target, before the tip's key is stored and the next tip is
         * chosen.
         */
        void onTipCompleted(com.getkeepsafe.taptargetview.TapTargetView sequence);
    }

    /**
     * @param activity Activity with SequenceAnchor Views
     * @param listener Tip Callback Listener
     */
    public QuickTipManager(Activity activity, TipListener listener) {
        // All anchor lookups go through this activity with findViewById, so its current layout
        // decides which tips can qualify.
        this.activity = activity;
        this.listener = listener;
    }

    public void dismiss() {
        // Does nothing when no tip is showing. The tip's key is not stored here, so showNextTip
        // will offer the same tip again later.
        if (sequence != null) {
            sequence.dismiss(false);
            // Dropping the reference makes hasSequence return false right away.
            sequence = null;
        }
    }

    public boolean getProximityOn() {
        // Read by showNextTip only when it picks a tip, so a change has no effect on a tip already
        // on screen.
        return proximityOn;
    }

    public void setProximityOn(boolean b) {
        proximityOn = b;
    }

    public boolean getTipShowing() {
        // True only while the buzz or mark-as-lost tip was the last one chosen and has not been
        // cancelled.
        return tipShowing;
    }

    /**
     * Share and unshare tips are only shown while this is set.
     *
     * @param b Allow or disallow the share and unshare tips.
     */
    public void setCanShare(boolean b) {
        // Like every flag here, this only affects the next showNextTip call.
        canShare = b;
    }

    /**
     * @param b Enable or Disable Tip Display.
     */
    public void setEnabled(boolean b) {
        enabled = b;
    }

    /**
     * @return A tap sequence is currently being displayed to the user
     */
    public boolean hasSequence() { return sequence != null; }

    /**
     * Checks if passed tip is completed or not.
     *
     * @param keyString Key value of the tip to be checked for completion
     * @return boolean whether the tip is completed/shown or not.
     */
    private boolean isTipCompleted(String keyString) {
        // Keys that were never written read as false, so a tip never shown counts as pending.
        return PreferenceHelper.getToolTipPrefs().getBoolean(keyString, false);
    }

    /**
     * Updates the preference status of Tips that are shown.
     *
     * @param keyString Key value of the tip to be completed
     */
    private void markTipCompleted(String keyString) {
        // An empty key is only logged and not stored. Every caller in this class passes a
        // non-empty literal.
        if (keyString.isEmpty()) {
            LogFacade.debug(TAG, "completeTapSequence : keyString is empty");
            return;
        }
        // Once this is stored, isTipCompleted returns true for the key and showNextTip skips the
        // tip for good.
        PreferenceHelper.setToolTipPreference(keyString, true);
    }

    /**
     * Displays Sequence Tips on Unshare Bar
     *
     */
    private void showUnshareTip(final TipListener listener) {
        // Uses the same anchor view as the share tip; showNextTip tells the two apart by the
        // view's label text, not by which view it is.
        com.getkeepsafe.taptargetview.TapTarget unshareTarget = SequenceFactory.buildUnshareTarget(activity.findViewById(R.id.device_info_img_share));
        // showFor puts the tip on screen at once and returns its view, which becomes the current
        // sequence.
        sequence = TapTargetView.showFor(activity, unshareTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                // Reports a cancellation on every dismissal, including the one that follows a tap,
                // and leaves sequence as it is.
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                // The key is not stored on cancel, so this tip will qualify again on a later
                // showNextTip call.
                sequence = null;
            }
            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                // Order matters: the key has to be stored before showNextTip runs, or the same tip
                // would be picked again straight away.
                markTipCompleted("deviceDetailUnShare");
                sequence = null;
                showNextTip();
            }

        });
    }

    /**
     * Displays Sequence Tips on Share Bar
     *
     */
    private void showShareTip(final TipListener listener) {
        com.getkeepsafe.taptargetview.TapTarget shareTarget = SequenceFactory.buildShareTarget(activity.findViewById(R.id.device_info_img_share));
        sequence = TapTargetView.showFor(activity, shareTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                sequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                markTipCompleted("deviceDetailShare");
                sequence = null;
                showNextTip();
            }

        });
    }

    /**
     * Displays Sequence Tips on Proximity Unlock Bar
     *
     */
    private void showProximityTip(final TipListener listener) {
        // Anchored on the proximity image; showNextTip picks this tip only while proximityOn is
        // true.
        com.getkeepsafe.taptargetview.TapTarget shareTarget = SequenceFactory.buildProximityTarget(activity.findViewById(R.id.mImgProximity));
        sequence = TapTargetView.showFor(activity, shareTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                sequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                markTipCompleted("deviceDetailProximity");
                sequence = null;
                showNextTip();
            }
        });
    }

    /**
     * Displays Sequence Tips on Mark As Lost Area
     *
     */
    private void showMarkAsLostTip(final TipListener listener) {
        // Anchored on the mark-as-lost view, the fourth choice in showNextTip, used only while
        // proximityOn is false.
        com.getkeepsafe.taptargetview.TapTarget tapLostTarget = SequenceFactory.buildMarkLostTarget(activity.findViewById(R.id.mark_as_lost_buzz));
        sequence = TapTargetView.showFor(activity, tapLostTarget, new TapTargetView.Listener() {

            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                // This tip set tipShowing when chosen, so a cancel clears it. A tap leaves the
                // reset to the next showNextTip call.
                tipShowing = false;
                sequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                markTipCompleted("deviceDetailMarkAsLost");
                sequence = null;
                showNextTip();
            }
        });
    }

    /**
     * Shows Edit info tap sequence if not shown, otherwise shows other tap sequences that are
     * not shown/completed yet
     */
    public void showNextTip() {

        // A disabled manager shows nothing and leaves tipShowing unchanged.
        if (!enabled) return;
        // Reset first, so only the buzz and mark-as-lost branches leave it true.
        tipShowing = false;
        // The first branch that matches wins, in this order: edit, camera, buzz, mark-as-lost,
        // proximity, share, unshare. For example, with edit done and the selfie view visible, the
        // selfie tip shows even if buzz is pending; tapping it brings showNextTip back here, and
        // it then reaches buzz.
        if (!isTipCompleted("deviceDetailEdit") &&
                activity.findViewById(R.id.device_info_img_edit_set).getVisibility() == View.VISIBLE) {
            showEditTip(listener);
        } else if (!isTipCompleted("deviceDetailCamera") &&
                activity.findViewById(R.id.selfie_ll).getVisibility() == View.VISIBLE) {
            // The camera tip checks visibility on the selfie container but anchors on the camera
            // image inside showSelfieTip.
            showSelfieTip(listener);
        } else if (!isTipCompleted("deviceDetailSharedBuzz") &&
                activity.findViewById(R.id.device_info_img_buzz).getVisibility() == View.VISIBLE &&
                activity.findViewById(R.id.device_info_img_buzz).isEnabled()) {
            tipShowing = true;
            // The buzz view must be both visible and enabled; a visible but disabled buzz view
            // falls through to the later tips.
            showBuzzTip(listener);
        } else if (!isTipCompleted("deviceDetailMarkAsLost") &&
                activity.findViewById(R.id.mark_as_lost_buzz).getVisibility() == View.VISIBLE &&
                !proximityOn) {
            tipShowing = true;
            showMarkAsLostTip(listener);
        } else if (!isTipCompleted("deviceDetailProximity") &&
                activity.findViewById(R.id.mImgProximity).getVisibility() == View.VISIBLE &&
                proximityOn) {
            showProximityTip(listener);
        } else if (!isTipCompleted("deviceDetailShare") && isShareVisible(activity) && canShare) {
            showShareTip(listener);
        } else if (!isTipCompleted("deviceDetailUnShare") && isUnshareVisible(activity) && canShare) {
            showUnshareTip(listener);
        } else {
            // No tip qualifies; nothing is shown and sequence is left as it is.
            LogFacade.debug(TAG, "showQTip: No Que tup to show");
        }
    }

    /**
     * Shows Shared device camera selfie capture sequence tap
     */
    private void showSelfieTip(final TipListener listener) {
        // The anchor is the camera image, while the condition in showNextTip checks the selfie
        // container's visibility.
        com.getkeepsafe.taptargetview.TapTarget selfieTarget = SequenceFactory.buildSelfieTarget(activity.findViewById(R.id.device_info_img_camera));
        sequence = TapTargetView.showFor(activity, selfieTarget, new TapTargetView.Listener() {

            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                sequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                markTipCompleted("deviceDetailCamera");
                sequence = null;
                showNextTip();
            }
        });
    }

    /**
     * Shows Edit Sequence Tap
     */
    private void showEditTip(final TipListener listener) {
        // Anchored on the edit view, the highest-priority tip in showNextTip.
        com.getkeepsafe.taptargetview.TapTarget editTarget = SequenceFactory.buildEditTarget(activity.findViewById(R.id.device_info_img_edit_set));
        sequence = TapTargetView.showFor(activity, editTarget, new TapTargetView.Listener() {

            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                sequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                markTipCompleted("deviceDetailEdit");
                sequence = null;
                showNextTip();
            }
        });
    }

    /**
     * Shows Buzz Tap Sequence
     */
    private void showBuzzTip(final TipListener listener) {
        // Anchored on the buzz image, whose enabled state showNextTip checks before choosing this
        // tip.
        com.getkeepsafe.taptargetview.TapTarget quickTarget = SequenceFactory.buildBuzzTarget(activity.findViewById(R.id.device_info_img_buzz));
        sequence = TapTargetView.showFor(activity, quickTarget, new TapTargetView.Listener() {

            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null)
                    listener.onTipCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onTipCancelled(view);
                tipShowing = false;
                sequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onTipCompleted(view);
                markTipCompleted("deviceDetailSharedBuzz");
                sequence = null;
                showNextTip();
            }
        });
    }

    /**
     * Checks whether the Share icon/string is visible or not.
     *
     * @param activity The Activity
     * @return {@code true} if the Share button is visible {@code false} otherwise
     */
    private boolean isShareVisible(Activity activity) {
        // Returns false when the activity has no such view, so the share branch in showNextTip
        // cannot match.
        TextView unshare_device = (TextView) activity.findViewById(R.id.device_info_img_share);

        if (unshare_device == null)
            return false;

        String strShare = activity.getResources().getString(R.string.share_device);

        // The label text decides the result, not the view's visibility. If the label holds the
        // unshare string, this returns false and isUnshareVisible returns true.
        return unshare_device.getText().toString().equals(strShare);
    }

    /**
     * Checks whether the Un-share icon/string is visible or not.
     *
     * @param activity The Activity
     * @return {@code true} if the Un-share button is visible {@code false} otherwise
     */
    private boolean isUnshareVisible(Activity activity) {
        TextView unshare_device = (TextView) activity.findViewById(R.id.device_info_img_share);
        if (unshare_device == null)
            return false;
        String strUnshare = activity.getResources().getString(R.string.unshare_device);

        // The same view and lookup as isShareVisible, compared against the unshare string instead.
        return unshare_device.getText().toString().equals(strUnshare);
    }

}
