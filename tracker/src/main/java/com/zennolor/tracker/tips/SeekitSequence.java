/*
 * Runs three setting tips over views inside one anchor view, in a fixed order: phone, then wifi
 * zone, then SOS. A tapped tip is recorded in the tool-tip preferences. showNext starts with the
 * first tip whose key is still unset, and each tap handler stores its key and starts the next tip;
 * the SOS tap ends the chain. currentSequence follows the latest tip shown, and the dismissed
 * handlers report a cancellation only while their own view is still current. The inner builder
 * creates and styles every target the same way, with outside taps not cancelling it.
 */
package com.zennolor.tracker.tips;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;

/** Class to show sequence tips in sequence
 *
 */
public class SeekitSequence {

    /** TAG for debugging*/
    private final String TAG = SeekitSequence.class.getSimpleName();

    /** Listener for responding to sequence events*/
    private SequenceListener listener;

    /**
     * Acts both as the Context for strings in the builder and as the host that showFor draws into.
     */
    private Activity activity;

    /**
     * Parent view searched by id for each tip's title view; the tips anchor on those children, not
     * on this view itself.
     */
    private View anchorView;

    private TargetBuilder builder = new TargetBuilder();

    /**
     * The latest sequence started. Callbacks b and c clear it, so the dismissal that follows a tap
     * or a cancel, already reported, is not reported again as cancelled.
     */
    private com.getkeepsafe.taptargetview.TapTargetView currentSequence = null;

    /**
     * Cancellations come from the cancel handlers and from a dismissal while the tip is current;
     * completions come from a tap, before the next tip starts.
     */
    public interface SequenceListener {

        /** Listener for when a sequence is canceled*/
        void onSequenceCancelled(com.getkeepsafe.taptargetview.TapTargetView sequence);

        /** Listener for when a sequence is completed*/
        void onSequenceCompleted(com.getkeepsafe.taptargetview.TapTargetView sequence);
    }

     public SeekitSequence(Activity activity, View anchorView, SequenceListener listener) {
         this.activity = activity;
         this.anchorView = anchorView;
         this.listener = listener;
    }

    /**
     * Each build method finds a title view inside the given view, pairs it with a title and a
     * description string, assigns an id and applies the shared styling.
     */
    private class TargetBuilder {

        /**
         * Builds the smartphone tip target
         *
         * @param context Current context
         * @param view    The view to anchor on
         * @return target
         */
        private com.getkeepsafe.taptargetview.TapTarget buildPhoneTarget(final Context context, View view) {
            View titleLayoutView =  view.findViewById(R.id.seekit_phone_title);
            com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forView(titleLayoutView, context.getString(R.string.seq_title_phone),
                    context.getString(R.string.seq_desc_phone));

            // The ids run 1 for phone, 2 for wifi and 3 for SOS, in the same order the tips are
            // shown.
            target.id(1);
            return styleTarget(target);
        }

        private com.getkeepsafe.taptargetview.TapTarget buildSosTarget(Context context, View view) {
            View titleLayoutView =  view.findViewById(R.id.sos_title);
            com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forView(titleLayoutView, context.getString(R.string.sos_title),
                    context.getString(R.string.seq_desc_sos));
            target.id(3);
            return styleTarget(target);
        }

        private com.getkeepsafe.taptargetview.TapTarget buildWifiTarget(Context context, View view) {
            View titleLayoutView =  view.findViewById(R.id.wifi_zone_title);
            com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forView(titleLayoutView, context.getString(R.string.seq_title_wifi),
                    context.getString(R.string.seq_desc_wifi));
            target.id(2);
            return styleTarget(target);
        }

        private com.getkeepsafe.taptargetview.TapTarget styleTarget(com.getkeepsafe.taptargetview.TapTarget target) {
            // Not cancelable, so a tap outside the target circle does not end the tip.
            target.cancelable(false);
            target.drawShadow(true);
            target.dimColor(android.R.color.black);
            target.outerCircleColor(R.color.colorAccent);
            target.targetCircleColor(android.R.color.black);

            target.tintTarget(true);

            target.textColor(android.R.color.white);

            target.titleTextDimen(R.dimen.sp_16);

            // TapTargetView takes this radius in dp.
            target.targetRadius(50);

            target.descriptionTextDimen(R.dimen.sp_14);

            return target;
        }
    }

