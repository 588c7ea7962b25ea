/*
 * Runs a chosen set of device diagnosis checks one after another, each shown as a row in a
 * scrolling list, then posts the results and opens the result screen. The launching intent
 * supplies the features. inflateFeatures builds one row per feature, fills featureMap and creates
 * the AppComponent that hands out each check. startNextFeature advances currentIndex and starts
 * the check whose id matches the feature. Checks report back through the DiagnosisFeatureView
 * callbacks, and the user answers bottom-sheet dialogs that one shared listener routes by tag.
 * Either way the feature reaches showCurrentResult, showFeatureInfo or skipCurrentFeature, which
 * call startNextFeature again after a delay or at once. The check fields, isStopped and
 * isInForeground are shared state that the lifecycle methods read to stop, restart or block work.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.injection.ActivityInjector;
import app.injection.AppComponent;
import app.injection.AppComponentImpl;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.di.providers.DiagnosisModule;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.hardware.BatteryCheck;
import alrelio.android.consumer.diagnosis.hardware.BluetoothCheck;
import alrelio.android.consumer.diagnosis.hardware.ChargingMonitor;
import alrelio.android.consumer.diagnosis.hardware.CpuCheck;
import alrelio.android.consumer.diagnosis.hardware.DeviceInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisAudioPlayer;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisReport;
import alrelio.android.consumer.diagnosis.hardware.ExternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.FingerprintScanner;
import alrelio.android.consumer.diagnosis.hardware.HeadsetMonitor;
import alrelio.android.consumer.diagnosis.hardware.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.MemoryInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.NetworkInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.ProximityCheck;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;
import alrelio.android.consumer.diagnosis.hardware.SensorChecker;
import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;
import alrelio.android.consumer.diagnosis.hardware.TimeoutCheck;
import alrelio.android.consumer.diagnosis.hardware.TorchController;
import alrelio.android.consumer.diagnosis.hardware.VibratorCheck;
import alrelio.android.consumer.diagnosis.hardware.WifiCheck;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.NetworkEvent;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import alrelio.android.consumer.diagnosis.models.events.WifiEvent;
import alrelio.android.consumer.diagnosis.services.EarphonePluggedReceiver;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisActionsDialog;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.RxEventBus;

/**
 * The activity is its own text-to-speech init listener, its own Play services connection listener,
 * the view that every diagnosis check calls back into, and the listener for the earphone receiver.
 */
