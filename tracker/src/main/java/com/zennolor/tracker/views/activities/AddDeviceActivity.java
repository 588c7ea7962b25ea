/*
 * Lets the user name a newly found tracker, choose its alert settings, image and ringtone, and
 * register it with the server. onCreate reads the caller's extras, binds the views and calls
 * populateFields to fill the shared `tracker` model with per-type defaults. One click listener
 * opens the dialogs, and each dialog writes its choice into `tracker` or into fields copied onto
 * it later. On submit, submitTracker checks the name and copies the fields onto `tracker`. It then
 * runs image upload, then voice-cue upload, then registration, moving to each step only after the
 * previous one succeeds. The record dialog captures up to 15 seconds of microphone audio with
 * MediaRecorder and plays it back with MediaPlayer.
 */
package com.zennolor.tracker.views.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.RingtoneAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.AlertLevel;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.services.impl.DownloadRingtoneIntentService;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.ringtone.RingtoneFiles;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.LocationHelper;
import com.zennolor.tracker.util.NetworkChecker;
import com.zennolor.tracker.util.PlaybackController;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.RingtoneCache;
import com.zennolor.tracker.util.RingtoneResolver;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.ImagePicker;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.views.customviews.AudioWaveView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Activity to add tracker to an account
 * Contains form to add tracker information.
 */
public class AddDeviceActivity extends BaseTrackerActivity {
    //region Private Constants
    private final String tag = AddDeviceActivity.class.getSimpleName();

    //endregion

    //region Private Fields
    private EditText nameField;
    /**
     * Countdown label inside the record dialog; it stays null until showRecordAudioDialog binds
     * it, which is why startCountdown checks it for null.
     */
    TextView timerText;
    TextView recordTitleText;
    private TextView alertModeText;
    private TextView categoryText;
    private TextView buzzTimeText;
    /**
     * Shows the level name that matches `sensitivity`; populateFields sets it to LEVEL_2 and
     * showSensitivityDialog changes it.
     */
    private TextView sensitivityText;//Separation alert duration
    private TextView ringtoneText;
    ImageView bleImage;
    /**
     * Taken from the "manufacture_specific_data" extra and copied onto the tracker as its UUID in
     * submitTracker.
     */
    private String uuid;
    /**
     * The device address with its colons removed, set in populateFields; startRecording uses it to
     * pick the directory for voice-cue files. It stays null when no address extra was passed.
     */
    String trackerMac;
    private String deviceName;
    private String deviceAddress;
    /**
     * Loaded from R.array.buzzTime in populateFields; the buzz-time dialog reads indices 0 to 4,
     * so the array needs at least five entries.
     */
    private String[] buzzTimes;
    private String[] ringtoneArray;
    Button submitButton;
    /**
     * Set in populateFields only for type codes "01", "02" and "00"; showCategoryDialog compares
     * against indices 1 to 7.
     */
    private String[] categories;
    private String trackerType;
    /**
     * Index into buzzTimes of the chosen buzz time, kept in step with the tone length written to
     * the tracker.
     */
    private int buzzIndex;
    /**
     * Not assigned anywhere in this class, so submitTracker sends Java's default of 0.
     */
    private int distanceToDisconnect;
    /**
     * Read from the "provisioningMode" extra, with false as the default, and sent as the tracker's
     * provisioning flag.
     */
    private boolean provisioningMode;
    /**
     * Filled later by showSosNotification's location callback. While it is still null,
     * submitTracker sends a null pin code.
     */
    private Address location;

    /**
     * Request code that onActivityResult checks before reading a returned "cuePath" extra.
     */
    private static final int REQ_VOICE_CUE = 123;

    /**
     * The running 15-second recording countdown, kept so the stop and close buttons can cancel it
     * before onFinish runs.
     */
    CountDownTimer recordTimer;
    /**
     * Set to true when the image row is tapped and to false when the record-your-own row is
     * tapped.
     */
    private boolean pickingImage;
    /**
     * Created by showRingtoneDialog and stays null until then, so the record dialog's done button
     * checks it before notifying.
     */
    private RingtoneAdapter ringtoneAdapter;
    /**
     * Separation-alert duration sent as a string on submit. It starts at LEVEL_2's duration and is
     * replaced by the value of the level picked in showSensitivityDialog.
     */
    int sensitivity = AlertLevel.LEVEL_2.getDuration();
    /**
     * Divisor that turns raw microphone amplitudes into wave bar heights. With a maximum amplitude
     * of 10000, each bar falls between 0 and just under 2.0.
     */
    private int amplitudeScale = 5000;

    /**
     * Alert volume sent as a string on submit. It starts at 100, which is also the maximum passed
     * to the volume dialog.
     */
    private int volume = 100;
    /**
     * Built in onCreate; setSubmitEnabled shows it while submit is disabled and hides it when
     * submit is enabled again.
     */
    private LoadingOverlay loadingDialog;
    /**
     * Both are rebuilt each time the record dialog opens. The runnable posts itself again every
     * 100 ms for as long as `recorder` is non-null.
     */
    private Handler waveHandler;
    private Runnable waveRunnable;
    private AudioWaveView waveView;
    /**
     * The model that every dialog writes into and that registerTracker sends. bindViews creates
     * it, so bindViews must run before anything else touches it.
     */
    TrackerModel tracker;
    /**
     * imageUrl holds the saved local image path, the four-letter text "null" after the image is
     * deleted, or null when the image was never changed. imageTimestamp is set in pickImage and
     * names the saved image file.
     */
    private String imageUrl, imageTimestamp;
    private TrackerServiceImpl trackerService;
    /**
     * Assigned in populateFields; onActivityResult forwards every result to it.
     */
    ImagePicker imagePicker;
    ImageView recordPlayIcon, stopPlayIcon;
    UserRepositoryImpl userRepository;
    /**
     * imageChanged and voiceCueRecorded decide which upload steps submitTracker runs before
     * registration.
     */
    private boolean imageChanged, voiceCueRecorded;
    /**
     * Plays back the latest recording in the record dialog; releasePlayer stops it, releases it
     * and sets it to null.
     */
    MediaPlayer mediaPlayer;
    Dialog recordDialog;
    Dialog ringtoneDialog;
    /**
     * The active MediaRecorder. startRecording replaces it, stopRecording releases it and sets it
     * to null, and onStop releases it when the activity leaves the screen.
     */
    MediaRecorder recorder;
    /**
     * Flipped each time the recording countdown finishes.
     */
    boolean isRecording = false;
    /**
     * File path of the latest recording. startRecording builds a new one for each take, and the
     * done button stores it on the tracker.
     */
    private String recordingPath;
    /**
     * The label of the current alert mode, passed to the alert-mode dialog as its preselected
     * entry.
     */
    private String alertModeName;
    /**
     * Alert-mode labels from R.array.seprationAlertMode, filled in bindViews. Index 1 is shown as
     * the default label, which matches the LOW code populateFields sets.
     */
    ArrayList<String> alertModes = new ArrayList<>();
    //endregion

    //region Layout bindings
    ImageView backButton;
    /**
     * These rows each open a dialog; openSosDisableScreen sends all of their clicks to
     * clickListener.
     */
    private RelativeLayout dndLayout;
    private RelativeLayout categoryLayout;
    private RelativeLayout buzzTimeLayout;
    private RelativeLayout ringtoneLayout;
    private RelativeLayout imageLayout;
    private RelativeLayout volumeLayout;
    private RelativeLayout sensitivityLayout;
    ImageView deleteButton;
    //endregion

