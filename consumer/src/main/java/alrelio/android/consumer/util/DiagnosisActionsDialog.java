/*
 * Shows one BottomSheetContent as a bottom-sheet dialog with an image, title, message, up to two
 * buttons and, for some content types, two checkboxes or a help image. onCreate inflates the
 * layout, binds views through bindViews, and then fills or hides each part based on the content.
 * onStart and a state callback keep the sheet expanded. A click on either button dismisses the
 * dialog; when a listener is set through setListener, the click also deletes the image file named
 * by the note and passes the content type to that listener. For the two content types checked in
 * onWindowFocusChanged, the dialog closes itself shortly after regaining focus if the required
 * device setting is still off.
 */
package alrelio.android.consumer.util;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;

import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;

public class DiagnosisActionsDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * context is the caller's context, used for inflation, resources and the notification service;
     * appContext is its application context and is used only for the location check.
     */
    private final Context context;
    private final Context appContext;
    private final DiagnosisActionsDialog self;
    /**
     * Supplies all text, the local image path (note), the help-image URL (help text) and the type
     * that turns on special behaviour.
     */
    private final BottomSheetContent actionData;
    /**
     * When true, a missing note falls back to the app name and built-in icon, and the positive
     * button gets primary-colour styling.
     */
    private final boolean defaultStyle;
    /**
     * Used only to load the help image for type 429; the first constructor leaves it null.
     */
    Picasso imageLoader;
    private View rootView;
    private BottomSheetBehavior behavior;
    private BottomSheetBehavior.BottomSheetCallback behaviorCallback;
    private LinearLayout imageContainer, actionButtons, checkboxLayout;
    private TextView appNameText, descriptionText, titleText, checkbox1Label, checkbox2Label;
    private ImageView bottomSheetImage, dndImage;
    private Button rightButton, leftButton;
    private AppCompatCheckBox checkbox1, checkbox2;
    private DiagnosisActionListener listener;

    /**
     * imageLoader stays null here, and onCreate dereferences it only when the type is 429 and help
     * text is present.
     */
    public DiagnosisActionsDialog(Context context, BottomSheetContent actionData,
                                  boolean defaultStyle) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.self = this;
        this.actionData = actionData;
        this.defaultStyle = defaultStyle;
    }

    public DiagnosisActionsDialog(Context context, Picasso imageLoader,
                                  BottomSheetContent actionData,
                                  boolean defaultStyle) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.self = this;
        this.actionData = actionData;
        this.defaultStyle = defaultStyle;
        this.imageLoader = imageLoader;
    }

    /**
     * Needs rootView to be set and already passed to setContentView, because the behavior is taken
     * from rootView's parent container.
     */
    private void bindViews() {

        appNameText = rootView.findViewById(ResourceIds.tvAppName);
        imageContainer = rootView.findViewById(ResourceIds.llBottomSheetImage);
        actionButtons = rootView.findViewById(ResourceIds.llActionButtons);
        bottomSheetImage = rootView.findViewById(ResourceIds.ivBottomSheetImage);
        dndImage = rootView.findViewById(ResourceIds.ivDNDBottomSheetImage);
        descriptionText = rootView.findViewById(ResourceIds.tvBottomSheetDescription);
        titleText = rootView.findViewById(ResourceIds.tvBottomSheetTitle);
        rightButton = rootView.findViewById(ResourceIds.btnRight);
        leftButton = rootView.findViewById(ResourceIds.btnLeft);
        checkboxLayout = rootView.findViewById(ResourceIds.llCheckbox);
        checkbox1 = rootView.findViewById(ResourceIds.checkbox1);
        checkbox2 = rootView.findViewById(ResourceIds.checkbox2);
        checkbox1Label = rootView.findViewById(ResourceIds.tvCheckbox1Label);
        checkbox2Label = rootView.findViewById(ResourceIds.tvCheckbox2Label);
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        createBehaviorCallback();

    }

    // Keeps the sheet expanded whenever it is dragged, collapsed or hidden
    private void createBehaviorCallback() {
        behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Settling and expanded take no action, so the STATE_EXPANDED set by the other
                // cases settles without calling setState again.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };
    }

    /**
     * Returns false below API 23 or when the service is unavailable, so priority-only and
     * alarms-only modes also count as off.
     */
    private boolean isDoNotDisturbOn() {
        boolean ret = false;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //DND counts as on when the interruption filter blocks everything
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                mNotificationManager != null &&
                mNotificationManager.getCurrentInterruptionFilter() ==
                        NotificationManager.INTERRUPTION_FILTER_NONE) {
            ret = true;
        }
        return ret;
    }

    /**
     * The note doubles as the path of the image shown in the sheet; the result of delete is
     * ignored, so a missing file is skipped silently.
     */
    private void deleteImageFile() {
        if (actionData.getNote() != null && !actionData.getNote().isEmpty()) {
            File photo = new File(actionData.getNote());
            photo.delete();
        }
    }

    /**
     * Both dismiss helpers are the targets of the 500 ms delayed posts in onWindowFocusChanged.
     */
    private void dismissAfterDelay() {
        if (self != null)
            self.dismiss();
    }

    private void dismissAfterTimeout() {
        if (self != null)
            self.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The SIM flag is recorded for whichever button was clicked, and is true if either
        // checkbox is ticked.
        if (actionData.getType() == 421) {
            DiagnosisActivity.isUserInsertAnySIM = checkbox1.isChecked() || checkbox2.isChecked();
        }
        self.dismiss();
        // The dialog is already dismissed even without a listener; the note file is deleted only
        // when a listener exists, before the left button maps to onSecondaryAction and the right
        // button to onPrimaryAction.
        if (listener != null) {
            deleteImageFile();
            if (leftButton.getId() == v.getId()) {
                listener.onSecondaryAction(actionData.getType());
            } else if (rightButton.getId() == v.getId()) {
                listener.onPrimaryAction(actionData.getType());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView wraps it in the sheet container, whose layout
        // params hold the BottomSheetBehavior.
        rootView = View.inflate(context, LayoutIds.serv_bottom_sheet_diagnosis_actions, null);

        setContentView(rootView);

        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        bindViews();

        // BottomSheetBehavior.from reads the same parent's layout params as in bindViews, so the
        // callback built there is attached to the same behavior.
        behavior = BottomSheetBehavior.from((View) (rootView.getParent()));

        behavior.setBottomSheetCallback(behaviorCallback);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // A note path is decoded with a 720 limit and shown center-cropped, and the image area is
        // hidden if decoding yields null.
        if (!TextUtils.isEmpty(actionData.getNote())) {

            Bitmap bitmap = AppUtils.decodeScaledBitmap(actionData.getNote(), 720);
            if (bitmap != null) {
                bottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bottomSheetImage.setImageBitmap(bitmap);
            } else {
                bottomSheetImage.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);

            }
        } else if (defaultStyle) {
            //Default branding if a server image not provided
            appNameText.setText(context.getString(R.string.serv_app_name));
            bottomSheetImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.serv_ic_dignose));
        } else {
            bottomSheetImage.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }

        //DND
        if (actionData.getType() == 429 && !TextUtils.isEmpty(actionData.getHelpText())) {
            dndImage.requestFocus();

            // width = ((screen width)- margin left - margin right)
            // Ratio =  1080 x 484
            // Height = w * (484/1080)
            double width = AppUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.serv_margin_left) - context.getResources().getDimensionPixelSize(R.dimen.serv_margin_right);
            // Example: a 1200 px screen with 60 px margins on each side gives a width of 1080 and
            // a height of 1080 / 1080 * 484 = 484; a width of 1000 gives 448.1, which is truncated
            // to 448 px.
            double height = width / 1080 * 484;

            // The height is fixed before loading because fit() resizes the image to the view's
            // measured bounds.
            dndImage.getLayoutParams().height = (int) height;

            RequestCreator requestCreator = imageLoader.load(actionData.getHelpText());
            // The loading animation drawable is shown if the URL fails to load.
            requestCreator.error(DrawableIds.serv_loading_animation);
            requestCreator.fit();
            requestCreator.into(dndImage);
        } else {
            dndImage.setVisibility(View.GONE);
        }

        //Set Title
        if (!TextUtils.isEmpty(actionData.getTitle())) {
            titleText.setText(actionData.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }

        //Set Description
        if (!TextUtils.isEmpty(actionData.getMessage())) {
            descriptionText.setText(actionData.getMessage());
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        //Set Positive text button
        if (!TextUtils.isEmpty(actionData.getPositiveText())) {
            // Either button text makes the button row visible; a missing text hides only its own
            // button.
            actionButtons.setVisibility(View.VISIBLE);
            rightButton.setText(actionData.getPositiveText());
            if (defaultStyle) {
                // defaultStyle restyles only the positive button; the negative button keeps the
                // layout's look.
                rightButton.setBackground(ContextCompat.getDrawable(context, R.color.serv_colorPrimary));
                rightButton.setTextColor(ContextCompat.getColor(context, R.color.serv_white));
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }

        //Set Negative button
        if (!TextUtils.isEmpty(actionData.getNegativeText())) {
            actionButtons.setVisibility(View.VISIBLE);
            leftButton.setText(actionData.getNegativeText());
        } else {
            leftButton.setVisibility(View.GONE);
        }

        // Only type 421 keeps the checkbox row; its state is read back in onClick.
        if (actionData.getType() == 421) {
            checkbox1Label.setText(context.getString(R.string.serv_sim_tray_1));
            checkbox2Label.setText(context.getString(R.string.serv_sim_tray_2));

        } else {
            checkboxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog.onCreate runs before onStart when the dialog is shown, so behavior is set here, and
     * the sheet opens fully expanded instead of at its peek height.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Runs each time focus changes. On gain, type 429 checks Do Not Disturb and type 5 checks
     * location. If the setting is off, both buttons are disabled so no action can fire, and the
     * dialog dismisses itself 500 ms later through a handler on the calling UI thread.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d("onWindowFocusChanged hasFocus " + hasFocus);
        if (hasFocus) {
            if (actionData != null && actionData.getType() == 429) {
                if (!isDoNotDisturbOn()) {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    // If DND is not on, dismissing the dialog after 500ms
                    new Handler().postDelayed(() -> dismissAfterTimeout(), 500);
                }
            } else if (actionData != null && actionData.getType() == 5) {
                if (!AppUtils.isLocationEnabled(appContext)) {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    // If location is not on, dismiss the dialog after 500ms
                    new Handler().postDelayed(() -> dismissAfterDelay(), 500);
                }
            }
        }
    }

    /**
     * A listener must be set before a click for the action to be reported or the note file to be
     * deleted.
     */
    public void setListener(DiagnosisActionListener listener) {
        this.listener = listener;
    }

    /**
     * actionType carries actionData.getType() boxed as an Object.
     */
    public interface DiagnosisActionListener {

        void onPrimaryAction(Object actionType);

        void onSecondaryAction(Object actionType);
    }
}