public class DiagnosisActivity extends BaseActivity implements TextToSpeech.OnInitListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DiagnosisFeatureView,
        EarphonePluggedReceiver.Listener {

    /**
     * Static, so every instance of the activity shares it. initState resets it to false on each
     * creation. The 421 primary action reads it to choose status 2 (true) or -1 (false).
     */
    public static boolean isUserInsertAnySIM;
    /**
     * Each check field holds the check for the feature now running. Code here nulls it when that
     * feature ends. onPause, onResume, onWindowFocusChanged, onDestroy and the quit path treat a
     * non-null field as a check that is still active, and stop or restart it on that basis.
     */
    private CpuCheck featureNineCheck;
    private NetworkInfoCollector networkCheck;
    private TorchController flashlightCheck;
    private SpeechPrompter speakerCheck;
    private HeadsetMonitor earphoneCheck;
    private SensorChecker featureElevenCheck;
    private FingerprintScanner fingerprintCheck;
    private VibratorCheck vibrationCheck;
    private ProximityCheck proximityCheck;
    /**
     * Loaded from the string-array resource in initState. setUpMicrophone shows one entry, picked
     * at random, for the user to read aloud.
     */
    private String[] microphonePhrases;
    private DiagnosisAudioPlayer microphoneCheck;
    /**
     * Not assigned anywhere in this class; injectComponent passes the activity to the injector.
     * Used once, when the run completes, and nulled in onDestroy.
     */
    DiagnosisResultsPresenter presenter;
    private TimeoutCheck volumeButtonCheck;
    /**
     * Passed to every DiagnosisActionsDialog that showActionsDialog creates.
     */
    Picasso imageLoader;
    private ChargingMonitor chargingCheck;
    /**
     * Holds the most recent actions dialog. onResume and onWindowFocusChanged test isShowing() on
     * it so they don't restart a check while the user still has a pending choice.
     */
    private DiagnosisActionsDialog actionsDialog;
    private ScreenBrightnessCheck brightnessCheck;
    /**
     * One listener serves every actions dialog. It branches on the dialog's integer tag, which is
     * either a feature id or one of this activity's request codes.
     */
    private DiagnosisActionsDialog.DiagnosisActionListener actionListener;
    /**
     * The feature at currentIndex, set by startNextFeature. It is null before the first start and
     * after onDestroy. The delayed runnables in showCurrentResult and showFeatureInfo read it at
     * the moment they fire, not when they are posted.
     */
    private DiagnosisFeature currentFeature;
    private LinearLayout speakerInputLayout;
    /**
     * Chosen in startSpeakerFeature to match the earpiece or media stream, then shown by
     * setUpSpeaker.
     */
    private String volumeMessage;
    private LinearLayout vibrationInputLayout;
    private TextView tvVolumeMessage;
    private EditText etFirstDigit;
    private TextView tvConsumerAddress;
    private EditText etSecondDigit;
    private TextView tvGpsErrorMsg;
    private EditText etVibrationNumber;
    private TextToSpeech textToSpeech;
    /**
     * False until onRecordingFinished sets it. handleMicrophoneAction uses it to decide whether
     * the done button records or plays back. onVoiceNotRecorded resets it.
     */
    private boolean isVoiceRecorded;
    /**
     * Root view of the current feature's row. highlightCurrentFeature, bindFeatureLoader and
     * centerCurrentFeature work on it.
     */
    private ViewGroup currentViewGroup;
    private ImageView ivVolumeImage;
    private EarphonePluggedReceiver earphoneReceiver;
    private TextView tvVolumeInstructions;
    /**
     * Set while the recorded voice is meant to be playing. onPause and onWindowFocusChanged use it
     * to hide or restore the playing indicator and to resume playback.
     */
    private boolean isPlayingVoice;
    private GoogleApiClient googleApiClient;
    private LocationManager locationManager;
    /**
     * At most one of these is attached to etVibrationNumber at a time. onVibrationFinished
     * replaces it each round with a watcher that holds the new expected number.
     */
    private VibrationInputWatcher vibrationWatcher;
    /**
     * Created fresh in setUpCharging. It receives the charging monitor's last event whenever the
     * charging test ends, and startNextFeature appends it to the results after every feature in
     * featureMap.
     */
    private DiagnosisFeature chargingFeature;
    /**
     * Text watchers for the two speaker digit fields. verifySpeakerNumber and playSpeakerNumber
     * remove them only when both are non-null.
     */
    private DigitInputWatcher firstDigitWatcher;
    private DigitInputWatcher secondDigitWatcher;
    AudioManager audioManager;
    /**
     * Counted volume-up presses. dispatchKeyEvent keeps this between 0 and 2.
     */
    private int volumeUpCount;
    /**
     * Read with getStringExtra, so it is null when the launching intent has no such extra. Passed
     * unchanged to postDiagnosis.
     */
    private String jobsheetNumber;
    private int volumeDownCount;
    /**
     * Becomes true on the second counted volume-up press. Volume-down presses count only after
     * that.
     */
    private boolean volumeUpDone;
    private boolean volumeDownDone;
    /**
     * True from the moment the user starts a vibration round until onVibrationFinished.
     * onWindowFocusChanged restarts the vibration if it is true and the check reports it is not
     * ready.
     */
    private boolean vibrationStarted;
    private AppCompatSeekBar sbVolume;
    /**
     * Starts as an empty list in initState. readIntentExtras then replaces it with the list from
     * the intent.
     */
    private ArrayList<DiagnosisFeature> selectedFeatures;
    /**
     * ArrayMap keyed by feature id. Its keys are kept sorted by hash, and an Integer's hash is its
     * value, so keyAt walks the ids in ascending order whatever order the intent listed them in.
     */
    private androidx.collection.ArrayMap<Integer, DiagnosisFeature> featureMap;
    /**
     * Collects the finished features. addResultFeatures can append to it during the run, and
     * startNextFeature appends every mapped feature and the charging feature at the end.
     */
    private ArrayList<DiagnosisFeature> resultFeatures;
    /**
     * Built in inflateFeatures. Every start method for a feature calls a getter on it, so it must
     * exist before the first startNextFeature.
     */
    private AppComponent appComponent;
    /**
     * Defaults to 1 in initState and when the intent has no extra. Passed to the Wi-Fi check,
     * feature three and postDiagnosis.
     */
    private int diagnosisSourceKey;
    /**
     * 1 selects the full-diagnosis title and the "FULL" analytics value; any other value selects
     * custom.
     */
    private int diagnosisType;
    LinearLayout llDiagnosis;
    /**
     * Starts at -1 so the first startNextFeature moves it to index 0. Once it reaches
     * featureMap.size(), the run completes.
     */
    private int currentIndex;
    private boolean isUserPrompted;
    /**
     * Set by onDestroy and by the quit confirmation. Delayed runnables and dialog builders test
     * it, so nothing advances the run or shows a dialog after that.
     */
    private boolean isStopped;
    /**
     * Lets onResume skip the restart logic on the resume that follows onCreate, because onCreate
     * has already started the first feature.
     */
    private boolean isFirstResume;
    ProgressBar pbDiagnosis;
    /**
     * Set in onResume and cleared in onPause and onDestroy. The Wi-Fi, fingerprint and proximity
     * setups start their checks only while it is true; otherwise onResume starts them later.
     */
    private boolean isInForeground;
    /**
     * Set once the touchscreen test has a result or is skipped. After that, onResume stops
     * re-checking the overlay permission for feature 22.
     */
    private boolean touchscreenHandled;
    private DeviceInfoCollector featureOneCheck;
    ScrollView scrollview;
    private BatteryCheck featureTwoCheck;
    private BluetoothCheck featureThreeCheck;
    private DiagnosisReport gpsCheck;
    private WifiCheck wifiCheck;
    private MemoryInfoCollector featureSixCheck;
    private InternalStorageCheck featureSevenCheck;
    private ExternalStorageCheck featureEightCheck;
    /**
     * -1 when no QR code id is supplied; passed to postDiagnosis unchanged.
     */
    private int qrCodeId = -1;

    /**
     * Unlike the other start methods, this one guards on currentFeature. Its setUp method guards
     * on both the feature and the check anyway.
     */
    private void startFeatureOne() {
        if (this.currentFeature != null) {
            this.featureOneCheck = this.appComponent.getDeviceInfoCollector();
            this.setUpFeatureOne();
        }
    }

    private void startFeatureTwo() {
        this.featureTwoCheck = this.appComponent.getBatteryCheck();
        this.setUpFeatureTwo();
    }

    private void startFeatureThree() {
        this.featureThreeCheck = this.appComponent.getBluetoothCheck();
        this.setUpFeatureThree();
    }

    private void startGpsFeature() {
        this.gpsCheck = this.appComponent.getDiagnosisReport();
        this.setUpGps();
    }

    /**
     * Whichever way the permission request ends (granted, denied or rationale), the location is
     * fetched with the same arguments. The check itself has to deal with a missing permission.
     */
    private void askLocationPermissionForGps() {
        Logger.d((Object) "askLocationPermissionForGps");
        PermissionUtils.requestPermissions(this, "android.permission.ACCESS_FINE_LOCATION",
                new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                DiagnosisActivity.this.gpsCheck.fetchLocation(DiagnosisActivity.this.googleApiClient, true);
            }

            @Override
            public void onPermissionDenied() {
                DiagnosisActivity.this.gpsCheck.fetchLocation(DiagnosisActivity.this.googleApiClient, true);
            }

            @Override
            public void onShowRationale() {
                DiagnosisActivity.this.gpsCheck.fetchLocation(DiagnosisActivity.this.googleApiClient, true);
            }
        });
    }

    private void startWifiFeature() {
        this.wifiCheck = this.appComponent.getWifiCheck();
        this.setUpWifi();
    }

    /**
     * Reached from onActivityResult with request code 4, and straight from
     * onLocationSettingsResult when the settings can't be resolved. If a provider is enabled by
     * then, the permission path runs. Otherwise the location is still fetched, so the check can
     * report its own outcome rather than leave the feature waiting.
     */
    private void onActivityResultGps() {
        Logger.d((Object) "onActivityResultGPS");
        if (this.isGpsEnabled()) {
            this.askLocationPermissionForGps();
        } else {
            final DiagnosisReport gpsCheck = this.gpsCheck;
            if (gpsCheck != null) {
                final GoogleApiClient client = this.googleApiClient;
                if (client != null) {
                    gpsCheck.fetchLocation(client, true);
                }
            }
        }
    }

    /**
     * Brings the current row into view, gives it a white background and restores full opacity on
     * its icon and name. Every setUp method calls it first. If either the feature or its row is
     * missing, it only logs.
     */
    private void highlightCurrentFeature() {
        if (this.currentFeature != null && this.currentViewGroup != null) {
            this.scrollToCurrentFeature();
            this.currentViewGroup.setBackgroundColor(ContextCompat.getColor(this.context, R.color.serv_white));
            this.resetFeatureAlpha();
        } else {
            Logger.d((Object) "Layout Not Found");
        }
    }

    /**
     * Each view is null-checked because not every row layout binds an icon or a name/status block.
     */
    private void resetFeatureAlpha() {
        if (this.currentFeature != null) {
            if (this.currentFeature.getIvIconImage() != null) {
                this.currentFeature.getIvIconImage().setAlpha(1.0f);
            }
            if (this.currentFeature.getRlFeatureNameStatus() != null) {
                this.currentFeature.getRlFeatureNameStatus().setAlpha(1.0f);
            }
        }
    }

    /**
     * Looks up the loader inside the current row and hands it to the feature. showFeatureInfo
     * later hides it through the feature's getter, which only finds the loader if this ran first.
     */
    private void bindFeatureLoader() {
        if (this.currentFeature != null && this.currentViewGroup != null) {
            final LinearLayout linearLayout = (LinearLayout) this.currentViewGroup.findViewById(ResourceIds.llFeatureLoader);
            this.currentFeature.setLlFeatureLoader(linearLayout);
        }
    }

    /**
     * Posting to a Handler on the main looper runs the centering after the current message. The
     * caller's visibility changes have been applied by then, so the row's top and bottom are read
     * afterwards rather than mid-change.
     */
    private void scrollToCurrentFeature() {
        if (this.scrollview == null || this.currentViewGroup == null) {
            return;
        }
        new Handler().post(() -> this.centerCurrentFeature());
    }

    /**
     * Marks the current feature as skipped and moves on at once, with no delay. Skip buttons,
     * "skip" dialog answers and zero results from the touch tests all end here.
     */
    private void skipCurrentFeature() {
        if (this.currentFeature != null) {
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.GONE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            // Status 0 is the value every skip path writes. The same 0 selects the status text and
            // colour below.
            this.currentFeature.setStatus(0);
            // Only StatusEvent and WifiEvent carry the skip status. Any other event type, such as
            // a NetworkEvent, keeps the status it already had.
            if (this.currentFeature.getEvent() != null && this.currentFeature.getEvent() instanceof StatusEvent) {
                final StatusEvent statusEvent = (StatusEvent) this.currentFeature.getEvent();
                statusEvent.setStatus(0);
                this.currentFeature.setEvent(statusEvent);
            } else if (this.currentFeature.getEvent() != null && this.currentFeature.getEvent() instanceof WifiEvent) {
                final WifiEvent wifiEvent = (WifiEvent) this.currentFeature.getEvent();
                wifiEvent.setStatus(0);
                this.currentFeature.setEvent(wifiEvent);
            }
            this.currentFeature.setTextViewString(this.currentFeature.getTvFeatureStatus(),
                    this.context.getString(DiagnosisUtils.getStatusMessage(0)));
            final int statusColor = DiagnosisUtils.getStatusTextColor(0);
            this.currentFeature.setTextViewColor(this.currentFeature.getTvFeatureStatus(),
                    ContextCompat.getColor(this.context, statusColor));
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureStatus(), View.VISIBLE);
            // Called synchronously. If the skipped feature was the last one, the whole completion
            // path runs before this method returns.
            this.startNextFeature();
        }
    }

    /**
     * Shows the status of the current feature in its header and status line. Two seconds later it
     * collapses the details and starts the next feature, unless the run has been stopped by then.
     * Callers set the status before calling this.
     */
    private void showCurrentResult() {
        if (this.currentFeature == null) {
            return;
        }
        // Runs first so the event stored on the feature carries the same status that the text
        // shows.
        this.updateStatusEvent();
        final int statusText = DiagnosisUtils.getStatusMessage(this.currentFeature.getStatus());
        final int statusColor = DiagnosisUtils.getStatusTextColor(this.currentFeature.getStatus());
        this.currentFeature.setTextViewString(this.currentFeature.getTvCompletionHeaderBottom(),
                this.context.getString(statusText));
        this.currentFeature.setTextViewColor(this.currentFeature.getTvCompletionHeaderBottom(),
                ContextCompat.getColor(this.context, statusColor));
        this.currentFeature.setTextViewString(this.currentFeature.getTvFeatureStatus(), this.context.getString(statusText));
        this.currentFeature.setTextViewColor(this.currentFeature.getTvFeatureStatus(),
                ContextCompat.getColor(this.context, statusColor));
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvCompletionHeaderBottom(), View.VISIBLE);
        // The Handler binds to the main looper because this runs on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the activity is stopped by the time the 2000 ms delay ends, nothing happens
                // and the run does not advance.
                if (!DiagnosisActivity.this.isStopped) {
                    DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                            DiagnosisActivity.this.currentFeature.getLlFeatureDetails(), View.GONE);
                    DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                            DiagnosisActivity.this.currentFeature.getTvFeatureStatus(), View.VISIBLE);
                    DiagnosisActivity.this.startNextFeature();
                    handler.removeCallbacks(this);
                }
            }
        }, 2000);
    }

    /**
     * Keeps an existing StatusEvent and only updates its status. Any other event type, or no
     * event, is replaced with a new StatusEvent, so after this call the feature's event is always
     * a StatusEvent.
     */
    private void updateStatusEvent() {
        StatusEvent statusEvent;
        if (this.currentFeature.getEvent() != null && this.currentFeature.getEvent() instanceof StatusEvent) {
            statusEvent = (StatusEvent) this.currentFeature.getEvent();
        } else {
            statusEvent = new StatusEvent();
        }
        statusEvent.setStatus(this.currentFeature.getStatus());
        this.currentFeature.setEvent(statusEvent);
    }

    /**
     * Asks Play services whether the device's location settings meet a high-accuracy request. The
     * answer arrives asynchronously in onLocationSettingsResult, which can show the system dialog
     * that turns location on.
     */
    private void displayLocationDialog() {
        Logger.i("displayLocationDialog");
        // setUpGps normally builds and connects the client first. This branch covers a call made
        // when no client exists yet.
        if (this.googleApiClient == null) {
            this.buildGoogleApiClient();
            this.googleApiClient.connect();
        }
        final LocationRequest request = LocationRequest.create();
        // 100 is LocationRequest.PRIORITY_HIGH_ACCURACY. The 10 s interval and 5 s fastest
        // interval only describe the request being checked here; no updates are requested.
        request.setPriority(100);
        request.setInterval(10000L);
        request.setFastestInterval(5000L);
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(request);
        // setAlwaysShow(true) asks for the resolution dialog to be shown every time, without a
        // "never ask again" choice.
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(this.googleApiClient, builder.build())
                .setResultCallback((ResultCallback<LocationSettingsResult>) result -> this.onLocationSettingsResult(result));
    }

    /**
     * Replaces any existing client without disconnecting it. The client registers this activity
     * for connection callbacks, which are empty here, and includes the Places and location APIs.
     */
    private void buildGoogleApiClient() {
        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        builder.addApi(Places.GEO_DATA_API);
        builder.addApi(Places.PLACE_DETECTION_API);
        builder.addApi(LocationServices.API);
        this.googleApiClient = builder.build();
    }

    /**
     * Must run before the first dialog can be shown. onCreate calls it before startNextFeature,
     * and showActionsDialog attaches the listener only when this field is set.
     */
    private void initActionListener() {
        // The tag of a dialog is either a feature id or one of the request codes used in this activity
        this.actionListener = new DiagnosisActionsDialog.DiagnosisActionListener() {
            @Override
            public void onPrimaryAction(final Object tag) {
                if (tag != null) {
                    final int intValue = (Integer) tag;
                    switch (intValue) {
                        // Tag 5 is the Wi-Fi hotspot dialog, 429 the do-not-disturb dialog and
                        // 10011 the generic settings dialog. Each opens system settings and leaves
                        // the feature waiting. onResume or onWindowFocusChanged picks the check up
                        // again when the user comes back.
                        case 5:
                        case 429:
                        case 10011: {
                            DiagnosisActivity.this.startActivity(new Intent("android.settings.SETTINGS"));
                            return;
                        }
                        // Both SIM dialogs land here. The status goes into a NetworkEvent, reusing
                        // the feature's existing one when it has that type.
                        case 10:
                        case 421: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                NetworkEvent networkEvent;
                                if (DiagnosisActivity.this.currentFeature.getEvent() != null
                                        && DiagnosisActivity.this.currentFeature.getEvent() instanceof NetworkEvent) {
                                    networkEvent = (NetworkEvent) DiagnosisActivity.this.currentFeature.getEvent();
                                } else {
                                    networkEvent = new NetworkEvent();
                                }
                                // For 421 (SIM cards missing), the static isUserInsertAnySIM picks
                                // status 2 when true and -1 when false. The single-SIM dialog, tag
                                // 10, always gives status 1.
                                if (intValue == 421) {
                                    if (DiagnosisActivity.isUserInsertAnySIM) {
                                        Logger.d((Object) "isUserInsertAnySIM true");
                                        DiagnosisActivity.this.currentFeature.setStatus(2);
                                    } else {
                                        Logger.d((Object) "isUserInsertAnySIM false");
                                        DiagnosisActivity.this.currentFeature.setStatus(-1);
                                    }
                                } else {
                                    DiagnosisActivity.this.currentFeature.setStatus(1);
                                }
                                networkEvent.setStatus(DiagnosisActivity.this.currentFeature.getStatus());
                                DiagnosisActivity.this.currentFeature.setEvent(networkEvent);
                                // The long delay applies: the details appear after 1000 ms and the
                                // next feature starts 3000 ms after that.
                                DiagnosisActivity.this.showFeatureInfo(true);
                            }
                            return;
                        }
                        // Retries the proximity test: the skip button comes back and the check's
                        // showLoading runs again.
                        case 13: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                                        DiagnosisActivity.this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (DiagnosisActivity.this.proximityCheck != null) {
                                DiagnosisActivity.this.proximityCheck.showLoading();
                            }
                            return;
                        }
                        // The yes/no confirmations for microphone, blank screen, both cameras,
                        // flashlight and brightness share this branch and set status 1. The
                        // brightness, microphone and flashlight checks are nulled together because
                        // only the running one can be non-null, and a null field stops lifecycle
                        // code from restarting it.
                        case 17:
                        case 24:
                        case 26:
                        case 27:
                        case 28:
                        case 10012: {
                            DiagnosisActivity.this.brightnessCheck = null;
                            DiagnosisActivity.this.microphoneCheck = null;
                            DiagnosisActivity.this.flashlightCheck = null;
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setStatus(1);
                            }
                            DiagnosisActivity.this.showCurrentResult();
                            return;
                        }
                        // Retries the earphone detection through the check's onAccept, with the
                        // skip button visible again.
                        case 18: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                                        DiagnosisActivity.this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (DiagnosisActivity.this.earphoneCheck != null) {
                                DiagnosisActivity.this.earphoneCheck.onAccept();
                            }
                            return;
                        }
                        // Restarts charging monitoring. onChargingDetected or a later dialog ends
                        // the test.
                        case 19: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                                        DiagnosisActivity.this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (DiagnosisActivity.this.chargingCheck != null) {
                                DiagnosisActivity.this.chargingCheck.startMonitoring();
                            }
                            return;
                        }
                        // Restarts the volume-button check. The press counters are not reset here,
                        // so presses already counted still count.
                        case 21: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                                        DiagnosisActivity.this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (DiagnosisActivity.this.volumeButtonCheck != null) {
                                DiagnosisActivity.this.volumeButtonCheck.onStart();
                            }
                            return;
                        }
                        // Opens the overlay permission screen for this package as a new task. If no
                        // activity handles the action,
                        // it is only logged. The touchscreen feature keeps waiting, and onResume
                        // checks the permission again.
                        case 22: {
                            final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                    Uri.parse("package:" + DiagnosisActivity.this.getApplicationContext().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                DiagnosisActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Logger.d((Object) "Activity Not Found");
                            }
                            return;
                        }
                        // The earphone-plugged dialog. The speaker test is abandoned as skipped,
                        // and the headset receiver registered in showEarphonePluggedDialog is
                        // unregistered and dropped.
                        case 420: {
                            DiagnosisActivity.this.speakerCheck = null;
                            DiagnosisActivity.this.skipCurrentFeature();
                            if (DiagnosisActivity.this.earphoneReceiver != null) {
                                DiagnosisActivity.this.unregisterReceiver(DiagnosisActivity.this.earphoneReceiver);
                                DiagnosisActivity.this.earphoneReceiver = null;
                            }
                            return;
                        }
                        // The number-mismatch dialog retries the test that produced it. Feature 14
                        // starts a new vibration round; features 15 and 16 replay the spoken
                        // number. For any other feature id, nothing happens.
                        case 422: {
                            // currentFeature is dereferenced without a null check. This dialog is
                            // only built while a vibration or speaker test is running.
                            if (DiagnosisActivity.this.currentFeature.getId() == 14) {
                                DiagnosisActivity.this.vibrationStarted = true;
                                DiagnosisActivity.this.startVibration();
                                return;
                            }
                            if (DiagnosisActivity.this.currentFeature.getId() != 15
                                    && DiagnosisActivity.this.currentFeature.getId() != 16) {
                                return;
                            }
                            DiagnosisActivity.this.playSpeakerNumber();
                            return;
                        }
                        // Retries fingerprint detection through the check's onConfirm.
                        case 10010: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setUpViewVisibility(
                                        DiagnosisActivity.this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (DiagnosisActivity.this.fingerprintCheck != null) {
                                DiagnosisActivity.this.fingerprintCheck.onConfirm();
                            }
                            return;
                        }
                        case 10013: {
                            Logger.d((Object) "setBrightness: ACTION_MANAGE_WRITE_SETTINGS");
                            // Below API 23 there is no per-app write-settings screen to open, so
                            // this tag does nothing there. checkWriteSettingsPermission never
                            // shows this dialog on those versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                final Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                                intent.setData(Uri.parse("package:" + DiagnosisActivity.this.context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                DiagnosisActivity.this.startActivity(intent);
                            }
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
            }

            @Override
            public void onSecondaryAction(final Object tag) {
                if (tag != null) {
                    final int intValue = (Integer) tag;
                    switch (intValue) {
                        // Declining a settings or permission dialog skips the feature. The nulled
                        // checks cover whichever of these tests was running, so nothing restarts
                        // it on resume.
                        case 5:
                        case 22:
                        case 429:
                        case 10011:
                        case 10013: {
                            DiagnosisActivity.this.fingerprintCheck = null;
                            DiagnosisActivity.this.brightnessCheck = null;
                            DiagnosisActivity.this.speakerCheck = null;
                            DiagnosisActivity.this.vibrationCheck = null;
                            DiagnosisActivity.this.wifiCheck = null;
                            DiagnosisActivity.this.skipCurrentFeature();
                            return;
                        }
                        // Here the event is cast to NetworkEvent without a type check whenever it
                        // is non-null. For 421 declining gives status 0, for the single-SIM dialog
                        // status 2.
                        case 10:
                        case 421: {
                            if (DiagnosisActivity.this.currentFeature != null) {
                                NetworkEvent networkEvent;
                                if (DiagnosisActivity.this.currentFeature.getEvent() != null) {
                                    networkEvent = (NetworkEvent) DiagnosisActivity.this.currentFeature.getEvent();
                                } else {
                                    networkEvent = new NetworkEvent();
                                }
                                if (intValue == 421) {
                                    DiagnosisActivity.this.currentFeature.setStatus(0);
                                } else {
                                    DiagnosisActivity.this.currentFeature.setStatus(2);
                                }
                                networkEvent.setStatus(DiagnosisActivity.this.currentFeature.getStatus());
                                DiagnosisActivity.this.currentFeature.setEvent(networkEvent);
                                DiagnosisActivity.this.showFeatureInfo(true);
                            }
                            return;
                        }
                        // Every "no" or "not detected, continue" answer for these tests gives
                        // status 2. All the related checks are nulled, so onResume and onPause
                        // find none of them still active.
                        case 13:
                        case 17:
                        case 21:
                        case 24:
                        case 26:
                        case 27:
                        case 28:
                        case 10010:
                        case 10012: {
                            DiagnosisActivity.this.microphoneCheck = null;
                            DiagnosisActivity.this.flashlightCheck = null;
                            DiagnosisActivity.this.proximityCheck = null;
                            DiagnosisActivity.this.volumeButtonCheck = null;
                            DiagnosisActivity.this.fingerprintCheck = null;
                            DiagnosisActivity.this.networkCheck = null;
                            DiagnosisActivity.this.brightnessCheck = null;
                            if (DiagnosisActivity.this.currentFeature != null) {
                                DiagnosisActivity.this.currentFeature.setStatus(2);
                            }
                            DiagnosisActivity.this.showCurrentResult();
                            return;
                        }
                        // Rather than trusting the answer, this reads
                        // AudioManager.isWiredHeadsetOn(): a headset that is connected now gives
                        // status 1, otherwise status 2.
                        case 18: {
                            final AudioManager manager = (AudioManager) DiagnosisActivity.this.context.getSystemService("audio");
                            if (manager != null && manager.isWiredHeadsetOn()) {
                                DiagnosisActivity.this.currentFeature.setStatus(1);
                            } else {
                                DiagnosisActivity.this.currentFeature.setStatus(2);
                            }
                            DiagnosisActivity.this.earphoneCheck = null;
                            DiagnosisActivity.this.showCurrentResult();
                            return;
                        }
                        // If the monitor is still running, the test passes with status 1 on both
                        // the feature and the monitor's event. If the monitor exists but has
                        // stopped, the feature gets 2 and the event 3. If chargingCheck is already
                        // null, no status is changed.
                        case 19: {
                            if (DiagnosisActivity.this.chargingCheck != null && DiagnosisActivity.this.chargingCheck.isMonitoring()) {
                                DiagnosisActivity.this.currentFeature.setStatus(1);
                                DiagnosisActivity.this.chargingCheck.getLastEvent().setStatus(1);
                            } else if (DiagnosisActivity.this.chargingCheck != null) {
                                DiagnosisActivity.this.currentFeature.setStatus(2);
                                DiagnosisActivity.this.chargingCheck.getLastEvent().setStatus(3);
                            }
                            if (DiagnosisActivity.this.chargingFeature != null && DiagnosisActivity.this.chargingCheck != null) {
                                DiagnosisActivity.this.chargingFeature.setEvent(DiagnosisActivity.this.chargingCheck.getLastEvent());
                            }
                            DiagnosisActivity.this.chargingCheck = null;
                            DiagnosisActivity.this.showCurrentResult();
                            return;
                        }
                        // Accepting that the entered number was really what the user heard or felt
                        // fails the test with status 2, for both the speaker and the vibration
                        // variants.
                        case 422: {
                            DiagnosisActivity.this.currentFeature.setStatus(2);
                            DiagnosisActivity.this.speakerCheck = null;
                            DiagnosisActivity.this.vibrationCheck = null;
                            DiagnosisActivity.this.showCurrentResult();
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
     * Built with tag 429. Its primary action opens system settings and its secondary action skips
     * the feature. It is not shown once the run is stopped.
     */
    private void showDndDialog() {
        if (!this.isStopped) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(429);
            bottomSheetContent.setTitle(this.getString(R.string.serv_dnd_mode_in_on));
            // On API 23 exactly, no positive button text is set and only the skip button is
            // offered. On every other version, "go to settings" is also shown.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                bottomSheetContent.setMessage(this.getString(R.string.serv_remove_the_phone_from_DND_v6));
            } else {
                bottomSheetContent.setMessage(this.getString(R.string.serv_remove_the_phone_from_DND));
                bottomSheetContent.setPositiveText(this.getString(R.string.serv_go_to_settings));
            }
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_skip));
            bottomSheetContent.setHelpText(DiagnosisUtils.getEventImage("dnd", this.currentFeature));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Tag 422. The primary action retries (a new vibration round or a replayed number) and the
     * secondary action fails the test with status 2.
     */
    private void showNumberMismatchDialog() {
        if (!this.isStopped) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(422);
            bottomSheetContent.setTitle(this.getString(R.string.serv_number_does_not_match));
            bottomSheetContent.setMessage(
                    this.getString(R.string.serv_have_you_entered_the_number_prompted_by_the_speaker_correctly));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_try_again));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Scrolls so the row's centre sits at the centre of the scroll view. Example: top 1200, bottom
     * 1600, view height 800 gives (1200 + 1600 - 800) / 2 = 1000, which puts the row's centre,
     * 1400, at 1000 + 800 / 2.
     */
    private void centerCurrentFeature() {
        if (this.currentViewGroup == null) {
            return;
        }
        final int top = this.currentViewGroup.getTop();
        final int bottom = this.currentViewGroup.getBottom();
        final int height = this.scrollview.getHeight();
        this.scrollview.smoothScrollTo(0, (top + bottom - height) / 2);
    }

    /**
     * Called after the camera permission request. Hiding info and skip leaves the check in control
     * until askFlashlightWorked asks the user for the result.
     */
    private void startFlashlightTest() {
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
        this.flashlightCheck.onDismiss();
    }

    private void startFeatureSix() {
        this.featureSixCheck = this.appComponent.getMemoryInfoCollector();
        this.setUpFeatureSix();
    }

    /**
     * Request code 27 matches the front-camera feature id, and onActivityResult sends 26 and 27 to
     * onCameraResult. The boolean passed to createIntent is false for the front camera and true
     * for the back camera.
     */
    private void startFrontCameraTest() {
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
        // A device without a front camera ends the test at once with status -1, without opening
        // the camera screen.
        if (this.context.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
            // From API 21 the Camera2-based test screen is used; older devices get the legacy
            // camera screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.startActivityForResult(Camera2TestActivity.createIntent(this.context, false), 27);
            } else {
                this.startActivityForResult(CameraTestActivity.createIntent(this.context, false), 27);
            }
        } else {
            this.currentFeature.setStatus(-1);
            this.showCurrentResult();
        }
    }

    private void startFeatureSeven() {
        this.featureSevenCheck = this.appComponent.getInternalStorageCheck();
        this.setUpFeatureSeven();
    }

    private void startBackCameraTest() {
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
        if (this.context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.startActivityForResult(Camera2TestActivity.createIntent(this.context, true), 26);
            } else {
                this.startActivityForResult(CameraTestActivity.createIntent(this.context, true), 26);
            }
        } else {
            this.currentFeature.setStatus(-1);
            this.showCurrentResult();
        }
    }

    private void startFeatureEight() {
        this.featureEightCheck = this.appComponent.getExternalStorageCheck();
        this.setUpFeatureEight();
    }

    /**
     * The first press records. After onRecordingFinished, a press plays the recording back, unless
     * do-not-disturb is on, in which case the DND dialog is shown first. Does nothing once the
     * microphone check has been cleared.
     */
    private void handleMicrophoneAction() {
        if (this.microphoneCheck != null) {
            if (!this.isVoiceRecorded) {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.VISIBLE);
                this.currentFeature.setTextViewString(this.currentFeature.getTvRecordingRed(),
                        this.getString(R.string.serv_recording));
                this.currentFeature.setTextViewColor(this.currentFeature.getTvRecordingRed(),
                        ContextCompat.getColor(this.context, R.color.serv_red));
                this.microphoneCheck.start();
            } else if (this.isDndEnabled()) {
                this.showDndDialog();
            } else {
                this.isPlayingVoice = true;
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.VISIBLE);
                this.currentFeature.setTextViewString(this.currentFeature.getTvRecordingRed(),
                        this.getString(R.string.serv_playing));
                this.currentFeature.setTextViewColor(this.currentFeature.getTvRecordingRed(),
                        ContextCompat.getColor(this.context, R.color.serv_general_text));
                this.microphoneCheck.startPlayback();
            }
        }
    }

    private void startFeatureNine() {
        this.featureNineCheck = this.appComponent.getCpuCheck();
        this.setUpFeatureNine();
    }

    /**
     * Posted with a delay by verifyVibrationNumber, so isStopped is tested when the delay ends
     * rather than when it was posted.
     */
    private void showMismatchIfActive() {
        if (!this.isStopped) {
            this.showNumberMismatchDialog();
        }
    }

    private void startNetworkFeature() {
        this.networkCheck = this.appComponent.getNetworkInfoCollector();
        this.setUpNetwork();
    }

    /**
     * Posted with a delay like showMismatchIfActive. The isStopped test also covers
     * showCurrentResult's own work, which has no guard of its own before its delay.
     */
    private void showResultIfActive() {
        if (!this.isStopped) {
            this.showCurrentResult();
        }
    }

    private void startFeatureEleven() {
        this.featureElevenCheck = this.appComponent.getSensorChecker();
        this.setUpFeatureEleven();
    }

    private void startFingerprintFeature() {
        this.fingerprintCheck = this.appComponent.getFingerprintScanner();
        this.setUpFingerprint();
    }

    private void startProximityFeature() {
        this.proximityCheck = this.appComponent.getProximityCheck();
        this.setUpProximity();
    }

    /**
     * Unlike the other features, no setUp method runs here. The check's showStart leads to
     * onVibrationReady, or to onVibrationUnavailable, which does the view work.
     */
    private void startVibrationFeature() {
        this.vibrationCheck = this.appComponent.getVibratorCheck();
        this.vibrationCheck.showStart();
    }

    /**
     * Starts or restarts a vibration round. The old answer field is cleared and hidden while the
     * check replays its pattern, and onVibrationFinished arms the field again with the new
     * expected number.
     */
    private void startVibration() {
        Logger.e("startVibration");
        if (this.vibrationWatcher != null && this.etVibrationNumber != null) {
            // The watcher is detached before the field is cleared, so clearing cannot reach
            // verification with the previous round's expected number.
            this.etVibrationNumber.removeTextChangedListener(this.vibrationWatcher);
        }
        this.hideKeyboard();
        // vibrationInputLayout and etVibrationNumber are bound in onVibrationReady. This method
        // relies on that callback having run.
        this.vibrationInputLayout.setVisibility(View.GONE);
        this.etVibrationNumber.getText().clear();
        if (this.currentFeature != null) {
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
        }
        if (this.vibrationCheck != null) {
            this.vibrationCheck.showReset();
        }
    }

    /**
     * Features 15 and 16 both come here. The feature's isEarpieceSpeaker flag picks the earpiece
     * or loudspeaker prompter and the matching volume warning before the views are set up.
     */
    private void startSpeakerFeature() {
        if (this.currentFeature != null) {
            if (this.currentFeature.isEarpieceSpeaker()) {
                this.speakerCheck = this.appComponent.getEarpiecePrompter();
                this.volumeMessage = this.getString(R.string.serv_please_keep_voice_call_volume_above_30);
            } else {
                this.speakerCheck = this.appComponent.getSpeakerPrompter();
                this.volumeMessage = this.getString(R.string.serv_please_keep_media_volume_above_30);
            }
            this.setUpSpeaker();
        }
    }

    /**
     * Created in onCreate with this activity as the init listener, before any feature starts.
     * Initialization can therefore finish while earlier tests run, and onInit then sets the
     * language, pitch and rate.
     */
    private void initTextToSpeech() {
        this.textToSpeech = new TextToSpeech(this, this);
    }

    private void startMicrophoneFeature() {
        this.microphoneCheck = this.appComponent.getDiagnosisAudioPlayer();
        this.setUpMicrophone();
    }

    private void startEarphoneFeature() {
        this.earphoneCheck = this.appComponent.getHeadsetMonitor();
        this.setUpEarphone();
    }

    private void startChargingFeature() {
        this.chargingCheck = this.appComponent.getChargingMonitor();
        this.setUpCharging();
    }

    private void startVolumeButtonFeature() {
        this.volumeButtonCheck = this.appComponent.getTimeoutCheck();
        this.setUpVolumeButtons();
    }

    /**
     * Chooses the image and hint from the press counts. Traces: up 0 gives low with the volume-up
     * hint; up 1, down 0 gives medium; up 2, down 0 gives high with the volume-down hint; up 2,
     * down 1 gives medium; up 2, down 2 gives low with the volume-up hint again.
     */
    private void updateVolumeImage() {
        final int upCount = this.volumeUpCount;
        if (upCount != 0) {
            final int downCount = this.volumeDownCount;
            if (downCount != 2) {
                if (upCount != 1 && downCount != 1) {
                    if (upCount == 2 || downCount == 0) {
                        this.ivVolumeImage.setImageResource(DrawableIds.serv_volume_high);
                        this.tvVolumeInstructions.setText(this.getString(R.string.serv_volume_down_test));
                    }
                } else {
                    this.ivVolumeImage.setImageResource(DrawableIds.serv_volume_medium);
                }
            } else {
                this.ivVolumeImage.setImageResource(DrawableIds.serv_volume_low);
                this.tvVolumeInstructions.setText(this.getString(R.string.serv_volume_up_test));
            }
        } else {
            this.ivVolumeImage.setImageResource(DrawableIds.serv_volume_low);
            this.tvVolumeInstructions.setText(this.getString(R.string.serv_volume_up_test));
        }
        // The tint is applied again after each image change, as long as the flag is set.
        if (FeatureFlags.applyPrimaryTint) {
            this.ivVolumeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.serv_colorPrimary));
        }
    }

    /**
     * The multi-touch skip button ends the feature as skipped, the same way as the other skip
     * buttons.
     */
    private void onMultiTouchSkip(final View view) {
        this.skipCurrentFeature();
    }

    /**
     * The touch test needs permission to draw over other apps. checkOverlayPermission either shows
     * the skip and done buttons or hides them and shows the permission dialog, and
     * onTouchscreenDone tests the permission again before opening the test screen.
     */
    private void startTouchscreenFeature() {
        if (this.currentFeature != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onTouchscreenSkip(v);
                });
            }
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                    onTouchscreenDone(v);
                });
            }
            this.checkOverlayPermission();
        }
    }

    /**
     * No permission is needed, so skip and done are wired straight away. Done opens the
     * multi-touch screen with request code 23.
     */
    private void startMultiTouchFeature() {
        if (this.currentFeature != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onMultiTouchSkip(v);
                });
            }
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                    onMultiTouchDone(v);
                });
            }
        }
    }

    /**
     * The blank-screen test obtains no check from appComponent. The row's buttons drive it, and
     * its outcome comes back through onActivityResult with request code 24.
     */
    private void startBlankScreenFeature() {
        this.setUpBlankScreen();
    }

    /**
     * Obtains the brightness check, then lets setUpBrightness enforce the write-settings
     * permission before the test can start.
     */
    private void startBrightnessFeature() {
        this.brightnessCheck = this.appComponent.getScreenBrightnessCheck();
        this.setUpBrightness();
    }

    /**
     * Stops monitoring and records status 0 on the monitor's last event, which goes to
     * chargingFeature so the separate charging entry in the results also reads as skipped.
     */
    private void onChargingSkip(final View view) {
        this.chargingCheck.stopMonitoring();
        this.chargingCheck.getLastEvent().setStatus(0);
        this.chargingFeature.setEvent(this.chargingCheck.getLastEvent());
        this.chargingCheck = null;
        this.skipCurrentFeature();
    }

    /**
     * Only prepares the row. The camera screen opens after the done button is pressed and
     * permissions have been requested.
     */
    private void startBackCameraFeature() {
        this.setUpBackCamera();
    }

    /**
     * Asks for storage and camera permissions, then hands the back-camera test to
     * startBackCameraTest through PermissionUtils' callback.
     */
    private void requestBackCameraPermissions() {
        if (this.currentFeature != null) {
            PermissionUtils.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                    () -> this.startBackCameraTest());
        }
    }

    private void startFrontCameraFeature() {
        this.setUpFrontCamera();
    }

    private void requestFrontCameraPermissions() {
        if (this.currentFeature != null) {
            PermissionUtils.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                    () -> this.startFrontCameraTest());
        }
    }

    /**
     * The done button doubles as "listen again" once onSpeakerNumberPlayed has relabelled it; each
     * press plays a new number.
     */
    private void onSpeakerDone(final View view) {
        this.playSpeakerNumber();
    }

    private void startFlashlightFeature() {
        this.flashlightCheck = this.appComponent.getTorchController();
        this.setUpFlashlight();
    }

    /**
     * Copies the run's parameters from the launching intent. The fallbacks (prompted true, source
     * key 1, type 1, QR id -1) match what initState already set.
     */
    private void readIntentExtras() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            // Clearing first empties the list that initState created. The field is then pointed at
            // the intent's list, which is null if the extra is absent.
            this.selectedFeatures.clear();
            this.selectedFeatures = intent.getParcelableArrayListExtra("selected_diagnosis_array");
            this.isUserPrompted = intent.getBooleanExtra("isDiagnosisUserPrompted", true);
            this.diagnosisSourceKey = intent.getIntExtra("diagnosisSourceKey", 1);
            this.diagnosisType = intent.getIntExtra("diagnosisType", 1);
            this.qrCodeId = intent.getIntExtra("QrCodeID", -1);
            this.jobsheetNumber = intent.getStringExtra("jobsheetNumber");
            // The progress bar's maximum is the number of selected features, or 1 when the list
            // taken through DefaultValue is empty, so setMax never receives 0.
            this.pbDiagnosis.setMax(!((ArrayList) DefaultValue.of(this.selectedFeatures, new ArrayList()).get()).isEmpty()
                    ? this.selectedFeatures.size() : 1);
        }
    }

    /**
     * Resets every flag, counter, collection and check reference before the intent is read.
     * readIntentExtras and inflateFeatures expect the non-null collections created here.
     */
    private void initState() {
        this.isInForeground = true;
        this.touchscreenHandled = false;
        this.isStopped = false;
        // -1 so that the first startNextFeature moves to index 0.
        this.currentIndex = -1;
        this.selectedFeatures = new ArrayList<>();
        this.resultFeatures = new ArrayList<>();
        this.featureMap = new androidx.collection.ArrayMap<>();
        this.isVoiceRecorded = false;
        this.volumeUpCount = 0;
        this.volumeDownCount = 0;
        this.isPlayingVoice = false;
        this.volumeUpDone = false;
        this.volumeDownDone = false;
        this.isUserPrompted = true;
        this.diagnosisSourceKey = 1;
        this.diagnosisType = 1;
        this.isFirstResume = true;
        this.vibrationStarted = false;
        this.featureTwoCheck = null;
        this.featureThreeCheck = null;
        this.gpsCheck = null;
        this.wifiCheck = null;
        this.featureSixCheck = null;
        this.featureSevenCheck = null;
        this.featureEightCheck = null;
        this.featureNineCheck = null;
        this.networkCheck = null;
        this.flashlightCheck = null;
        this.speakerCheck = null;
        this.earphoneCheck = null;
        this.featureElevenCheck = null;
        this.fingerprintCheck = null;
        this.vibrationCheck = null;
        this.proximityCheck = null;
        this.microphoneCheck = null;
        this.volumeButtonCheck = null;
        this.chargingCheck = null;
        this.actionsDialog = null;
        this.actionListener = null;
        this.brightnessCheck = null;
        this.earphoneReceiver = null;
        this.chargingFeature = null;
        // Static, so it is reset here explicitly; otherwise a value from an earlier run could
        // carry over into this one.
        isUserInsertAnySIM = false;
        this.microphonePhrases = this.getResources().getStringArray(R.array.serv_strArrMicrophoneTest);
    }

    /**
     * Builds a title such as "(3/10)" appended to the full or custom diagnosis label: currentIndex
     * 2 gives 3, and ten selected features give the total. Before the first feature starts,
     * currentIndex -1 shows 0.
     */
    private void updateToolbar() {
        final String string = this.getString(this.diagnosisType == 1 ? R.string.serv_full_diagnosis
                : R.string.serv_custom_diagnosis);
        final String progress = new StringBuilder().append("(").append(String.valueOf(this.currentIndex + 1)).append("/")
                .append(!((ArrayList) DefaultValue.of(this.selectedFeatures, new ArrayList()).get()).isEmpty()
                        ? this.selectedFeatures.size() : 1)
                .append(")").toString();
        // The progress string always contains at least the brackets, so TextUtils.isEmpty is false
        // and the first branch always runs.
        if (!TextUtils.isEmpty(progress)) {
            this.setupToolbar(string + " " + progress, R.color.serv_toolbar_text, R.color.serv_toolbar,
                    DrawableIds.serv_ic_back);
        } else {
            this.setupToolbar(string, R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        }
    }

    /**
     * Inflates one row per selected feature into llDiagnosis, binds the views to the feature and
     * registers it in featureMap. Only after the map is filled does it build the AppComponent,
     * whose DiagnosisModule receives both the map and this activity.
     */
    private void inflateFeatures() {
        this.llDiagnosis.removeAllViews();
        final ArrayList<DiagnosisFeature> features = this.selectedFeatures;
        if (features != null) {
            for (DiagnosisFeature feature : features) {
                // With a null parent, the root's layout_* attributes in the row layout are not
                // applied; llDiagnosis gives the row default layout parameters when it is added.
                final View view = this.getLayoutInflater().inflate(feature.getLayourRes(), null);
                feature.setViewGroupAndBind((ViewGroup) view);
                feature.updateFeatureNameFromConfig();
                this.llDiagnosis.addView(view);
                // A duplicate id overwrites the earlier entry in featureMap, so only the last
                // feature with that id is run, though each still gets a row in the list.
                this.featureMap.put(feature.getId(), feature);
            }
        }
        // Built after the loop because the module takes featureMap and this view, and each check
        // later obtained from the component depends on them.
        final AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setAppComponent(this.getAlrelioInstance());
        builder.setDiagnosisModule(new DiagnosisModule(this.featureMap, this));
        this.appComponent = builder.build();
    }

    /**
     * Advances to the next feature in ascending id order and starts its check. Past the last
     * feature it gathers the results, reports them, opens the result screen and finishes the
     * activity.
     */
    private void startNextFeature() {
        final Boolean completed = true;
        this.currentIndex = this.currentIndex + 1;
        // The bound is featureMap.size(), not selectedFeatures.size(). The two differ only when
        // ids repeat, since the map then holds fewer entries.
        if (this.currentIndex < this.featureMap.size()) {
            // The bar shows the number of features started so far: index 0 shows 1 out of the
            // maximum set in readIntentExtras.
            this.pbDiagnosis.setProgress(this.currentIndex + 1);
            this.updateToolbar();
            final int intValue = this.featureMap.keyAt(this.currentIndex).intValue();
            this.currentFeature = this.featureMap.get(intValue);
            this.currentViewGroup = this.currentFeature.getBaseViewGroup();
            Logger.d((Object) ("Starting Feature " + this.currentFeature.getName()));
            // Ids with no case, such as 20, fall to default and start no check.
            switch (this.currentFeature.getId()) {
                case 1:
                    this.startFeatureOne();
                    break;
                case 2:
                    this.startFeatureTwo();
                    break;
                case 3:
                    this.startFeatureThree();
                    break;
                case 4:
                    this.startGpsFeature();
                    break;
                case 5:
                    this.startWifiFeature();
                    break;
                case 6:
                    this.startFeatureSix();
                    break;
                case 7:
                    this.startFeatureSeven();
                    break;
                case 8:
                    this.startFeatureEight();
                    break;
                case 9:
                    this.startFeatureNine();
                    break;
                case 10:
                    this.startNetworkFeature();
                    break;
                case 11:
                    this.startFeatureEleven();
                    break;
                case 12:
                    this.startFingerprintFeature();
                    break;
                case 13:
                    this.startProximityFeature();
                    break;
                case 14:
                    this.startVibrationFeature();
                    break;
                case 15:
                    this.startSpeakerFeature();
                    break;
                case 16:
                    this.startSpeakerFeature();
                    break;
                case 17:
                    this.startMicrophoneFeature();
                    break;
                case 18:
                    this.startEarphoneFeature();
                    break;
                case 19:
                    this.startChargingFeature();
                    break;
                case 21:
                    this.startVolumeButtonFeature();
                    break;
                case 22:
                    this.startTouchscreenFeature();
                    break;
                case 23:
                    this.startMultiTouchFeature();
                    break;
                case 24:
                    this.startBlankScreenFeature();
                    break;
                case 25:
                    this.startBrightnessFeature();
                    break;
                case 26:
                    this.startBackCameraFeature();
                    break;
                case 27:
                    this.startFrontCameraFeature();
                    break;
                case 28:
                    this.startFlashlightFeature();
                    break;
                default:
                    break;
            }
        } else {
            // Every mapped feature is appended in key order, after anything addResultFeatures
            // added earlier.
            for (Integer key : this.featureMap.keySet()) {
                final int intValue = key;
                final DiagnosisFeature feature = this.featureMap.get(intValue);
                this.resultFeatures.add(feature);
            }
            // The charging test's separate result entry comes after all the mapped features.
            if (this.chargingFeature != null) {
                this.resultFeatures.add(this.chargingFeature);
            }
            // When the run was stopped, the diagnosis is not posted and the "Completed" event is
            // not pushed; the analytics and navigation below still run.
            if (!this.isStopped) {
                final HashMap<String, Object> eventProperties = new HashMap<>();
                if (this.diagnosisType == 1) {
                    eventProperties.put("Diagnosis", "FULL");
                } else {
                    eventProperties.put("Diagnosis", "Custom");
                }
                eventProperties.put("Completed", completed);
                eventProperties.put("ResultViewed", completed);
                // The same Boolean true fills both the "Completed" and "ResultViewed" properties.
                this.commonComponent.pushEvent("Diagnose", eventProperties, true);
                this.presenter.postDiagnosis(this.session.getConsumerId(), this.resultFeatures, this.diagnosisType,
                        this.diagnosisSourceKey, this.isUserPrompted, this.qrCodeId, this.jobsheetNumber);
            }
            // Pushed on every completion, with device name and brand, and the boolean argument
            // false instead of true.
            final HashMap<String, Object> eventProperties = new HashMap<>();
            if (this.diagnosisType == 1) {
                eventProperties.put("Diagnosis", "FULL");
            } else {
                eventProperties.put("Diagnosis", "Custom");
            }
            eventProperties.put("DeviceName", DeviceIdentifiers.getInstance(this).getDevice());
            eventProperties.put("Brand", DeviceIdentifiers.getInstance(this).getBrand());
            eventProperties.put("Category", "Mobile");
            eventProperties.put("State", "Completed");
            this.commonComponent.pushEvent("Diagnose", eventProperties, false);
            // The result screen receives resultFeatures under the same key that this activity
            // reads its input from, with FLOW set to 111.
            final Intent intent = new Intent(this.context, DiagnosisResultActivity.class);
            intent.putExtra("selected_diagnosis_array", this.resultFeatures);
            intent.putExtra("FLOW", 111);
            this.startActivity(intent);
            RxEventBus.post("diagnosisCompleted", "DiagnosisCompleted");
            this.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            // finish runs last, after the result screen is started, the bus event is posted and
            // the transition animation is set.
            this.finish();
        }
    }

    /**
     * Shows the tag-420 dialog and registers a fresh receiver for headset plug broadcasts. The
     * receiver stays registered until the 420 action, dismissDialogs, onDestroy or the quit path
     * unregisters it.
     */
    public void showEarphonePluggedDialog() {
        final BottomSheetContent bottomSheetContent = new BottomSheetContent();
        bottomSheetContent.setType(420);
        bottomSheetContent.setTitle(this.getString(R.string.serv_earphone_plugged_in));
        bottomSheetContent.setMessage(this.getString(R.string.serv_please_remove_earphone_continue_or_skip));
        bottomSheetContent.setPositiveText(this.getString(R.string.serv_skip));
        this.showActionsDialog(bottomSheetContent);
        this.earphoneReceiver = null;
        this.earphoneReceiver = new EarphonePluggedReceiver(this);
        final IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        this.registerReceiver(this.earphoneReceiver, filter);
    }

    /**
     * Prepares the microphone row: a random phrase to read aloud, the recording indicator bound to
     * the feature, the skip and done buttons, and a seek bar that sets the media volume and shows
     * a warning at 30 percent or below.
     */
    public void setUpMicrophone() {
        if (this.currentFeature != null && this.microphoneCheck != null) {
            this.highlightCurrentFeature();
            final AudioManager manager = (AudioManager) this.getApplicationContext().getSystemService("audio");
            final RelativeLayout rlRecordingRed = (RelativeLayout) this.currentFeature.getBaseViewGroup()
                    .findViewById(ResourceIds.rlRecordingRed);
            final TextView tvRecordingRed = (TextView) this.currentFeature.getBaseViewGroup()
                    .findViewById(ResourceIds.tvRecordingRed);
            final TextView tvMicrophoneRandomText = (TextView) this.currentFeature.getBaseViewGroup()
                    .findViewById(ResourceIds.tvMicrophoneRandomText);
            this.sbVolume = (AppCompatSeekBar) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.sbSpeaker);
            this.tvVolumeMessage = (TextView) this.currentFeature.getBaseViewGroup()
                    .findViewById(ResourceIds.tvSpeakerVolumeMsg);
            this.tvVolumeMessage.setText(this.getString(R.string.serv_please_keep_the_volume_of_your_device_above_30));
            final String phrase;
            // With one phrase it is used directly. With more, Random.nextInt picks an index from 0
            // to length - 1. An empty array would make nextInt(0) throw, so the resource must hold
            // at least one phrase.
            if (this.microphonePhrases.length == 1) {
                phrase = this.microphonePhrases[0];
            } else {
                phrase = this.microphonePhrases[new Random().nextInt(this.microphonePhrases.length)];
            }
            tvMicrophoneRandomText.setText(phrase);
            this.currentFeature.setRlRecordingRed(rlRecordingRed);
            this.currentFeature.setTvRecordingRed(tvRecordingRed);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onMicrophoneSkip(v);
                });
            }
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                    onMicrophoneDone(v);
                });
            }
            // The bar's range is the media stream's own steps, so progress values are volume
            // indexes, not percentages.
            final int maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.sbVolume.setMax(maxVolume);
            this.sbVolume.setProgress(currentVolume);
            this.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Logger.d((Object) ("onProgressChanged " + progress));
                    // FLAG_PLAY_SOUND makes each change play the system volume tone.
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                    // Integer division. With a maximum of 15, progress 4 gives 26 and the warning
                    // shows; progress 5 gives 33 and the warning hides.
                    final int percentage = progress * 100 / maxVolume;
                    Logger.d((Object) ("maxVolume " + maxVolume + " currentVolume " + progress
                            + " currentVolumePercentage" + percentage));
                    if (percentage <= 30) {
                        DiagnosisActivity.this.tvVolumeMessage.setVisibility(View.VISIBLE);
                    } else {
                        DiagnosisActivity.this.tvVolumeMessage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Brings the bar and the warning in line with the current stream volume, as read again
            // by updateVolumeProgress.
            this.updateVolumeProgress();
        }
    }

    /**
     * Wires the skip button, then starts detection at once through the check's onAccept.
     * onEarphonesDetected or onEarphonesNotDetected reports the outcome.
     */
    public void setUpEarphone() {
        if (this.currentFeature != null && this.earphoneCheck != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onEarphoneSkip(v);
                });
            }
            // No done button is wired; detection starts as soon as the row is shown.
            this.earphoneCheck.onAccept();
        }
    }

    /**
     * Wires skip and starts monitoring at once. onChargingDetected, onUsbNotDetected and the
     * 19-tagged dialog answers end the test.
     */
    public void setUpCharging() {
        if (this.currentFeature != null && this.chargingCheck != null) {
            this.highlightCurrentFeature();
            // A new charging feature is created on each run of this method, and it is the one
            // appended to the results at the end.
            this.chargingFeature = DiagnosisUtils.createChargingFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onChargingSkip(v);
                });
            }
            this.chargingCheck.startMonitoring();
        }
    }

    /**
     * Binds the volume image and hint, wires skip and starts the check's onStart. While
     * volumeButtonCheck is non-null, dispatchKeyEvent counts the key presses.
     */
    public void setUpVolumeButtons() {
        if (this.currentFeature == null) {
            return;
        }
        if (this.volumeButtonCheck == null) {
            return;
        }
        this.highlightCurrentFeature();
        this.ivVolumeImage = (ImageView) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.ivFeatureVolumeImage);
        if (FeatureFlags.applyPrimaryTint) {
            this.ivVolumeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.serv_colorPrimary));
        }
        this.tvVolumeInstructions = (TextView) this.currentFeature.getBaseViewGroup()
                .findViewById(ResourceIds.tvVolumeInstructions);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (this.currentFeature.getTvFeatureSkip() != null) {
            this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                onVolumeButtonsSkip(v);
            });
        }
        // Key presses call onStart again, so the check is restarted on each counted press too.
        this.volumeButtonCheck.onStart();
    }

    /**
     * Below API 23 the permission is granted at install and both buttons show at once. From API
     * 23, Settings.canDrawOverlays decides: with it, the buttons show; without it, they stay
     * hidden and the permission dialog appears.
     */
    public void checkOverlayPermission() {
        if (this.currentFeature != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this.context)) {
                    this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                    this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
                } else {
                    this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
                    this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
                    this.showOverlayPermissionDialog();
                }
            } else {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            }
        }
    }

    /**
     * The dialog tag is the current feature id (18), so its answers reach the 18 branches. The
     * skip button stays hidden while the dialog is up.
     */
    @Override
    public void onEarphonesNotDetected() {
        if (!this.isStopped && this.currentFeature != null) {
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_earphones_not_detected));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Tag is the current feature id (22). The primary action opens the overlay settings; the
     * secondary action skips. Not shown once stopped or when there is no current feature.
     */
    public void showOverlayPermissionDialog() {
        if (!this.isStopped && this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_permission_required));
            bottomSheetContent.setMessage(this.getString(R.string.serv_touchscreen_permission_needed));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_allow));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_skip));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Tag 10012. The primary action records status 1 and the secondary action status 2.
     */
    @Override
    public void askBrightnessChanged() {
        if (!this.isStopped && this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(10012);
            bottomSheetContent.setTitle(this.getString(R.string.serv_did_you_see_change_in_brightness));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_yes));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_no));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * No check object is involved. The done button opens the blank-screen screen and the skip
     * button skips.
     */
    public void setUpBlankScreen() {
        if (this.currentFeature == null) {
            return;
        }
        this.highlightCurrentFeature();
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (this.currentFeature.getTvFeatureSkip() != null) {
            this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                onBlankScreenSkip(v);
            });
        }
        if (this.currentFeature.getBtnDone() != null) {
            this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                onBlankScreenDone(v);
            });
        }
    }

    /**
     * The monitor saw charging: status 1 on the feature and on the event, which is copied into
     * chargingFeature before the check is dropped.
     */
    @Override
    public void onChargingDetected() {
        if (this.currentFeature != null) {
            this.currentFeature.setStatus(1);
            this.chargingCheck.getLastEvent().setStatus(1);
            this.chargingFeature.setEvent(this.chargingCheck.getLastEvent());
            this.chargingCheck = null;
            this.showCurrentResult();
        }
    }

    /**
     * Tag is the current feature id (24): the primary action records status 1, the secondary
     * status 2. Shown by onBlankScreenResult after the blank screen returns RESULT_OK.
     */
    public void showDeadSpotDialog() {
        if (!this.isStopped && this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_dead_spot_detected));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Tag 10010 rather than the feature id. The primary action retries through onConfirm; the
     * secondary records status 2. Unlike the other dialog builders here, it has no isStopped
     * guard.
     */
    @Override
    public void onFingerprintNotDetected() {
        final BottomSheetContent bottomSheetContent = new BottomSheetContent();
        bottomSheetContent.setType(10010);
        bottomSheetContent.setTitle(this.getString(R.string.serv_fingerprint_not_detected));
        bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
        bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
        this.showActionsDialog(bottomSheetContent);
    }

    /**
     * The done button starts hidden. checkWriteSettingsPermission shows it once the app may change
     * system settings, and it is called only when the row has a skip button.
     */
    public void setUpBrightness() {
        if (this.currentFeature != null && this.brightnessCheck != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> onBrightnessSkip(v));
                if (this.currentFeature.getBtnDone() != null) {
                    this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                        onBrightnessDone(v);
                    });
                }
                this.checkWriteSettingsPermission();
            }
        }
    }

    /**
     * Tag is the current feature id (19), so its answers reach the charging branches of the
     * listener.
     */
    @Override
    public void onUsbNotDetected() {
        if (!this.isStopped && this.currentFeature != null) {
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_usb_not_detected));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Changing brightness needs Settings.System.canWrite from API 23. Without it, the buttons stay
     * hidden and the tag-10013 dialog asks the user. onResume calls this again while
     * brightnessCheck is set, so returning from settings re-evaluates the permission.
     */
    public void checkWriteSettingsPermission() {
        if (this.currentFeature == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d((Object) "setBrightness: M");
            if (Settings.System.canWrite(this.context)) {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            } else {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
                this.showWriteSettingsDialog();
            }
        } else {
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
        }
    }

    /**
     * Tag 10013. The primary action opens the per-app write-settings screen on API 23 and later;
     * the secondary action skips the feature.
     */
    public void showWriteSettingsDialog() {
        if (!this.isStopped && this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(10013);
            bottomSheetContent.setTitle(this.getString(R.string.serv_permission_required));
            bottomSheetContent.setMessage(this.getString(R.string.serv_brightness_permission_needed));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_allow));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_skip));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Only wires the buttons. Done requests permissions and opens the camera screen with request
     * code 26; skip skips.
     */
    public void setUpBackCamera() {
        if (this.currentFeature == null) {
            return;
        }
        this.highlightCurrentFeature();
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (this.currentFeature.getTvFeatureSkip() != null) {
            this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                onBackCameraSkip(v);
            });
        }
        if (this.currentFeature.getBtnDone() != null) {
            this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                onBackCameraDone(v);
            });
        }
    }

    /**
     * The front-camera counterpart of setUpBackCamera, using request code 27 through
     * requestFrontCameraPermissions.
     */
    public void setUpFrontCamera() {
        if (this.currentFeature == null) {
            return;
        }
        this.highlightCurrentFeature();
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (this.currentFeature.getTvFeatureSkip() != null) {
            this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                onFrontCameraSkip(v);
            });
        }
        if (this.currentFeature.getBtnDone() != null) {
            this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                onFrontCameraDone(v);
            });
        }
    }

    /**
     * Shows the row and its buttons, then hides them again and records status -1 when the device
     * reports no camera flash. The listeners are wired in both cases.
     */
    public void setUpFlashlight() {
        if (this.currentFeature != null && this.flashlightCheck != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            // The visibility calls here repeat the ones above for the flash-present case and only
            // matter for the else branch.
            if (this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            } else {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
                this.currentFeature.setStatus(-1);
                this.showCurrentResult();
            }
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onFlashlightSkip(v);
                });
            }
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                    onFlashlightDone(v);
                });
            }
        }
    }

    /**
     * True only on API 23 or later when the interruption filter is 3, the platform's
     * INTERRUPTION_FILTER_NONE. A missing NotificationManager counts as not enabled.
     */
    public boolean isDndEnabled() {
        final NotificationManager notificationManager = (NotificationManager) this.appContext.getSystemService("notification");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null
                && notificationManager.getCurrentInterruptionFilter() == 3;
    }

    /**
     * Starts the check only while the activity is in the foreground. Otherwise the row is shown
     * and onResume starts the check later, as long as wifiCheck is still set.
     */
    public void setUpWifi() {
        if (this.currentFeature != null && this.wifiCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            if (this.isInForeground) {
                this.wifiCheck.onProgress(true, this.diagnosisSourceKey);
            }
        }
    }

    /**
     * Like the setups for features one, two, three, six, eight, nine, eleven and network:
     * highlight the row, bind its loader, show details, then trigger the check. Its finished
     * callback later calls showFeatureInfo.
     */
    public void setUpFeatureSeven() {
        if (this.currentFeature != null && this.featureSevenCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.featureSevenCheck.onFinished();
        }
    }

    public void setUpFeatureEight() {
        if (this.currentFeature != null && this.featureEightCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.featureEightCheck.onComplete();
        }
    }

    public void setUpFeatureNine() {
        if (this.currentFeature != null && this.featureNineCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.featureNineCheck.onListenerEvent();
        }
    }

    public void setUpNetwork() {
        if (this.currentFeature != null && this.networkCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.networkCheck.onValueChanged(true);
        }
    }

    /**
     * Closes the current actions dialog and unregisters the headset receiver if one is registered.
     * An exception from dismiss is caught and logged so the receiver is still released.
     */
    @Override
    public void dismissDialogs() {
        try {
            if (this.actionsDialog != null && this.actionsDialog.isShowing()) {
                this.actionsDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d((Object) e.getLocalizedMessage());
        }
        final EarphonePluggedReceiver receiver = this.earphoneReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
            this.earphoneReceiver = null;
        }
    }

    /**
     * While the volume-button test runs, both volume keys are consumed, so the system volume
     * doesn't change. Two counted up presses must come first, then two down presses. Only
     * ACTION_DOWN events count; key-up events are consumed without counting.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (this.volumeButtonCheck != null) {
            final int action = event.getAction();
            final int keyCode = event.getKeyCode();
            // Volume down counts only after volume up is done
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
                if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return super.dispatchKeyEvent(event);
                }
                // Down presses before volumeUpDone are consumed without counting. The second
                // counted down press sets volumeDownDone and calls onReset on the check.
                if (action == KeyEvent.ACTION_DOWN && this.volumeUpDone) {
                    final int downCount = this.volumeDownCount;
                    if (downCount <= 1) {
                        this.volumeDownCount = downCount + 1;
                        this.volumeButtonCheck.onStart();
                        if (this.volumeDownCount == 2) {
                            this.volumeDownDone = true;
                            this.volumeButtonCheck.onReset();
                        }
                        this.updateVolumeImage();
                    }
                }
                return true;
            }
            // Once the down phase is done, further up presses are consumed and ignored.
            if (action == KeyEvent.ACTION_DOWN && !this.volumeDownDone) {
                final int upCount = this.volumeUpCount;
                // The <= 1 test caps each counter at 2: a third press in the same phase is
                // consumed without effect.
                if (upCount <= 1) {
                    this.volumeUpCount = upCount + 1;
                    this.volumeButtonCheck.onStart();
                    if (this.volumeUpCount == 2) {
                        this.volumeUpDone = true;
                    }
                    this.updateVolumeImage();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available. Any other code, including one the user
     * could fix by updating, sends setUpGps to reportUnavailable.
     */
    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Either the GPS or the network provider counts. Before setUpGps assigns locationManager, this
     * returns false.
     */
    @Override
    public boolean isGpsEnabled() {
        return this.locationManager != null && (this.locationManager.isProviderEnabled("gps")
                || this.locationManager.isProviderEnabled("network"));
    }

    /**
     * Check callbacks such as this one end with showFeatureInfo(true): the details appear after
     * 1000 ms and the next feature starts 3000 ms later.
     */
    @Override
    public void onStatusChecked() {
        this.showFeatureInfo(true);
    }

    /**
     * Routes each returning screen by request code: 4 is the location-settings resolution, 26 and
     * 27 the camera screens, and 22, 23 and 24 the touchscreen, multi-touch and blank-screen
     * screens.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 4) {
            if (requestCode != 26 && requestCode != 27) {
                switch (requestCode) {
                    case 22:
                        this.onTouchscreenResult(resultCode, intent);
                        break;
                    case 23:
                        this.onMultiTouchResult(resultCode, intent);
                        break;
                    case 24:
                        this.onBlankScreenResult(resultCode);
                        break;
                    default:
                        break;
                }
            } else {
                this.onCameraResult(requestCode, resultCode, intent);
            }
        } else {
            this.onActivityResultGps();
        }
    }

    /**
     * Back never leaves at once. It shows a quit sheet whose yes and no buttons share one
     * listener, and onQuitSheetClick tells them apart by view id.
     */
    @Override
    public void onBackPressed() {
        this.hideKeyboard();
        final BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) this.findViewById(ResourceIds.bottomsheet);
        final View sheetView = LayoutInflater.from(this.context).inflate(LayoutIds.serv_bottomsheet_with_actions,
                bottomSheetLayout, false);
        sheetView.findViewById(ResourceIds.tvBottomSheetDescription).setVisibility(View.GONE);
        ((TextView) sheetView.findViewById(ResourceIds.tvBottomSheetTitle)).setText(this.getString(R.string.serv_quit_diagnosis));
        final View.OnClickListener onClickListener = (v) -> {
            onQuitSheetClick(bottomSheetLayout, v);
        };
        sheetView.findViewById(ResourceIds.btnYes).setOnClickListener(onClickListener);
        sheetView.findViewById(ResourceIds.btnNo).setOnClickListener(onClickListener);
        bottomSheetLayout.showWithSheetView(sheetView);
    }

    /**
     * Prepares state, reads the intent, sets the toolbar, starts text-to-speech, inflates the rows
     * and the action listener, then starts the first feature and reports the screen view and a
     * not-completed event.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(LayoutIds.serv_activity_diagnosis);
        this.wasOnline = true;
        Logger.d((Object) "DiagnosisActivity onCreate");
        // The order matters: initState creates the collections that readIntentExtras clears,
        // inflateFeatures needs the intent's list, and the listener must exist before
        // startNextFeature can trigger a dialog.
        this.initState();
        this.readIntentExtras();
        this.updateToolbar();
        this.initTextToSpeech();
        this.inflateFeatures();
        this.initActionListener();
        this.startNextFeature();
        this.commonComponent.pushScreenView("Diagnosis", "");
        // The same Boolean false fills "Completed" and "ResultViewed"; only the "Diagnosis" value
        // differs between the two branches.
        final Boolean completed = false;
        if (this.diagnosisType == 1) {
            final HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("Diagnosis", "FULL");
            eventProperties.put("Completed", completed);
            eventProperties.put("ResultViewed", completed);
            this.commonComponent.pushEvent("Diagnose", eventProperties, true);
        } else {
            final HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("Diagnosis", "Custom");
            eventProperties.put("Completed", completed);
            eventProperties.put("ResultViewed", completed);
            this.commonComponent.pushEvent("Diagnose", eventProperties, true);
        }
    }

    /**
     * Stops every check still active and releases text-to-speech and the headset receiver before
     * dropping the references.
     */
    @Override
    protected void onDestroy() {
        Logger.d((Object) "DiagnosisActivity onDestroy");
        super.onDestroy();
        // Set after super.onDestroy, but before any posted runnable can run, because both happen
        // on the main thread; the delayed steps see it and don't advance.
        this.isStopped = true;
        this.isInForeground = false;
        this.currentFeature = null;
        if (this.featureElevenCheck != null) {
            this.featureElevenCheck.onSyncComplete();
        }
        if (this.fingerprintCheck != null) {
            this.fingerprintCheck.onCancel();
        }
        if (this.vibrationCheck != null) {
            this.vibrationCheck.showStop();
        }
        if (this.proximityCheck != null) {
            this.proximityCheck.showContent();
        }
        final TextToSpeech speech = this.textToSpeech;
        if (speech != null) {
            speech.stop();
            this.textToSpeech.shutdown();
            this.textToSpeech = null;
        }
        final EarphonePluggedReceiver receiver = this.earphoneReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
            this.earphoneReceiver = null;
        }
        this.presenter = null;
        this.featureTwoCheck = null;
        this.featureThreeCheck = null;
        this.gpsCheck = null;
        this.wifiCheck = null;
        this.featureSixCheck = null;
        this.featureSevenCheck = null;
        this.featureEightCheck = null;
        this.featureNineCheck = null;
        this.networkCheck = null;
        this.flashlightCheck = null;
        this.speakerCheck = null;
        this.earphoneCheck = null;
        this.featureElevenCheck = null;
        this.fingerprintCheck = null;
        this.vibrationCheck = null;
        this.proximityCheck = null;
        this.microphoneCheck = null;
        this.volumeButtonCheck = null;
        this.chargingCheck = null;
        this.featureOneCheck = null;
        this.actionsDialog = null;
        this.actionListener = null;
    }

    /**
     * 0 is TextToSpeech.SUCCESS. On any other status, the engine is left unconfigured and only a
     * log line is written.
     */
    @Override
    public void onInit(final int status) {
        if (status == 0) {
            Logger.d((Object) "onInit: 2");
            this.textToSpeech.setLanguage(AppUtils.getAppLocale(this.context));
            this.textToSpeech.setPitch(1.0f);
            // 1.0 is the normal pitch. A rate of 0.3 is under a third of normal speed, so each
            // spoken number is slow.
            this.textToSpeech.setSpeechRate(0.3f);
        } else {
            Logger.d((Object) "onInit: NOT SUCESS");
        }
    }

    /**
     * Pauses the checks that use sensors, vibration or playback while the activity is hidden.
     * onResume and onWindowFocusChanged start them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.isInForeground = false;
        this.hideKeyboard();
        Logger.d((Object) "DiagnosisActivity onPause");
        if (this.featureElevenCheck != null) {
            this.featureElevenCheck.onSyncComplete();
        }
        if (this.fingerprintCheck != null) {
            this.fingerprintCheck.onCancel();
        }
        if (this.vibrationCheck != null) {
            this.vibrationCheck.showStop();
        }
        if (this.proximityCheck != null) {
            this.proximityCheck.showContent();
        }
        // Playback is stopped only once something has been recorded; the playing indicator is
        // hidden only if playback had been started.
        if (this.microphoneCheck != null && this.isVoiceRecorded) {
            this.microphoneCheck.stopPlayback();
            if (this.isPlayingVoice) {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.GONE);
            }
        }
        // FLAG_KEEP_SCREEN_ON stays set only while the activity is in the
        // foreground.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The first resume is skipped, because onCreate has just started the first feature. On later
     * resumes, the first running check in this order is restarted: feature eleven, proximity,
     * fingerprint, brightness permission, touchscreen permission, then Wi-Fi. A dialog that is
     * showing blocks every restart except feature eleven, so the user's pending answer is not
     * overtaken. Each early return adds FLAG_KEEP_SCREEN_ON again, because onPause
     * clears it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.d((Object) "DiagnosisActivity OnResume ");
        this.isInForeground = true;
        if (this.isFirstResume) {
            this.isFirstResume = false;
        } else {
            // Feature eleven is restarted unconditionally, even with a dialog showing, by
            // completing the old sync and starting a new one.
            if (this.featureElevenCheck != null) {
                this.featureElevenCheck.onSyncComplete();
                this.featureElevenCheck.setSyncing(true);
            } else {
                // With a dialog showing, this block falls through to the later tests instead of
                // returning.
                if (this.proximityCheck != null) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        this.proximityCheck.showLoading();
                        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                }
                if (this.fingerprintCheck != null) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        this.fingerprintCheck.onConfirm();
                        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                }
                if (this.brightnessCheck != null) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        this.checkWriteSettingsPermission();
                        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                }
                if (this.currentFeature != null && this.currentFeature.getId() == 22 && !this.touchscreenHandled) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        this.checkOverlayPermission();
                        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        return;
                    }
                }
                if (this.wifiCheck != null) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        this.wifiCheck.onProgress(true, this.diagnosisSourceKey);
                    }
                }
            }
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reconnects a client built by setUpGps or displayLocationDialog. Before the GPS feature runs
     * there is no client to connect.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.googleApiClient != null) {
            this.googleApiClient.connect();
        }
    }

    /**
     * The client is used only while isConnected() reports true, and before super.onStop().
     */
    @Override
    protected void onStop() {
        if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
            this.googleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Runs when focus comes back, for example after a dialog, a settings screen or the
     * notification shade, where the user may have changed volume or do-not-disturb. Only the
     * vibration, speaker or microphone test, whichever is active, is brought back in line.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d((Object) ("DiagnosisActivity onWindowFocusChanged " + hasFocus));
        if (hasFocus) {
            if (this.vibrationCheck != null) {
                if (this.isDndEnabled()) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        // With do-not-disturb on, vibration is stopped before the DND dialog, so
                        // the user isn't asked to count a pattern they may not feel.
                        this.vibrationCheck.showStop();
                        this.showDndDialog();
                        return;
                    }
                }
                // A round the user started but the check reports as not ready is restarted from
                // the beginning.
                if (this.vibrationStarted && !this.vibrationCheck.isReady()) {
                    this.startVibration();
                }
            } else if (this.speakerCheck != null) {
                if (this.isDndEnabled()) {
                    final Dialog dialog = this.actionsDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        this.showDndDialog();
                        return;
                    }
                }
                // The user may have changed the stream volume outside the app, so the bar and the
                // 30 percent warning are read again.
                this.updateVolumeProgress();
            } else if (this.microphoneCheck != null) {
                // Breaking out of the labelled block skips the playback restart but still reaches
                // updateVolumeProgress after it.
                playback: {
                    if (this.isDndEnabled()) {
                        final Dialog dialog = this.actionsDialog;
                        if (dialog == null || !dialog.isShowing()) {
                            if (this.isVoiceRecorded && this.isPlayingVoice) {
                                this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.GONE);
                                this.microphoneCheck.stopPlayback();
                                this.showDndDialog();
                            }
                            break playback;
                        }
                    }
                    // Playback is resumed only if it was meant to be playing and the player is not
                    // already playing, so regaining focus never starts a second playback.
                    if (this.isVoiceRecorded && this.isPlayingVoice && !this.microphoneCheck.isPlaying()) {
                        this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.VISIBLE);
                        this.microphoneCheck.startPlayback();
                    }
                }
                this.updateVolumeProgress();
            }
        }
    }

    /**
     * Binds the address and error views, then decides how to get a location. Without Play services
     * the check reports unavailable. With them, a new client is connected, and an enabled provider
     * leads to the permission request while a disabled one leads to the location-settings dialog.
     */
    public void setUpGps() {
        if (this.currentFeature != null && this.gpsCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.tvConsumerAddress = (TextView) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.tvConsumerAddress);
            this.tvGpsErrorMsg = (TextView) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.tvGpsErrorMsg);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            if (!this.isPlayServicesAvailable()) {
                this.gpsCheck.reportUnavailable();
            } else {
                this.locationManager = (LocationManager) this.getSystemService("location");
                // A new client is built even if one exists, so onStart and onStop always act on
                // the latest one.
                this.buildGoogleApiClient();
                this.googleApiClient.connect();
                if (this.isGpsEnabled()) {
                    this.askLocationPermissionForGps();
                } else {
                    this.displayLocationDialog();
                }
            }
        }
    }

    /**
     * The status is not set here; showCurrentResult shows whatever status the check left on the
     * feature.
     */
    @Override
    public void onProximityDetected() {
        this.proximityCheck = null;
        this.showCurrentResult();
    }

    /**
     * Binds the vibration answer field and the skip and done buttons once the check is ready.
     * Pressing done starts the first round through startVibration.
     */
    @Override
    public void onVibrationReady() {
        if (this.currentFeature != null && this.vibrationCheck != null) {
            this.highlightCurrentFeature();
            this.vibrationInputLayout = (LinearLayout) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.llEtVibrator);
            this.etVibrationNumber = (EditText) this.currentFeature.getBaseViewGroup()
                    .findViewById(ResourceIds.etRandomNumberVibrator);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onVibrationSkip(v);
                });
            }
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                    onVibrationDone(v);
                });
            }
        }
    }

    /**
     * The check is cleared before the result is shown, so lifecycle code doesn't try to stop or
     * restart it. -1 is the status used whenever the hardware is absent.
     */
    @Override
    public void onVibrationUnavailable() {
        if (this.currentFeature != null && this.vibrationCheck != null) {
            this.vibrationCheck = null;
            this.highlightCurrentFeature();
            this.currentFeature.setStatus(-1);
            this.showCurrentResult();
        }
    }

    /**
     * Starting a sync is what starts this check. onPause, onDestroy and the quit path end it with
     * onSyncComplete, and onResume starts it again.
     */
    public void setUpFeatureEleven() {
        if (this.currentFeature != null && this.featureElevenCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.featureElevenCheck.setSyncing(true);
        }
    }

    /**
     * The check is confirmed only in the foreground. Otherwise onResume confirms it when no dialog
     * is showing.
     */
    public void setUpFingerprint() {
        if (this.currentFeature != null && this.fingerprintCheck != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onFingerprintSkip(v);
                });
            }
            if (this.isInForeground) {
                this.fingerprintCheck.onConfirm();
            }
        }
    }

    /**
     * Loading starts only in the foreground and only when the row has a skip button; otherwise
     * onResume starts it.
     */
    public void setUpProximity() {
        if (this.currentFeature != null && this.proximityCheck != null) {
            this.highlightCurrentFeature();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onProximitySkip(v);
                });
                if (this.isInForeground) {
                    this.proximityCheck.showLoading();
                }
            }
        }
    }

    /**
     * Binds the digit fields and the volume bar to the stream the feature uses, wires skip and
     * "play number", and syncs the bar. If do-not-disturb is on, the DND dialog is shown straight
     * away.
     */
    public void setUpSpeaker() {
        if (this.currentFeature != null && this.speakerCheck != null) {
            this.highlightCurrentFeature();
            this.audioManager = (AudioManager) this.appContext.getSystemService("audio");
            this.speakerInputLayout = (LinearLayout) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.llEtSpeaker);
            this.etFirstDigit = (EditText) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.etRandomNumber1);
            this.etSecondDigit = (EditText) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.etRandomNumber2);
            this.sbVolume = (AppCompatSeekBar) this.currentFeature.getBaseViewGroup().findViewById(ResourceIds.sbSpeaker);
            this.tvVolumeMessage = (TextView) this.currentFeature.getBaseViewGroup()
                    .findViewById(ResourceIds.tvSpeakerVolumeMsg);
            this.tvVolumeMessage.setText(this.volumeMessage);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.scrollToCurrentFeature();
            if (this.currentFeature.getTvFeatureSkip() != null) {
                this.currentFeature.getTvFeatureSkip().setOnClickListener((v) -> {
                    onSpeakerSkip(v);
                });
            }
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setOnClickListener((v) -> {
                    onSpeakerDone(v);
                });
            }
            // 0 is the voice call stream, 3 the music stream
            final int streamType = this.currentFeature.isEarpieceSpeaker() ? 0 : 3;
            final int maxVolume = this.audioManager.getStreamMaxVolume(streamType);
            final int currentVolume = this.audioManager.getStreamVolume(streamType);
            this.sbVolume.setMax(maxVolume);
            this.sbVolume.setProgress(currentVolume);
            this.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Logger.d((Object) ("onProgressChanged " + progress));
                    DiagnosisActivity.this.audioManager.setStreamVolume(streamType, progress, AudioManager.FLAG_PLAY_SOUND);
                    // Same integer percentage as the microphone bar. For example, a voice-call
                    // maximum of 7 at progress 2 gives 28, so the warning shows.
                    final int percentage = progress * 100 / maxVolume;
                    Logger.d((Object) ("maxVolume " + maxVolume + " currentVolume " + progress
                            + " currentVolumePercentage" + percentage));
                    if (percentage <= 30) {
                        DiagnosisActivity.this.tvVolumeMessage.setVisibility(View.VISIBLE);
                    } else {
                        DiagnosisActivity.this.tvVolumeMessage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            this.updateVolumeProgress();
            // Tested after the views are set up, so the row is complete behind the dialog.
            if (this.isDndEnabled()) {
                this.showDndDialog();
            }
        }
    }

    /**
     * Starts a new spoken number. With a wired headset connected it shows the earphone-plugged
     * dialog instead. Otherwise it clears and hides the answer fields and hands the engine to the
     * prompter; input is armed again in onSpeakerNumberPlayed.
     */
    public void playSpeakerNumber() {
        if (this.audioManager != null && this.audioManager.isWiredHeadsetOn()) {
            Logger.e("audioManager.isWiredHeadsetOn() " + this.audioManager.isWiredHeadsetOn());
            this.showEarphonePluggedDialog();
        } else if (this.speakerCheck != null) {
            // The watchers are removed before the fields are cleared, so clearing cannot move
            // focus or trigger verification with the old number.
            if (this.firstDigitWatcher != null && this.secondDigitWatcher != null) {
                this.etFirstDigit.removeTextChangedListener(this.firstDigitWatcher);
                this.etSecondDigit.removeTextChangedListener(this.secondDigitWatcher);
                this.etFirstDigit.setOnKeyListener(null);
                this.etSecondDigit.setOnKeyListener(null);
                this.etFirstDigit.getText().clear();
                this.etSecondDigit.getText().clear();
                this.hideKeyboard();
            }
            // The fields are cleared and enabled even on the first play, when no watchers exist
            // yet.
            this.etFirstDigit.getText().clear();
            this.etSecondDigit.getText().clear();
            this.etFirstDigit.setEnabled(true);
            this.etSecondDigit.setEnabled(true);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
            this.speakerInputLayout.setVisibility(View.GONE);
            this.updateVolumeProgress();
            // The prompter receives the activity's TextToSpeech instance, which may be null after
            // onDestroy or the quit path has shut it down.
            this.speakerCheck.onTtsInit(this.textToSpeech);
        }
    }

    /**
     * Reads the current volume of the feature's stream, 0 for the earpiece and 3 otherwise, and
     * moves the bar and warning to match. Only the speaker and microphone tests have a bar bound,
     * so other tests leave the views alone.
     */
    public void updateVolumeProgress() {
        final AudioManager manager = (AudioManager) this.getApplicationContext().getSystemService("audio");
        final int streamType = (this.currentFeature != null && this.currentFeature.isEarpieceSpeaker()) ? 0 : 3;
        final int streamMaxVolume = manager.getStreamMaxVolume(streamType);
        final int streamVolume = manager.getStreamVolume(streamType);
        if (this.speakerCheck != null || this.microphoneCheck != null) {
            this.sbVolume.setProgress(streamVolume);
            // Integer division by the stream maximum, the same threshold arithmetic as the
            // seek-bar listeners.
            final int percentage = streamVolume * 100 / streamMaxVolume;
            Logger.d((Object) ("maxVolume " + streamMaxVolume + " currentVolume " + streamVolume
                    + " currentVolumePercentage" + percentage));
            if (percentage <= 30) {
                this.tvVolumeMessage.setVisibility(View.VISIBLE);
            } else {
                this.tvVolumeMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the multi-touch screen with request code 23; onMultiTouchResult handles the answer.
     */
    private void onMultiTouchDone(final View view) {
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
        this.startActivityForResult(new Intent(this, MultiTouchCheckActivity.class), 23);
    }

    /**
     * Shows the status and the event details of a feature that finished on its own. 1000 ms later
     * the loader gives way to the details; after another 2000 ms, or 3000 ms when longDelay is
     * true, the row collapses and the next feature starts. Total: 3 s or 4 s.
     */
    private void showFeatureInfo(final boolean longDelay) {
        if (this.currentFeature != null && this.currentViewGroup != null) {
            int delay = 2000;
            if (longDelay) {
                delay = 3000;
            }
            final int statusText = DiagnosisUtils.getStatusMessage(this.currentFeature.getStatus());
            final int statusColor = DiagnosisUtils.getStatusTextColor(this.currentFeature.getStatus());
            final RecyclerView rvFeatureInfo = this.currentFeature.getRvFeatureInfo();
            // The adapter is rebuilt from the feature's current events each time, so the list
            // shows the outcome just reported.
            if (rvFeatureInfo != null) {
                rvFeatureInfo.setLayoutManager(new LinearLayoutManager(this.context));
                rvFeatureInfo.setAdapter(new EventInfoAdapter(DiagnosisUtils.getFeatureEventInfos(this.currentFeature)));
            }
            this.currentFeature.setTextViewString(this.currentFeature.getTvCompletionHeaderBottom(),
                    this.context.getString(statusText));
            this.currentFeature.setTextViewColor(this.currentFeature.getTvCompletionHeaderBottom(),
                    ContextCompat.getColor(this.context, statusColor));
            this.currentFeature.setTextViewString(this.currentFeature.getTvFeatureStatus(), this.context.getString(statusText));
            this.currentFeature.setTextViewColor(this.currentFeature.getTvFeatureStatus(),
                    ContextCompat.getColor(this.context, statusColor));
            final int hideDelay = delay;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The outer runnable also tests isStopped, so a stop during the first second
                    // prevents both steps.
                    if (!DiagnosisActivity.this.isStopped) {
                        // currentFeature is read when the runnable runs. Both steps assume it is
                        // still the feature that finished.
                        final DiagnosisFeature feature = DiagnosisActivity.this.currentFeature;
                        feature.setUpViewVisibility(feature.getLlFeatureLoader(), View.GONE);
                        feature.setUpViewVisibility(feature.getLlInfoDetails(), View.VISIBLE);
                        feature.setUpViewVisibility(feature.getRvFeatureInfo(), View.VISIBLE);
                        feature.setUpViewVisibility(feature.getTvCompletionHeaderBottom(), View.VISIBLE);
                        DiagnosisActivity.this.scrollToCurrentFeature();
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!DiagnosisActivity.this.isStopped) {
                                    final DiagnosisFeature current = DiagnosisActivity.this.currentFeature;
                                    current.setUpViewVisibility(current.getLlFeatureDetails(), View.GONE);
                                    current.setUpViewVisibility(current.getTvFeatureStatus(), View.VISIBLE);
                                    current.setUpViewVisibility(current.getRvFeatureInfo(), View.GONE);
                                    current.setUpViewVisibility(current.getTvCompletionHeaderBottom(), View.GONE);
                                    DiagnosisActivity.this.startNextFeature();
                                    handler.removeCallbacks(this);
                                }
                            }
                        }, hideDelay);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Tests the overlay permission again when done is pressed, since it may have been revoked
     * since the row was shown. Without it, the permission dialog returns instead of the test
     * screen.
     */
    private void onTouchscreenDone(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d((Object) "setTouchscreen: M");
            if (Settings.canDrawOverlays(this.context)) {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
                this.startActivityForResult(TouchScreenCheckActivity.createIntent(this.context), 22);
            } else {
                this.showOverlayPermissionDialog();
            }
        } else {
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.GONE);
            this.startActivityForResult(TouchScreenCheckActivity.createIntent(this.context), 22);
        }
    }

    /**
     * Marked handled first, so onResume stops asking for the overlay permission after the skip.
     */
    private void onTouchscreenSkip(final View view) {
        this.touchscreenHandled = true;
        this.skipCurrentFeature();
    }

    /**
     * Does nothing if the check is already gone, so a second press can't skip the next feature.
     */
    private void onVibrationSkip(final View view) {
        if (this.vibrationCheck != null) {
            this.vibrationCheck.showStop();
            this.vibrationCheck = null;
            this.hideKeyboard();
            this.skipCurrentFeature();
        }
    }

    /**
     * Stops the sensor through showContent before dropping the check.
     */
    private void onProximitySkip(final View view) {
        this.proximityCheck.showContent();
        this.proximityCheck = null;
        this.skipCurrentFeature();
    }

    /**
     * The feature is skipped even if the check is already null.
     */
    private void onFingerprintSkip(final View view) {
        if (this.fingerprintCheck != null) {
            this.fingerprintCheck.onCancel();
            this.fingerprintCheck = null;
        }
        this.skipCurrentFeature();
    }

    /**
     * Tag is the current feature id (21): the primary action restarts the check and the secondary
     * action records status 2.
     */
    @Override
    public void onVolumeButtonsNotDetected() {
        if (!this.isStopped && this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_volume_buttons_not_detected));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Both flags are reset, so the next done press records again instead of playing back.
     */
    @Override
    public void onVoiceNotRecorded() {
        if (!this.isStopped && this.currentFeature != null) {
            this.isPlayingVoice = false;
            this.isVoiceRecorded = false;
            this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.GONE);
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_voice_not_recorded));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_no));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_yes));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * Tag is the current feature id (28). The primary action records status 1 and the secondary
     * status 2.
     */
    @Override
    public void askFlashlightWorked() {
        if (!this.isStopped && this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_flash_light_work));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_no));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_yes));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * The check is stopped and cleared before the result, so dispatchKeyEvent stops consuming the
     * volume keys.
     */
    @Override
    public void onVolumeButtonsDetected() {
        if (this.currentFeature != null) {
            final TimeoutCheck check = this.volumeButtonCheck;
            if (check != null) {
                check.onStop();
                this.volumeButtonCheck = null;
                this.currentFeature.setStatus(1);
                this.showCurrentResult();
            }
        }
    }

    /**
     * Status 1 is set directly here, unlike the proximity and fingerprint callbacks, which leave
     * status to the check.
     */
    @Override
    public void onEarphonesDetected() {
        if (this.currentFeature != null) {
            this.currentFeature.setStatus(1);
            this.earphoneCheck = null;
            this.showCurrentResult();
        }
    }

    /**
     * Like the other finished callbacks, the result flag is not read here; the status the check
     * stored on the feature is what gets shown.
     */
    @Override
    public void onScanFinished(final boolean result) {
        this.showFeatureInfo(true);
    }

    @Override
    public void onTestFinished(final boolean result) {
        this.showFeatureInfo(true);
    }

    /**
     * The loader is shown explicitly, along with the details, before the check runs.
     */
    public void setUpFeatureOne() {
        if (this.currentFeature != null && this.featureOneCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureLoader(), View.VISIBLE);
            this.featureOneCheck.onFinished();
        }
    }

    /**
     * The check receives diagnosisSourceKey, as the Wi-Fi check does.
     */
    public void setUpFeatureThree() {
        if (this.currentFeature != null && this.featureThreeCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.featureThreeCheck.onSelected(this.diagnosisSourceKey);
        }
    }

    /**
     * Like setUpFeatureOne, this shows the loader explicitly before calling the check.
     */
    public void setUpFeatureTwo() {
        if (this.currentFeature != null && this.featureTwoCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureLoader(), View.VISIBLE);
            this.featureTwoCheck.onPermissionResult();
        }
    }

    /**
     * Cleared before the result, so onResume no longer restarts the Wi-Fi check. The short delay
     * gives 1 s plus 2 s before the next feature.
     */
    @Override
    public void onWifiChecked(final boolean result) {
        this.wifiCheck = null;
        this.showFeatureInfo(false);
    }

    @Override
    public void onDetectionFinished(final boolean result) {
        this.showFeatureInfo(true);
    }

    /**
     * Skips before clearing the check; skipCurrentFeature may already have started the next
     * feature by the time the field is nulled.
     */
    @Override
    public void onLocationUnavailable() {
        this.skipCurrentFeature();
        this.gpsCheck = null;
    }

    /**
     * Tag is the current feature id (5): the primary action opens settings, leaving wifiCheck set
     * so onResume restarts the check; the secondary action skips.
     */
    @Override
    public void onHotspotEnabled() {
        if (this.currentFeature != null && this.wifiCheck != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_turn_off_hotspot));
            bottomSheetContent.setMessage(this.getString(R.string.serv_turn_off_hotspot_for_wifi_diagnosis));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_skip));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_go_to_settings));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    public void setUpFeatureSix() {
        if (this.currentFeature != null && this.featureSixCheck != null) {
            this.highlightCurrentFeature();
            this.bindFeatureLoader();
            this.currentFeature.setUpViewVisibility(this.currentFeature.getLlFeatureDetails(), View.VISIBLE);
            this.featureSixCheck.onScanComplete();
        }
    }

    /**
     * Status is not set here; the check is expected to have stored it on the feature.
     */
    @Override
    public void onFingerprintDetected() {
        if (this.currentFeature != null) {
            this.fingerprintCheck = null;
            this.showCurrentResult();
        }
    }

    private void onFrontCameraDone(final View view) {
        this.requestFrontCameraPermissions();
    }

    /**
     * Compares the typed number with the count the check produced. A match sets status 1 and shows
     * the result after 1 s. A mismatch shows the 422 dialog after 1 s, so the user can try again
     * or accept a failure.
     */
    private void verifyVibrationNumber(final int expectedNumber) {
        if (this.currentFeature != null && this.vibrationCheck != null) {
            // Integer.parseInt throws on text that isn't an integer, so this relies on the field
            // holding only digits.
            final int enteredNumber = Integer.parseInt(this.etVibrationNumber.getText().toString());
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            this.hideKeyboard();
            if (enteredNumber == expectedNumber) {
                this.vibrationCheck = null;
                this.currentFeature.setStatus(1);
                new Handler().postDelayed(() -> this.showResultIfActive(), 1000L);
            } else {
                new Handler().postDelayed(() -> this.showMismatchIfActive(), 1000L);
            }
        }
    }

    /**
     * The check is declined before it is dropped, so it can stop detecting.
     */
    private void onEarphoneSkip(final View view) {
        this.earphoneCheck.onDecline();
        this.earphoneCheck = null;
        this.skipCurrentFeature();
    }

    /**
     * The guard drops callbacks that arrive after the check was cleared or the feature changed.
     */
    @Override
    public void onFeatureTwoChecked(final boolean result) {
        if (this.currentFeature != null && this.featureTwoCheck != null) {
            this.showFeatureInfo(true);
        }
    }

    /**
     * Arms the two digit fields for the number just spoken: focus and keyboard on the first field,
     * watchers for typing and deletion, and "listen again" on the re-enabled done button.
     */
    @Override
    public void onSpeakerNumberPlayed(final int number) {
        if (!this.isStopped && this.currentFeature != null) {
            this.etFirstDigit.requestFocus();
            this.showKeyboard(this.etFirstDigit);
            this.firstDigitWatcher = new DigitInputWatcher(this.etFirstDigit, number);
            this.secondDigitWatcher = new DigitInputWatcher(this.etSecondDigit, number);
            this.etFirstDigit.addTextChangedListener(this.firstDigitWatcher);
            this.etSecondDigit.addTextChangedListener(this.secondDigitWatcher);
            // The key listeners are separate DigitInputWatcher instances used only for onKey.
            // playSpeakerNumber and verifySpeakerNumber detach them by setting the listener to
            // null.
            this.etFirstDigit.setOnKeyListener(new DigitInputWatcher(this.etFirstDigit, number));
            this.etSecondDigit.setOnKeyListener(new DigitInputWatcher(this.etSecondDigit, number));
            // Touching a field clears it and focuses it. Returning false lets the field's normal
            // touch handling go on.
            this.etFirstDigit.setOnTouchListener((view, event) -> this.onFirstDigitTouched(view, event));
            this.etSecondDigit.setOnTouchListener((view, event) -> this.onSecondDigitTouched(view, event));
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            this.speakerInputLayout.setVisibility(View.VISIBLE);
            this.currentFeature.setBtnDoneText(this.getString(R.string.serv_listen_again));
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setEnabled(true);
            }
        }
    }

    /**
     * Opens the blank-screen screen with request code 24 and hides skip and done while it runs.
     */
    private void onBlankScreenDone(final View view) {
        this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
        this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.GONE);
        this.startActivityForResult(DiagnoseBlankScreen.createIntent(this.context), 24);
    }

    /**
     * Reads the two fields as tens and units, compares them with the spoken number, then shows the
     * result or the mismatch dialog after one second. Only the text watchers are removed; the
     * touch listeners stay attached.
     */
    public void verifySpeakerNumber(final int expectedNumber) {
        if (this.currentFeature != null && this.speakerCheck != null) {
            if (this.firstDigitWatcher != null && this.secondDigitWatcher != null) {
                this.etFirstDigit.removeTextChangedListener(this.firstDigitWatcher);
                this.etSecondDigit.removeTextChangedListener(this.secondDigitWatcher);
                this.etFirstDigit.setOnKeyListener(null);
                this.etSecondDigit.setOnKeyListener(null);
            }
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.GONE);
            this.hideKeyboard();
            // Example: "4" and "7" give 4 * 10 + 7 = 47, which passes only if 47 was spoken. An
            // empty or non-numeric field makes parseInt throw.
            if (Integer.parseInt(this.etFirstDigit.getText().toString()) * 10
                    + Integer.parseInt(this.etSecondDigit.getText().toString()) == expectedNumber) {
                this.currentFeature.setStatus(1);
                this.speakerCheck = null;
                new Handler().postDelayed(() -> this.showCurrentResult(), 1000L);
            } else {
                new Handler().postDelayed(() -> this.showNumberMismatchDialog(), 1000L);
            }
        }
    }

    private void onVibrationDone(final View view) {
        this.vibrationStarted = true;
        this.startVibration();
    }

    /**
     * The address is shown with the "current location" prefix only when non-empty; an inaccurate
     * fix also reveals the GPS error line. The short delay applies: 1 s plus 2 s before the next
     * feature.
     */
    @Override
    public void onLocationResult(final String address, final boolean isAccurate) {
        this.gpsCheck = null;
        if (!TextUtils.isEmpty(address)) {
            final String text = this.context.getString(R.string.serv_current_location) + ": " + address;
            this.tvConsumerAddress.setText(text);
        }
        if (!isAccurate) {
            this.tvGpsErrorMsg.setVisibility(View.VISIBLE);
        }
        this.showFeatureInfo(false);
    }

    /**
     * Tag is the current feature id (13): the primary action restarts loading and the secondary
     * action records status 2.
     */
    @Override
    public void onProximityNotDetected() {
        if (this.currentFeature != null) {
            final BottomSheetContent bottomSheetContent = new BottomSheetContent();
            bottomSheetContent.setType(this.currentFeature.getId());
            bottomSheetContent.setTitle(this.getString(R.string.serv_proximity_not_detected));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
            this.showActionsDialog(bottomSheetContent);
        }
    }

    /**
     * The recording file is deleted before the check is dropped, so a skipped test leaves no
     * recording behind.
     */
    private void onMicrophoneSkip(final View view) {
        this.microphoneCheck.deleteRecordingFile();
        this.microphoneCheck = null;
        this.skipCurrentFeature();
    }

    /**
     * Switches the done button to "play voice"; handleMicrophoneAction now takes the playback
     * branch.
     */
    @Override
    public void onRecordingFinished() {
        if (this.currentFeature != null) {
            this.isVoiceRecorded = true;
            this.currentFeature.setUpViewVisibility(this.currentFeature.getRlRecordingRed(), View.GONE);
            this.currentFeature.setBtnDoneText(this.getString(R.string.serv_play_voice));
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK asks about dead spots. Any other result leaves the feature waiting with its
     * skip and done buttons as they were.
     */
    private void onBlankScreenResult(final int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            this.showDeadSpotDialog();
        }
    }

    /**
     * Speech is stopped before the check is dropped, so a number being spoken doesn't carry over
     * into the next feature.
     */
    private void onSpeakerSkip(final View view) {
        if (this.speakerCheck != null) {
            this.speakerCheck.onSpeechStopped();
        }
        this.hideKeyboard();
        this.speakerCheck = null;
        this.skipCurrentFeature();
    }

    @Override
    public void onFeatureElevenChecked(final boolean result) {
        this.featureElevenCheck = null;
        this.showFeatureInfo(false);
    }

    @Override
    public void onMeasurementFinished(final boolean result) {
        this.showFeatureInfo(true);
    }

    @Override
    public void onQuickCheckFinished(final boolean result) {
        this.showFeatureInfo(false);
    }

    private void onFrontCameraSkip(final View view) {
        this.skipCurrentFeature();
    }

    private void onBackCameraDone(final View view) {
        this.requestBackCameraPermissions();
    }

    private void onBackCameraSkip(final View view) {
        this.skipCurrentFeature();
    }

    private void onBlankScreenSkip(final View view) {
        this.skipCurrentFeature();
    }

    /**
     * Asks for storage and record-audio permissions; handleMicrophoneAction runs as
     * PermissionUtils' callback.
     */
    private void onMicrophoneDone(final View view) {
        PermissionUtils.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"},
                () -> this.handleMicrophoneAction());
    }

    /**
     * Prepares the answer for the pattern just played: field enabled and focused, done button
     * relabelled "start again", and a new watcher carrying this round's expected number in place
     * of the previous one.
     */
    @Override
    public void onVibrationFinished(final int number) {
        if (!this.isStopped && this.currentFeature != null) {
            this.vibrationStarted = false;
            this.etVibrationNumber.setEnabled(true);
            if (this.currentFeature.getBtnDone() != null) {
                this.currentFeature.getBtnDone().setEnabled(true);
            }
            this.currentFeature.setBtnDoneText(this.getString(R.string.serv_start_again));
            this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
            this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
            this.vibrationInputLayout.setVisibility(View.VISIBLE);
            if (this.vibrationWatcher != null) {
                this.etVibrationNumber.removeTextChangedListener(this.vibrationWatcher);
            }
            this.vibrationWatcher = new VibrationInputWatcher(number);
            this.etVibrationNumber.addTextChangedListener(this.vibrationWatcher);
            this.etVibrationNumber.requestFocus();
            this.showKeyboard(this.etVibrationNumber);
        }
    }

    /**
     * Skips first; the brightness check is cleared only after skipCurrentFeature has returned.
     */
    private void onBrightnessSkip(final View view) {
        this.skipCurrentFeature();
        this.brightnessCheck = null;
    }

    /**
     * volumeButtonCheck is stopped and cleared, so dispatchKeyEvent no longer treats the volume
     * keys as part of the test.
     */
    private void onVolumeButtonsSkip(final View view) {
        this.volumeButtonCheck.onStop();
        this.volumeButtonCheck = null;
        this.skipCurrentFeature();
    }

    /**
     * Builds the launching intent with the keys readIntentExtras reads. The feature list is stored
     * under the same key that the result screen later receives.
     */
    public static Intent createIntent(final Context context, final ArrayList<DiagnosisFeature> list,
            final boolean isUserPrompted, final int sourceKey, final int diagnosisType, final int qrCodeId,
            final String jobsheetNumber) {
        final Intent intent = new Intent(context, DiagnosisActivity.class);
        intent.putExtra("selected_diagnosis_array", list);
        intent.putExtra("isDiagnosisUserPrompted", isUserPrompted);
        intent.putExtra("diagnosisSourceKey", sourceKey);
        intent.putExtra("diagnosisType", diagnosisType);
        intent.putExtra("jobsheetNumber", jobsheetNumber);
        intent.putExtra("QrCodeID", qrCodeId);
        return intent;
    }

    private void onFlashlightSkip(final View view) {
        this.skipCurrentFeature();
    }

    /**
     * With the write permission, or below API 23, the check starts; otherwise the permission
     * dialog returns. Skip and done are hidden first so they can't be pressed twice.
     */
    private void onBrightnessDone(final View view) {
        if (this.brightnessCheck != null) {
            if (this.currentFeature != null && this.brightnessCheck != null) {
                this.currentFeature.getTvFeatureSkip().setVisibility(View.GONE);
                this.currentFeature.getBtnDone().setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.d((Object) "setBrightness: M");
                    if (Settings.System.canWrite(this.context)) {
                        Logger.d((Object) "setBrightness: CAN WRITE");
                        this.brightnessCheck.onCallback();
                    } else {
                        this.showWriteSettingsDialog();
                    }
                } else {
                    this.brightnessCheck.onCallback();
                }
            }
        }
    }

    /**
     * Hands the activity to the injector, which fills the injected fields such as presenter and
     * imageLoader.
     */
    @Override
    protected void injectComponent(final ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onCheckFinished(final boolean result) {
        this.showFeatureInfo(true);
    }

    /**
     * Returning false means the touch still reaches the EditText, so the cursor and keyboard
     * behave as usual after the clear.
     */
    private boolean onFirstDigitTouched(final View view, final MotionEvent event) {
        this.etFirstDigit.getText().clear();
        this.etFirstDigit.requestFocus();
        return false;
    }

    /**
     * The message comes from the SIM state through DiagnosisUtils. States 1 and 2 use the
     * single-SIM dialog with tag 10; any other state uses tag 421 with "skip" and "go ahead"
     * texts.
     */
    @Override
    public void onSimMissing(final int simState) {
        final BottomSheetContent bottomSheetContent = new BottomSheetContent();
        bottomSheetContent.setMessage(this.context.getString(DiagnosisUtils.getSimNotFoundMessage(simState)));
        if (simState != 1 && simState != 2) {
            bottomSheetContent.setType(421);
            bottomSheetContent.setTitle(this.getString(R.string.serv_sim_cards_missing));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_skip));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_go_ahead));
        } else {
            bottomSheetContent.setType(10);
            bottomSheetContent.setTitle(this.getString(R.string.serv_sim_card_missing));
            bottomSheetContent.setNegativeText(this.getString(R.string.serv_yes));
            bottomSheetContent.setPositiveText(this.getString(R.string.serv_no));
        }
        this.showActionsDialog(bottomSheetContent);
    }

    /**
     * The flashlight test needs only the camera permission; startFlashlightTest runs as the
     * callback.
     */
    private void onFlashlightDone(final View view) {
        PermissionUtils.requestPermissions(this, new String[]{"android.permission.CAMERA"},
                () -> this.startFlashlightTest());
    }

    /**
     * RESULT_OK with data is required. A "status" extra of 0, or no extra, skips the feature; any
     * other value becomes the status directly. A cancelled result changes nothing.
     */
    private void onMultiTouchResult(final int resultCode, final Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            final int intExtra = intent.getIntExtra("status", 0);
            if (intExtra == 0) {
                this.skipCurrentFeature();
            } else {
                this.currentFeature.setStatus(intExtra);
                this.showCurrentResult();
            }
        }
    }

    /**
     * Appends in call order; startNextFeature adds the mapped features after these.
     */
    @Override
    public void addResultFeatures(final ArrayList<DiagnosisFeature> list) {
        this.resultFeatures.addAll(list);
    }

    /**
     * Tag 10011. The primary action opens system settings and the secondary action skips.
     */
    @Override
    public void showSettingsDialog(final String title, final String description) {
        final BottomSheetContent bottomSheetContent = new BottomSheetContent();
        bottomSheetContent.setType(10011);
        bottomSheetContent.setTitle(title);
        bottomSheetContent.setMessage(description);
        bottomSheetContent.setNegativeText(this.getString(R.string.serv_skip));
        bottomSheetContent.setPositiveText(this.getString(R.string.serv_go_to_settings));
        this.showActionsDialog(bottomSheetContent);
    }

    private boolean onSecondDigitTouched(final View view, final MotionEvent event) {
        this.etSecondDigit.getText().clear();
        this.etSecondDigit.requestFocus();
        return false;
    }

    /**
     * Same pattern as onMultiTouchResult, but reads the "result" extra and also sets
     * touchscreenHandled, so onResume stops asking for the overlay permission.
     */
    private void onTouchscreenResult(final int resultCode, final Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            this.touchscreenHandled = true;
            final int intExtra = intent.getIntExtra("result", 0);
            Logger.d((Object) ("STATUS " + intExtra));
            if (intExtra == 0) {
                this.skipCurrentFeature();
            } else {
                this.currentFeature.setStatus(intExtra);
                this.showCurrentResult();
            }
        }
    }

    /**
     * RESULT_OK asks whether the camera worked, with the "Obj" extra as the dialog note. Result
     * code 2 records status 2. Any other code, such as a cancel, restores the info, skip and done
     * views so the test can be started again.
     */
    private void onCameraResult(final int requestCode, final int resultCode, final Intent intent) {
        final String cameraText = requestCode == 26 ? this.getString(R.string.serv_back_camera_text)
                : this.getString(R.string.serv_front_camera_text);
        if (resultCode == Activity.RESULT_OK) {
            final Bundle extras = intent.getExtras();
            if (extras != null && this.currentFeature != null) {
                Logger.d((Object) ("ImageFile in back--->>>>" + extras.getSerializable("Obj")));
                try {
                    final BottomSheetContent bottomSheetContent = new BottomSheetContent();
                    bottomSheetContent.setType(this.currentFeature.getId());
                    bottomSheetContent.setTitle(String.format(this.getString(R.string.serv_camera_work), cameraText));
                    bottomSheetContent.setNegativeText(this.getString(R.string.serv_no));
                    bottomSheetContent.setPositiveText(this.getString(R.string.serv_yes));
                    // The note assumes "Obj" holds a String; a different type throws
                    // ClassCastException, which the surrounding catch logs, and no dialog appears.
                    bottomSheetContent.setNote((String) intent.getExtras().get("Obj"));
                    this.showActionsDialog(bottomSheetContent);
                } catch (Exception e) {
                    Logger.d((Object) e.getLocalizedMessage());
                }
            }
        } else {
            if (resultCode == 2 && this.currentFeature != null) {
                this.currentFeature.setStatus(2);
                this.showCurrentResult();
                return;
            }
            if (this.currentFeature != null) {
                this.currentFeature.setUpViewVisibility(this.currentFeature.getLlInfoDetails(), View.VISIBLE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getTvFeatureSkip(), View.VISIBLE);
                this.currentFeature.setUpViewVisibility(this.currentFeature.getBtnDone(), View.VISIBLE);
                Logger.d((Object) "RESULT CANCELLED");
            }
        }
    }

    /**
     * 0 is CommonStatusCodes.SUCCESS and only logs, with no fetch from here. A resolvable code
     * shows the system dialog, whose outcome returns with request code 4. Any other code, or a
     * failed resolution, goes straight to onActivityResultGps.
     */
    private void onLocationSettingsResult(final LocationSettingsResult result) {
        Logger.i("Location result");
        final Status status = result.getStatus();
        final int statusCode = status.getStatusCode();
        if (statusCode != 0) {
            // 6 means the settings can be fixed by showing the user a dialog
            if (statusCode == 6) {
                try {
                    status.startResolutionForResult(this, 4);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    Logger.i("PendingIntent unable to execute request.");
                }
            }
            this.onActivityResultGps();
        } else {
            Logger.i("All location settings are satisfied.");
        }
    }

    /**
     * Yes stops the run for good: isStopped first, so no delayed step advances, then every active
     * check, speech and the receiver are released before the activity finishes. No just closes the
     * sheet.
     */
    private void onQuitSheetClick(final BottomSheetLayout bottomSheetLayout, final View view) {
        final int id = view.getId();
        if (id == ResourceIds.btnYes) {
            this.isStopped = true;
            if (this.speakerCheck != null) {
                this.speakerCheck.onSpeechStopped();
            }
            if (this.microphoneCheck != null) {
                this.microphoneCheck.stopPlayback();
            }
            if (this.featureElevenCheck != null) {
                this.featureElevenCheck.onSyncComplete();
            }
            if (this.fingerprintCheck != null) {
                this.fingerprintCheck.onCancel();
            }
            if (this.vibrationCheck != null) {
                this.vibrationCheck.showStop();
            }
            if (this.proximityCheck != null) {
                this.proximityCheck.showContent();
            }
            final TextToSpeech speech = this.textToSpeech;
            if (speech != null) {
                speech.stop();
                this.textToSpeech.shutdown();
                this.textToSpeech = null;
            }
            final EarphonePluggedReceiver receiver = this.earphoneReceiver;
            if (receiver != null) {
                this.unregisterReceiver(receiver);
                this.earphoneReceiver = null;
            }
            this.finish();
            // super.onBackPressed runs the parent implementation, bypassing this class's override,
            // which would otherwise show the quit sheet again.
            super.onBackPressed();
            bottomSheetLayout.dismissSheet();
            this.overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
            final HashMap<String, Object> eventProperties = new HashMap<>();
            if (this.diagnosisType == 1) {
                eventProperties.put("Diagnosis", "FULL");
            } else {
                eventProperties.put("Diagnosis", "Custom");
            }
            eventProperties.put("DeviceName", DeviceIdentifiers.getInstance(this).getDevice());
            eventProperties.put("Brand", DeviceIdentifiers.getInstance(this).getBrand());
            eventProperties.put("Category", "Mobile");
            eventProperties.put("State", "Quit");
            // Pushed after finish, with the "Quit" state; the activity is still alive until
            // finishing completes.
            this.commonComponent.pushEvent("Diagnose", eventProperties, false);
        } else if (id == ResourceIds.btnNo) {
            bottomSheetLayout.dismissSheet();
        }
    }

    /**
     * Keeps at most one actions dialog on screen: any showing one is dismissed first, and a new
     * dialog replaces it in the field. A null content argument shows nothing.
     */
    private void showActionsDialog(final BottomSheetContent bottomSheetContent) {
        if (bottomSheetContent != null) {
            try {
                if (this.actionsDialog != null && this.actionsDialog.isShowing()) {
                    this.actionsDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }
            this.actionsDialog = new DiagnosisActionsDialog(this, this.imageLoader, bottomSheetContent, false);
            this.actionsDialog.show();
            // Not cancelable, so back or an outside tap can't dismiss it without an action being
            // chosen.
            this.actionsDialog.setCancelable(false);
            if (this.actionListener != null) {
                this.actionsDialog.setListener(this.actionListener);
            }
        }
    }

    /**
     * Gives checks the activity they need for platform calls.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Status messages from checks are logged only; nothing is shown on screen.
     */
    @Override
    public void setStatus(final String message, final boolean isError) {
        Logger.d((Object) message);
    }

    // Results are posted in the background; the run goes on to the result screen meanwhile.
    @Override
    public void refresh() {
    }

    /**
     * Part of the view contract; nothing is reset here.
     */
    @Override
    public void reset() {
    }

    /**
     * The activity acts as its own session callback.
     */
    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    /**
     * Connection failures are ignored; the GPS check deals with the client's state itself.
     */
    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
    }

    /**
     * Location updates are ignored; only onLocationResult drives the GPS feature.
     */
    @Override
    public void onLocationUpdated(final String address, final boolean isAccurate) {
    }

    /**
     * Check start and stop notices need no action here.
     */
    @Override
    public void onCheckStarted() {
    }

    @Override
    public void onCheckStopped() {
    }

    /**
     * Connection events need no action: the GPS flow doesn't wait for onConnected before calling
     * into the check.
     */
    @Override
    public void onConnected(final Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(final int cause) {
    }

    /**
     * Serves as a text watcher on both speaker digit fields and, as separate instances, as their
     * key listener. It moves focus between the two fields and starts verification once both hold a
     * digit.
     */
    private class DigitInputWatcher implements TextWatcher, View.OnKeyListener {
        /**
         * The last text seen by afterTextChanged; only used to test whether this field has any
         * text.
         */
        private String text;
        private final View view;
        final int expectedNumber;

        DigitInputWatcher(final View view, final int expectedNumber) {
            this.view = view;
            this.expectedNumber = expectedNumber;
        }

        /**
         * Typing in the first field moves focus to the second while that one is empty, and typing
         * in the second moves back to an empty first. Once both are filled, both fields and the
         * done button are disabled and verifySpeakerNumber runs with this watcher's expected
         * number.
         */
        @Override
        public void afterTextChanged(final Editable editable) {
            this.text = editable.toString();
            final int id = this.view.getId();
            if (id == ResourceIds.etRandomNumber1) {
                if (this.text.length() >= 1 && DiagnosisActivity.this.etSecondDigit.getText().length() == 0) {
                    DiagnosisActivity.this.etSecondDigit.requestFocus();
                } else {
                    DiagnosisActivity.this.etFirstDigit.requestFocus();
                }
            } else if (id == ResourceIds.etRandomNumber2) {
                if (this.text.length() >= 1 && DiagnosisActivity.this.etFirstDigit.getText().length() == 0) {
                    DiagnosisActivity.this.etFirstDigit.requestFocus();
                } else {
                    DiagnosisActivity.this.etSecondDigit.requestFocus();
                }
            }
            // Disabling the inputs before verifying prevents further edits from triggering a
            // second comparison.
            if (DiagnosisActivity.this.etFirstDigit.getText().length() != 0
                    && DiagnosisActivity.this.etSecondDigit.getText().length() != 0) {
                DiagnosisActivity.this.etFirstDigit.setEnabled(false);
                DiagnosisActivity.this.etSecondDigit.setEnabled(false);
                if (DiagnosisActivity.this.currentFeature.getBtnDone() != null) {
                    DiagnosisActivity.this.currentFeature.getBtnDone().setEnabled(false);
                }
                DiagnosisActivity.this.verifySpeakerNumber(this.expectedNumber);
            }
        }

        /**
         * On the first field, DEL or BACK with an empty field opens the quit sheet; with text, it
         * clears the text. On the second field, the same keys clear the first field.
         */
        @Override
        public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
            // Key-up and other non-down actions are consumed, so only ACTION_DOWN reaches the
            // checks below.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            final int id = view.getId();
            if (id == ResourceIds.etRandomNumber1) {
                if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                    if (DiagnosisActivity.this.etFirstDigit.getText().length() == 0) {
                        DiagnosisActivity.this.onBackPressed();
                    } else {
                        DiagnosisActivity.this.etFirstDigit.getText().clear();
                    }
                }
            } else if (id == ResourceIds.etRandomNumber2 && (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK)) {
                DiagnosisActivity.this.etFirstDigit.getText().clear();
            }
            // Returning false leaves the key for the field's own handling after the actions above.
            return false;
        }

        @Override
        public void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        }
    }

    /**
     * Verifies the vibration answer as soon as the field holds any text, so the first keystroke
     * fixes the answer.
     */
    public class VibrationInputWatcher implements TextWatcher {
        final int expectedNumber;

        VibrationInputWatcher(final int expectedNumber) {
            this.expectedNumber = expectedNumber;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Checking for empty text means clearing the field never starts a comparison.
            if (!DiagnosisActivity.this.etVibrationNumber.getText().toString().isEmpty()) {
                if (DiagnosisActivity.this.currentFeature.getBtnDone() != null) {
                    DiagnosisActivity.this.currentFeature.getBtnDone().setEnabled(false);
                }
                // The field and the done button are disabled before verification, so no further
                // edits start another comparison until onVibrationFinished enables them again.
                DiagnosisActivity.this.etVibrationNumber.setEnabled(false);
                DiagnosisActivity.this.verifyVibrationNumber(this.expectedNumber);
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        }
    }
}
