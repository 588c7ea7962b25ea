/*
 * Fluent builder that collects dialog options and hands them to CustomDialog, whose constructor
 * shows the dialog as soon as build() runs. Each create call replaces a static instance that
 * getInstance returns, so only the most recently created builder is reachable that way. dismiss
 * closes whichever CustomDialog is currently showing, no matter which builder made it.
 */
package alrelio.android.consumer.common.dialog;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

public class DialogBuilder {

    private Context context;
    private String title;
    private String message, progressText;
    /**
     * Dialogs are cancelable unless the caller turns it off, and progress text overrides this to
     * non-cancelable.
     */
    private boolean cancelable = true;
    private String imageUrl;

    private String positiveText, negativeText;
    private ButtonClickListener listener;
    private Picasso imageLoader;
    /**
     * Overwritten by each create or createWithLoader call; null until one of them has run.
     */
    private static DialogBuilder instance;


    /**
     * Same as create but also supplies the Picasso loader, without which CustomDialog hides the
     * image view.
     */
    public static DialogBuilder createWithLoader(Context context, Picasso imageLoader) {
        instance = new DialogBuilder();
        instance.context = context;
        instance.imageLoader = imageLoader;
        return instance;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setProgressText(String message) {
        this.progressText = message;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public static DialogBuilder getInstance() {
        return instance;
    }

    /**
     * Works through CustomDialog's static field, so it can be called on any builder; an exception
     * from a window that is already detached is logged instead of thrown.
     */
    public void dismiss() {
        try {
            if (CustomDialog.dialog != null && CustomDialog.dialog.isShowing()) {
                CustomDialog.dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d("Exception in dismissing dialog");
        }
    }

    public static DialogBuilder create(Context context) {
        instance = new DialogBuilder();
        instance.context = context;
        return instance;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call creates and shows a new dialog, dismissing any one already on screen.
     */
    public CustomDialog build() {
        return new CustomDialog(context, title, message, progressText, imageUrl, cancelable, positiveText, negativeText, listener, imageLoader);
    }
}
