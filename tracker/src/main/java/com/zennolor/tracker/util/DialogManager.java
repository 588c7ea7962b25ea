package com.zennolor.tracker.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.RingtoneAdapter;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BugModel;
import com.zennolor.tracker.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages all the dialogs
 */
public class DialogManager {

    private static final String TAG = DialogManager.class.getSimpleName();
    /**
     * Stateless singleton. Every method builds a new Dialog, so one instance can serve any number
     * of activities at once.
     */
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
        // Singleton constructor
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * method to ask password from user
     *
     * @param titleText   : String text to display
     * @param inputHint   : Hint to display on edittext
     * @param callback    : ModelListener for success and error
     * @param cancellable : true - to mask the input as a password
     */
    private void showEditTextDialog(final Activity activity, String titleText, String inputHint,
                                    final ModelListener<String> callback, boolean cancellable) {
        final Dialog passwordDialog = new Dialog(activity, R.style.customDialog);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setContentView(R.layout.dialog_password);
        passwordDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back press and outside touch are disabled, so the dialog closes only through OK or
        // Cancel. Each of these reports exactly once.
        passwordDialog.setCancelable(false);

        final TextInputEditText editTextPassword = (TextInputEditText) passwordDialog
                .findViewById(R.id.dialog_password_editText_password);
        final TextInputLayout textInputLayout = (TextInputLayout) passwordDialog
                .findViewById(R.id.dialog_password_til_password);
        final Button okButton = (Button) passwordDialog.findViewById(R.id.dialog_password_button_ok);
        final Button cancelButton = (Button) passwordDialog
                .findViewById(R.id.dialog_password_button_cancel);
        final TextView textViewTitle = (TextView) passwordDialog
                .findViewById(R.id.dialog_password_textView_title);
        textInputLayout.setHint(inputHint);
        textViewTitle.setText(titleText);
        //to set password input type according to need
        if (cancellable) {
            // Despite its name, cancellable only switches the field to masked password input. The
            // dialog itself is never cancelable (see above).
            editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty does not trim, so whitespace-only input passes this check. The
                // text is returned to the caller untrimmed.
                if (TextUtils.isEmpty(editTextPassword.getText().toString())) {
                    editTextPassword.setError(activity.getResources().getString(R.string.field_cant_empty));
                } else {
                    callback.onSuccess(editTextPassword.getText().toString());
                    // The keyboard is hidden before dismiss() while the view still has a window
                    // token. After dismissal the token would no longer refer to a live window.
                    hideKeyboard(editTextPassword, activity);
                    passwordDialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(editTextPassword, activity);
                passwordDialog.dismiss();
                // Cancel always reports onError with an empty message. Callers cannot tell it
                // apart from other empty-message errors in this class.
                callback.onError("");
            }
        });
        // show() can throw when the activity's window is no longer valid, for example while it is
        // finishing. The failure is only logged, and the callback is then never called.
        try {
            passwordDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "showDialogWithEditText: " + e.getMessage());
        }
    }

    public void showPasswordDialog(Activity activity, String title, ModelListener<String> listener, boolean cancellable) {
        // The hint comes from resources. Only the title, the masking flag and the listener vary
        // per call.
        showEditTextDialog(activity, title, activity.getResources().getString(R.string.dialog_password_hint), listener, cancellable);
    }

    public void showConfirmDialog(Activity activity, String title, ModelListener<String> listener) {
        // Title only, with a visible cancel button and touch-outside cancelling enabled. Because
        // of that, an outside touch or back press gives no callback.
        showActionInfoDialog(activity, title, null, true, null, null, listener, true);
    }

    public void showSerialNumberDialog(Activity activity, String title, ModelListener<String> listener) {
        // Input is never masked for serial numbers.
        showSerialNumberInputDialog(activity, title, activity.getResources().getString(R.string.serail_number), listener, false);
    }

    public void showSingleButtonPrompt(Activity activity, String title, ModelListener<String> listener) {
        // OK is the only button and outside touches cancel silently, without a callback.
        showActionInfoDialog(activity, title, null, false, null, null, listener, true);
    }

    /**
     * method to ask serial number from user
     *
     * @param titleText   : String text to display
     * @param inputHint   : Hint to display on edittext
     * @param callback    : ModelListener for success and error
     * @param cancellable : true - to mask the input as a password
     */
    private void showSerialNumberInputDialog(final Activity activity, String titleText, String inputHint,
                                             final ModelListener<String> callback, boolean cancellable) {
        final Dialog passwordDialog = new Dialog(activity, R.style.customDialog);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setContentView(R.layout.dialog_ask_serial_number);
        passwordDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        passwordDialog.setCancelable(false);

        final TextInputEditText editTextPassword = (TextInputEditText) passwordDialog
                .findViewById(R.id.dialog_password_editText_password);
        final TextInputLayout textInputLayout = (TextInputLayout) passwordDialog
                .findViewById(R.id.dialog_password_til_password);
        final Button okButton = (Button) passwordDialog.findViewById(R.id.dialog_password_button_ok);
        final Button cancelButton = (Button) passwordDialog
                .findViewById(R.id.dialog_password_button_cancel);
        final TextView textViewTitle = (TextView) passwordDialog
                .findViewById(R.id.dialog_password_textView_title);
        textInputLayout.setHint(inputHint);
        textViewTitle.setText(titleText);
        //to set password input type according to need
        if (cancellable) {
            // Same rule as the password dialog: the flag masks the input and does not change
            // cancelability.
            editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editTextPassword.getText().toString())) {
                    editTextPassword.setError(activity.getResources().getString(R.string.field_cant_empty));
                } else {
                    callback.onSuccess(editTextPassword.getText().toString());
                    hideKeyboard(editTextPassword, activity);
                    passwordDialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(editTextPassword, activity);
                passwordDialog.dismiss();
                callback.onError("");
            }
        });
        // A failed show() is logged and leaves the callback uncalled.
        try {
            passwordDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "showDialogForSerialNoDiagnostic: " + e.getMessage());
        }
    }

    public void showDeleteInfoDialog(Activity activity, String title, ModelListener<String> listener) {
        // Delete dialog: title only, cancel shown, touch-outside on, default labels kept.
        showDeleteDialog(activity, title, true, null, null, listener, true);
    }

    /**
     * method to show information/question text with cancel and ok button
     *
     * @param infoTitle   : String Title text to display
     * @param description : description test to display
     * @param listener    : ModelListener for success and error
     * @param cancellable : true - dialog can be cancelled by touching outside.
     */
    public void showDescriptionDialog(Activity activity, String infoTitle, String description,
                                      ModelListener<String> listener, boolean cancellable) {
        // Cancel button shown. The caller decides whether outside touches cancel silently or back
        // press reports onError.
        showActionInfoDialog(activity, infoTitle, description, true,
                null, null, listener, cancellable);
    }

    /**
     * method to show information/question text with cancel and ok button
     *
     * @param titleText : String Title text to display
     * @param infoTitle : String description text to display
     * @param callback  : ModelListener for success and error
     */
    public void showTitledInfoDialog(Activity activity, String titleText, String infoTitle, ModelListener<String> callback) {
        // touch-outside cancelling is off here, so back press reports onError("").
        showActionInfoDialog(activity, titleText, infoTitle, true, null, null, callback, false);
    }

    /**
     * method to show information/question text with ok button only
     *
     * @param titleText   : String Title text to display
     * @param okLabelText : String OK button label
     * @param infoTitle   : String sub title text to display
     * @param callback    : ModelListener for success and error
     * @param cancellable : true - dialog can be cancelled by touching outside.
     */
    public void showCustomOkDialog(Activity activity, String titleText, String okLabelText,
                                   String infoTitle, ModelListener<String> callback, boolean cancellable) {
        // Cancel hidden. okLabelText replaces the OK text only when non-null.
        showActionInfoDialog(activity, titleText, infoTitle, false, okLabelText, null, callback, cancellable);
    }

    /**
     * method to show information/question text with cancel and ok button
     *
     * @param titleText   : String to display
     * @param callback    : ModelListener for success and error
     * @param cancellable : true - dialog can be cancelled by touching outside.
     */
    public void showSimpleInfoDialog(Activity activity, String titleText, ModelListener<String> callback,
                                     boolean cancellable) {
        // Title only with both buttons. The description view is hidden.
        showActionInfoDialog(activity, titleText, null, true, null, null, callback, cancellable);
    }

    /**
     * method to show information/question text with cancel and ok button
     *
     * @param titleText    : String Title text to display
     * @param subTitleText : String OK button label
     * @param okLabelText  : not used
     * @param callback     : ModelListener for success and error
     */
    public void showOkInfoDialog(Activity activity, String titleText, String subTitleText,
                                 String okLabelText, ModelListener<String> callback) {
        showActionInfoDialog(activity, titleText, null, true, subTitleText, "", callback, true);
    }

    /**
     * Firmware update offer: the change log under the title, with the given OK and cancel labels.
     */
    public void showFirmwareDialog(Activity activity, String titleText, String okLabelText, String noLabelText,
                                   String changeLog, ModelListener<String> callback) {
        showActionInfoDialog(activity, titleText, changeLog, true, okLabelText, noLabelText, callback, false);
    }

    public void showMultipleActionDialog(Activity activity, String title, String sucessText, String failText, boolean cancelable, ModelListener<String> listener) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multiple_action_info_);
        // getWindow() is only guarded here. A missing window is printed and the dialog is still
        // shown without the transparent background.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        final TextView infoText = dialog.findViewById(R.id.dialog_multiple_action_info_textView_info);
        final Button cancelButton = dialog.findViewById(R.id.dialog_multiple_action_info_button_cancel);
        final Button okButton = dialog.findViewById(R.id.dialog_multiple_action_info_button_ok);
        final Button skipButton = dialog.findViewById(R.id.dialog_multiple_action_info_button_skip);
        infoText.setText(title);