    /**
     * Listener for all the ui views
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the tapped view's id. Ids not listed here do nothing.
            switch (view.getId()) {
                case R.id.image:
                    // When either permission check fails, nothing opens here.
                    // onRequestPermissionsResult opens the picker after a grant arrives for code
                    // 110 or 115.
                    pickingImage = true;
                    if (AppUtils.checkCameraPermission(AddDeviceActivity.this)
                            && AppUtils.checkStoragePermission(AddDeviceActivity.this)) {
                        pickImage();
                    }
                    break;
                case R.id.ringtone_rl:
                    // A list of size one means no downloaded ringtones are present yet. Submit is
                    // disabled and the list is polled every 3 s until more entries appear. For
                    // example, at 3 s the list still has one entry, the device is online and
                    // waitingForRingtone is true, so the download service starts and the flag
                    // flips to false. At 6 s the download has added files, so the dialog opens and
                    // polling ends.
                    if (ringtones.size() == 1) {
                        waitingForRingtone = true;
                        setSubmitEnabled(false);
                        ringtoneHandler = new Handler(Looper.getMainLooper());
                        ringtonePoll = new Runnable() {
                            @Override
                            public void run() {
                                ringtones = new RingtoneFiles().listRingtones(AddDeviceActivity.this);
                                // Once files are present, the dialog opens, submit is enabled
                                // again and ringtoneLoaded stops further polling.
                                if (ringtones.size() > 1) {
                                    showRingtoneDialog(ringtones);
                                    ringtoneText.setError(null);
                                    ringtoneLoaded = true;
                                    setSubmitEnabled(true);
                                } else if (NetworkChecker.getInstance().isOnline(AddDeviceActivity.this) && waitingForRingtone) {
                                    Intent intent = new Intent(AddDeviceActivity.this, DownloadRingtoneIntentService.class);
                                    startService(intent);
                                    waitingForRingtone = !waitingForRingtone;
                                }
                                // Each tick reposts itself until a tick finds downloaded
                                // ringtones; onResume, onStop and onDestroy also remove the
                                // pending callback.
                                if (!ringtoneLoaded) {
                                    ringtoneHandler.postDelayed(this, 3000);
                                }
                            }
                        };
                        ringtoneHandler.postDelayed(ringtonePoll, 3000);
                    } else {
                        showRingtoneDialog(ringtones);
                        ringtoneText.setError(null);
                    }
                    break;
                case R.id.cat_rl:
                    showCategoryDialog(categories);
                    break;
                case R.id.buz_time_rl:
                    showBuzzTimeDialog(buzzTimes);
                    break;
                case R.id.dnd_rl:
                    showAlertModeDialog();
                    break;
                case R.id.add_device_button_submit:
                    // Disabling submit also shows the loading overlay. Every early return and
                    // failure path in the submit chain calls setSubmitEnabled(true) again.
                    setSubmitEnabled(false);
                    submitTracker();
                    break;
                case R.id.add_device_sensitivity_rl:
                    showSensitivityDialog();
                    break;
                case R.id.add_device_volume_rl:
                    showVolumeDialog();
                    break;
                case R.id.add_device_imageView_delete:
                    // The text "null" makes uploadImage skip the upload. loadImage then loads that
                    // value with the tracker type's default request options.
                    imageChanged = true;
                    imageUrl = "null";
                    loadImage("");
                    setDeleteVisible(false);
                    break;
                case R.id.add_device_imageView_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Callback after an image is picked
     */
    ImagePicker.ImagePickListener imageCallback = new ImagePicker.ImagePickListener() {
        @Override
        public void onPathPicked(String path) {
            // An empty path is ignored, so the image, its flags and the delete button stay as they
            // were.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Decodes the picked file at 200 x 200 pixels and skips the memory cache, so a new
            // pick that reuses a cache key is not served from memory.
            com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(path).apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(new SimpleTarget<Bitmap>(200, 200) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            MediaStorage mediaStorage = MediaStorage.getInstance();
                            // The file is named after the timestamp pickImage recorded before it
                            // opened the picker.
                            File imageFile = mediaStorage.getTrackerImageFile(AddDeviceActivity.this, imageTimestamp);
                            //Save gallery image to app's memory
                            if (mediaStorage.saveBitmap(imageFile, resource)) {
                                LogFacade.info(tag, "Image save successfully");
                                imageChanged = true;
                                imageUrl = imageFile.getAbsolutePath();
                                tracker.setImageUrl(imageFile.getAbsolutePath());
                                loadImage(imageFile.getAbsolutePath());
                                setDeleteVisible(true);
                            }
                        }
                    });
        }

        // Left empty; only path results are handled.
        @Override
        public void onBitmapPicked(Bitmap bitmap) {
        }
    };
    /**
     * Ringtone names available for selection
     */
    private List<String> ringtones;

    /**
     * Handler for polling available ringtones
     */
    private Handler ringtoneHandler;
    /**
     * Set when polling starts; onResume, onStop and onDestroy remove it from ringtoneHandler.
     */
    Runnable ringtonePoll = null;
    /**
     * ringtoneLoaded becomes true once a poll finds downloaded ringtones. waitingForRingtone stays
     * true until the download service has been started.
     */
    Boolean ringtoneLoaded = false, waitingForRingtone = false;

    //region Overriden Methods

    /**
     * Forwards the result to the image picker and stores a returned voice cue path
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded first so the picker can handle its own request codes; the
        // checks below look at this activity's own codes.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        // 136 is the request code onCreate uses for LocationPermissionActivity. States 0 and -2
        // are the two that onCreate accepts without the permission screen, so the postal-code
        // lookup runs now.
        if (requestCode == 136) {
            int state = AppUtils.getLocationPermissionState(this);
            if (state == 0 || state == -2) {
                showSosNotification();
            }
        }
        // Accepts a voice-cue path returned by another activity; a missing "cuePath" extra leaves
        // the tracker unchanged.
        if (requestCode == REQ_VOICE_CUE && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("cuePath") != null) {
                voiceCueRecorded = true;
                tracker.setVoiceCuePath(data.getStringExtra("cuePath"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // bindViews must run first: it creates `tracker` and `userRepository`, which the rest of
        // onCreate uses.
        bindViews();
        LoadingOverlay.Builder build = new LoadingOverlay.Builder(this);
        build.setMessage(getResources().getString(R.string.loading));
        build.setTextColor(R.color.toolbar_background);
        build.setProgressColor(R.color.toolbar_background);
        loadingDialog = build.build();
		
		// Read tracker details passed by the caller
        uuid = getIntent().getStringExtra("manufacture_specific_data");
        deviceAddress = getIntent().getStringExtra("device_address");
        deviceName = getIntent().getStringExtra("device_name");
        trackerType = getIntent().getStringExtra("type");
        // Callers may pass the type under either "type" or "trackerType"; "type" is checked first.
        if (null == trackerType) {
            trackerType = getIntent().getStringExtra("trackerType");
        }
        // imageUrl is still null here, so what appears comes from the request options built from
        // the icon for this device type.
        if (trackerType != null) {
            RequestOptions requestOptions = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForDeviceCode(trackerType));
            com.bumptech.glide.Glide.with(getApplicationContext()).applyDefaultRequestOptions(requestOptions).load(imageUrl).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(bleImage);
        }

        provisioningMode = getIntent().getBooleanExtra("provisioningMode", false);
        trackerService = new TrackerServiceImpl();
        // get current location from device
        if (AppUtils.getLocationPermissionState(this) != 0 && AppUtils.getLocationPermissionState(this) != -2) {
            Intent location_permission_intent = new Intent(AddDeviceActivity.this.getApplicationContext(),
                    LocationPermissionActivity.class);
            location_permission_intent.putExtra("extra_location_action_require", false);
            startActivityForResult(location_permission_intent, 136);
        } else {
            showSosNotification();
        }

        //Load available ringtones
        ringtones = new RingtoneFiles().listRingtones(this);

        ringtoneArray = new String[ringtones.size()];
        ringtoneArray = ringtones.toArray(ringtoneArray);

        // openSosDisableScreen wires the click listeners. populateFields then fills the defaults
        // from the type code and the ringtone list loaded above.
        openSosDisableScreen();
        populateFields();
        // The keyboard is hidden 200 ms later, after populateFields has put the device name into
        // the name field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(AddDeviceActivity.this);
            }
        }, 200);
        // The same "IN" token check, ignoring case, also shows the record-your-own row in the
        // ringtone dialog.
        if (userRepository.getToken().equalsIgnoreCase("IN"))
            showTooltip();
        // The delete icon stays hidden until an image has been saved.
        setDeleteVisible(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any ringtone or volume preview started from the dialogs, so it does not keep
        // playing once the activity is in the background.
        PlaybackController.getInstance().stopPlayback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 101 is location: a grant starts the postal-code lookup. 110 and 115 open the image
            // picker, and 115 also requires storage permission. 126 is audio and opens the record
            // dialog.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogFacade.debug(tag, "location permission granted");
                    showSosNotification();
                } else
                    LogFacade.debug(tag, "location permission denied");
                break;
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            case 115:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && AppUtils.checkStoragePermission(this)) {
                    pickImage();
                }
                break;
            case 126:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogFacade.debug(tag, "Audio permission granted");
                    showRecordAudioDialog();
                } else
                    LogFacade.debug(tag, "Audio permission denied");
                break;
        }
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a poll has succeeded, this removes any pending callback and sets ringtoneLoaded
        // back to false.
        if (ringtoneLoaded) {
            ringtoneHandler.removeCallbacks(ringtonePoll);
            ringtoneLoaded = !ringtoneLoaded;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the recorder here frees the microphone when the screen is left. A recording in
        // progress is abandoned, and its file may be incomplete.
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
        if (ringtoneLoaded) {
            ringtoneLoaded = !ringtoneLoaded;
            if (null != ringtoneHandler) {
                ringtoneHandler.removeCallbacks(ringtonePoll);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the poll keeps it from running against a destroyed activity; releasePlayer
        // frees any playback left from the record dialog.
        if (null != ringtoneHandler && null != ringtonePoll) {
            ringtoneHandler.removeCallbacks(ringtonePoll);
        }
        releasePlayer();
    }
    //endregion


    //region Private Helper Methods

    /**
     * Display alert mode options dialog
     */
    private void showAlertModeDialog() {
        // Labels, icons and alert codes are matched by position. Position 0 becomes HIGH, 1
        // becomes LOW and any other position becomes ULTRALOW, so the string array must stay in
        // that order.
        final ArrayList<String> alertsList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.seprationAlertMode)));
        int[] items = {R.drawable.level_high_orange, R.drawable.level_low_orange, R.drawable.level_ultra_low_orange};
        DialogManager.getInstance().showRingtoneListDialog(this, getString(R.string.add_device_label_sepration_mode),
                alertModeName,
                alertsList,
                items,
                new ModelListener<Integer>() {
                    @Override
                    public void onSuccess(Integer position) {
                        if (position == 0) {
                            tracker.setAlertMode(TrackerViewHelper.getPriorityCode("HIGH"));
                        } else if (position == 1) {
                            tracker.setAlertMode(TrackerViewHelper.getPriorityCode("LOW"));
                        } else {
                            tracker.setAlertMode(TrackerViewHelper.getPriorityCode("ULTRALOW"));
                        }
                        // The label is stored so that the next time this dialog opens, this entry
                        // is preselected.
                        alertModeName = alertsList.get(position);
                        alertModeText.setText(alertsList.get(position));
                        LogFacade.debug(tag, "showSeprationAlertDialog: Alert position set to " + position);
                    }

                    @Override
                    public void onError(String message) {
                        LogFacade.debug(tag, "showSeprationAlertDialog: Dialog dismissed.");
                    }
                });
    }

    private void showSensitivityDialog() {
        String[] levels = getResources().getStringArray(R.array.levelArray);
        final ArrayList<String> sensitivityModes = new ArrayList<>(Arrays.asList(levels));
        // Maps the stored duration back to its level position to find the preselected label. The
        // starting LEVEL_2 duration selects LEVEL_2's entry.
        String currentLevel = sensitivityModes.get(AlertLevel.getLevelBasedOnDuration(sensitivity).getPosition());
        DialogManager.getInstance().showSimpleListDialog(this,
                getString(R.string.label_separation_alert_sensitivity),
                currentLevel,
                sensitivityModes,
                new ModelListener<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // The chosen row index becomes a level, and that level's duration replaces
                        // `sensitivity`.
                        sensitivity = AlertLevel.getLevel(data).getDuration();
                        sensitivityText.setText(AlertLevel.getLevel(data).getLevelName(AddDeviceActivity.this));
                    }

                    @Override
                    public void onError(String message) {
                        LogFacade.debug(tag, "showSeprationDurationPopup: dialog dismissed.");
                    }
                });
    }

    private void showTooltip() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View tooltip_view = inflater.inflate(R.layout.dialog_ringtone_tooltip, null);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(tooltip_view, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.setFocusable(false);

        // Touching either outside the tooltip or on it dismisses it.
        popup.setOutsideTouchable(true);
        tooltip_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popup.dismiss();
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(20.0F);
        }
        // Posted so the ringtone row has been laid out before its screen position is read. The
        // tooltip's top left is placed at the row's bottom left.
        ringtoneText.post(new Runnable() {
            @Override
            public void run() {
                Rect location = getViewRect(ringtoneText);
                // getViewRect returns null when the position can't be read; in that case the
                // tooltip is not shown.
                if (location != null) {
                    popup.showAtLocation(ringtoneText, Gravity.TOP | Gravity.LEFT, location.left, location.bottom);
                }
            }
        });

    }

    private void startCountdown() {
        // Counts down 15 seconds in 1-second ticks and then stops the recording itself, leaving
        // the same buttons the stop button leaves.
        recordTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onFinish() {
                if (timerText != null) {
                    timerText.setVisibility(View.GONE);
                }
                if (recordTitleText != null) {
                    recordTitleText.setText(getResources().getString(R.string.recorded));
                }
                if (recordPlayIcon != null) {
                    // Recording stops automatically at the time limit, only when the record
                    // dialog's play icon has been bound.
                    stopRecording();
                    recordPlayIcon.setVisibility(View.VISIBLE);
                }
                isRecording = !isRecording;
                recordDialog.findViewById(R.id.record_done_btn).setVisibility(View.VISIBLE);
                recordDialog.findViewById(R.id.record_again_btn).setVisibility(View.VISIBLE);
                recordDialog.findViewById(R.id.stop_record_btn).setVisibility(View.GONE);

                // Stops the wave animation; otherwise waveRunnable would keep posting itself every
                // 100 ms.
                if (waveHandler != null && waveRunnable != null) {
                    waveHandler.removeCallbacks(waveRunnable);
                }
                recordDialog.findViewById(R.id.wave_pulse).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (timerText != null) {
                    timerText.setVisibility(View.VISIBLE);
                    // Shows whole seconds left. At 14500 ms left, 14500 / 1000 = 14, so the label
                    // reads "00:14".
                    timerText.setText("00:" + millisUntilFinished / 1000);
                }
                if (recordTitleText != null) {
                    recordTitleText.setText(getResources().getString(R.string.recording));
                }
                if (recordPlayIcon != null) {
                    recordPlayIcon.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    private void startRecording() {
        // Each take gets a new file named by the current time in milliseconds inside this
        // tracker's cue directory.
        recordingPath = MediaStorage.getInstance().getCueDir(this, trackerMac).getAbsolutePath();
        recordingPath += "/" + System.currentTimeMillis() + ".mp4";
        // Releases a recorder left from an earlier take before creating a new one.
        if (null != recorder) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        // MediaRecorder requires the audio source and output format to be set before the output
        // file and encoder, and prepare() before start().
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(recordingPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.e(tag, "onError: What - " + what + " Extra - " + extra);
            }
        });
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | IllegalStateException e) {
            LogFacade.error(tag, "startRecording: " + e.getMessage());
            Log.e(tag, "prepare() failed");
        }
    }

    private void stopRecording() {
        // stop() throws when the recorder has not captured valid data. A null recorder, as when
        // the dialog is closed without recording, throws too. Both are caught and logged.
        try {
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Exception e) {
            LogFacade.error(tag, "stopRecording: " + e.getMessage());
        }
    }

    private void releasePlayer() {
        // A local copy is used for the checks and release. isPlaying() can throw
        // IllegalStateException in some player states; it is caught so that release() still runs.
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            mediaPlayer = null;
        }
    }
    //endregion

    //region Private Helpers
    private void uploadImage() {
        // The text "null" marks a deleted image: nothing is uploaded, and the chain moves on to
        // the voice cue or to registration.
        if ("null".equals(tracker.getImageUrl())) {
            if (voiceCueRecorded) {
                uploadVoiceCue();
            } else {
                //no image and no voice cue. Register tracker.
                registerTracker();
            }
            return;
        }
        // On success the local path on the tracker is replaced with the server path, so
        // registerTracker sends the server copy.
        trackerService.uploadTrackerImage(tracker.getImageUrl(), new ModelListener<UploadFileModel>() {
            @Override
            public void onSuccess(UploadFileModel fileResponse) {
                if (fileResponse != null) {
                    if (!TextUtils.isEmpty(fileResponse.getFilePath())) {
                        tracker.setImageUrl(fileResponse.getFilePath());
                        if (voiceCueRecorded) {
                            uploadVoiceCue();
                        } else {
                            registerTracker();
                        }
                    } else {
                        // An empty server path counts as a failure: submit is enabled again and
                        // the chain stops.
                        SnackbarHelper.getInstance().showMessage(bleImage, "Fail to upload image on server");
                        setSubmitEnabled(true);
                    }
                }
            }

            @Override
            public void onError(String message) {
                SnackbarHelper.getInstance().showMessage(bleImage, "Fail to upload image on server");
                LogFacade.error(tag, "error in uploading image on server: " + message);
                setSubmitEnabled(true);
            }
        });
    }

    private void uploadVoiceCue() {
        // Uploads the recorded file from the tracker's voice-cue path; registration waits for this
        // result.
        trackerService.uploadVoiceCue(tracker.getVoiceCuePath(), new ModelListener<UploadFileModel>() {
            @Override
            public void onSuccess(UploadFileModel fileResponse) {
                if (fileResponse != null) {
                    String fileUrl = fileResponse.getFilePath();
                    if (!TextUtils.isEmpty(fileUrl)) {
                        // The server URL becomes the tracker's ringtone URL, and the cache maps
                        // the local file to that URL.
                        tracker.setRingToneUrl(fileUrl);
                        RingtoneCache.getInstance().cacheRingtone(AddDeviceActivity.this, tracker.getVoiceCuePath(), fileUrl);
                        registerTracker();
                    } else {
                        SnackbarHelper.getInstance().showMessage(bleImage, "Fail to upload voice cue on server");
                        setSubmitEnabled(true);
                    }
                }
            }

            @Override
            public void onError(String message) {
                SnackbarHelper.getInstance().showMessage(bleImage, "Fail to upload voice cue on server");
                LogFacade.error(tag, "error in uploading voice cue on server: " + message);
                setSubmitEnabled(true);
            }
        });
    }

    private void openSosDisableScreen() {
        // Sends every tappable row and button to the single clickListener, which dispatches on the
        // view id.
        submitButton.setOnClickListener(clickListener);
        imageLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        dndLayout.setOnClickListener(clickListener);
        categoryLayout.setOnClickListener(clickListener);
        buzzTimeLayout.setOnClickListener(clickListener);
        ringtoneLayout.setOnClickListener(clickListener);
        volumeLayout.setOnClickListener(clickListener);
        sensitivityLayout.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
    }

    private void showSosNotification() {
        // Stores the last known Address in `location` when it arrives. Errors are only logged, and
        // submit reads whatever value is present when it runs.
        LocationHelper.getInstance().getLastPostalCode(this, new ModelListener<Address>() {
            @Override
            public void onSuccess(Address data) {
                location = data;
            }

            @Override
            public void onError(String message) {
                LogFacade.debug(tag, "error in getting location: " + message);
            }
        });
    }

    private void bindViews() {
        LinearLayout root = findViewById(R.id.add_device_linear_layout_root);
        bleImage = (ImageView) findViewById(R.id.add_device_imageView_ble_image);
        nameField = (EditText) findViewById(R.id.add_device_name);
        backButton = findViewById(R.id.add_device_imageView_back);
        deleteButton = findViewById(R.id.add_device_imageView_delete);
        alertModeText = findViewById(R.id.alert_mode_info_title);
        categoryText = findViewById(R.id.cat_info_title);
        buzzTimeText = findViewById(R.id.buz_time_info_title);
        ringtoneText = findViewById(R.id.ringtone_info_title);
        sensitivityText = findViewById(R.id.textview_add_device_sensitivity_duration);
        dndLayout = findViewById(R.id.dnd_rl);
        categoryLayout = findViewById(R.id.cat_rl);
        buzzTimeLayout = findViewById(R.id.buz_time_rl);
        ringtoneLayout = findViewById(R.id.ringtone_rl);
        imageLayout = findViewById(R.id.image);
        sensitivityLayout = findViewById(R.id.add_device_sensitivity_rl);
        volumeLayout = findViewById(R.id.add_device_volume_rl);
        submitButton = (Button) findViewById(R.id.add_device_button_submit);
        // Created here, not in a field initializer, so both objects exist once bindViews returns.
        tracker = new TrackerModel();
        userRepository = new UserRepositoryImpl();
        alertModes.addAll(Arrays.asList(getResources().getStringArray(R.array.seprationAlertMode)));
    }

    /**
     * Submit the form to add tracker
     */
    private void submitTracker() {
        String name = nameField.getText().toString();
        // Names must be non-empty and at most 12 characters. A 15-character name fails here, shows
        // an error and enables submit again.
        if (TextUtils.isEmpty(name)) {
            nameField.setError(getResources().getString(R.string.field_cant_empty));
            setSubmitEnabled(true);
            return;
        } else if (name.length() > 12) {
            nameField.setError(getString(R.string.error_name_length));
            setSubmitEnabled(true);
            return;
        }

        // The postal code is sent only if the location lookup has already finished.
        String pinCode = this.location != null ? this.location.getPostalCode() : null;

        tracker.setTrackerType(trackerType);
        tracker.setTrackerName(name);
        tracker.setProvisioningRequired(provisioningMode);
        tracker.setUUID(uuid);
        tracker.setImageUrl(imageUrl);
        tracker.setPincode(pinCode);
        tracker.setDistanceToDisconnect(distanceToDisconnect);
        tracker.setSeprationAlertVolume(String.valueOf(volume));
        tracker.setSeprationAlertSensitivity(String.valueOf(sensitivity));
        if (trackerType != null && !trackerType.isEmpty()) {
            tracker.setType(trackerType);
            // Type "3" also gets the Firebase push token and connection state 0.
            if (trackerType.equals("3")) {
                tracker.setPushNotfToken(FirebaseInstanceId.getInstance().getToken());
                tracker.setConnectionState(0);
            }
        }

        // Sets the order of the chain: image upload, then voice cue, then registration. Each later
        // step runs only if the earlier one succeeded.
        if (imageChanged) {
            uploadImage();
        } else if (voiceCueRecorded) {
            uploadVoiceCue();
        } else {
            LogFacade.debug(tag, "registerTracker: " + tracker.toString());
            registerTracker();
        }
    }

    private void registerTracker() {
        // Sends the built model together with the device address, which addTracker takes as a
        // separate argument.
        trackerService.addTracker(tracker, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                // Stores the new tracker's UUID under the "NRU" preference key before leaving the
                // screen.
                PreferenceHelper.setPreference("NRU", model.getUUID());
                // When the "fromLogin" flag is set, TrackerActivity opens next. Otherwise the
                // registered model, with its device address, goes back to the caller as the
                // activity result.
                if (PreferenceHelper.getBlePrefs().getBoolean("fromLogin", false)) {
                    Intent intent = new Intent(AddDeviceActivity.this, TrackerActivity.class);
                    startActivity(intent);
                    // Left set for TrackerActivity, which reads it and clears it once BLE starts.
                    PreferenceHelper.setPreference("fromLogin", true);
                    finish();
                } else {
                    Intent intent = new Intent();
                    model.setTrackerAddress(deviceAddress);
                    intent.putExtra("tracker", model);
                    intent.putExtra("key_diagnosis", "seekitNotAdded");
                    setResult(RESULT_OK, intent);
                    AddDeviceActivity.this.finish();
                }
            }

            @Override
            public void onError(String message) {
                // Shows the server message and enables submit again so the user can retry.
                AppUtils.showSnackbar(getApplicationContext(), bleImage, message, false, null, null, 0);
                setSubmitEnabled(true);
            }
        }, deviceAddress);
    }

    private void pickImage() {
        // The timestamp is stored in a field because the pick callback uses it to name the saved
        // file.
        imageTimestamp = String.valueOf(System.currentTimeMillis());
        imagePicker.showPickerDialog(AddDeviceActivity.this, imageCallback, imageTimestamp);
    }

    private void populateFields() {
        // Type "3" hides the alert-mode, category, buzz-time, sensitivity and volume rows, so
        // those settings keep their defaults.
        if (trackerType != null && trackerType.equals("3")) {
            dndLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            buzzTimeLayout.setVisibility(View.GONE);
            sensitivityLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
        }
		// Extra settings
        tracker.setTrackerAddress(deviceAddress);
        // The result of this call is not stored.
        getResources().getStringArray(R.array.tracker_alert_mode);
        buzzTimes = getResources().getStringArray(R.array.buzzTime);
        // The category list and default category depend on the type code. "01" gives Edge, while
        // "02" and "00" give Loop; other codes leave `categories` null.
        if (trackerType != null && trackerType.equals("01")) {
            categories = getResources().getStringArray(R.array.categoryE);
            categoryText.setText(getResources().getString(R.string.edge));
            tracker.setCategory("Edge");
        } else if (trackerType != null && trackerType.equals("02")) {
            categories = getResources().getStringArray(R.array.category);
            categoryText.setText(getResources().getString(R.string.loop));
            tracker.setCategory("Loop");
        } else if (trackerType != null && trackerType.equals("00")) {
            categories = getResources().getStringArray(R.array.category);
            categoryText.setText(getResources().getString(R.string.loop));
            tracker.setCategory("Loop");
        }
        // Every type starts at alert mode 0; the block below replaces it with LOW for types other
        // than "3".
        tracker.setAlertMode(0);

        imagePicker = ImagePicker.getInstance();
        if (null != tracker.getTrackerAddress()) {
            // A colon-separated address such as "AA:BB:CC" becomes "AABBCC".
            trackerMac = tracker.getTrackerAddress().replaceAll(":", "");
        }

        nameField.setText(deviceName);

        // A non-null type other than "3" starts on LOW alert and on the first buzz time. The tone
        // length is the leading integer parsed from that label.
        if (trackerType != null && !trackerType.equals("3")) {
            tracker.setAlertMode(TrackerViewHelper.getPriorityCode("LOW"));
            alertModeText.setText(alertModes.get(1));
            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzTimes[0]));
            buzzTimeText.setText(buzzTimes[0]);
        }

        // Shows the first ringtone label, while the tracker's ringtone name is set to the text
        // "Default".
        ringtoneText.setText(ringtones.get(0));
        tracker.setRingToneName("Default");
        sensitivityText.setText(AlertLevel.LEVEL_2.getLevelName(AddDeviceActivity.this));
        // Index 1 of the alert-mode labels is shown for every type.
        alertModeName = alertModes.get(1);
        alertModeText.setText(alertModeName);
    }

    private void showVolumeDialog() {
        // A preview starts at the current volume as soon as the dialog opens.
        PlaybackController.getInstance().updateVolume(AddDeviceActivity.this, volume,
                RingtoneResolver.resolveRingtone(AddDeviceActivity.this, tracker),
                AudioManager.STREAM_MUSIC);
        DialogManager.getInstance().showVolumeDialog(this, 100, volume, new ModelListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Each volume change replays the preview at the new level; dismissing the dialog
                // stops playback.
                volume = data;
                PlaybackController.getInstance().updateVolume(AddDeviceActivity.this, data,
                        RingtoneResolver.resolveRingtone(AddDeviceActivity.this, tracker),
                        AudioManager.STREAM_MUSIC);
            }

            @Override
            public void onError(String message) {
                PlaybackController.getInstance().stopPlayback();
            }
        });
    }

    private void applyCategory(String name) {
        // Updates the category and swaps the header image to that category's tracker icon.
        tracker.setCategory(name);
        bleImage.setImageResource(BleUtils.getIconForTrackerType(name));
    }

    // Loads the current tracker image (imageUrl), not the passed url
    private void loadImage(String url) {
        RequestOptions requestOptions;
        if (trackerType != null) {
            requestOptions = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForDeviceCode(trackerType));
        } else {
            requestOptions = MediaStorage.getInstance().getRequestOptions(R.drawable.ic_default_tracker);
        }
        com.bumptech.glide.Glide.with(getApplicationContext()).applyDefaultRequestOptions(requestOptions).load(imageUrl).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(bleImage);
    }

    private void setSubmitEnabled(boolean isEnabled) {
        // Keeps the button state and the loading overlay in step: the overlay shows while submit
        // is disabled.
        submitButton.setEnabled(isEnabled);
        if (isEnabled) {
            loadingDialog.hide();
        } else {
            loadingDialog.show();
        }
    }

    private void setDeleteVisible(boolean isVisible) {
        if (isVisible) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog to record, play back and save a custom voice cue
     */
    public void showRecordAudioDialog() {
        recordDialog = new Dialog(this);
        recordDialog.setContentView(R.layout.dialog_record_audio_layout);
        recordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // A new handler and runnable are made for each dialog, replacing any left from an earlier
        // one.
        waveHandler = new Handler();
        // Redraws the wave bars from the recorder's amplitude while recording
        waveRunnable = new Runnable() {
            @Override
            public void run() {
                MediaRecorder activeRecorder = recorder;
                if (activeRecorder != null) {
                    int maxAmplitude = activeRecorder.getMaxAmplitude();
                    // getMaxAmplitude can return 0, for example on the first call or in silence.
                    // Random.nextInt needs a positive bound, so 0 is raised to 1.
                    if (maxAmplitude <= 0) {
                        maxAmplitude = 1;
                    }
                    Random random = new Random();
                    ArrayList<Float> bars = new ArrayList<>();
                    // Draws 41 random bars scaled by the loudest sample. With a maximum of 5000
                    // and the scale of 5000, each bar falls between 0 and just under 1.
                    for (int i = 0; i < 41; i++) {
                        bars.add((float) random.nextInt(maxAmplitude) / amplitudeScale);
                    }
                    waveView.setBars(bars);
                    // Reposts every 100 ms while a recorder exists; once `recorder` is null the
                    // animation stops.
                    waveHandler.postDelayed(this, 100);
                }
            }
        };
        waveView = (AudioWaveView) recordDialog.findViewById(R.id.wave_pulse);
        timerText = (TextView) recordDialog.findViewById(R.id.record_info_timer_tv);
        recordPlayIcon = (ImageView) recordDialog.findViewById(R.id.record_play_iv);
        recordTitleText = (TextView) recordDialog.findViewById(R.id.record_audio_textView_title);
        ImageView closeIcon = (ImageView) recordDialog.findViewById(R.id.alert_close);
        TextView timerInfo = (TextView) recordDialog.findViewById(R.id.record_info_timer_tv);
        final Button recordButton = (Button) recordDialog.findViewById(R.id.record_btn);
        final Button doneButton = (Button) recordDialog.findViewById(R.id.record_done_btn);
        final Button stopButton = (Button) recordDialog.findViewById(R.id.stop_record_btn);
        final Button recordAgainButton = (Button) recordDialog.findViewById(R.id.record_again_btn);
        stopPlayIcon = (ImageView) recordDialog.findViewById(R.id.stop_play);
        // Starts the wave animation, the recording and the 15-second countdown together, and
        // leaves only the stop button visible.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.setVisibility(View.VISIBLE);
                waveHandler.post(waveRunnable);
                startRecording();
                startCountdown();
                stopButton.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                recordAgainButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
            }
        });
        // Works like the record button, and also stops and releases playback of the previous take.
        recordAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.setVisibility(View.VISIBLE);
                waveHandler.post(waveRunnable);
                startRecording();
                startCountdown();
                stopButton.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                recordAgainButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
                stopPlayIcon.setVisibility(View.GONE);
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    try {
                        if (player.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        } else {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Cancelling the timer keeps onFinish from running later and stopping an already stopped
        // recorder.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveHandler.removeCallbacks(waveRunnable);
                waveView.setVisibility(View.INVISIBLE);
                stopRecording();
                CountDownTimer timer = recordTimer;
                if (timer != null) {
                    timer.cancel();
                }
                recordPlayIcon.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);
                recordAgainButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
            }
        });
        // Makes the recording the tracker's tone. The ringtone name is cleared, the ringtone
        // becomes "ring" and the cue path is stored. A custom entry is inserted at position 1 if
        // the list lacks one, and the path is also set as this activity's result.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceCueRecorded = true;
                tracker.setRingToneName(null);
                tracker.setRingtone("ring");
                tracker.setVoiceCuePath(recordingPath);
                ringtoneText.setText(getResources().getString(R.string.custom));
                if (!RingtoneResolver.hasCustomRingtone(AddDeviceActivity.this, ringtones)) {
                    ringtones.add(1, getResources().getString(R.string.customRingtone));
                    if (ringtoneAdapter != null) {
                        ringtoneAdapter.notifyDataSetChanged();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("cuePath", recordingPath);
                setResult(RESULT_OK, intent);
                releasePlayer();
                recordDialog.dismiss();
            }
        });
        // Stops recording, the timer and playback, and closes the dialog. The tracker keeps the
        // ringtone it had before.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveHandler.removeCallbacks(waveRunnable);
                stopRecording();
                CountDownTimer timer = recordTimer;
                if (timer != null) {
                    timer.cancel();
                }
                releasePlayer();
                recordDialog.dismiss();
            }
        });
        // Each press creates a new player for the latest recording. If prepare() fails, the player
        // is released and playback does not start.
        recordPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releasePlayer();
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(recordingPath);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    releasePlayer();
                    return;
                }
                mediaPlayer.start();
                stopPlayIcon.setVisibility(View.VISIBLE);
                recordPlayIcon.setVisibility(View.GONE);
            }
        });
        // Stops playback and swaps the stop icon back to the play icon.
        stopPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.stop();
                    mediaPlayer.release();
                    stopPlayIcon.setVisibility(View.GONE);
                    recordPlayIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // The dialog can't be cancelled with back or an outside tap; it closes only through the
        // done and close buttons.
        recordDialog.setCancelable(false);
        recordDialog.show();
    }

    private void showRingtoneDialog(final List<String> ringtoneList) {

        // A dialog that already exists and is hidden is shown again as it is. Otherwise a new
        // dialog is built, because the close and cancel handlers set the field to null.
        if (ringtoneDialog != null && !ringtoneDialog.isShowing()) {
            ringtoneDialog.show();
            return;
        } else {
            ringtoneDialog = new Dialog(AddDeviceActivity.this);
            final View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_main, null);
            RecyclerView ringtoneListView = (RecyclerView) dialogView.findViewById(R.id.custom_list);
            ImageView closeIcon = (ImageView) dialogView.findViewById(R.id.alert_close);
            RelativeLayout ownRingLayout = dialogView.findViewById(R.id.record_own_rl);

            // The record-your-own row appears only for the "IN" token, the same check that shows
            // the tooltip.
            if (userRepository.getToken().equalsIgnoreCase("IN")) {
                ownRingLayout.setVisibility(View.VISIBLE);
            } else{
                ownRingLayout.setVisibility(View.GONE);
            }

            ringtoneListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ringtoneListView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            ringtoneListView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(ringtoneListView.getContext(), LinearLayoutManager.VERTICAL));
            // Works out which list entry is preselected. The row reads the custom label alone, so
            // the ringtone suffix is added to match the custom entry's text.
            String ringText = ringtoneText.getText().toString();
            String temp = null;
            if (ringText != null && ringText.equalsIgnoreCase(getString(R.string.custom))) {
                temp = ringText+" "+getString(R.string.text_ringtone);
            } else temp = ringText;

            // The cast requires the list passed in to be an ArrayList.
            ringtoneAdapter = new RingtoneAdapter(AddDeviceActivity.this, (ArrayList<String>) ringtoneList, temp);
            ringtoneListView.setAdapter(ringtoneAdapter);
            ringtoneAdapter.setItemClickListener(new RingtoneAdapter.RingtoneClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    switch (v.getId()) {
                        case R.id.ringtone_radio_btn:
                        case R.id.ringtone_rl:
                        case R.id.ringtone_name:
                            // Picking a list entry clears voiceCueRecorded. The custom entry sets
                            // it again when a recorded cue path is present.
                            voiceCueRecorded = false;
                            // The custom entry keeps the recorded cue only if a path was already
                            // stored. Its label is split on spaces and the first word is shown, so
                            // the label needs at least one space or temp[1] throws.
                            if (ringtoneList.get(pos).equalsIgnoreCase(getResources().getString(R.string.customRingtone))) {
                                tracker.setRingtone("ring");
                                voiceCueRecorded = tracker.getVoiceCuePath() != null;
                                String[] temp = ringtoneList.get(pos).split(" ");
                                String customRingtone = temp[0];
                                String ringtone = temp[1];
                                ringtoneText.setText(customRingtone);
                                PlaybackController.getInstance().startPlayback(AddDeviceActivity.this, tracker.getVoiceCuePath(), AudioManager.STREAM_MUSIC);
                            } else {
                                RingtoneFiles ringtoneFiles = new RingtoneFiles();
                                Uri uri;
                                // The default entry plays the system notification sound; other
                                // entries are looked up by name among the ringtone files.
                                if (ringtoneList.get(pos).equalsIgnoreCase(getString(R.string.defaultt))) {
                                    tracker.setRingToneName("Default");
                                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                } else {
                                    tracker.setRingToneName(ringtoneList.get(pos));
                                    uri = ringtoneFiles.findRingtoneUri(ringtoneList.get(pos), AddDeviceActivity.this);
                                }
                                ringtoneText.setText(ringtoneList.get(pos));
                                PlaybackController.getInstance().startPlayback(AddDeviceActivity.this, uri, AudioManager.STREAM_MUSIC);
                            }

                            // Refreshes the list so the radio buttons show the new selection.
                            ringtoneAdapter.notifyDataSetChanged();
                            break;

                    }
                }
            });
            ownRingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringtoneDialog.dismiss();
                    pickingImage = false;
                    // From Android M on, the record dialog opens here only if audio permission is
                    // already held; otherwise the grant for code 126 opens it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AppUtils.checkRecordAudioPermission(AddDeviceActivity.this)) {
                            showRecordAudioDialog();
                        }
                    } else {
                        showRecordAudioDialog();
                    }
                }
            });

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the field to null makes the next opening build a new dialog, which
                    // picks up the current selection.
                    ringtoneDialog.dismiss();
                    ringtoneDialog = null;
                    PlaybackController.getInstance().stopPlayback();
                }
            });
            ringtoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ringtoneDialog.dismiss();
                    ringtoneDialog = null;
                    PlaybackController.getInstance().stopPlayback();
                }
            });
            ringtoneDialog.setContentView(dialogView);
            ringtoneDialog.setCancelable(true);
            ringtoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Skips showing when the activity is finishing, for example when a poll finds
            // ringtones as the screen closes.
            if (!isFinishing()) {
                ringtoneDialog.show();
            }
        }
    }

