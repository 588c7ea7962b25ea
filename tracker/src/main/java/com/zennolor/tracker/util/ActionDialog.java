/*
 * Shows a two-button confirmation dialog with a checkbox, set up through the nested Builder. The
 * Builder gathers the context, title, message, callback and cancel flag, and build copies them
 * into a new ActionDialog. show then inflates the dialog_action_show layout and displays it. OK
 * reports the checkbox state through onSuccess, while Cancel calls onError with an empty string.
 * Each show call creates a fresh Dialog.
 */
package com.zennolor.tracker.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

public class ActionDialog {

    private static final String TAG = "d";

    private String title;
    private String message;
    /**
     * May be null; both buttons then only dismiss the dialog.
     */
    private ModelListener<Boolean> callback;
    /**
     * The Builder starts this as an empty string, and buildDialog replaces an empty value with the
     * dontShow string resource.
     */
    private String checkBoxText;
    /**
     * Affects only touches outside the dialog; such a cancel dismisses without calling the
     * callback.
     */
    private boolean cancelable;
    private Context context;
    /**
     * Null until show runs buildDialog.
     */
    private Dialog dialog;

    private ActionDialog(Builder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.checkBoxText = builder.checkBoxText;
        this.callback = builder.callback;
        this.cancelable = builder.cancelable;
        this.context = builder.context;
        String pendingExtra = builder.pendingExtra;
    }

    private void buildDialog() {

        dialog = new Dialog(context, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action_show);
        // A transparent window background lets the layout's own background draw the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView dialogInfoTextView = dialog.findViewById(R.id.dialog_action_show_textView_info);
        TextView dialogSubInfoTextView =  dialog.findViewById(R.id.dialog_action_show_textView_subInfo);

        dialogInfoTextView.setText(title);
        dialogSubInfoTextView.setText(message);

        Button dialogSave = dialog.findViewById(R.id.dialog_action_show_button_ok);
        Button dialogCancel = dialog.findViewById(R.id.dialog_action_show_button_cancel);
        CheckBox dialogCheckBox = dialog.findViewById(R.id.dialog_action_show_checkBox);

        if(checkBoxText.isEmpty()){
            checkBoxText = context.getString(R.string.dontShow);
        }

        dialogCheckBox.setText(checkBoxText);
        dialog.setCanceledOnTouchOutside(cancelable);

        // The checkbox state is read before dismissal, so onSuccess receives the value the user
        // saw.
        dialogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onSuccess(dialogCheckBox.isChecked());
                dialog.dismiss();
            }
        });

        // Cancel dismisses first and then reports onError(""), regardless of the checkbox.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null)
                    callback.onError("");
            }
        });
    }

    /**
     * Exceptions from dialog.show, such as a bad window token once the hosting activity has
     * finished, are logged rather than thrown.
     */
    public void show() {
        buildDialog();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "infoDialog: " + e.getMessage());
        }
    }

    /**
     * Defaults are an empty checkbox text, cancelable true and a null callback, and the setters
     * return void, so calls cannot be chained.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String checkBoxText = "";
        private ModelListener<Boolean> callback;
        private boolean cancelable = true;
        private String pendingExtra;


        public Builder(Context context) {
            this.context = context;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCallback(ModelListener<Boolean> callback) {
            this.callback = callback;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public ActionDialog build() {
            return new ActionDialog(this);
        }
    }

}