//         set label for ok button
        if (null != sucessText) {
            okButton.setText(sucessText);
        }
//         set label for skip button
        if (null != failText) {
            skipButton.setText(failText);
        }
        // Unlike most dialogs here, no cancel listener is set. When cancelable is true, back press
        // closes the dialog without calling the listener.
        dialog.setCancelable(cancelable);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers distinguish the buttons by these literal strings: "primary" for OK,
                // "secondary" for skip, and "cancel" through onError. The three values must stay
                // in step with every caller.
                listener.onSuccess("primary");
                dialog.dismiss();
            }
        });
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess("secondary");
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onError("cancel");
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSingleButtonDialog(Activity activity, String title, ModelListener<String> callback, boolean cancellable) {
        // OK is the only button. With cancellable false, back press still reports onError("").
        showActionInfoDialog(activity, title, null, false, null, null, callback, cancellable);
    }

    /**
     * method to create and show image popup dialog with ok button only
     *
     * @param titleText        : string text to be displayed on dialog
     * @param subTitleText     : string text to be displayed on button ok
     * @param promptText       : not used
     * @param cancelButtonText : string text to be displayed as warning
     * @param callback         : ModelListener for success and error as per selection
     */
    public void showNoActionWarningDialog(Activity activity, String titleText, String subTitleText,
                                          String promptText, String cancelButtonText, ModelListener<String> callback) {
        // Cancel hidden and touch-outside off, so OK or back press are the only ways out.
        showImageDialog(activity, titleText, false, subTitleText, "", cancelButtonText, callback, false);
    }

    /**
     * method to show set password popup
     *
     * @param titleText : String text to be displayed on dialog
     * @param callback  : ModelListener for success and error as per selection
     */
    public void showSetPasswordPrompt(Activity activity, String titleText, ModelListener<Boolean> callback) {
        // Delegates directly; both names produce the same non-cancelable dialog.
        showSetPasswordDialog(activity, titleText, callback);
    }

    /**
     * method to show logout confirmation popup
     *
     * @param titleText : String text to display
     * @param callback  : callback for success and error callback
     */
    public void showLogoutDialog(Activity activity, String titleText, ModelListener<Boolean> callback) {
        final Dialog exitDialog = new Dialog(activity, R.style.customDialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_logout_info);
        // Not cancelable, so only the logout button or the close icon can end the dialog, each
        // with one callback.
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView infoText = (TextView) exitDialog.findViewById(R.id.dialog_action_info_textView_info);
        Button yesButton = (Button) exitDialog.findViewById(R.id.dialog_action_info_button_ok);
        yesButton.setText(activity.getResources().getString(R.string.logout));
        // The close control in this layout is an ImageView, not a Button. The cast must match the
        // layout.
        ImageView logoutNoButton = (ImageView) exitDialog.findViewById(R.id.dialog_action_info_button_cancel);
        infoText.setText(titleText);
        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSuccess(true);
                exitDialog.dismiss();
            }
        });
        logoutNoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onError("");
                exitDialog.dismiss();
            }
        });
        try {
            exitDialog.show();
        } catch (Exception e) {
            LogFacade.error(TAG, "askLogoutDialog: " + e.getMessage());
        }
    }

    /**
     * method to show information/question text with cancel and ok button
     *
     * @param titleText    : String Title text to display
     * @param subTitleText : String SubTitle text to display
     * @param isCancel     : depending on true/false displays cancel button
     * @param okLabelText  : String OK button label
     * @param noLabelText  : String Cancel button label
     * @param callback     : ModelListener for success and error
     * @param cancellable  : true - dialog can be cancelled by touching outside.
     */
    private void showActionInfoDialog(Activity activity, String titleText, String subTitleText,
                                      boolean isCancel, String okLabelText, String noLabelText,
                                      final ModelListener<String> callback, boolean cancellable) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action_info);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView infoText = (TextView) dialog
                .findViewById(R.id.dialog_action_info_textView_info);
        TextView infoTextSub = (TextView) dialog
                .findViewById(R.id.dialog_action_info_textView_description);

        // Null and empty subtitles are treated alike, and the description view is removed from
        // layout instead of left as a blank gap.
        if (subTitleText == null || subTitleText.isEmpty()) {
            infoTextSub.setVisibility(View.GONE);
        } else {
            infoTextSub.setVisibility(View.VISIBLE);
            infoTextSub.setText(subTitleText);
        }

        infoText.setText(titleText);
        final Button okButton = (Button) dialog.findViewById(R.id.dialog_action_info_button_ok);
        final Button cancelButton = (Button) dialog
                .findViewById(R.id.dialog_action_info_button_cancel);
        // dialog cancellable from outside by user touch or not
        dialog.setCanceledOnTouchOutside(cancellable);
        // set label for ok button
        if (null != okLabelText) {
            okButton.setText(okLabelText);
        }
        // set label for cancel button
        if (null != noLabelText) {
            cancelButton.setText(noLabelText);
        }
        // check for display cancel button
        if (!isCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog without this one still on screen.
                dialog.dismiss();
                callback.onSuccess("");
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onError("");
            }
        });
        // A cancel listener is attached only when touch-outside cancelling is off. That is the
        // case where back press is the only cancel route. With cancellable true, back press or an
        // outside touch closes the dialog without any callback.
        if (!cancellable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    callback.onError("");
                }
            });
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "infoDialog: " + e.getMessage());
        }
    }

    public void showDiagnosisDialog(Activity activity, String title, ModelListener<String> listener, boolean cancelable) {
        // Single OK button, no custom labels. The caller's flag controls outside-touch cancelling.
        showDiagnosisOkDialog(activity, title, false, null, null, listener, cancelable);
    }

    private void showDiagnosisOkDialog(Activity activity, String titleText,
                                       boolean isCancel, String okLabelText, String noLabelText,
                                       final ModelListener<String> callback, boolean cancellable) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action_info_diagnosis);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView infoText = (TextView) dialog
                .findViewById(R.id.dialog_action_info_textView_info);
        infoText.setText(titleText);
        final Button okButton = (Button) dialog.findViewById(R.id.dialog_action_info_button_ok);
        final Button cancelButton = (Button) dialog
                .findViewById(R.id.dialog_action_info_button_cancel);
        // dialog cancellable from outside by user touch or not
        dialog.setCanceledOnTouchOutside(cancellable);
        // set label for ok button
        if (null != okLabelText) {
            okButton.setText(okLabelText);
        }
        // set label for cancel button
        if (null != noLabelText) {
            cancelButton.setText(noLabelText);
        }
        // check for display cancel button
        if (!isCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSuccess("");
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onError("");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                dialog.dismiss();
                callback.onSuccess("");
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error("showDiagnosisOkDialog", e.getMessage());
        }
    }

    private void showDeleteDialog(Activity activity, String titleText,
                                  boolean isCancel, String okLabelText, String noLabelText,
                                  final ModelListener<String> callback, boolean cancellable) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action_info_delete);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView infoText = (TextView) dialog
                .findViewById(R.id.dialog_action_info_textView_info);
        infoText.setText(titleText);
        final Button okButton = (Button) dialog.findViewById(R.id.dialog_action_info_button_ok);
        final Button cancelButton = (Button) dialog
                .findViewById(R.id.dialog_action_info_button_cancel);
        // dialog cancellable from outside by user touch or not
        dialog.setCanceledOnTouchOutside(cancellable);
        // set label for ok button
        if (null != okLabelText) {
            okButton.setText(okLabelText);
        }
        // set label for cancel button
        if (null != noLabelText) {
            cancelButton.setText(noLabelText);
        }
        // check for display cancel button
        if (!isCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss() here, the reverse of the generic action
                // dialog.
                callback.onSuccess("");
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onError("");
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "infoDeleteDialog: " + e.getMessage());
        }
    }

    /**
     * method to show information and warning dialog with cancel and ok button
     *
     * @param titleText    : String Title text to display
     * @param promptText   : String OK button label
     * @param subTitleText : not used
     * @param okLabelText  : String warning text to display
     * @param callback     : ModelListener for success and error
     */
    public void showWarningDialog(Activity activity, String titleText, String promptText,
                                  String subTitleText, String okLabelText, ModelListener<String> callback) {
        // Cancel shown and touch-outside off. The warning text comes from okLabelText, as the
        // mapping in the Javadoc above describes.
        showImageDialog(activity, titleText, true, promptText, "", okLabelText, callback, false);
    }

    /**
     * method to show information/question text with image, warning text, cancel and ok button
     *
     * @param titleText    : String Title text to display
     * @param isCancel     : depending on true/false displays cancel button
     * @param okLabelText  : String OK button label
     * @param noLabelText  : String Cancel button label
     * @param subTitleText : String warning text to display
     * @param callback     : ModelListener for success and error
     * @param cancellable  : true - dialog can be cancelled by touching outside.
     */
    private void showImageDialog(Activity activity, String titleText,
                                 boolean isCancel, String okLabelText, String noLabelText,
                                 String subTitleText, final ModelListener<String> callback, boolean cancellable) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action_info_image);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView infoText = (TextView) dialog.findViewById(R.id.dialog_action_info_image_textView_info);
        infoText.setText(titleText);
        TextView warningText = (TextView) dialog
                .findViewById(R.id.dialog_action_info_image_textView_warning);
        // A null warning keeps whatever text the layout defines.
        if (null != subTitleText) {
            warningText.setText(subTitleText);
        }

        final Button okButton = (Button) dialog.findViewById(R.id.dialog_action_info_image_button_ok);
        final Button cancelButton = (Button) dialog.findViewById(R.id.dialog_action_info_image_button_cancel);
        // dialog cancellable from outside by user touch or not
        dialog.setCanceledOnTouchOutside(cancellable);
        // set label for ok button
        if (null != okLabelText) {
            okButton.setText(okLabelText);
        }
        // set label for cancel button
        if (null != noLabelText) {
            cancelButton.setText(noLabelText);
        }
        // check for display cancel button
        if (!isCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onSuccess("");

            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onError("");
            }
        });
        // As in showActionInfoDialog, the cancel listener is registered only when outside touches
        // do not cancel.
        if (!cancellable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    callback.onError("");
                }
            });
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "infoDialog: " + e.getMessage());
        }
    }

    /**
     * Showing dialog for user to enter summary and description of the bug
     *
     * @param callback :Listener object for returning result of user action
     */
    public void showReportBugDialog(Activity activity, final ModelListener<BugModel> callback, String summaryString, String
            desString) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_bug);
        final EditText summaryView = (EditText) dialog.findViewById(R.id.report_bug_editText_summary);
        final EditText descriptionView = (EditText) dialog
                .findViewById(R.id.report_bug_editText_description);
        Button submitButton = (Button) dialog.findViewById(R.id.report_bug_button_submit);
        // The one caller, TrackerActivity.showConfirmation, passes the description first and the
        // summary second, so each text lands in its own field.
        if (null != summaryString && !summaryString.isEmpty()) {
            descriptionView.setText(summaryString);
        }
        if (null != desString && !desString.isEmpty()) {
            summaryView.setText(desString);
        }
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String summary = summaryView.getText().toString();
                // The summary is checked after trimming, so whitespace-only text is rejected. The
                // description may be empty.
                if (!summary.isEmpty() && summary.trim().length() != 0) {
                    BugModel bugModel = new BugModel(summary, descriptionView.getText().toString());
                    callback.onSuccess(bugModel);
                    dialog.dismiss();
                } else {
                    SnackbarHelper.getInstance().showMessage(summaryView, "Summary cant be empty");
                }
            }
        });
        // The report dialog keeps the default cancelable state. Back press or an outside touch
        // reports onError("") instead of a BugModel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                callback.onError("");
            }
        });
        // If show() fails, neither onSuccess nor onError is ever called.
        try {
            dialog.show();
        } catch (Exception e) {
            LogFacade.error(TAG, "showReportBugDialog: " + e.getMessage());
        }
    }

    /**
     * method to show set password popup with cancel button
     *
     * @param titleText : String text to be displayed on dialog
     * @param callback  : ModelListener for success and error as per selection
     */
    public void showSetPasswordDialog(Activity activity, String titleText,
                                      ModelListener<Boolean> callback) {
        final Dialog confirmationDialog = new Dialog(activity, R.style.customDialog);
        confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.setContentView(R.layout.dialog_action_info);
        // Reuses the generic action layout but relabels OK and blocks back press, so exactly one
        // of onSuccess(true) or onError("") fires.
        confirmationDialog.setCancelable(false);
        confirmationDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView infoText = (TextView) confirmationDialog
                .findViewById(R.id.dialog_action_info_textView_info);
        Button btnConfirm = (Button) confirmationDialog
                .findViewById(R.id.dialog_action_info_button_ok);
        btnConfirm.setText(activity.getResources().getString(R.string.set_password));
        Button btnCancel = (Button) confirmationDialog
                .findViewById(R.id.dialog_action_info_button_cancel);
        infoText.setText(titleText);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSuccess(true);
                confirmationDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onError("");
                confirmationDialog.dismiss();
            }
        });
        try {
            confirmationDialog.show();
        } catch (Exception e) {
            LogFacade.error(TAG, "askDialog: " + e.getMessage());
        }
    }

    public void showContactDialog(final Activity activity, final ModelListener<String> listener) {

        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact);

        // Attributes are copied from the dialog's window first, so only width, height, gravity and
        // animation change. The result is a full-width sheet anchored to the bottom.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Order matters here. setCanceledOnTouchOutside(true) also makes a non-cancelable dialog
        // cancelable again, so after these two calls back press and outside touches both close it.
        // Swapping the two lines would leave it closable only from code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        final Button callUsButton = (Button) dialog.findViewById(R.id.btn_call_us);
        final Button emailUsButton = (Button) dialog
                .findViewById(R.id.btn_email_us);

        // Neither contact button dismisses the dialog. The caller gets the button's visible label
        // as the result, so editing that string resource changes the value callers receive and
        // must match on.
        callUsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess(callUsButton.getText().toString());
            }
        });

        emailUsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess(emailUsButton.getText().toString());
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "showDialogWithEditText: " + e.getMessage());
        }
    }

    /**
     * Any failure to reach the input method service is swallowed, so a keyboard that stays open
     * never blocks the dialog flow. context must be able to supply INPUT_METHOD_SERVICE.
     */
    private void hideKeyboard(View view, Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRingtoneListDialog(final Context context, String title, String selectedItem,
                                       List<String> itemList, int[] idList,
                                       final ModelListener<Integer> listener) {
        // Uses the default dialog theme, not R.style.customDialog. The transparent background is
        // set just before showing.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_main);

        RecyclerView list = dialog.findViewById(R.id.custom_list);
        TextView titleView = dialog.findViewById(R.id.add_device_textView_title);
        titleView.setText(title);
        ImageView close = dialog.findViewById(R.id.alert_close);

        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new DividerItemDecoration(list.getContext(),
                LinearLayoutManager.VERTICAL));

        RingtoneAdapter arrayAdapter ;
        // A null idList picks the adapter constructor without ids. showSimpleListDialog relies on
        // this path.
        if (idList == null) {
            // itemList must really be an ArrayList. Any other List implementation fails this cast
            // with ClassCastException.
            arrayAdapter = new RingtoneAdapter(context, (ArrayList<String>) itemList, selectedItem);
        } else {
            arrayAdapter = new RingtoneAdapter(context, (ArrayList<String>) itemList, selectedItem, idList);
        }

        list.setAdapter(arrayAdapter);

        arrayAdapter.setItemClickListener(new RingtoneAdapter.RingtoneClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Only clicks on the radio button, row or name count as a selection. Any other
                // view id inside the row is ignored and the dialog stays open.
                switch (v.getId()){
                    case R.id.ringtone_radio_btn:
                    case R.id.ringtone_rl:
                    case R.id.ringtone_name:
                        dialog.dismiss();
                        arrayAdapter.notifyDataSetChanged();
                        // pos is the adapter position of the clicked row, reported after the
                        // dialog is dismissed.
                        listener.onSuccess(pos);
                        break;
                }
            }

        });

        // Closing with the icon, or with back press (cancelable below), calls no listener method.
        // Callers get no result for a dismissed list.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Back press and outside touch close the list with no listener call. Only a row click
        // reports a position.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Unguarded show(). Any exception from an invalid window reaches the caller.
        dialog.show();
    }

    public void showSimpleListDialog(final Context context, String title, String selectedItem,
                                     List<String> itemList, final ModelListener<Integer> listener) {
        showRingtoneListDialog(context, title, selectedItem, itemList, null, listener);
    }

    public void showVolumeDialog(Context context, int maxValue, int currentValue,
                                 final ModelListener<Integer> listener) {
        // Create custom dialog object
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_custom_volume);
        ImageView close = (ImageView) dialog.findViewById(R.id.alert_close);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seek_bar);
        // The max must be set before setProgress(). Progress is clamped to the current max, which
        // defaults to 100. For example, maxValue 200 and currentValue 150 would otherwise start at
        // 100.
        seekBar.setMax(maxValue);
        // Closing with the icon reports onError with a different message than back-press cancel,
        // so callers can tell the two apart.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onError("Dialog dismissed");
                LogFacade.error(TAG, "showSeekBarPopup: seekbar dialog dismissed");
            }
        });
        // The listener is attached only after this call, so the starting value is never reported
        // back to the caller.
        seekBar.setProgress(currentValue);
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every change while dragging, not just on release. Callers can receive
                // many onSuccess calls per dialog, including changes made from code (fromUser
                // false).
                listener.onSuccess(progress);
            }
        });
        dialog.setCancelable(true);
        // Back press and outside touch end here. Changes already reported through onSuccess are
        // not undone.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                listener.onError("Dialog cancelled");
                LogFacade.error(TAG, "showSeekBarPopup: seekbar dialog cancelled");
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Unlike the other dialogs here, show() is not guarded. A failure at this point propagates
        // to the caller.
        dialog.show();
    }
}
