/*
 * Shows one modal dialog built from an optional title, HTML message, progress text, remote image
 * and up to two buttons, and constructing an instance displays it at once. The static dialog field
 * holds the dialog currently on screen, so each new instance first dismisses the previous one. Its
 * dismiss listener clears the field only while that field still points at the dialog being
 * dismissed. DialogBuilder creates instances and closes the current dialog through the same shared
 * field.
 */
package alrelio.android.consumer.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.injection.LayoutIds;
import app.injection.ResourceIds;

public class CustomDialog {

    private final Context context;
    private final String title;
    private final String message, progressText;
    private final String imageUrl;
    private final String positiveText, negativeText;
    private final boolean cancelable;
    private final ButtonClickListener listener;
    private final Picasso imageLoader;
    /**
     * Shared by all instances and package-private so DialogBuilder.dismiss can reach it; null once
     * the current dialog has been dismissed.
     */
    static Dialog dialog;

    /**
     * Package-private, so instances come from DialogBuilder.build; show() runs last because it
     * reads every field assigned above.
     */
    CustomDialog(Context context, String title, String message, String progressText, String imageUrl,
                 boolean cancelable, String positiveText, String negativeText, ButtonClickListener listener,
                 Picasso imageLoader) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.progressText = progressText;
        this.imageUrl = imageUrl;
        this.cancelable = cancelable;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;
        this.imageLoader = imageLoader;
        show();
    }


    private void show() {


        // The old dialog must be dismissed before the reference is overwritten, otherwise it would
        // stay on screen with nothing left to dismiss it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps a late dismiss of an older dialog from nulling the
                // field after it already points to the newer one created below.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.serv_onedialog_layout);

        ImageView ivDialogIcon = (ImageView) dialog.findViewById(ResourceIds.ivDialogIcon);
        TextView tvDialogTitle = (TextView) dialog.findViewById(ResourceIds.tvDialogTitle);
        TextView tvDialogContent = (TextView) dialog.findViewById(ResourceIds.tvDialogContent);
        ProgressBar pbLoading = (ProgressBar) dialog.findViewById(ResourceIds.pbLoading);
        Button btnOne = (Button) dialog.findViewById(ResourceIds.btnOne);
        Button btnTwo = (Button) dialog.findViewById(ResourceIds.btnTwo);

        // Only the second button is forced visible here, and it is hidden again below when there
        // is no negative text.
        btnTwo.setVisibility(View.VISIBLE);
        // This value may be overridden below, since progress mode always makes the dialog
        // non-cancelable.
        dialog.setCancelable(cancelable);

        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            // The text is parsed as HTML, so markup inside message renders, and the surrounding
            // breaks pad it with blank lines; for example "Saved" is shown as an empty line, then
            // "Saved", then an empty line.
            tvDialogContent.setText(Html.fromHtml("<br/> " + message + " <br/>"));
        }

        // Progress text is set after the message, so when both are given the progress text
        // replaces it, the spinner shows, and the dialog cannot be cancelled whatever cancelable
        // says.
        if (!TextUtils.isEmpty(progressText)) {
            tvDialogContent.setText(Html.fromHtml("<br/> " + progressText + " <br/>"));
            pbLoading.setVisibility(View.VISIBLE);
            dialog.setCancelable(false);
        } else {
            pbLoading.setVisibility(View.GONE);
            dialog.setCancelable(cancelable);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            btnOne.setText(positiveText);
        } else {
            btnOne.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            btnTwo.setText(negativeText);
        } else {
            btnTwo.setVisibility(View.GONE);
        }

        // Picasso fit() resizes to the ImageView's measured size and centerCrop() fills it, so the
        // image is cropped rather than letterboxed; without a URL or a loader the icon is hidden.
        if (!TextUtils.isEmpty(imageUrl) && imageLoader != null) {
            RequestCreator request = imageLoader.load(imageUrl);
            request.centerCrop();
            request.fit();
            request.into(ivDialogIcon);
        } else {
            ivDialogIcon.setVisibility(View.GONE);
        }

        // Both buttons share one listener, which must tell them apart by view; with no listener,
        // tapping a button does nothing and does not dismiss the dialog.
        if (listener != null) {
            btnOne.setOnClickListener(listener);
            btnTwo.setOnClickListener(listener);
        }

        // A failure to show, for example a window token error when the context can no longer host
        // a window, is only logged, and the static field still refers to this dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }

    }
}
