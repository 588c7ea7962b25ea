/*
 * Edits one tracker that arrives in the intent and saves the changes. It shows the tracker's name,
 * picture, category, buzz time, distance, ringtone, voice cue and separation alert settings, and
 * lets the user change them. Dialogs, switches and the seek bar write into the working copy
 * `tracker`. `originalTracker`, refreshed from the observed stored tracker, is the baseline that
 * hasChanges and the device-update methods compare against. Submitting runs asynchronous steps
 * (optional image upload, optional voice cue upload, updateTrackerDetails, then refreshTracker)
 * and closes the screen after the confirmation. The screen also deletes the tracker, records a
 * custom ringtone of up to 15 seconds with MediaRecorder, and previews ringtones through
 * PlaybackController.
 */
package com.zennolor.tracker.views.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.RingtoneAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.AlertLevel;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.receiver.DisconnectionAlarm;
import com.zennolor.tracker.ringtone.RingtoneFiles;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PlaybackController;
import com.zennolor.tracker.util.RingtoneCache;
import com.zennolor.tracker.util.RingtoneResolver;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.ImagePicker;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.views.customviews.AudioWaveView;
import com.zennolor.tracker.voiceRecorder.views.VoiceRecorderActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * UpdateTrackerActivity for updating the tracker Info
 */
public class UpdateTrackerActivity extends BaseTrackerActivity implements  View.OnClickListener {

    static final String TAG22 = UpdateTrackerActivity.class.getSimpleName();
    /**
     * ImagePicker singleton set in readIntentData; it shows the picture picker and receives every
     * onActivityResult before this activity checks its own request code 123.
     */
    ImagePicker activityResultHelper;
    /**
     * True from startUpdating until finishUpdating; while it is set, another submit only shows a
     * "Previous Update request is in progress" message instead of starting a second chain.
     */
    private boolean updateInProgress = false;
    /**
     * Working copy that every dialog, switch and seek bar writes into. It is read from the intent,
     * replaced by each non-null value the observed stored tracker emits, and is the object sent on
     * submit.
     */
    TrackerModel tracker;
    /**
     * Set when the user taps the image delete icon. It makes hasChanges report a change and routes
     * submit through uploadImageAndSave; nothing here resets it.
     */
    boolean imageDeleted = false;
    /**
     * Set by hasChanges when the name differs from originalTracker; saveTracker reads and clears
     * it to decide whether to write the new name to the device.
     */
    private boolean nameChanged = false;
    /**
     * Set by a touch on the adaptive switch so that only user toggles reach changeAdaptiveMode,
     * not the setChecked calls made by bindTrackerData or by the error rollback.
     */
    private boolean adaptiveTouched = false;
    /**
     * Voice cue state: -1 untouched, 0 after the cue was deleted, 1 when a new recording path
     * waits for upload. Any value other than -1 counts as a change, and only 1 triggers
     * uploadVoiceCueAndSave.
     */
    private int voiceCueState = -1;
    /**
     * Tracker service created in readIntentData; it observes, saves, uploads and deletes the
     * tracker, reporting through ModelListener callbacks.
     */
    private TrackerService presenter;
    /**
     * List position read from the intent (default -1) and handed back unchanged by
     * closeWithResult.
     */
    private int trackerPosition = -1;
    boolean recordingPaused = false;
    /**
     * Ringtone names for the ringtone dialog, filled from RingtoneFiles in readIntentData. Index 1
     * is the slot bindTrackerData overwrites, and the recording done button inserts into it, for
     * the custom ringtone entry.
     */
    List<String> ringtoneList = new ArrayList<>();
    /**
     * Created in bindBleService together with waveRunnable, which reposts itself on this handler
     * every 100 ms while mediaRecorder is non-null.
     */
    private Handler waveHandler;
    private Runnable waveRunnable;
    /**
     * Divisor turning raw recorder amplitude into bar heights; with an amplitude of 10000 each bar
     * is a random value from 0 up to just under 2.0.
     */
    private int amplitudeScale = 5000;
    /**
     * Root layout used as the anchor for the shared-tracker message and the wait-for-connection
     * snackbar.
     */
    LinearLayout parentLayout;



    /**
     * Shows the image picker for the tracker picture.
     */
    private void requestAudioRecording() {
        // The current time in milliseconds becomes a tag that goes to both the
        // ImageDownloadCallback and the picker dialog, giving each call a fresh tag.
        String imageTag = String.valueOf(System.currentTimeMillis());
        activityResultHelper.showPickerDialog(this, new ImageDownloadCallback(this, imageTag), imageTag);
    }

    /**
     * Fills the views from tracker once in onCreate. It needs readIntentData to have loaded
     * tracker and ringtoneList first. Because setListeners already ran, setChecked on the adaptive
     * switch reaches its listener, but adaptiveTouched is still false so nothing is saved.
     */
    private void bindTrackerData() {
        // Leading and trailing spaces of the stored name are dropped before it is shown.
        deviceNameEditText.setText(tracker.getTrackerName().trim());
        adaptiveSwitch.setChecked(tracker.isAdaptiveModeEnabled());
        // Pick pocket mode is stored as an int where 1 means on; any other value shows the switch
        // off.
        pickPocketSwitch.setChecked(tracker.getPickPocketMode() == 1);
        // Type "3" trackers hide the mode, buzz time, pick pocket, volume and separation rows and
        // relabel the delete button. The same "3" check later keeps saveTracker from writing the
        // name to the device and picks the delete message.
        if(tracker.getType().equals("3")){
            modeLayout.setVisibility(View.GONE);
            buzzTimeLayout.setVisibility(View.GONE);
            pickPocketLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            separationLayout.setVisibility(View.GONE);
            deleteButton.setText(getResources().getString(R.string.delete_phone));

        }
        // A non-empty ringToneUrl means a voice cue already exists, so the link offers to update
        // it rather than add one.
        if (tracker.getRingToneUrl() != null && !tracker.getRingToneUrl().isEmpty()) {

            voiceCueAddText.setText(R.string.updateVoiceCue);
        }
        else {
            voiceCueAddText.setText(R.string.addVoiceCue);
        }
        // modeText shows the translated category; showCategoryDialog later matches this label to
        // preselect a radio button.
        modeText.setText(translateItemName(tracker.getCategory()));
        // The buzz time label is built from the tone length with the text_value_seconds format;
        // showBuzzTimeDialog later searches this label for each buzzTimeLabels entry to find the
        // current choice.
        String labelSeconds = String.format(Locale.getDefault(), getString(R.string.text_value_seconds), tracker.getToneLength());
        buzzTimeText.setText(labelSeconds);
        // A non-empty ringtone field means the custom recording is in use, so the label shows
        // custom and list entry 1 becomes the custom ringtone name. Otherwise a stored name of
        // "Default" shows the localized default label and any other name shows as is.
        if (tracker.getRingtone() != null && !tracker.getRingtone().isEmpty()) {
            ringtoneText.setText(getResources().getString(R.string.custom));
            ringtoneList.set(1,getResources().getString(R.string.customRingtone));
        }  else if ((tracker.getRingtone() != null && !tracker.getRingtone().isEmpty()) ||
                (tracker.getRingToneName()!= null && !tracker.getRingToneName().isEmpty() )) {
            if(tracker.getRingToneName()!= null && !tracker.getRingToneName().isEmpty()){
                if(tracker.getRingToneName()!= null && !tracker.getRingToneName().isEmpty()){
                    if(tracker.getRingToneName().equals("Default")){
                        ringtoneText.setText(getResources().getString(R.string.defaultt));
                    }else{
                        ringtoneText.setText(tracker.getRingToneName());
                    }
                }
            }else {
                ringtoneText.setText(getResources().getString(R.string.defaultt));
            }

        }
        else {

            // A tracker with neither a ringtone nor a ringtone name is labelled custom.
            ringtoneText.setText(getResources().getString(R.string.custom));
        }
        // trackerType "01" uses the categoryE array, while "02" and "00" use the category array;
        // showCategoryDialog indexes entries 1 to 7 of the chosen array.
        if (tracker.getTrackerType() != null && tracker.getTrackerType().equals("01")){
            categoryLabels = getResources().getStringArray(R.array.categoryE);
        }else if (tracker.getTrackerType() != null && tracker.getTrackerType().equals("02")){
            categoryLabels = getResources().getStringArray(R.array.category);
        }else if (tracker.getTrackerType() != null && tracker.getTrackerType().equals("00")){
            categoryLabels = getResources().getStringArray(R.array.category);
        }

        // Turns the stored strings into separationSensitivity and separationVolume, with fallbacks
        // when they are not numbers; the sensitivity label below is built from the parsed value.
        parseSensitivity();
        parseSeparationVolume();

        separationDurationText.setText(getSensitivityLabel(separationSensitivity));
        loadTrackerImage();
    }

    /* Load the tracker image*/
    private void loadTrackerImage() {
        String imageUrl = tracker.getImageUrl();
        // The string "null" counts as no picture, the same marker the image delete click writes
        // into tracker; in all three cases the delete icon is hidden.
        if (imageUrl == null || imageUrl.isEmpty() || "null".equals(imageUrl)) {
            setDeleteVisible(false);
        } else {
            setDeleteVisible(true);
        }
        // The request options are built from the icon for the tracker's category and applied as
        // Glide defaults for this load.
        RequestOptions defaultRequestOptions = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForTrackerType(tracker.getCategory()));

