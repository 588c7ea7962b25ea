/*
 * Builds styled tap targets for the quick tips, one static method per tip, each anchored on the
 * view it is given. Every builder follows the same path: read the title and description strings
 * through the view's context, create the target for that view with forView, apply a shared set of
 * styling calls, set an id and return the target. The class holds no state, so builders can be
 * called in any order and each call makes a new target. QuickTipManager passes the targets it
 * builds straight to TapTargetView.showFor and stores the returned view in its sequence field.
 */
package com.zennolor.tracker.tips;

import android.view.View;

import com.zennolor.tracker.R;

/**
 * Creates the tap targets used by the quick tips in one place
 */
public class SequenceFactory {

    /**
     * The view must be non-null. Its context resolves the string resource.
     */
    private static String getString(View view, int id) {
        // The resource is looked up in the view's own context, so the text follows that context's
        // configuration, such as its locale.
        return view.getContext().getString(id);
    }

    /**
     * Every builder applies the same base calls. The boolean and int calls are
     * distinct methods, so none of them is a duplicate.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildAddTarget(View view) {
        // Both strings are resolved before forView runs, so a null view fails inside getString
        // before any target exists.
        com.getkeepsafe.taptargetview.TapTarget addTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_add),
                getString(view, R.string.seq_desc_add));

        addTarget.cancelable(false);
        addTarget.drawShadow(true);
        // Colors are passed as resource ids from android.R.color and R.color, not as resolved
        // color values.
        addTarget.dimColor(android.R.color.black);
        addTarget.outerCircleColor(R.color.colorAccent);
        addTarget.targetCircleColor(android.R.color.black);

        addTarget.tintTarget(true);
        addTarget.textColor(android.R.color.black);
        // Text sizes are dimension resource ids too, and every builder in this class uses the same
        // title and description pair.
        addTarget.titleTextDimen(R.dimen.sp_16);
        addTarget.descriptionTextDimen(R.dimen.sp_14);
        // Values passed to id(int) in this class: add, dnd and pick pocket use 6; share and unshare
        // 5; buzz and mark lost 4; selfie 3; edit 1; proximity 7.
        addTarget.id(6);

        // Nothing is shown at this point; the target only appears once a caller hands it to
        // TapTargetView.
        return addTarget;
    }

    /**
     * QuickTipManager builds this only when device_info_img_buzz is both visible and enabled, and
     * anchors it on that view.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildBuzzTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget buzzTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_buzz),
                getString(view, R.string.seq_desc_buzz));

        buzzTarget.cancelable(false);
        buzzTarget.drawShadow(true);
        buzzTarget.dimColor(android.R.color.black);
        buzzTarget.outerCircleColor(R.color.colorAccent);
        buzzTarget.targetCircleColor(android.R.color.black);
        buzzTarget.titleTextDimen(R.dimen.sp_16);
        buzzTarget.descriptionTextDimen(R.dimen.sp_14);
        buzzTarget.tintTarget(true);
        // Buzz, edit, mark-lost and selfie targets pass white to g. The others pass black.
        buzzTarget.textColor(android.R.color.white);
        // Buzz and mark lost share id 4, so a listener cannot tell them apart by id;
        // QuickTipManager separates them by which show method supplied the callback.
        buzzTarget.id(4);
        return buzzTarget;
    }

    /**
     * Matches buildAddTarget in every call, including id 6; only the two strings differ.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildDndTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget dndTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_dnd),
                getString(view, R.string.seq_desc_dnd));

        dndTarget.cancelable(false);
        dndTarget.drawShadow(true);
        dndTarget.dimColor(android.R.color.black);
        dndTarget.outerCircleColor(R.color.colorAccent);
        dndTarget.targetCircleColor(android.R.color.black);

        dndTarget.tintTarget(true);
        dndTarget.textColor(android.R.color.black);
        dndTarget.titleTextDimen(R.dimen.sp_16);
        dndTarget.descriptionTextDimen(R.dimen.sp_14);
        dndTarget.id(6);

        return dndTarget;
    }

    /**
     * QuickTipManager tries this tip first, when the edit key is not stored and
     * device_info_img_edit_set is visible.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildEditTarget(View view) {
        // Resolves the strings the same way as getString, just without the helper.
        com.getkeepsafe.taptargetview.TapTarget editTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, view.getContext().getString(R.string.seq_title_edit),
                view.getContext().getString(R.string.seq_desc_edit));

        editTarget.cancelable(false);

        editTarget.drawShadow(true);

        editTarget.dimColor(android.R.color.black);
        editTarget.outerCircleColor(R.color.colorAccent);

        editTarget.targetCircleColor(android.R.color.black);

        editTarget.tintTarget(true);

        editTarget.textColor(android.R.color.white);

        editTarget.titleTextDimen(R.dimen.sp_16);

        editTarget.descriptionTextDimen(R.dimen.sp_14);
        // SeekitSequence also gives its phone target id 1, so ids are only distinct within the
        // targets of one class.
        editTarget.id(1);
        return editTarget;
    }

    /**
     * QuickTipManager builds this only while proximityOn is false, anchored on mark_as_lost_buzz.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildMarkLostTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget lostTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_mark_lost),
                getString(view, R.string.seq_desc_mark_lost));

        lostTarget.cancelable(false);
        lostTarget.drawShadow(true);
        lostTarget.dimColor(android.R.color.black);
        lostTarget.outerCircleColor(R.color.colorAccent);
        lostTarget.targetCircleColor(android.R.color.black);
        lostTarget.titleTextDimen(R.dimen.sp_16);
        lostTarget.descriptionTextDimen(R.dimen.sp_14);
        lostTarget.tintTarget(true);
        lostTarget.textColor(android.R.color.white);
        lostTarget.id(4);
        return lostTarget;
    }

    /**
     * Same styling and id 6 as the add and dnd targets; only the strings differ.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildPickPocketTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget pickPocketTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_pickPocket),
                getString(view, R.string.seq_desc_pickPocket));

        pickPocketTarget.cancelable(false);
        pickPocketTarget.drawShadow(true);
        pickPocketTarget.dimColor(android.R.color.black);
        pickPocketTarget.outerCircleColor(R.color.colorAccent);
        pickPocketTarget.targetCircleColor(android.R.color.black);

        pickPocketTarget.tintTarget(true);
        pickPocketTarget.textColor(android.R.color.black);
        pickPocketTarget.titleTextDimen(R.dimen.sp_16);
        pickPocketTarget.descriptionTextDimen(R.dimen.sp_14);
        pickPocketTarget.id(6);

        return pickPocketTarget;
    }

    /**
     * QuickTipManager builds this only while proximityOn is true, so for any proximityOn value at
     * most one of this and the mark-lost tip can qualify.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildProximityTarget(View view) {
        // The proximity texts come from the info_que resources rather than seq_ ones.
        com.getkeepsafe.taptargetview.TapTarget proximityTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, view.getContext().getString(R.string.info_que_title_proximity),
                view.getContext().getString(R.string.info_que_desc_proximity));

        proximityTarget.cancelable(false);
        proximityTarget.drawShadow(true);
        proximityTarget.dimColor(android.R.color.black);
        proximityTarget.outerCircleColor(R.color.colorAccent);
        proximityTarget.targetCircleColor(android.R.color.black);

        proximityTarget.tintTarget(true);
        proximityTarget.textColor(android.R.color.black);
        proximityTarget.titleTextDimen(R.dimen.sp_16);
        proximityTarget.descriptionTextDimen(R.dimen.sp_14);
        // No other builder in this class passes 7.
        proximityTarget.id(7);

        return proximityTarget;
    }

    /**
     * QuickTipManager gates this on selfie_ll being visible, then anchors it on
     * device_info_img_camera.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildSelfieTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget selfieTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_selfie),
                getString(view, R.string.seq_desc_selfie));

        selfieTarget.cancelable(false);
        selfieTarget.drawShadow(true);
        selfieTarget.dimColor(android.R.color.black);
        selfieTarget.outerCircleColor(R.color.colorAccent);
        selfieTarget.targetCircleColor(android.R.color.black);
        selfieTarget.titleTextDimen(R.dimen.sp_16);
        selfieTarget.descriptionTextDimen(R.dimen.sp_14);
        selfieTarget.tintTarget(true);
        selfieTarget.textColor(android.R.color.white);
        selfieTarget.id(3);
        return selfieTarget;
    }

    /**
     * QuickTipManager builds this only when canShare is set and the label of device_info_img_share
     * equals the share_device string exactly.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildShareTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget shareTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_share),
                getString(view, R.string.seq_desc_share));

        shareTarget.cancelable(false);
        shareTarget.drawShadow(true);
        shareTarget.dimColor(android.R.color.black);
        shareTarget.outerCircleColor(R.color.colorAccent);
        shareTarget.targetCircleColor(android.R.color.black);

        shareTarget.tintTarget(true);
        shareTarget.textColor(android.R.color.black);
        shareTarget.titleTextDimen(R.dimen.sp_16);
        shareTarget.descriptionTextDimen(R.dimen.sp_14);
        // Both share targets carry id 5 and anchor on device_info_img_share; the label text alone
        // decides which of them QuickTipManager builds.
        shareTarget.id(5);

        return shareTarget;
    }

    /**
     * Uses the same styling and c value as buildShareTarget. Only the strings differ.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildUnshareTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget unshareTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, getString(view, R.string.seq_title_unshare),
                getString(view, R.string.seq_desc_unshare));

        unshareTarget.cancelable(false);
        unshareTarget.drawShadow(true);
        unshareTarget.dimColor(android.R.color.black);
        unshareTarget.outerCircleColor(R.color.colorAccent);
        unshareTarget.targetCircleColor(android.R.color.black);

        unshareTarget.tintTarget(true);
        unshareTarget.textColor(android.R.color.black);
        unshareTarget.titleTextDimen(R.dimen.sp_16);
        unshareTarget.descriptionTextDimen(R.dimen.sp_14);
        // A label equal to unshare_device leads here instead of the share tip, and a label
        // matching neither string gets no share-bar tip.
        unshareTarget.id(5);

        return unshareTarget;
    }
}
