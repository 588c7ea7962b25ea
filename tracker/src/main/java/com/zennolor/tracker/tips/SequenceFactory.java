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
        return view.getContext().getString(id);
    }

    /**
     * Every builder applies the same base calls. The boolean and int calls to a, b and c are
     * distinct overloads, so none of them is a duplicate.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildAddTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget addTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_add),
                getString(view, R.string.seq_desc_add));

        addTarget.a(false);
        addTarget.b(true);
        addTarget.b(android.R.color.black);
        addTarget.d(R.color.colorAccent);
        addTarget.e(android.R.color.black);

        addTarget.c(true);
        addTarget.g(android.R.color.black);
        addTarget.h(R.dimen.sp_16);
        addTarget.a(R.dimen.sp_14);
        // Values passed to c(int) in this class: add, dnd and pick pocket use 6; share and unshare
        // 5; buzz and mark lost 4; selfie 3; edit 1; proximity 7.
        addTarget.c(6);

        return addTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildBuzzTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget buzzTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_buzz),
                getString(view, R.string.seq_desc_buzz));

        buzzTarget.a(false);
        buzzTarget.b(true);
        buzzTarget.b(android.R.color.black);
        buzzTarget.d(R.color.colorAccent);
        buzzTarget.e(android.R.color.black);
        buzzTarget.h(R.dimen.sp_16);
        buzzTarget.a(R.dimen.sp_14);
        buzzTarget.c(true);
        // Buzz, edit, mark-lost and selfie targets pass white to g. The others pass black.
        buzzTarget.g(android.R.color.white);
        buzzTarget.c(4);
        return buzzTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildDndTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget dndTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_dnd),
                getString(view, R.string.seq_desc_dnd));

        dndTarget.a(false);
        dndTarget.b(true);
        dndTarget.b(android.R.color.black);
        dndTarget.d(R.color.colorAccent);
        dndTarget.e(android.R.color.black);

        dndTarget.c(true);
        dndTarget.g(android.R.color.black);
        dndTarget.h(R.dimen.sp_16);
        dndTarget.a(R.dimen.sp_14);
        dndTarget.c(6);

        return dndTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildEditTarget(View view) {
        // Resolves the strings the same way as getString, just without the helper.
        com.getkeepsafe.taptargetview.TapTarget editTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, view.getContext().getString(R.string.seq_title_edit),
                view.getContext().getString(R.string.seq_desc_edit));

        editTarget.a(false);

        editTarget.b(true);

        editTarget.b(android.R.color.black);
        editTarget.d(R.color.colorAccent);

        editTarget.e(android.R.color.black);

        editTarget.c(true);

        editTarget.g(android.R.color.white);

        editTarget.h(R.dimen.sp_16);

        editTarget.a(R.dimen.sp_14);
        editTarget.c(1);
        return editTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildMarkLostTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget lostTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_mark_lost),
                getString(view, R.string.seq_desc_mark_lost));

        lostTarget.a(false);
        lostTarget.b(true);
        lostTarget.b(android.R.color.black);
        lostTarget.d(R.color.colorAccent);
        lostTarget.e(android.R.color.black);
        lostTarget.h(R.dimen.sp_16);
        lostTarget.a(R.dimen.sp_14);
        lostTarget.c(true);
        lostTarget.g(android.R.color.white);
        lostTarget.c(4);
        return lostTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildPickPocketTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget pickPocketTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_pickPocket),
                getString(view, R.string.seq_desc_pickPocket));

        pickPocketTarget.a(false);
        pickPocketTarget.b(true);
        pickPocketTarget.b(android.R.color.black);
        pickPocketTarget.d(R.color.colorAccent);
        pickPocketTarget.e(android.R.color.black);

        pickPocketTarget.c(true);
        pickPocketTarget.g(android.R.color.black);
        pickPocketTarget.h(R.dimen.sp_16);
        pickPocketTarget.a(R.dimen.sp_14);
        pickPocketTarget.c(6);

        return pickPocketTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildProximityTarget(View view) {
        // The proximity texts come from the info_que resources rather than seq_ ones.
        com.getkeepsafe.taptargetview.TapTarget proximityTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, view.getContext().getString(R.string.info_que_title_proximity),
                view.getContext().getString(R.string.info_que_desc_proximity));

        proximityTarget.a(false);
        proximityTarget.b(true);
        proximityTarget.b(android.R.color.black);
        proximityTarget.d(R.color.colorAccent);
        proximityTarget.e(android.R.color.black);

        proximityTarget.c(true);
        proximityTarget.g(android.R.color.black);
        proximityTarget.h(R.dimen.sp_16);
        proximityTarget.a(R.dimen.sp_14);
        proximityTarget.c(7);

        return proximityTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildSelfieTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget selfieTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_selfie),
                getString(view, R.string.seq_desc_selfie));

        selfieTarget.a(false);
        selfieTarget.b(true);
        selfieTarget.b(android.R.color.black);
        selfieTarget.d(R.color.colorAccent);
        selfieTarget.e(android.R.color.black);
        selfieTarget.h(R.dimen.sp_16);
        selfieTarget.a(R.dimen.sp_14);
        selfieTarget.c(true);
        selfieTarget.g(android.R.color.white);
        selfieTarget.c(3);
        return selfieTarget;
    }

    public static com.getkeepsafe.taptargetview.TapTarget buildShareTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget shareTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_share),
                getString(view, R.string.seq_desc_share));

        shareTarget.a(false);
        shareTarget.b(true);
        shareTarget.b(android.R.color.black);
        shareTarget.d(R.color.colorAccent);
        shareTarget.e(android.R.color.black);

        shareTarget.c(true);
        shareTarget.g(android.R.color.black);
        shareTarget.h(R.dimen.sp_16);
        shareTarget.a(R.dimen.sp_14);
        shareTarget.c(5);

        return shareTarget;
    }

    /**
     * Uses the same styling and c value as buildShareTarget. Only the strings differ.
     */
    public static com.getkeepsafe.taptargetview.TapTarget buildUnshareTarget(View view) {
        com.getkeepsafe.taptargetview.TapTarget unshareTarget = com.getkeepsafe.taptargetview.TapTarget.a(view, getString(view, R.string.seq_title_unshare),
                getString(view, R.string.seq_desc_unshare));

        unshareTarget.a(false);
        unshareTarget.b(true);
        unshareTarget.b(android.R.color.black);
        unshareTarget.d(R.color.colorAccent);
        unshareTarget.e(android.R.color.black);

        unshareTarget.c(true);
        unshareTarget.g(android.R.color.black);
        unshareTarget.h(R.dimen.sp_16);
        unshareTarget.a(R.dimen.sp_14);
        unshareTarget.c(5);

        return unshareTarget;
    }
}