/*
* showCategoryDialog
*  */
    public void showCategoryDialog(String[] catArray) {
        Log.d("CatArray", Arrays.toString(catArray));
        final Dialog dialog = new Dialog(AddDeviceActivity.this);
        dialog.setContentView(R.layout.dialog_list_cat_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.alert_close);
        ImageView loopImage = (ImageView) dialog.findViewById(R.id.loop_iv);
        TextView loopEdgeTxt = (TextView) dialog.findViewById(R.id.loop_edge_txt_tv);
        // The first option reads Edge for type "01" and Loop for "02" or "00".
        if (trackerType != null && trackerType.equals("01")) {
            loopEdgeTxt.setText(getResources().getString(R.string.edge));
            loopImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_edge));

        } else if (trackerType != null && trackerType.equals("02")) {
            loopEdgeTxt.setText(getResources().getString(R.string.loop));
            loopImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_loop));
        } else if (trackerType != null && trackerType.equals("00")) {
            loopEdgeTxt.setText(getResources().getString(R.string.loop));
            loopImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_loop));
        }
        TextView textTitle = (TextView) dialog.findViewById(R.id.add_device_textView_title);
        textTitle.setText(getResources().getString(R.string.choose_category));
        final AppCompatRadioButton loopButton = (AppCompatRadioButton) dialog.findViewById(R.id.loop_radio_btn);
        final AppCompatRadioButton lowButton = (AppCompatRadioButton) dialog.findViewById(R.id.low_radio_btn);
        final AppCompatRadioButton keysButton = (AppCompatRadioButton) dialog.findViewById(R.id.key_radio_btn);
        final AppCompatRadioButton carKeysButton = (AppCompatRadioButton) dialog.findViewById(R.id.car_key_radio_btn);
        final AppCompatRadioButton childButton = (AppCompatRadioButton) dialog.findViewById(R.id.child_radio_btn);
        final AppCompatRadioButton handBagButton = (AppCompatRadioButton) dialog.findViewById(R.id.hand_bag_radio_btn);
        final AppCompatRadioButton briefCaseButton = (AppCompatRadioButton) dialog.findViewById(R.id.briefcase_radio_btn);
        final AppCompatRadioButton otherButton = (AppCompatRadioButton) dialog.findViewById(R.id.other_radio_btn);

        // Checks the button that matches the current category label and writes the matching
        // category name back to the tracker. catArray indices 1 to 7 match Wallet, Keys, Car Keys,
        // Child, Handbag, Briefcase and other.
        if (categoryText.getText().toString().equals(getResources().getString(R.string.loop)) ||
                categoryText.getText().toString().equals(getResources().getString(R.string.edge))) {
            loopButton.setChecked(true);
            lowButton.setChecked(false);
            keysButton.setChecked(false);
            carKeysButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(false);
            if (categoryText.getText().toString().equals(getResources().getString(R.string.loop)))
                tracker.setCategory("Loop");
            else
                tracker.setCategory("Edge");
        } else if (categoryText.getText().toString().equals(catArray[1])) {
            loopButton.setChecked(false);
            keysButton.setChecked(false);
            lowButton.setChecked(true);
            carKeysButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(false);
            tracker.setCategory("Wallet");
        } else if (categoryText.getText().toString().equals(catArray[2])) {
            loopButton.setChecked(false);
            keysButton.setChecked(true);
            lowButton.setChecked(false);
            carKeysButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(false);
            tracker.setCategory("Keys");
        } else if (categoryText.getText().toString().equals(catArray[3])) {
            loopButton.setChecked(false);
            carKeysButton.setChecked(true);
            keysButton.setChecked(false);
            lowButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(false);
            tracker.setCategory("Car Keys");
        } else if (categoryText.getText().toString().equals(catArray[4])) {
            loopButton.setChecked(false);
            childButton.setChecked(true);
            keysButton.setChecked(false);
            carKeysButton.setChecked(false);
            lowButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(false);
            tracker.setCategory("Child");

        } else if (categoryText.getText().toString().equals(catArray[5])) {
            loopButton.setChecked(false);
            lowButton.setChecked(false);
            keysButton.setChecked(false);
            carKeysButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(true);
            briefCaseButton.setChecked(false);
            tracker.setCategory("Handbag");
        } else if (categoryText.getText().toString().equals(catArray[6])) {
            loopButton.setChecked(false);
            lowButton.setChecked(false);
            keysButton.setChecked(false);
            carKeysButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(true);
            tracker.setCategory("Briefcase");
        } else if (categoryText.getText().toString().equals(catArray[7])) {
            loopButton.setChecked(false);
            lowButton.setChecked(false);
            keysButton.setChecked(false);
            carKeysButton.setChecked(false);
            childButton.setChecked(false);
            handBagButton.setChecked(false);
            briefCaseButton.setChecked(false);
            otherButton.setChecked(true);
            tracker.setCategory("other");
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        loopButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each handler unchecks the other seven buttons. Their listeners run too, but do
                // nothing because their own button is no longer checked, so only the newly checked
                // button updates the category and closes the dialog.
                if (loopButton.isChecked()) {
                    lowButton.setChecked(false);
                    keysButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    childButton.setChecked(false);
                    handBagButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    otherButton.setChecked(false);
                    if (loopEdgeTxt.getText().toString().equals(getResources().getString(R.string.loop))) {
                        categoryText.setText(getResources().getString(R.string.loop));
                        tracker.setCategory("Loop");
                    } else {
                        categoryText.setText(getResources().getString(R.string.edge));
                        tracker.setCategory("Edge");
                    }
                    dialog.dismiss();
                }
            }
        });

        // setCancelable(false) overrides the earlier true, so back and outside taps no longer
        // close the dialog. Calling show() again while it is already showing leaves it open.
        dialog.setCancelable(false);
        dialog.show();

        lowButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (lowButton.isChecked()) {
                    loopButton.setChecked(false);
                    keysButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    childButton.setChecked(false);
                    handBagButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    otherButton.setChecked(false);
                    categoryText.setText(catArray[1]);
                    applyCategory("Wallet");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        keysButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (keysButton.isChecked()) {
                    loopButton.setChecked(false);
                    lowButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    childButton.setChecked(false);
                    handBagButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    otherButton.setChecked(false);
                    categoryText.setText(catArray[2]);
                    applyCategory("Keys");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        carKeysButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (carKeysButton.isChecked()) {
                    loopButton.setChecked(false);
                    lowButton.setChecked(false);
                    keysButton.setChecked(false);
                    childButton.setChecked(false);
                    handBagButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    otherButton.setChecked(false);
                    categoryText.setText(catArray[3]);
                    applyCategory("Car Keys");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        childButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (childButton.isChecked()) {
                    loopButton.setChecked(false);
                    lowButton.setChecked(false);
                    keysButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    handBagButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    otherButton.setChecked(false);
                    categoryText.setText(catArray[4]);
                    applyCategory("Child");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        handBagButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (handBagButton.isChecked()) {
                    loopButton.setChecked(false);
                    lowButton.setChecked(false);
                    keysButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    childButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    otherButton.setChecked(false);
                    categoryText.setText(catArray[5]);
                    applyCategory("Handbag");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        briefCaseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (briefCaseButton.isChecked()) {
                    loopButton.setChecked(false);
                    lowButton.setChecked(false);
                    keysButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    childButton.setChecked(false);
                    handBagButton.setChecked(false);
                    otherButton.setChecked(false);
                    categoryText.setText(catArray[6]);
                    applyCategory("Briefcase");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        otherButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (otherButton.isChecked()) {
                    loopButton.setChecked(false);
                    lowButton.setChecked(false);
                    keysButton.setChecked(false);
                    carKeysButton.setChecked(false);
                    childButton.setChecked(false);
                    handBagButton.setChecked(false);
                    briefCaseButton.setChecked(false);
                    categoryText.setText(catArray[7]);
                    applyCategory("other");
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

/*
* showBuzzTimeDialog
*  */

    public void showBuzzTimeDialog(final String[] buzzArray) {
        final Dialog dialog = new Dialog(AddDeviceActivity.this);
        dialog.setContentView(R.layout.cstm_buzzingdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.alert_close);
        TextView textTitle = (TextView) dialog.findViewById(R.id.add_device_textView_title);
        textTitle.setText(getResources().getString(R.string.update_tracker_label_buzz_time));
        final AppCompatRadioButton tenButton = (AppCompatRadioButton) dialog.findViewById(R.id.ten_radio_btn);
        final AppCompatRadioButton fifteenButton = (AppCompatRadioButton) dialog.findViewById(R.id.fiften_radio_btn);
        final AppCompatRadioButton thirtyButton = (AppCompatRadioButton) dialog.findViewById(R.id.thirty_radio_btn);
        final AppCompatRadioButton fortyFiveButton = (AppCompatRadioButton) dialog.findViewById(R.id.fortyfive_btn);
        final AppCompatRadioButton sixtyButton = (AppCompatRadioButton) dialog.findViewById(R.id.sixty_btn);
        // Preselects the first entry that the current label contains, checking indices 0 to 4 in
        // order, and writes that entry's tone length.
        if (buzzTimeText.getText().toString().contains(buzzTimes[0])) {
            tenButton.setChecked(true);
            fifteenButton.setChecked(false);
            thirtyButton.setChecked(false);
            fortyFiveButton.setChecked(false);
            sixtyButton.setChecked(false);
            buzzIndex = 0;
            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
        } else if (buzzTimeText.getText().toString().contains(buzzTimes[1])) {
            tenButton.setChecked(false);
            fifteenButton.setChecked(true);
            thirtyButton.setChecked(false);
            fortyFiveButton.setChecked(false);
            sixtyButton.setChecked(false);
            buzzIndex = 1;
            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
        } else if (buzzTimeText.getText().toString().contains(buzzTimes[2])) {
            tenButton.setChecked(false);
            fifteenButton.setChecked(false);
            thirtyButton.setChecked(true);
            fortyFiveButton.setChecked(false);
            sixtyButton.setChecked(false);
            buzzIndex = 2;
            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
        } else if (buzzTimeText.getText().toString().contains(buzzTimes[3])) {
            tenButton.setChecked(false);
            fifteenButton.setChecked(false);
            thirtyButton.setChecked(false);
            fortyFiveButton.setChecked(true);
            sixtyButton.setChecked(false);
            buzzIndex = 3;
            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
        } else if (buzzTimeText.getText().toString().contains(buzzTimes[4])) {
            tenButton.setChecked(false);
            fifteenButton.setChecked(false);
            thirtyButton.setChecked(false);
            fortyFiveButton.setChecked(false);
            sixtyButton.setChecked(true);
            buzzIndex = 4;
            tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
        }
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Checking this option shows its label, stores index 0 and its parsed tone length,
        // unchecks the others and closes the dialog; the handlers below do the same for their own
        // index.
        tenButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fifteenButton.setChecked(false);
                thirtyButton.setChecked(false);
                fortyFiveButton.setChecked(false);
                sixtyButton.setChecked(false);
                buzzTimeText.setText(buzzTimes[0]);
                buzzIndex = 0;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        fifteenButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tenButton.setChecked(false);
                thirtyButton.setChecked(false);
                fortyFiveButton.setChecked(false);
                sixtyButton.setChecked(false);
                buzzTimeText.setText(buzzTimes[1]);
                buzzIndex = 1;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        thirtyButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fifteenButton.setChecked(false);
                tenButton.setChecked(false);
                fortyFiveButton.setChecked(false);
                sixtyButton.setChecked(false);
                buzzTimeText.setText(buzzTimes[2]);
                buzzIndex = 2;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        fortyFiveButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fifteenButton.setChecked(false);
                thirtyButton.setChecked(false);
                tenButton.setChecked(false);
                sixtyButton.setChecked(false);
                buzzTimeText.setText(buzzTimes[3]);
                buzzIndex = 3;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        sixtyButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fifteenButton.setChecked(false);
                thirtyButton.setChecked(false);
                fortyFiveButton.setChecked(false);
                tenButton.setChecked(false);
                buzzTimeText.setText(buzzTimes[4]);
                buzzIndex = 4;
                tracker.setToneLength(TrackerViewHelper.parseLeadingInt(buzzArray[buzzIndex]));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns the on-screen bounds of a view, or null when they can't be read
     */
    public static Rect getViewRect(View view){
        // Returns null for a null view, or when the screen position throws a NullPointerException.
        if (view == null) return null;

        int[] location = new int[2];
        try {
            view.getLocationOnScreen(location);
        } catch (NullPointerException ex) {
            return null;
        }
        // Builds the bounds from screen position and size. A 200 x 48 view at (40, 300) gives left
        // 40, top 300, right 240 and bottom 348.
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    //endregion

}