    private void markTipCompleted(String keyString) {
        // An empty key is logged and ignored; the three keys used in this class are fixed,
        // non-empty literals.
        if (keyString.isEmpty()) {
            LogFacade.debug(TAG, "completeTapSequence : keyString is empty");
            return;
        }
        PreferenceHelper.setToolTipPreference(keyString, true);
    }

    /**
     * Verify whether tip is completed or not
     *
     * @param keyString Key value of the tip to be checked for completion
     * @return boolean whether tip is completed/shown or not.
     */
    private boolean isTipCompleted(String keyString) {
        // A key that was never written reads as false, so the tip still counts as pending.
        return PreferenceHelper.getToolTipPrefs().getBoolean(keyString, false);
    }

    private void showSmartPhoneTip() {
        com.getkeepsafe.taptargetview.TapTarget target = builder.buildPhoneTarget(activity, anchorView);
        currentSequence = TapTargetView.showFor(activity, target, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                // Example: a tap on the phone tip clears currentSequence, and showWifiZoneTip then
                // sets it to the wifi view. When the phone view's dismissal arrives, the check
                // fails and no cancellation is reported.
                if (listener != null && currentSequence == view)
                    listener.onSequenceCancelled(view);
            }

            @Override
            public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onSequenceCancelled(view);
                // The key is not stored on cancel, so showNext will start from this tip again.
                currentSequence = null;
            }

            @Override
            public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onSequenceCompleted(view);
                // Stored before the next tip starts, so a later showNext call begins at wifi.
                markTipCompleted("seekitSettingSmartPhone");
                currentSequence = null;
                showWifiZoneTip();
            }
        });
    }

    private void showSosTip() {
        com.getkeepsafe.taptargetview.TapTarget target = builder.buildSosTarget(activity, anchorView);
        currentSequence = TapTargetView.showFor(activity, target, new TapTargetView.Listener() {
            @Override public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null && currentSequence == view)
                    listener.onSequenceCancelled(view);
            }
            @Override public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onSequenceCancelled(view);
                currentSequence = null;
            }
            @Override public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onSequenceCompleted(view);
                markTipCompleted("seekitSettingSOS");
                // The last tip: no next tip is started, so currentSequence stays null.
                currentSequence = null;
            }
        });
    }

    private void showWifiZoneTip() {
        com.getkeepsafe.taptargetview.TapTarget target = builder.buildWifiTarget(activity, anchorView);
        currentSequence = TapTargetView.showFor(activity, target, new TapTargetView.Listener() {
            @Override public void onTargetDismissed(com.getkeepsafe.taptargetview.TapTargetView view, boolean b) {
                super.onTargetDismissed(view, b);
                if (listener != null && currentSequence == view)
                    listener.onSequenceCancelled(view);
            }
            @Override public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetCancel(view);
                if (listener != null)
                    listener.onSequenceCancelled(view);
                currentSequence = null;
            }
            @Override public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null)
                    listener.onSequenceCompleted(view);
                markTipCompleted("seekitSettingWifiZone");
                currentSequence = null;
                // Stores the wifi key and then moves on to the final tip.
                showSosTip();
            }
        });
    }

    public void showNext() {
    // Starts at the first unset key; the later tips follow through the tap chain. Example: with
    // phone and wifi stored and SOS unset, the SOS tip shows directly.
    if (!isTipCompleted("seekitSettingSmartPhone")) {
            showSmartPhoneTip();
        } else if (!isTipCompleted("seekitSettingWifiZone")) {
            showWifiZoneTip();
        } else if (!isTipCompleted("seekitSettingSOS")) {
            showSosTip();
        } else {
            LogFacade.debug(TAG, "showQTip: No Que tup to show");
        }
    }

    public void dismiss() {
        if (currentSequence != null) {
            // The reference is kept, so the identity check in the dismissed handler still matches
            // this view. No key is stored, so showNext offers this tip again.
            currentSequence.dismiss(false);
        }
    }
}
