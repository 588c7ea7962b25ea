/*
 * Screen where the user picks a feedback type, writes a description and can attach images, then
 * submits them as a report. onClick dispatches the four controls wired in onCreate. The type row
 * opens a radio dialog that writes the chosen type into typeText. The camera button starts
 * ImagePicker, whose result returns through onActivityResult to ImageUrlCallback and
 * BitmapSaveTarget. Submit checks both texts before building a BugModel for BugReportCallback.
 */
package com.zennolor.tracker.Setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BugModel;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.image.ImagePicker;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends SecureActivity implements View.OnClickListener {
    static final String TAG = UserProfileActivity.class.getSimpleName();

    ImagePicker imagePicker;
    private ImageView backButton, cameraButton;

    /**
     * Created with the activity and bound to it, so every submit from this screen goes through the
     * same BugReportCallback.
     */
    ModelListener<BugModel> bugReportCallback = new BugReportCallback(this);
    TextView typeText;
    EditText descriptionInput;
    /**
     * Set from outside this class by BitmapSaveTarget; imagePaths gathers every saved path, so
     * picking twice sends two paths.
     */
    String imagePath;
    private ImageView imageView;
    List<String> imagePaths = new ArrayList<>();
    LinearLayout reportTypeLayout;
    Button submitButton;

    /**
     * The current time in milliseconds becomes the file name, so picks made in different
     * milliseconds get different names; the same name goes to the picker and to ImageUrlCallback.
     */
    private void showImagePicker() {
        String name = String.valueOf(System.currentTimeMillis());
        imagePicker.showPickerDialog(this, new ImageUrlCallback(this, name), name);
    }

    /**
     * Each of the four radio buttons stands for one feedback type; checking one writes that type's
     * string resource into typeText and closes the dialog.
     */
    public void showReportTypeDialog() {
        Dialog alertDialog = new Dialog(FeedBackActivity.this);
        alertDialog.setContentView(R.layout.feed_back_layout);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        ImageView closeButton = alertDialog.findViewById(R.id.alert_close);
        TextView title = alertDialog.findViewById(R.id.add_device_textView_title);
        AppCompatRadioButton lowRadioButton = alertDialog.findViewById(R.id.low_radio_btn);
        AppCompatRadioButton keyRadioButton = alertDialog.findViewById(R.id.key_radio_btn);
        AppCompatRadioButton carkeyRadioButton = alertDialog.findViewById(R.id.car_key_radio_btn);
        AppCompatRadioButton childRadioButton = alertDialog.findViewById(R.id.child_radio_btn);

        // The preselection matches with contains, in this order, and runs before any listener is
        // attached, so it neither changes typeText nor closes the dialog; text with none of the
        // four words leaves the layout's defaults.
        if (typeText.getText().toString().contains("Complaint")) {
            lowRadioButton.setChecked(true);
            keyRadioButton.setChecked(false);
            carkeyRadioButton.setChecked(false);
            childRadioButton.setChecked(false);
        } else if (typeText.getText().toString().contains("Compliment")) {
            keyRadioButton.setChecked(true);
            lowRadioButton.setChecked(false);
            carkeyRadioButton.setChecked(false);
            childRadioButton.setChecked(false);
        } else if (typeText.getText().toString().contains("Suggestion")) {
            carkeyRadioButton.setChecked(true);
            keyRadioButton.setChecked(false);
            lowRadioButton.setChecked(false);
            childRadioButton.setChecked(false);
        } else if (typeText.getText().toString().contains("Other")) {
            childRadioButton.setChecked(true);
            carkeyRadioButton.setChecked(false);
            keyRadioButton.setChecked(false);
            lowRadioButton.setChecked(false);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Each listener acts only when its own button turns checked; the setChecked(false) calls
        // it makes fire the others' listeners with an unchecked button, and those return without
        // doing anything.
        lowRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (lowRadioButton.isChecked()) {
                    keyRadioButton.setChecked(false);
                    carkeyRadioButton.setChecked(false);
                    childRadioButton.setChecked(false);
                    typeText.setText(getResources().getString(R.string.complaint));
                    alertDialog.dismiss();
                }
            }
        });
        // This replaces the setCancelable(true) above, so back and outside touches no longer close
        // the dialog; listeners attached after show still apply, since no tap can arrive before
        // this method returns.
        alertDialog.setCancelable(false);
        alertDialog.show();

        keyRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (keyRadioButton.isChecked()) {
                    lowRadioButton.setChecked(false);
                    carkeyRadioButton.setChecked(false);
                    childRadioButton.setChecked(false);
                    typeText.setText(getResources().getString(R.string.compliment));
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();

        carkeyRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (carkeyRadioButton.isChecked()) {
                    lowRadioButton.setChecked(false);
                    keyRadioButton.setChecked(false);
                    childRadioButton.setChecked(false);
                    typeText.setText(getResources().getString(R.string.suggestion));
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();

        childRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (childRadioButton.isChecked()) {
                    lowRadioButton.setChecked(false);
                    keyRadioButton.setChecked(false);
                    carkeyRadioButton.setChecked(false);
                    typeText.setText(getResources().getString(R.string.other));
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Every activity result, whatever its requestCode, goes to the ImagePicker singleton; the pick
     * started in showImagePicker continues from there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                // The picker opens only when checkCameraPermission returns true; otherwise the tap
                // ends here.
                if (AppUtils.checkCameraPermission(this)) {
                    showImagePicker();
                }
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.Update:
                String summary = typeText.getText().toString();
                String description = descriptionInput.getText().toString();
                // Text made only of spaces fails the trim check; the description is checked only
                // after the type passes, so one tap sets at most one error. Example: type
                // Complaint with description of two spaces sets only the description error.
                if (!summary.isEmpty() && summary.trim().length() != 0) {
                    if (!description.isEmpty() && description.trim().length() != 0) {
                        // imagePaths may be empty, and then the report carries no image paths.
                        submitReport(bugReportCallback, description, summary, imagePaths);
                    } else {
                        descriptionInput.setError("description cant be empty");
                    }
                } else {
                    typeText.setError("Summary cant be empty");
                }
                break;
            case R.id.set_report_layout:
                showReportTypeDialog();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // typeText, descriptionInput and imagePicker are assigned here, and onClick relies on
        // them; the four click listeners are registered only after all lookups.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        backButton = findViewById(R.id.image_back);
        typeText = findViewById(R.id.compan_type);
        reportTypeLayout = findViewById(R.id.set_report_layout);
        descriptionInput = findViewById(R.id.description);
        imagePicker = ImagePicker.getInstance();
        cameraButton = findViewById(R.id.camera);
        submitButton = findViewById(R.id.Update);
        imageView = findViewById(R.id.image);
        submitButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        reportTypeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Wraps the inputs in a BugModel and passes it straight to the listener's onSuccess; the
     * reporting itself starts in BugReportCallback.
     */
    public void submitReport(final ModelListener<BugModel> bugReportCallback, String description,
                             String summary, List<String> imagePath) {
        BugModel bugModel = new BugModel(summary, description, imagePath);
        bugReportCallback.onSuccess(bugModel);
    }

    // Falls back to the placeholder drawable when no image path is given
    void loadImage(Object path) {
        // The drawable id is both the fallback source and the argument to getRequestOptions; path
        // is an Object because it holds either a file path string or, after the fallback, this id.
        int image = R.drawable.com_facebook_profile_picture_blank_square;
        if (path == null || (path instanceof String && ((String) path).isEmpty())) {
            path = image;
        }
        // Both loads skip the memory cache, so a file rewritten at the same path is decoded again
        // and not served stale. The second load goes into the same imageView, and Glide clears the
        // earlier request on a view when a new one starts. What stays shown is the second load,
        // with the BlurTransformation(25) transformation.
        RequestOptions requestOptions = MediaStorage.getInstance().getRequestOptions(image);
        // Glide is bound to the application context, so these loads are not tied to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).applyDefaultRequestOptions(requestOptions).load(path)
                .apply(RequestOptions.circleCropTransform()).apply(RequestOptions.skipMemoryCacheOf(true)).
                apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).
                into(imageView);
        Glide.with(getApplicationContext()).applyDefaultRequestOptions(requestOptions).load(path)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25))).apply(RequestOptions.skipMemoryCacheOf(true)).
                apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).
                into(imageView);
    }
}
