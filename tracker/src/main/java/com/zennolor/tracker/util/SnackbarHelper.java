/*
 * Shows snackbars with a custom inflated layout, and keeps the most recent one so dismiss() and
 * the action click can close it. Every public show method funnels into showSnackbar with its own
 * mix of flags: progress spinner, action text, indefinite or short duration, and an optional
 * Snackbar.Callback. Each call replaces the stored reference, so dismiss() acts only on the latest
 * snackbar. The calls touch views and belong on the UI thread.
 */
package com.zennolor.tracker.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.DismissListener;

public class SnackbarHelper {

    private static SnackbarHelper instance = null;
    /**
     * Latest snackbar shown; earlier ones keep running on their own timers but can no longer be
     * dismissed here.
     */
    private Snackbar snackbar;

    private SnackbarHelper() {

    }

    private void showSnackbar(View container, String message, boolean showProgress, boolean showLink, boolean isInfinite, DismissListener dismissListener, Snackbar.Callback callback) {
        if (isInfinite) {
            // The built-in text is left empty because the message is shown in the inflated title
            // view instead.
            snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE);
        } else {
            snackbar = Snackbar.make(container, "", Snackbar.LENGTH_SHORT);
        }
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView snackTextView = snackbarLayout.findViewById(R.id.snackbar_text);
        // The default text view is hidden so only the custom layout's text shows; INVISIBLE keeps
        // it in the layout.
        snackTextView.setVisibility(View.INVISIBLE);

        // Inflate the custom snackbar layout
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // The view is inflated without a parent and is only attached by addView below.
        View snackView = layoutInflater.inflate(R.layout.layout_snack_bar, null);

        TextView titleTv = snackView.findViewById(R.id.snack_bar_textView_title);
        TextView actionTv = snackView.findViewById(R.id.snack_bar_textView_action);
        ProgressBar progressBar = snackView.findViewById(R.id.snack_bar_progressBar);

        // Remove default padding from Snackbar
        snackbarLayout.setPadding(0, 0, 0, 0);

        // Add the new layout to snackbar
        snackbarLayout.addView(snackView, 0);

        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (showLink) {
            actionTv.setVisibility(View.VISIBLE);
        } else {
            actionTv.setVisibility(View.GONE);
        }

        // Register the snackbar callback
        if (callback != null) {
            snackbar.addCallback(callback);
        }

        titleTv.setText(message);
        // Every public method passes a null listener, so a click only dismisses. dismiss() works
        // on the stored field, which by then may hold a newer snackbar.
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }

                dismiss();
            }
        });

        //showing snackbar...
        snackbar.show();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SnackbarHelper getInstance() {
        if (instance == null) {
            instance = new SnackbarHelper();
        }
        return instance;
    }

    /**
     * Indefinite, with the action text and no spinner; it stays until the action is tapped or
     * dismiss() is called.
     */
    public void showIndefiniteWithAction(View container, String message) {
        showSnackbar(container, message, false, true, true, null, null);
    }

    /**
     * Indefinite with a spinner and no action text.
     */
    public void showIndefinite(View container, String message) {
        showProgressSnackbar(container, message, false);
    }

    public void showProgressSnackbar(View container, String message, boolean showDismissAction) {
        showSnackbar(container, message, true, showDismissAction, true, null, null);
    }

    /**
     * Short duration, plain text, no spinner or action.
     */
    public void showMessage(View container, String message) {
        showSnackbar(container, message, false, false, false, null, null);
    }

    /**
     * Same as showMessage, but the callback is told when the snackbar is shown or dismissed.
     */
    public void showMessageWithCallback(View container, String message, Snackbar.Callback callback) {
        showSnackbar(container, message, false, false, false, null, callback);
    }

    /**
     * The isShown guard makes repeated calls harmless.
     */
    public void dismiss() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
}