        // The URL goes through createGlideUrl before loading; the picture is cropped to a circle,
        // the memory cache is skipped and only source data is cached on disk.
        Glide.with(getApplicationContext())
                .applyDefaultRequestOptions(defaultRequestOptions)
                .load(MediaStorage.getInstance().createGlideUrl(imageUrl))
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(trackerImageView);
    }

    /* ---- Distance alert related work ----*/

    /**
     * Set up the distance SeekBar with progress and value display.
     */
    private void setupDistanceSeekBar() {
        // The seek bar runs 0 to 45 and the shown value is progress + 5, giving 5 to 50 feet; a
        // stored distance of 20 sets progress 15.
        distanceSeekBar.setMax(45);
        distanceValue = tracker.getDistanceToDisconnect() - 5;  // Adjusting progress because of offset (5)
        // setProgress runs before the listener is attached, so the initial value does not write
        // back into tracker.
        distanceSeekBar.setProgress(distanceValue);
        distanceText.setText(String.format(Locale.getDefault(), "%d feet",tracker.getDistanceToDisconnect()));

        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every move writes straight into tracker, so hasChanges sees the new distance on
                // submit; progress 0 stores 5 feet and progress 45 stores 50.
                distanceValue = progress + 5;
                distanceText.setText(String.format(Locale.getDefault(), "%d feet", distanceValue));
                tracker.setDistanceToDisconnect(distanceValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /* --- Looking for lost devices views ---*/
    private SeekBar distanceSeekBar;
    private TextView distanceText;
    private int distanceValue;

    /**
     * Handles clicks on the image, delete, submit, voice cue, volume and sensitivity views.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == imageLayout.getId()) {
                // The picker opens only when both camera and storage checks pass; the 110 and 115
                // branches of onRequestPermissionsResult call requestAudioRecording after a grant.
                if(AppUtils.checkCameraPermission(UpdateTrackerActivity.this) && AppUtils.checkStoragePermission(UpdateTrackerActivity.this))
                    requestAudioRecording();
            } else if (v.getId() == deleteButton.getId()) {
                Log.e("dcdtd","abc");
                // A shared tracker cannot be deleted here; the user is only told to unshare it
                // first.
                if (tracker.isShared()) {
                    SnackbarHelper.getInstance().showMessage(parentLayout,getResources().getString(R.string.please_unshare_tracker_first));
                } else {
                    String message;
                    // With connection state 1 the plain delete text is used, except type "3",
                    // which gets the disconnect-state text; every other state uses the
                    // disconnect-state text, formatted with the tracker name.
                    int state = tracker.getConnectionState();
                    if (state == 1) {
                        message = String.format(getString("3".equalsIgnoreCase(tracker.getType())?R.string.info_delete_disconnect_state:R.string.info_delete), tracker.getTrackerName());
                    } else {
                        message = String.format(getString(R.string.info_delete_disconnect_state), tracker.getTrackerName());
                    }
                    // Only onSuccess continues, through onConfirm into showSosNotification;
                    // onError does nothing, so leaving the dialog keeps the tracker.
                    DialogManager.getInstance().showDeleteInfoDialog(UpdateTrackerActivity.this, message, new ModelListener<String>() {
                        @Override
                        public void onSuccess(String data) {
                            onConfirm(data);
                        }

                        public void onConfirm(String reason) {
                            showSosNotification();
                        }

                        @Override
                        public void onError(String message) {
                        }
                    });
                }

            } else if (v.getId() == submitButton.getId()) {

                // Name, volume and sensitivity are copied into tracker before the in-progress and
                // validation checks, so a rejected submit still leaves them in tracker for the
                // next attempt.
                tracker.setTrackerName(deviceNameEditText.getText().toString());
                // The popups keep volume and sensitivity as ints; they are stored back as strings,
                // e.g. 75 becomes "75", to match the string fields hasChanges compares.
                tracker.setSeprationAlertVolume(String.valueOf(separationVolume));
                tracker.setSeprationAlertSensitivity(String.valueOf(separationSensitivity));

                if (updateInProgress) {
                    SnackbarHelper.getInstance().showMessage(trackerImageView, String.format("Previous %s request is in progress", "Update"));
                    return;
                }

                if (!validateName()) {
                    LogFacade.debug(TAG22, "Tracker info is not valid");
                    return;
                }

                // hasChanges also sets nameChanged; calling it twice gives the same answer because
                // its result cannot go from true back to false.
                dataChanged=hasChanges();
                if (!hasChanges()) {
                    SnackbarHelper.getInstance().showMessage(trackerImageView, getResources().getString(R.string.data_already_updated));
                    return;
                }
                startUpdating();
                // The order is image step, then voice cue step, then updateTrackerDetails. The image step
                // moves on to the voice cue step itself when voiceCueState is 1, and each step
                // starts the next only on success.
                if (imageDeleted) {
                    uploadImageAndSave();
                } else if (voiceCueState == 1) {
                    uploadVoiceCueAndSave();
                } else {
                    // When the ringtone label is anything but custom, the ringtone field is
                    // cleared, so only a tracker labelled custom is sent with a ringtone value;
                    // the same rule is applied wherever the chain reaches updateTrackerDetails.
                    if(!ringtoneText.getText().toString().equalsIgnoreCase(getString(R.string.custom))){
                        tracker.setRingtone(null);
                    }
                    presenter.updateTrackerDetails(tracker, updateCallback);
                }

            } else if (v.getId() == voiceCueAddText.getId()) {
                // The recorder activity gets the tracker address without colons as trackerName and
                // answers with request code 123, handled in onActivityResult.
                Intent intent = new Intent(UpdateTrackerActivity.this, VoiceRecorderActivity.class);
                if (tracker.getTrackerAddress() != null) {
                    intent.putExtra("trackerName", tracker.getTrackerAddress().replaceAll(":", ""));
                }
                startActivityForResult(intent, 123);
            } else if (v.getId() == voiceCueDeleteText.getId()) {
                // Deleting the cue sets state 0, which counts as a change, and clears both the
                // local path and the remote URL; nothing is uploaded for state 0.
                voiceCueState = 0;
                tracker.setVoiceCuePath("");
                tracker.setRingToneUrl("");
                voiceCueAddText.setText(R.string.addVoiceCue);
            } else if (v.getId() == deleteImageView.getId()) {
                // The picture is cleared on screen and tracker gets the string "null" as its URL;
                // on submit uploadImageAndSave sees that marker and skips the upload.
                imageDeleted = true;
                loadImageUrl(null);
                tracker.setImageUrl("null");
            } else if(v.getId() == volumeLayout.getId()){
                // Volume and sensitivity popups change only local fields; tracker gets their
                // values at the next submit.
                showVolumePopup();
            }else if(v.getId() == separationLayout.getId()){
                showSensitivityPopup();
            }
        }
    };

    /**
     * Result of the tracker update request.
     */
    ModelListener<Boolean> updateCallback = new ModelListener<Boolean>() {
        @Override
        public void onSuccess(Boolean updated) {
            updatePickPocketMode();
            updateBuzzTime();
            if (updated) {
                saveTracker();
                updateSeparationDuration();
            } else {
                finishUpdating();
                SnackbarHelper.getInstance().showMessage(trackerImageView, getString(R.string.error_info_update_failed));
            }
        }

        @Override
        public void onError(String message) {
            // Any error ends the update, enables submit again and shows the service's message.
            finishUpdating();
            SnackbarHelper.getInstance().showMessage(trackerImageView, message);
        }
    };

    /** Result of saving the tracker; closes the screen once the confirmation is dismissed. */
    ModelListener<TrackerModel> trackerUpdateCallback = new ModelListener<TrackerModel>() {
        @Override
        public void onSuccess(final TrackerModel updatedTracker) {
            // The confirmation snackbar is shown through runOnUiThread.
            UpdateTrackerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SnackbarHelper.getInstance().showMessageWithCallback(trackerImageView, getString(R.string.info_data_updated), new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            super.onDismissed(transientBottomBar, event);
                            // closeActivity returns RESULT_OK with the saved tracker; cached
                            // tracker images are then cleared on a separate thread, off the main
                            // thread.
                            closeActivity();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    MediaStorage.getInstance().clearTrackerImages(UpdateTrackerActivity.this);
                                }
                            }).start();

                        }
                    });


                }
            });

        }

        @Override
        public void onError(final String error) {
            UpdateTrackerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed save ends the update so submit can be used again.
                    finishUpdating();
                    SnackbarHelper.getInstance().showMessage(trackerImageView, error);
                }
            });

        }
    };
    /**
     * Set by hasChanges and never reset here, so once a change was found it stays true for this
     * screen.
     */
    boolean dataChanged = false; // flag to track if there is unsaved data

    /**
     * Device name input.
     */
    private EditText deviceNameEditText;


    /**
     * Binds the views of this view layout and sets other attributes.
     */
    private void bindViews() {

        trackerImageView = findViewById(R.id.update_tracker_imageView_pic);
        deleteImageView = findViewById(R.id.update_tracker_imageView_delete);
        deleteButton=findViewById(R.id.dlt);
        modeLayout = findViewById(R.id.update_tracker_linear_layout_mode);
        imageLayout = findViewById(R.id.image);
        buzzTimeLayout = findViewById(R.id.update_tracker_linear_layout_buzz_time);
        separationLayout = findViewById(R.id.update_tracker_linear_layout_separation_duration);
        LinearLayout ringtoneLayout = findViewById(R.id.update_tracker_linear_layout_ringtone);
        volumeLayout = findViewById(R.id.update_tracker_linear_layout_volume);
        pickPocketLayout = findViewById(R.id.update_tracker_relativeLayout_pickPocket);
        deviceNameEditText = findViewById(R.id.update_tracker_editText_device_name);
        TextView nameLabel = findViewById(R.id.update_tracker_textView_label_device_name);
        TextView modeLabel = findViewById(R.id.update_tracker_textView_label_mode);
        TextView buzzTimeLabel = findViewById(R.id.update_tracker_textView_label_lost_time);
        TextView distanceLabel = findViewById(R.id.update_tracker_textView_label_lost_distance);
        distanceText = findViewById(R.id.update_tracker_textView_distanceValue);
        TextView adaptiveModeLabel = findViewById(R.id.update_tracker_textView_adaptive);
        voiceCueAddText = findViewById(R.id.update_tracker_textView_voiceCueAdd);
        voiceCueDeleteText = findViewById(R.id.update_tracker_textView_voiceCueDelete);
        adaptiveSwitch = findViewById(R.id.update_tracker_switch_adaptive);
        pickPocketSwitch = findViewById(R.id.update_tracker_picpocket);
        distanceSeekBar = findViewById(R.id.update_tracker_seekBar_distance);
        modeText = findViewById(R.id.update_tracker_spinner_mode);
        Spinner buzzTimeSpinner = findViewById(R.id.update_tracker_spinner_lost_time);
        buzzTimeText = findViewById(R.id.update_tracker_spinner_buzz_time);
        ringtoneText = findViewById(R.id.update_tracker_spinner_ringtone);
        separationDurationText = findViewById(R.id.update_tracker_text_view_separation_duration);
        submitButton = findViewById(R.id.update_tracker_button_submit);
        trackerImageView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        parentLayout = findViewById(R.id.activity_update_cl_parent);

        // The buzz time options are read here and again in readIntentData from the same array.
        buzzTimeOptions = getResources().getStringArray(R.array.buzzTime);

        modeText.setOnClickListener(this);
        buzzTimeText.setOnClickListener(this);
        ringtoneText.setOnClickListener(this);
        separationLayout.setOnClickListener(clickListener);
        volumeLayout.setOnClickListener(clickListener);


        // The picture sits on an oval light-grey background with a 5-pixel stroke of the same
        // colour.
        int strokeWidth = 5;
        int strokeColor = Color.parseColor("#f3f3f3");
        int fillColor = Color.parseColor("#f3f3f3");

        GradientDrawable gD = new GradientDrawable();
        gD.setColor(fillColor);
        gD.setShape(GradientDrawable.OVAL);
        gD.setStroke(strokeWidth, strokeColor);
        trackerImageView.setBackground(gD);

    }


    /**
     * Checks whether the tracker differs from its original values
     */
    private boolean hasChanges() {
        // A null name in tracker skips the name check rather than counting as a change.
        if (tracker.getTrackerName() != null &&
                !tracker.getTrackerName().equals(originalTracker.getTrackerName())) {
            nameChanged = true;
            dataChanged = true;
            return dataChanged;
        } else if (tracker.getAlertMode() != originalTracker.getAlertMode()) {
            dataChanged = true;
            return dataChanged;
        } else if (tracker.getDistanceToDisconnect() != originalTracker.getDistanceToDisconnect()) {
            dataChanged = true;
            return dataChanged;
        } else if (imageDeleted) {
            dataChanged = true;
            return dataChanged;
        } else if (tracker.getToneLength() != originalTracker.getToneLength()) {
            dataChanged = true;
            return dataChanged;
        } else if (tracker.getPickPocketMode() != originalTracker.getPickPocketMode()) {
            dataChanged = true;
            return dataChanged;
        }else if (voiceCueState != -1) {
            dataChanged = true;
            return dataChanged;
        } else if (!ringtoneText.getText().toString().equals(ringtoneText.getText().toString()) && !ringtoneText.getText().toString().equals(ringtoneText.getText().toString())) {
            dataChanged = true;
            return dataChanged;
        } else if (tracker.getCategory() != null &&
                !tracker.getCategory().equals(originalTracker.getCategory())) {
            dataChanged = true;
            return dataChanged;

        } else if (!tracker.getSeprationAlertSensitivity().equalsIgnoreCase(originalTracker.getSeprationAlertSensitivity())) {
            dataChanged = true;
            return dataChanged;

        }else if (!tracker.getSeprationAlertVolume().equalsIgnoreCase(originalTracker.getSeprationAlertVolume())) {
            dataChanged = true;
            return dataChanged;

        }else if (tracker.getRingToneName() != null && !tracker.getRingToneName().isEmpty() && !tracker.getRingToneName().equals(originalTracker.getRingToneName())) {
            dataChanged = true;
            return dataChanged;

        }
        // Reached when nothing differs; returns the earlier value of dataChanged, which stays true
        // if a previous call found a change.
        return dataChanged;
    }

    /**
     * Checks if name is valid
     */
    private boolean validateName() {
        String name = deviceNameEditText.getText().toString();
        if (name.isEmpty() || name.trim().length() == 0) {
            SnackbarHelper.getInstance().showMessage(deviceNameEditText, getString(R.string.error_invalid_seekit_name));
            return false;
        } else if (name.length() > 12) {
            SnackbarHelper.getInstance().showMessage(deviceNameEditText, getString(R.string.error_name_length));
            return false;
        }
        return true;
    }

    /**
     * Handle any activity result tracker image selection
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result to the image picker helper
        activityResultHelper.onActivityResult(requestCode, resultCode, data);

        // Only request 123 from VoiceRecorderActivity with RESULT_OK is handled. A returned
        // cuePath sets voiceCueState to 1 so submit uploads it; a result without cuePath changes
        // nothing.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {

            if (data.getStringExtra("cuePath") != null) {
                voiceCueState = 1;
                tracker.setVoiceCuePath(data.getStringExtra("cuePath"));
                voiceCueAddText.setText(R.string.updateVoiceCue);
            }
        }
    }

    /**
     * Handle the view click to execute related functionality of that view.
     */
    @Override
    public void onClick(View view) {
        // Handles the three rows bound to this activity in bindViews; the ringtone dialog is
        // refused for shared trackers.
        switch (view.getId()) {
            case R.id.update_tracker_spinner_mode:
                showCategoryDialog(categoryLabels);
                break;
            case R.id.update_tracker_spinner_buzz_time:
                showBuzzTimeDialog(buzzTimeOptions);
                break;
            case R.id.update_tracker_spinner_ringtone:
                if (!tracker.isShared()) {
                    showRingtoneDialog(ringtoneList);
                } else {
                    SnackbarHelper.getInstance().showMessage(deviceNameEditText, getString(R.string.warning_shared_seekit_ringtone));
                }
                break;
        }
    }

    /**
     * Overridden callback of AppCompatActivity. Method to initialize related resources on activity creation.
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tracker);

        /* Bind the views to their respective fields & listeners */
        bindViews();
        // readIntentData must precede setupDistanceSeekBar and bindTrackerData, which both read
        // tracker, and bindTrackerData also needs the ringtoneList it fills. setListeners comes
        // before bindTrackerData, so the initial setChecked calls reach the switch listeners.
        readIntentData();
        setupDistanceSeekBar();
        setListeners();
        bindTrackerData();

        backImageView=findViewById(R.id.update_tracker_imageView_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes, with no result set, so unsaved edits are dropped.
                finish();

            }
        });

    }

    /**
     * Overridden callback of AppCompatActivity. Method to handle onPause lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any ringtone or volume preview when the screen pauses.
        PlaybackController.getInstance().stopPlayback();
    }

    /* Continues the image picker or the recording dialog once a permission is granted */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsList, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsList, grantResults);
        // Code 110 reopens the picker on a grant, 115 does so only if storage is also granted, and
        // 126 opens the recording dialog once audio permission is granted.
        switch (requestCode) {
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestAudioRecording();
                }
                break;
            case 115:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && AppUtils.checkStoragePermission(this)) {
                    requestAudioRecording();
                }
                break;
            case 126:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogFacade.debug(TAG22, "Audio permission granted");
                    bindBleService();
                } else {
                    LogFacade.debug(TAG22, "Audio permission denied");
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases a recorder still held, e.g. when the screen stops mid-recording; the wave
        // runnable then ends on its next run because mediaRecorder is null.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    @Override
    protected void onBleServiceConnected() {
        LogFacade.debug(TAG22, "BleService connected");
    }

    @Override
    protected void onBleServiceDisconnected() {
        LogFacade.debug(TAG22, "BleService disconnected");
    }

    Dialog recordDialog;
    TextView recordTimerText,recordTitleText;
    CountDownTimer recordTimer;
    private String recordingPath;
    /**
     * Created by the play button and released by stop, record again, done and close.
     */
    MediaPlayer mediaPlayer;
    ImageView playImageView;
    private AudioWaveView audioWaveView;


    /**
     * Shows the dialog for recording a custom ringtone.
     */
    public void bindBleService() {

        recordDialog = new Dialog(this);
        recordDialog.setContentView(R.layout.dialog_record_audio_layout);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A new handler and runnable are made for each dialog; the runnable samples recorder
        // amplitude and redraws 41 random bars every 100 ms until mediaRecorder becomes null.
        waveHandler = new Handler();
        waveRunnable = new Runnable() {
            @Override
            public void run() {
                if(mediaRecorder != null) {
                    int amplitude = mediaRecorder.getMaxAmplitude();
                    // getMaxAmplitude can return 0, e.g. just after start; it is raised to 1
                    // because Random.nextInt needs a positive bound.
                    if (amplitude <= 0) amplitude = 1;
                    Random random = new Random();
                    ArrayList<Float> bars = new ArrayList<>();
                    for (int i = 0; i < 41; i++) {
                        // Each bar is random in 0 to amplitude - 1, divided by amplitudeScale; an
                        // amplitude of 2500 gives bars up to just under 0.5.
                        bars.add(((float) random.nextInt(amplitude) / amplitudeScale));
                    }
                    audioWaveView.setBars(bars);
                    waveHandler.postDelayed(this, 100);
                }
            }
        };
        audioWaveView = recordDialog.findViewById(R.id.wave_pulse);
        recordTimerText = (TextView) recordDialog.findViewById(R.id.record_info_timer_tv);
        playImageView = (ImageView) recordDialog.findViewById(R.id.record_play_iv);
        recordTitleText = (TextView) recordDialog.findViewById(R.id.record_audio_textView_title);
        ImageView close = (ImageView) recordDialog.findViewById(R.id.alert_close);
        final Button recordButton = recordDialog.findViewById(R.id.record_btn);
        final Button recordDoneButton = recordDialog.findViewById(R.id.record_done_btn);
        final Button stopRecordButton = recordDialog.findViewById(R.id.stop_record_btn);
        final Button recordAgainButton = recordDialog.findViewById(R.id.record_again_btn);
        stopPlayImageView = (ImageView) recordDialog.findViewById(R.id.stop_play);
        // Close stops the wave, recording, timer and playback before dismissing; stopRecording
        // catches any exception from stop, so closing before recording just logs it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveHandler.removeCallbacks(waveRunnable);
                stopRecording();
                if(recordTimer != null)
                    recordTimer.cancel();
                if(mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                recordDialog.dismiss();
            }
        });

        // Starts the wave, recorder and 15-second timer together and leaves only the stop button
        // visible.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioWaveView.setVisibility(View.VISIBLE);
                waveHandler.post(waveRunnable);
                startRecording();
                startRecordingTimer();
                stopRecordButton.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                recordAgainButton.setVisibility(View.GONE);
                recordDoneButton.setVisibility(View.GONE);
            }
        });

        // Like record, but also stops and releases playback of the previous take; startRecording
        // picks a new file name, so the previous file is not overwritten.
        recordAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioWaveView.setVisibility(View.VISIBLE);
                waveHandler.post(waveRunnable);
                startRecording();
                startRecordingTimer();
                stopRecordButton.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                recordAgainButton.setVisibility(View.GONE);
                recordDoneButton.setVisibility(View.GONE);
                stopPlayImageView.setVisibility(View.GONE);
                if(mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Ends the take before the timer does and offers record again, done and play.
        stopRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveHandler.removeCallbacks(waveRunnable);
                audioWaveView.setVisibility(View.INVISIBLE);
                stopRecording();
                if(recordTimer != null)
                    recordTimer.cancel();
                stopRecordButton.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);
                recordAgainButton.setVisibility(View.VISIBLE);
                recordDoneButton.setVisibility(View.VISIBLE);
                playImageView.setVisibility(View.VISIBLE);
            }
        });

        // Makes the recording the custom ringtone: label custom, ringtone "ring", no ringtone
        // name, voiceCueState 1 and the recording as cue path, so the next submit uploads it. The
        // custom entry goes in at index 1 only when RingtoneResolver finds none in the list yet.
        recordDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtoneText.setText(getResources().getString(R.string.custom));
                tracker.setRingToneName(null);
                tracker.setRingtone("ring");
                voiceCueState = 1;
                tracker.setVoiceCuePath(recordingPath);
                if (!RingtoneResolver.hasCustomRingtone(UpdateTrackerActivity.this, ringtoneList)) {
                    ringtoneList.add(1, getResources().getString(R.string.customRingtone));
                    if (ringtoneAdapter != null) {
                        ringtoneAdapter.notifyDataSetChanged();
                    }
                }

                if(mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                recordDialog.dismiss();
            }
        });
        // The player is prepared synchronously from the local file; on IOException it is released
        // and the play and stop icons stay as they were.
        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(recordingPath);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    return;
                }
                mediaPlayer.start();
                stopPlayImageView.setVisibility(View.VISIBLE);
                playImageView.setVisibility(View.GONE);
            }
        });
        stopPlayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayImageView.setVisibility(View.GONE);
                    playImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        // With setCancelable(false), back presses do not dismiss the dialog; only the close icon
        // and the done button do.
        recordDialog.setCancelable(false);
        recordDialog.show();
    }

    /**
     * Tracker address without colons, or "default" when there is none; startRecording uses it to
     * choose the cue folder.
     */
    String trackerAddressKey;
    private String[] buzzTimeOptions;
    /**
     * Category labels chosen in bindTrackerData from trackerType and shown by showCategoryDialog.
     */
    private String[] categoryLabels;
    TextView modeText;
    TextView buzzTimeText;
    TextView separationDurationText;
    TextView ringtoneText;
    SwitchCompat adaptiveSwitch, pickPocketSwitch;
    Button submitButton;
    Button deleteButton;
    private ImageView trackerImageView;
    ImageView deleteImageView;
    private LinearLayout modeLayout, buzzTimeLayout, separationLayout, volumeLayout;
    RelativeLayout imageLayout, pickPocketLayout;
    private TextView voiceCueAddText, voiceCueDeleteText;
    /**
     * Default Glide options built from the category icon in readIntentData and used by
     * loadImageUrl.
     */
    private RequestOptions imageRequest;
    /**
     * Clone of the latest stored tracker, set only by trackerObserver; hasChanges, updateBuzzTime,
     * updatePickPocketMode and updateSeparationDuration compare against it.
     */
    private TrackerModel originalTracker;
    ImageView backImageView;
    /**
     * Get the data from intent
     */
    private void readIntentData() {

        activityResultHelper = ImagePicker.getInstance();
        // The tracker arrives serialized under "TrackerModel" and is read by nearly every method
        // here.
        tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        trackerPosition = getIntent().getIntExtra("position", -1);
        if (tracker.getTrackerAddress() != null) {
            // An address such as "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
            trackerAddressKey = tracker.getTrackerAddress().replaceAll(":", "");
        }
        if ((trackerAddressKey == null) || (trackerAddressKey.isEmpty())) {
            trackerAddressKey = "default";
        }
        // Set up tracker service

        presenter = new TrackerServiceImpl();
        // The stored tracker is observed by UUID for this activity's lifecycle; trackerObserver
        // refreshes tracker and the baseline, and closes the screen after a delete.
        presenter.observeTracker(tracker.getUUID()).observe(this, trackerObserver);

        imageRequest = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForTrackerType(tracker.getCategory()));

        getResources().getStringArray(R.array.tracker_alert_mode);
        buzzTimeOptions = getResources().getStringArray(R.array.buzzTime);
        RingtoneFiles ringtoneFiles = new RingtoneFiles();
        // bindTrackerData later overwrites index 1 of this list when the tracker uses a custom
        // ringtone.
        ringtoneList.addAll(ringtoneFiles.listRingtones(this));
        buzzTimeLabels = getResources().getStringArray(R.array.buzzTime);
    }

    /**
     * Set the view listener
     */
    private void setListeners() {
        imageLayout.setOnClickListener(clickListener);
        deleteImageView.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        voiceCueAddText.setOnClickListener(clickListener);
        voiceCueDeleteText.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        // Returning false lets the switch still handle the touch; the listener only marks that the
        // next checked change comes from the user.
        adaptiveSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adaptiveTouched = true;
                return false;
            }
        });
        adaptiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adaptiveTouched) {
                    // The flag is cleared before changeAdaptiveMode, so the setChecked in its
                    // error rollback does not start another save.
                    adaptiveTouched = false;
                    changeAdaptiveMode(isChecked);
                }
            }
        });

        // Pick pocket changes only tracker here; they reach the device after updateTrackerDetails
        // succeeds, through updatePickPocketMode.
        pickPocketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPickPocketMode(isChecked);
            }
        });

    }

    /**
     * Checks if adaptive is enabled
     * Calls presenter method to set the adaptive mode.
     */
    private void changeAdaptiveMode(boolean enable) {
        final int previousMode = tracker.getAdaptiveMode();
        if (enable) {
            tracker.setAdaptiveMode(1);
        } else {
            tracker.setAdaptiveMode(2);
        }
        LogFacade.debug(TAG22, String.format("changeAdaptiveMode: adaptive mode enabled - %s", enable));
        presenter.refreshTracker(tracker, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel data) {
                LogFacade.debug(TAG22, "changeAdaptiveMode: Successfully save the adaptive mode");
                bleService.setCameraState(tracker.getTrackerAddress(), tracker.getAdaptiveMode());
            }

            @Override
            public void onError(String errorMessage) {
                LogFacade.debug(TAG22, String.format("changeAdaptiveMode: %s", "Unable to change adaptive mode. Please try again"));
                UpdateTrackerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarHelper.getInstance().showMessage(trackerImageView, "Unable to change adaptive mode. Please try again");
                        tracker.setAdaptiveMode(previousMode);
                        adaptiveSwitch.setChecked(tracker.isAdaptiveModeEnabled());
                    }
                });
            }
        });
    }

    /**
     * Update the pick pocket mode
     */
    private void setPickPocketMode(boolean enable) {
        // 1 for on and 0 for off, matching the == 1 check in bindTrackerData.
        if (enable) {
            tracker.setPickPocketMode(1);
        } else {
            tracker.setPickPocketMode(0);
        }

    }

    /**
     * Show or hide the image delete button
     */
    private void setDeleteVisible(boolean visible) {
        if (visible) {
            deleteImageView.setVisibility(View.VISIBLE);
        } else {
            deleteImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Send unregister request to BLE service.
     */
    private void unregisterTracker(boolean unregister) {
        // Unregisters the device by address and UUID through the BLE service; without a bound
        // service it only logs and returns, after the server-side delete has already succeeded.
        if (bleService == null) {
            LogFacade.debug(TAG22, "unRegisterTracker: Ble service is null. Cannot change the mode to sleep");
            setLoading(true);
            return;
        }
        bleService.unregisterDevice(tracker.getTrackerAddress(), tracker.getUUID(), unregister);
    }

    /**
     * Stores the category key and replaces the shown picture with that category's icon.
     */
    private void setCategory(String mode) {
        tracker.setCategory(mode);
        trackerImageView.setImageResource(BleUtils.getIconForTrackerType(mode));
    }

    /**
     * Labels that showBuzzTimeDialog searches for in the current buzz time text; filled in
     * readIntentData.
     */
    private String[] buzzTimeLabels;

    private int buzzTimeIndex;


    /**
     * Load the tracker image from the url
     */
    void loadImageUrl(String imageUrl) {

        if (imageUrl == null || imageUrl.isEmpty() || "null".equals(imageUrl)) {
            setDeleteVisible(false);
        } else {
            setDeleteVisible(true);
        }
        Glide.with(getApplicationContext())
                .applyDefaultRequestOptions(imageRequest)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(trackerImageView);

    }

    /**
     * Loading indicator hook; it does nothing at present.
     */
    private void setLoading(boolean delete) {
    }

    /**
     * Close the activity
     */
    private void closeWithResult(boolean close, String from) {
        // With close true, returns RESULT_OK carrying position, tracker and a true boolean extra
        // named by from, e.g. "delete_tracker"; with false it only finishes.
        if (close) {
            Intent intent = new Intent();
            intent.putExtra("position", trackerPosition);
            intent.putExtra("TrackerModel", tracker);
            intent.putExtra(from, true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    MediaRecorder mediaRecorder;
    private boolean previewStopped;
    Observer<TrackerModel> trackerObserver = new Observer<TrackerModel>() {
        @Override
        public void onChanged(TrackerModel t) {
            // A null value means the stored tracker is gone. If this screen asked for the delete
            // it closes with the "delete_tracker" flag and clears deleteRequested, so a second
            // null does not close again; otherwise null is ignored.
            if (t == null) {
                if (deleteRequested) {
                    closeWithResult(true, "delete_tracker");
                    deleteRequested = false;
                }
                return;
            }
            // Each value replaces tracker and its clone becomes the new baseline, so later edits
            // are compared against this stored state.
            tracker = t;
            originalTracker = tracker.clone();
        }
    };
    /**
     * Set in showSosNotification just before performDelete so trackerObserver knows a null value
     * follows this screen's own delete.
     */
    boolean deleteRequested;

    /**
     * Deletes the tracker when it is connected or disconnected, otherwise asks the user to wait.
     */
    private void showSosNotification() {
        // Deletion proceeds only in connection states 0 and 1; any other state shows a wait
        // message and nothing is deleted.
        int state = tracker.getConnectionState();
        if (state == 1 || state == 0) {
            deleteRequested = true;
            performDelete();
        } else {
            setLoading(true);

            AppUtils.showSnackbar(this, parentLayout, getResources().getString(R.string.connection_process_is_in_process_please_wait), false, "", null, -1);
        }
    }

    /**
     * On server success the device is unregistered; the screen closes through trackerObserver
     * rather than here. On error the service message is shown.
     */
    private void performDelete() {
        setLoading(false);
        presenter.deleteTracker(tracker, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel data) {

                LogFacade.debug(TAG22, "tracker successfully deleted: " + data.getSuccess());
                unregisterTracker(true);
            }

            @Override
            public void onError(String message) {
                SnackbarHelper.getInstance().showMessage(trackerImageView, message);
                LogFacade.error(TAG22, "tracker deletion failed with error: " + message);
                setLoading(true);
            }
        });
    }


    /**
     * Update the buzz time
     */
    private void updateBuzzTime() {

        // Writes the buzz time to the device only when the tone length differs from
        // originalTracker; the returned string is only used for a log line.
        String value;
        if (tracker.getToneLength() != originalTracker.getToneLength()) {
            value = bleService.setBuzzTime(tracker.getTrackerAddress(), tracker.getToneLength());
            if (value != null) {
                LogFacade.debug(TAG22, "updateBuzzTimeOnTracker: message");
            }
        }
    }

    /**
     * Save the tracker info
     */
    private void saveTracker() {
        // startUpdating is called again to keep the progress message and disabled submit;
        // refreshTracker's callback later closes the screen. The name write below runs without
        // waiting for that result.
        startUpdating();
        presenter.refreshTracker(tracker, trackerUpdateCallback);

        // Update tracker info if connected to tracker
        if (nameChanged) {

            // The name goes to the device only when it changed, the tracker is connected (state 1)
            // and it is not type "3"; nameChanged is cleared in every case.
            if (tracker.getConnectionState() == 1
            ) {
                if (!tracker.getType().equalsIgnoreCase("3")) {
                    bleService.getOrCreateManager(tracker.getTrackerAddress()).setTrackerName(tracker.getTrackerName());
                }
            }
            nameChanged = false;
        }
    }

    /**
     * Update the tracker pick pocket mode
     */
    private void updatePickPocketMode() {
        String value;
        // Writes pick pocket mode to the device only when it differs from originalTracker; the
        // returned string is only logged.
        if (tracker.getPickPocketMode() != originalTracker.getPickPocketMode()) {
            value = bleService.setPickPocketMode(tracker.getTrackerAddress(), tracker.getPickPocketMode());
            if (value != null) {
                LogFacade.debug(TAG22, "updatePickPocketMode: message");
            }
        }
    }

    /**
     * Clears the update flag and hides the progress message
     */
    private void finishUpdating() {
        // Used on every failure path of the submit chain; the success path ends in closeActivity
        // instead.
        updateInProgress = false;
        LogFacade.debug(TAG22, "finished Updating tracker info");
        submitButton.setEnabled(true);
        SnackbarHelper.getInstance().dismiss();
    }

    /**
     * Marks an update as running and shows the progress message
     */
    private void startUpdating() {
        // Pairs with finishUpdating: the indefinite snackbar and the disabled submit button stay
        // until that call or until the screen closes.
        updateInProgress = true;
        LogFacade.debug(TAG22,"Started Updating tracker info");
        SnackbarHelper.getInstance().showIndefinite(trackerImageView, getString(R.string.text_updating_seekit));
        submitButton.setEnabled(false);
    }

    /**
     * Update the separation duration
     */
    private void updateSeparationDuration() {

        // Only a changed sensitivity string is sent; DisconnectionAlarm.parseDuration turns it
        // into the buffer value given to the device.
        if (!tracker.getSeprationAlertSensitivity().equalsIgnoreCase(originalTracker.getSeprationAlertSensitivity())) {
            LogFacade.debug(TAG22, "updateSeprationDuration: Sepration Alert senitivity changed from " + originalTracker.getSeprationAlertSensitivity() + " to " + tracker.getSeprationAlertSensitivity());
            bleService.setDisconnectBuffer(tracker.getTrackerAddress(), DisconnectionAlarm.parseDuration(tracker.getSeprationAlertSensitivity()));

        }
    }

    /**
     * Uploads the tracker image if needed, then saves the tracker
     */
    private void uploadImageAndSave() {

        // Image step of the submit chain, entered only when imageDeleted is set. With the "null"
        // marker there is nothing to upload, so the chain goes straight to the voice cue step or
        // updateTrackerDetails.
        if ("null".equals(tracker.getImageUrl())) {

            if (voiceCueState == 1) {
                uploadVoiceCueAndSave();
            } else {
                if(!ringtoneText.getText().toString().equalsIgnoreCase(getString(R.string.custom))){
                    tracker.setRingtone(null);
                }
                presenter.updateTrackerDetails(tracker, updateCallback);
            }
        } else {
            // Otherwise the picture at imageUrl is uploaded and imageUrl is replaced by the
            // returned file path before moving on; an empty path or an error ends the chain with
            // the image upload message.
            presenter.uploadTrackerImage(tracker.getImageUrl(), new ModelListener<UploadFileModel>() {
                @Override
                public void onSuccess(UploadFileModel uploadFileModel) {
                    if (uploadFileModel != null) {
                        if (!TextUtils.isEmpty(uploadFileModel.getFilePath())) {
                            tracker.setImageUrl(uploadFileModel.getFilePath());
                            if (voiceCueState == 1) {
                                uploadVoiceCueAndSave();
                            } else {
                                if(!ringtoneText.getText().toString().equalsIgnoreCase(getString(R.string.custom))){
                                    tracker.setRingtone(null);
                                }
                                presenter.updateTrackerDetails(tracker, updateCallback);
                            }
                        } else {
                            SnackbarHelper.getInstance().showMessage(trackerImageView, getString(R.string.error_image_upload));
                            finishUpdating();
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    SnackbarHelper.getInstance().showMessage(trackerImageView, getString(R.string.error_image_upload));
                    LogFacade.error(TAG22, "error in uploading image on server: " + errorMessage);
                    finishUpdating();
                }
            });
        }
    }

    /**
     * Upload the voice recording
     */
    private void uploadVoiceCueAndSave() {
        // Uploads the recording at voiceCuePath. On success the returned path becomes ringToneUrl,
        // RingtoneCache gets both the local and remote paths, and updateTrackerDetails follows; an
        // empty path or an error ends the chain with the voice upload message.
        presenter.uploadVoiceCue(tracker.getVoiceCuePath(), new ModelListener<UploadFileModel>() {
            @Override
            public void onSuccess(UploadFileModel uploadFileModel) {
                if (uploadFileModel != null) {
                    String media_file = uploadFileModel.getFilePath();
                    if (!TextUtils.isEmpty(media_file)) {
                        tracker.setRingToneUrl(uploadFileModel.getFilePath());
                        RingtoneCache.getInstance().cacheRingtone(UpdateTrackerActivity.this, tracker.getVoiceCuePath(), media_file);
                        if(!ringtoneText.getText().toString().equalsIgnoreCase(getString(R.string.custom))){
                            tracker.setRingtone(null);
                        }
                        presenter.updateTrackerDetails(tracker, updateCallback);
                    } else {
                        SnackbarHelper.getInstance().showMessage(trackerImageView, getString(R.string.error_voice_upload));
                        finishUpdating();
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                SnackbarHelper.getInstance().showMessage(trackerImageView, getString(R.string.error_voice_upload));
                LogFacade.error(TAG22, "error in uploading voice cue on server: " + errorMessage);
                finishUpdating();
            }
        });
    }

    /**
     * Close the activity
     */
    private void closeActivity() {
        // Dismisses the progress snackbar and returns RESULT_OK with the updated tracker; unlike
        // closeWithResult it sends no position.
        SnackbarHelper.getInstance().dismiss();
        Intent intent = new Intent();
        intent.putExtra("TrackerModel", tracker);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Show the tracker volume popup
     */
    private void showVolumePopup() {

        // A preview starts at the current volume before the dialog opens, with the ringtone
        // RingtoneResolver picks for the tracker.
        PlaybackController.getInstance().updateVolume(this, separationVolume, RingtoneResolver.resolveRingtone(this, tracker), AudioManager.STREAM_MUSIC);

        // The dialog gets 100 and the current volume. Each change stores the value and replays the
        // preview at that level; a dismissal, reported through onError, stops playback. The new
        // volume reaches tracker only at the next submit.
        DialogManager.getInstance().showVolumeDialog(this, 100, separationVolume, new ModelListener<Integer>() {
            @Override
            public void onSuccess(Integer progress) {
                separationVolume = progress;
                LogFacade.debug(TAG22, "showCustomVolumePopup: playing media with volume%: " + progress);
                PlaybackController.getInstance().updateVolume(UpdateTrackerActivity.this, progress, RingtoneResolver.resolveRingtone(UpdateTrackerActivity.this, tracker), AudioManager.STREAM_MUSIC);
            }

            @Override
            public void onError(String message) {
                LogFacade.debug(TAG22, "showCustomVolumePopup: dialog dismissed.");
                PlaybackController.getInstance().stopPlayback();
            }
        });

    }

    /**
     * Show the tracker sperate alert related popup
     */
    private void showSensitivityPopup() {
        // The current duration is mapped to an AlertLevel whose position preselects an entry of
        // levelArray. Choosing position p stores AlertLevel.getLevel(p)'s duration and shows its
        // name; tracker gets it only at the next submit.
        String[] levels = getResources().getStringArray(R.array.levelArray);
        ArrayList<String> items = new ArrayList<>(Arrays.asList(levels));
        AlertLevel currentLevel = AlertLevel.getLevelBasedOnDuration(separationSensitivity);
        String currentSelection = items.get(currentLevel.getPosition());

        DialogManager.getInstance().showSimpleListDialog(this,
                getString(R.string.label_separation_alert_sensitivity),
                currentSelection,
                items, new ModelListener<Integer>() {
                    @Override
                    public void onSuccess(Integer position) {
                        separationSensitivity = AlertLevel.getLevel(position).getDuration();
                        separationDurationText.setText(AlertLevel.getLevel(position).getLevelName(UpdateTrackerActivity.this));
                    }

                    @Override
                    public void onError(String message) {
                        LogFacade.debug(TAG22, "showSeprationDurationPopup: dialog dismissed.");
                    }
                }
        );
    }


    /**
     * Separation alert duration used by the popup and label; 90 is only the starting value,
     * because parseSensitivity overwrites it in bindTrackerData.
     */
    int separationSensitivity = 90;

    /**
     * Parse the sensitivity
     */
    private void parseSensitivity() {
        try {
            // Integer.valueOf throws NumberFormatException for null or text such as "abc"; the
            // catch then falls back to DisconnectionAlarm.DEFAULT_DURATION.
            separationSensitivity = Integer.valueOf(tracker.getSeprationAlertSensitivity());
        } catch (Exception ex) {
            LogFacade.error(TAG22, "setSeparationAlertDuration: Conversion failed. Reason - " + ex.getMessage());
            separationSensitivity = DisconnectionAlarm.DEFAULT_DURATION;
        }
    }

    /**
     * Get Level name based on the seperation level
     */
    private String getSensitivityLabel(int sensitivity) {
        // The label is the name of the AlertLevel that getLevelBasedOnDuration picks for this
        // duration.
        AlertLevel level = AlertLevel.getLevelBasedOnDuration(sensitivity);
        return level.getLevelName(UpdateTrackerActivity.this);
    }

    /**
     * Separation alert volume, logged as a percentage; set by parseSeparationVolume and the volume
     * dialog.
     */
    private int separationVolume = 0;

    /**
     * Parse the seperation volume.
     */
    private void parseSeparationVolume() {
        try {
            // Null or non-numeric text falls back to 100.
            separationVolume = Integer.valueOf(tracker.getSeprationAlertVolume());
        } catch (Exception ex) {
            LogFacade.error(TAG22, "setSeparationAlertProgress: Conversion failed. Reason - " + ex.getMessage());
            separationVolume = 100;
        }
    }

    /**
     * Created by showRingtoneDialog and stays null until that dialog has opened once; the
     * recording done button refreshes it after adding the custom entry.
     */
    private RingtoneAdapter ringtoneAdapter;


    private void startRecordingTimer(){
        // Counts down 15 seconds in 1-second ticks; each tick shows "00:" plus the whole seconds
        // left, so 12400 ms left shows "00:12", and keeps play hidden. On finish the recording is
        // stopped and released, the timer text hidden, done and again shown and the wave stopped,
        // so a take lasts at most 15 seconds.
        recordTimer = new CountDownTimer(1000 * 15, 1000) {

            public void onTick(long millisUntilFinished) {
                if(recordTimerText != null) {
                    recordTimerText.setVisibility(View.VISIBLE);
                    recordTimerText.setText("00:" + millisUntilFinished / 1000);
                }

                if(recordTitleText != null) {
                    recordTitleText.setText(getResources().getString(R.string.recording));
                }

                if(playImageView != null) {
                    playImageView.setVisibility(View.GONE);
                }



            }

            public void onFinish() {
                if(recordTimerText != null) {
                    recordTimerText.setVisibility(View.GONE);
                }

                if(recordTitleText != null) {
                    recordTitleText.setText(getResources().getString(R.string.recorded));
                }

                if(playImageView != null) {
                    stopRecording();
                    playImageView.setVisibility(View.VISIBLE);

                }
                recordingPaused = recordingPaused ? false : true;

                recordDialog.findViewById(R.id.record_done_btn).setVisibility(View.VISIBLE);
                recordDialog.findViewById(R.id.record_again_btn).setVisibility(View.VISIBLE);
                recordDialog.findViewById(R.id.stop_record_btn).setVisibility(View.GONE);
                if(waveHandler != null && waveRunnable != null) {
                    waveHandler.removeCallbacks(waveRunnable);
                }
                recordDialog.findViewById(R.id.wave_pulse).setVisibility(View.INVISIBLE);

            }
        }.start();
    }



    private void startRecording() {
        // Each take is written to a new file, named by the current time in milliseconds, inside
        // the cue folder for trackerAddressKey.
        recordingPath = MediaStorage.getInstance().getCueDir(UpdateTrackerActivity.this,trackerAddressKey).getAbsolutePath();
        recordingPath = recordingPath + "/" + System.currentTimeMillis() + ".mp4";
        mediaRecorder = new MediaRecorder();
        // Source, format, output file and encoder are set in the order MediaRecorder requires
        // before prepare and start.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(recordingPath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.e(TAG22, "onError: What - " + what + " Extra - " + extra);
            }
        });

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | IllegalStateException e) {
            LogFacade.error(TAG22, "startRecording: " + e.getMessage());
            Log.e(TAG22, "prepare() failed");
        }
    }
    private ImageView stopPlayImageView;
    private void stopRecording() {
        // stop throws when the recorder never started, recorded no data or is null; the exception
        // is logged and a non-null recorder is still released. Setting the field to null ends the
        // wave runnable and lets onStop skip it.
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            LogFacade.error(TAG22, "stopRecording: " + e.getMessage());
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }


    /**
     * Show the category dialog
     *
     * @param categoryLabel- Tracker category
     */
    public void showCategoryDialog(final String[] categoryLabel) {

        // Builds the category picker. The header row shows Edge for trackerType "01", Loop for
        // "02", and for "00" follows the current label. The current label preselects one radio
        // button and writes the matching category key into tracker before any listener is
        // attached, so the preselection does not dismiss the dialog. Keys are fixed strings such
        // as "Wallet" or "Keys", independent of the shown labels.
        final Dialog loopEdgeDialog = new Dialog(this);
        loopEdgeDialog.setContentView(R.layout.dialog_list_cat_layout);
        loopEdgeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loopEdgeDialog.setCancelable(true);
        loopEdgeDialog.setCanceledOnTouchOutside(true);
        ImageView close = (ImageView) loopEdgeDialog.findViewById(R.id.alert_close);
        TextView title = (TextView) loopEdgeDialog.findViewById(R.id.add_device_textView_title);
        title.setText(getResources().getString(R.string.choose_category));
        ImageView image = (ImageView) loopEdgeDialog.findViewById(R.id.loop_iv);
        TextView loopText = (TextView) loopEdgeDialog.findViewById(R.id.loop_edge_txt_tv);
        if(tracker.getTrackerType() != null && tracker.getTrackerType().equals("01")) {

            loopText.setText(getResources().getString(R.string.edge));
            image.setImageDrawable(getResources().getDrawable(R.drawable.ic_edge));
        } else if(tracker.getTrackerType() != null && tracker.getTrackerType().equals("02")) {
            loopText.setText(getResources().getString(R.string.loop));
            image.setImageDrawable(getResources().getDrawable(R.drawable.ic_loop));
        } else if(tracker.getTrackerType() != null && tracker.getTrackerType().equals("00")) {


            if (modeText.getText().toString().equals(getResources().getString(R.string.edge))) {
                loopText.setText(getResources().getString(R.string.edge));
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_edge));
            } else if (modeText.getText().toString().equals(getResources().getString(R.string.loop))) {
                loopText.setText(getResources().getString(R.string.loop));
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_loop));
            } else {
                loopText.setText(getResources().getString(R.string.other));
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_other_device));
            }
        }
        final AppCompatRadioButton loopRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.loop_radio_btn);
        final AppCompatRadioButton lowRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.low_radio_btn);
        final AppCompatRadioButton keyRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.key_radio_btn);
        final AppCompatRadioButton carKeyRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.car_key_radio_btn);
        final AppCompatRadioButton childRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.child_radio_btn);
        final AppCompatRadioButton handBagRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.hand_bag_radio_btn);
        final AppCompatRadioButton briefCaseRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.briefcase_radio_btn);
        final AppCompatRadioButton otherRb = (AppCompatRadioButton) loopEdgeDialog.findViewById(R.id.other_radio_btn);

        final RelativeLayout relativeLayout = (RelativeLayout) loopEdgeDialog.findViewById(R.id.other_rl);

        // The Other row is hidden when the header row already shows Other.
        if(loopText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.other)))
            relativeLayout.setVisibility(View.GONE);
        else
            relativeLayout.setVisibility(View.VISIBLE);
        // Loop and Edge share one radio button; the label decides which key is stored.
        if (modeText.getText().toString().equals(getResources().getString(R.string.loop)) || modeText.getText().toString().equals(getResources().getString(R.string.edge))) {
            loopRb.setChecked(true);
            lowRb.setChecked(false);
            keyRb.setChecked(false);
            carKeyRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(false);

            if (modeText.getText().toString().equals(getResources().getString(R.string.loop))) {
                tracker.setCategory("Loop");
            } else
                tracker.setCategory("Edge");
        } else if (modeText.getText().toString().equals(categoryLabel[1])) {
            lowRb.setChecked(true);
            loopRb.setChecked(false);
            keyRb.setChecked(false);
            carKeyRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(false);
            tracker.setCategory("Wallet");
        } else if (modeText.getText().toString().equals(categoryLabel[2])) {
            loopRb.setChecked(false);
            keyRb.setChecked(true);
            lowRb.setChecked(false);
            carKeyRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(false);
            tracker.setCategory("Keys");
        } else if (modeText.getText().toString().equals(categoryLabel[3])) {
            loopRb.setChecked(false);
            carKeyRb.setChecked(true);
            keyRb.setChecked(false);
            lowRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(false);
            tracker.setCategory("Car Keys");
        } else if (modeText.getText().toString().equals(categoryLabel[4])) {
            loopRb.setChecked(false);
            childRb.setChecked(true);
            keyRb.setChecked(false);
            carKeyRb.setChecked(false);
            lowRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(false);
            tracker.setCategory("Child");
        } else if (modeText.getText().toString().equals(categoryLabel[5])) {
            loopRb.setChecked(false);
            lowRb.setChecked(false);
            keyRb.setChecked(false);
            carKeyRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(true);
            briefCaseRb.setChecked(false);
            tracker.setCategory("Handbag");
        } else if (modeText.getText().toString().equals(categoryLabel[6])) {
            loopRb.setChecked(false);
            lowRb.setChecked(false);
            keyRb.setChecked(false);
            carKeyRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(true);
            tracker.setCategory("Briefcase");
        } else if (modeText.getText().toString().equals(categoryLabel[7])) {
            loopRb.setChecked(false);
            lowRb.setChecked(false);
            keyRb.setChecked(false);
            carKeyRb.setChecked(false);
            childRb.setChecked(false);
            handBagRb.setChecked(false);
            briefCaseRb.setChecked(false);
            otherRb.setChecked(true);
            tracker.setCategory("other");
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loopEdgeDialog.dismiss();
            }
        });

        loopRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                // Testing isChecked in the listener means only the newly checked button acts; the
                // setChecked(false) calls on the others run their listeners, which then do
                // nothing.
                if (loopRb.isChecked() == true) {
                    lowRb.setChecked(false);
                    keyRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    childRb.setChecked(false);
                    handBagRb.setChecked(false);
                    briefCaseRb.setChecked(false);
                    otherRb.setChecked(false);

                    // The header row text decides between the Loop and Edge keys, and the label
                    // and picture follow through setCategory.
                    if (loopText.getText().toString().equals(getResources().getString(R.string.loop))) {
                        modeText.setText(getResources().getString(R.string.loop));
                        setCategory("Loop");
                    } else {
                        modeText.setText(getResources().getString(R.string.edge));
                        setCategory("Edge");
                    }
                    loopEdgeDialog.dismiss();

                }
            }
        });
        // The later setCancelable(false) overrides the earlier true, so back presses do not close
        // the dialog; the close icon or a choice does.
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();

        lowRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (lowRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    keyRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    childRb.setChecked(false);
                    handBagRb.setChecked(false);
                    briefCaseRb.setChecked(false);

                    // Choosing an entry shows its label from categoryLabel, stores the key with
                    // setCategory and closes the dialog.
                    modeText.setText(categoryLabel[1]);
                    setCategory("Wallet");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
        keyRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (keyRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    lowRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    childRb.setChecked(false);
                    handBagRb.setChecked(false);
                    briefCaseRb.setChecked(false);

                    modeText.setText(categoryLabel[2]);
                    setCategory("Keys");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
        carKeyRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (carKeyRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    lowRb.setChecked(false);
                    keyRb.setChecked(false);
                    childRb.setChecked(false);
                    handBagRb.setChecked(false);
                    briefCaseRb.setChecked(false);

                    modeText.setText(categoryLabel[3]);
                    setCategory("Car Keys");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
        childRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (childRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    lowRb.setChecked(false);
                    keyRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    handBagRb.setChecked(false);
                    briefCaseRb.setChecked(false);

                    modeText.setText(categoryLabel[4]);
                    setCategory("Child");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
        handBagRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (handBagRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    lowRb.setChecked(false);
                    keyRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    childRb.setChecked(false);
                    briefCaseRb.setChecked(false);

                    modeText.setText(categoryLabel[5]);
                    setCategory("Handbag");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
        briefCaseRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (briefCaseRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    lowRb.setChecked(false);
                    keyRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    childRb.setChecked(false);
                    handBagRb.setChecked(false);

                    modeText.setText(categoryLabel[6]);
                    setCategory("Briefcase");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
        otherRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (otherRb.isChecked() == true) {
                    loopRb.setChecked(false);
                    lowRb.setChecked(false);
                    keyRb.setChecked(false);
                    carKeyRb.setChecked(false);
                    childRb.setChecked(false);
                    handBagRb.setChecked(false);
                    briefCaseRb.setChecked(false);


                    modeText.setText(categoryLabel[7]);
                    setCategory("other");
                    loopEdgeDialog.dismiss();

                }
            }
        });
        loopEdgeDialog.setCancelable(false);
        loopEdgeDialog.show();
    }

    /**
     * Builds the buzz time picker. The current label is searched for each buzzTimeLabels entry in
     * order, and the first match preselects its button and writes its tone length into tracker.
     * The tone length is the leading number parsed from buzzTimeOptions, e.g. an option starting
     * with "30" gives 30. The preselection runs before the listeners are attached.
     */
    public void showBuzzTimeDialog(final String[] buzzTimeOptions) {
        final Dialog buzzDialog = new Dialog(this);
        buzzDialog.setContentView(R.layout.cstm_buzzingdialog);
        buzzDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buzzDialog.setCancelable(true);
        buzzDialog.setCanceledOnTouchOutside(true);
        ImageView close = (ImageView) buzzDialog.findViewById(R.id.alert_close);
        TextView title = (TextView) buzzDialog.findViewById(R.id.add_device_textView_title);
        title.setText(getResources().getString(R.string.update_tracker_label_buzz_time));
        final AppCompatRadioButton tenRb = (AppCompatRadioButton) buzzDialog.findViewById(R.id.ten_radio_btn);
        final AppCompatRadioButton fifRb = (AppCompatRadioButton) buzzDialog.findViewById(R.id.fiften_radio_btn);
        final AppCompatRadioButton thirtyRb = (AppCompatRadioButton) buzzDialog.findViewById(R.id.thirty_radio_btn);
        final AppCompatRadioButton fortyFifRb = (AppCompatRadioButton) buzzDialog.findViewById(R.id.fortyfive_btn);
        final AppCompatRadioButton sixtyRb = (AppCompatRadioButton) buzzDialog.findViewById(R.id.sixty_btn);
        if (buzzTimeText.getText().toString().contains(buzzTimeLabels[0])) {
            tenRb.setChecked(true);
            fifRb.setChecked(false);
            thirtyRb.setChecked(false);
            fortyFifRb.setChecked(false);
            sixtyRb.setChecked(false);
            buzzTimeIndex = 0;

            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));

        } else if (buzzTimeText.getText().toString().contains(buzzTimeLabels[1])) {
            tenRb.setChecked(false);
            fifRb.setChecked(true);
            thirtyRb.setChecked(false);
            fortyFifRb.setChecked(false);
            sixtyRb.setChecked(false);
            buzzTimeIndex = 1;

            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));

        } else if (buzzTimeText.getText().toString().contains(buzzTimeLabels[2])) {
            tenRb.setChecked(false);
            fifRb.setChecked(false);
            thirtyRb.setChecked(true);
            fortyFifRb.setChecked(false);
            sixtyRb.setChecked(false);
            buzzTimeIndex = 2;

            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));

        } else if (buzzTimeText.getText().toString().contains(buzzTimeLabels[3])) {
            tenRb.setChecked(false);
            fifRb.setChecked(false);
            thirtyRb.setChecked(false);
            fortyFifRb.setChecked(true);
            sixtyRb.setChecked(false);
            buzzTimeIndex = 3;

            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));

        } else if (buzzTimeText.getText().toString().contains(buzzTimeLabels[4])) {
            tenRb.setChecked(false);
            fifRb.setChecked(false);
            thirtyRb.setChecked(false);
            fortyFifRb.setChecked(false);
            sixtyRb.setChecked(true);
            buzzTimeIndex = 4;

            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));

        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buzzDialog.dismiss();
            }
        });

        tenRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                fifRb.setChecked(false);
                thirtyRb.setChecked(false);
                fortyFifRb.setChecked(false);
                sixtyRb.setChecked(false);


                // Choosing an entry shows its label, stores its tone length in tracker and closes
                // the dialog; the device gets it through updateBuzzTime after a successful submit.
                buzzTimeText.setText(buzzTimeLabels[0]);
                buzzTimeIndex = 0;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));
                buzzDialog.dismiss();
            }


        });
        buzzDialog.setCancelable(false);
        buzzDialog.show();


        fifRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                tenRb.setChecked(false);
                thirtyRb.setChecked(false);
                fortyFifRb.setChecked(false);
                sixtyRb.setChecked(false);

                buzzTimeText.setText(buzzTimeLabels[1]);
                buzzTimeIndex = 1;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));
                buzzDialog.dismiss();
            }

        });
        buzzDialog.setCancelable(false);
        buzzDialog.show();


        thirtyRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                fifRb.setChecked(false);
                tenRb.setChecked(false);
                fortyFifRb.setChecked(false);
                sixtyRb.setChecked(false);

                buzzTimeText.setText(buzzTimeLabels[2]);
                buzzTimeIndex = 2;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));
                buzzDialog.dismiss();
            }

        });
        buzzDialog.setCancelable(false);
        buzzDialog.show();

        fortyFifRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                fifRb.setChecked(false);
                tenRb.setChecked(false);
                thirtyRb.setChecked(false);
                sixtyRb.setChecked(false);

                buzzTimeText.setText(buzzTimeLabels[3]);
                buzzTimeIndex = 3;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));
                buzzDialog.dismiss();
            }

        });
        buzzDialog.setCancelable(false);
        buzzDialog.show();
        sixtyRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                fifRb.setChecked(false);
                thirtyRb.setChecked(false);
                fortyFifRb.setChecked(false);
                tenRb.setChecked(false);

                buzzTimeText.setText(buzzTimeLabels[4]);
                buzzTimeIndex = 4;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimeOptions[buzzTimeIndex]));
                buzzDialog.dismiss();
            }

        });
        buzzDialog.setCancelable(false);
        buzzDialog.show();

        // The last setCancelable(false) leaves the dialog closable only by the close icon or a
        // choice.
        buzzDialog.setCancelable(false);
        buzzDialog.show();
    }

    /**
     * Show the custom ringtone dialog
     *
     * @param ringtones - ringtone list
     */
    private void showRingtoneDialog(final List<String> ringtones) {

        final Dialog dialog = new Dialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        RecyclerView listView = (RecyclerView) dialogView.findViewById(R.id.custom_list);
        final ImageView close = (ImageView) dialogView.findViewById(R.id.alert_close);

        RelativeLayout recordOwnRelLayout = (RelativeLayout) dialogView.findViewById(R.id.record_own_rl);
        // The record-your-own row is shown only when UserRepositoryImpl's getToken equals "IN",
        // ignoring case.
        if (new UserRepositoryImpl().getToken().equalsIgnoreCase("IN")) {
            recordOwnRelLayout.setVisibility(View.VISIBLE);
        } else {
            recordOwnRelLayout.setVisibility(View.GONE);
        }
        RelativeLayout recordCustomLayout = (RelativeLayout) dialogView.findViewById(R.id.custome_record_rl);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.addItemDecoration(new DividerItemDecoration(listView.getContext(), DividerItemDecoration.VERTICAL));
        String selectedRingtone = ringtoneText.getText().toString();
        // For a custom label the adapter is given the label followed by a space and the
        // text_ringtone string as the current selection.
        if (selectedRingtone != null && selectedRingtone.equalsIgnoreCase(getString(R.string.custom))) {
            selectedRingtone += " " + getString(R.string.text_ringtone);
        }
        // The cast holds because ringtoneList is created as an ArrayList.
        ringtoneAdapter = new RingtoneAdapter(this, (ArrayList<String>) ringtones, selectedRingtone);
        listView.setAdapter(ringtoneAdapter);
        ringtoneAdapter.setItemClickListener(new RingtoneAdapter.RingtoneClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ringtone_name:
                    case R.id.ringtone_rl:
                    case R.id.ringtone_radio_btn:

                        // The custom entry reselects the recording: ringtone "ring" and
                        // ringToneName set to the remote URL, with only the entry's first word
                        // shown as the label. A local cue path, when present, is previewed ahead
                        // of the remote URL.
                        if (ringtones.get(position).equalsIgnoreCase(getResources().getString(R.string.customRingtone))) {
                            tracker.setRingtone("ring");
                            tracker.setRingToneName(tracker.getRingToneUrl());

                            String[] label = ringtones.get(position).split(" ");
                            String ringtoneLabel = label[0];
                            String timeLabel = label[1];
                            ringtoneText.setText(ringtoneLabel);


                            if (tracker.getVoiceCuePath() != null && !tracker.getVoiceCuePath().isEmpty()) {
                                PlaybackController.getInstance().startPlayback(UpdateTrackerActivity.this, tracker.getVoiceCuePath(), AudioManager.STREAM_MUSIC);
                            } else {
                                PlaybackController.getInstance().startPlayback(UpdateTrackerActivity.this, tracker.getRingToneUrl(), AudioManager.STREAM_MUSIC);
                            }

                        } else {

                            RingtoneFiles ringtoneFiles = new RingtoneFiles();
                            Uri uri = null;
                            // The default entry stores the name "Default" and previews the system
                            // default notification sound; any other entry stores its own name and
                            // previews the URI RingtoneFiles finds for it. The ringtone field is
                            // left alone here; on submit a label other than custom clears it.
                            if (ringtones.get(position).equalsIgnoreCase(getResources().getString(R.string.defaultt))) {
                                tracker.setRingToneName("Default");
                                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            } else {
                                tracker.setRingToneName(ringtones.get(position));
                                uri = ringtoneFiles.findRingtoneUri(ringtones.get(position), UpdateTrackerActivity.this);
                            }

                            ringtoneText.setText(ringtones.get(position));


                            PlaybackController.getInstance().startPlayback(UpdateTrackerActivity.this, uri, AudioManager.STREAM_MUSIC);

                        }
                        // Redraws the list after each choice.
                        ringtoneAdapter.notifyDataSetChanged();
                }
            }
        });
        recordOwnRelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview is stopped and the list closed before the recording dialog opens.
                previewStopped = false;

                PlaybackController.getInstance().stopPlayback();
                dialog.dismiss();
                // On Android 6 and later the recording dialog opens here only when
                // checkRecordAudioPermission returns true; the 126 branch of
                // onRequestPermissionsResult also opens it after a grant. Older versions open it
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (AppUtils.checkRecordAudioPermission(UpdateTrackerActivity.this))
                        bindBleService();
                } else
                    bindBleService();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaybackController.getInstance().stopPlayback();
                dialog.dismiss();
            }
        });
        // Cancelling by back press or outside touch stops the preview, as the close icon does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PlaybackController.getInstance().stopPlayback();
                dialogInterface.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        // Unlike the other dialogs this one stays cancelable, which is why the cancel listener
        // above also stops playback.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
}
