/*
 * Records a short voice note from the microphone, plays it back and returns it to the caller as an
 * attachment, either full screen or as a bottom sheet. onCreate reads the intent extras, then
 * initScreen either loads an existing voice or asks the presenter for a new working attachment.
 * The record, play and stop buttons then drive two flags, hasRecording and isPlaying, which decide
 * the visible button, the progress ring and the seconds counter. Recording and playback each run a
 * CountDownTimer and a progress animator side by side. Each stop path cancels the timer and the
 * ring before it releases the MediaRecorder or MediaPlayer. Back restores the original attachment
 * before returning it, while submit hands the working one to the presenter for upload.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.customViews.HoloCircularProgressBar;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.util.PermissionUtils;

public class SpeakIssueActivity extends BaseActivity implements SpeakIssueView {

    /**
     * The 30000 ms cap and the 30 second label shown before recording must stay in step, because
     * the record timer and the progress ring both run for MAX_RECORDING_TIME_MS.
     */
    private static final long MAX_RECORDING_TIME_MS = 30000L;
    private static final long MAX_RECORDING_TIME_SECONDS = 30L;
    private static final long MILLI_SECONDS_IN_SECOND = 1000L;

    TextView tvMicrophoneRecordTime;

    ImageView ivLoaderStill;

    AVLoadingIndicatorView loader;

    HoloCircularProgressBar pbRecordVoice;

    ImageView ivRecordVoice;

    ImageView ivPlayVoice;

    ImageView ivStopVoice;

    LinearLayout llDoneButtons;

    TextView tvStartInstruction;

    View vToolbarDivider;

    RelativeLayout rlRecordVoiceIndicator;

    RelativeLayout rlMediaButtons;

    RelativeLayout rlRecordVoiceDone;

    RelativeLayout rlActivity;

    RelativeLayout rlContainer;

    /**
     * True once a playable recording exists, either loaded or finished. It stays false while a new
     * recording is running, which is how stopVoice tells recording apart from playback.
     */
    private boolean hasRecording;
    private int consumerServiceRequestId;
    private boolean isPlaying;
    /**
     * Static, so the last measured duration is shared by every instance. measureRecording keeps
     * the previous value when it cannot read a new one.
     */
    private static long recordingDurationMs;
    /**
     * Read from the intent. pushed picks the back icon and the exit slide; bottomSheetMode hides
     * the toolbar and switches to the sheet layout.
     */
    private boolean pushed, bottomSheetMode;
    private boolean readOnly;
    private Animation slideUpAnimation;
    private static String recordingPath;
    private static String recordingName;
    /**
     * Static player and recorder references. Each stop path releases them and sets them back to
     * null, so the next start builds a fresh instance.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaRecorder mediaRecorder;
    /**
     * originalVoice is what the caller passed in. attachedVoice is the working copy: back resets
     * it to originalVoice, and submit uploads it.
     */
    private AttachFile attachedVoice, originalVoice;

    private CountDownTimer recordTimer, playbackTimer;
    private ObjectAnimator progressAnimator;
    /**
     * Record and play both request this same set: storage for the file and the microphone for
     * capture.
     */
    private final String[] recordPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Set by SpeakIssueMembersInjector.injectMembers.
     */
    SpeakIssuePresenter presenter;

    /**
     * measureRecording runs first so recordingDurationMs is known for the ring and the timer. It
     * must finish before mediaPlayer is reassigned here, because it uses and then nulls the same
     * static field. If the file fails to load, stopPlayback returns the screen to the play state.
     */
    private void startPlayback() {
        measureRecording();
        showStopState();
        showLoader(false);
        if (recordingPath != null) {
            try {
                // prepare() blocks until the source is ready, whether it is a local file or an
                // https address.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(recordingPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                Logger.d((Object) e.getLocalizedMessage());
                cancelPlaybackTimer();
                resetProgress();
                stopPlayback();
                return;
            }
            // The ring and the timer start only after start() succeeds, and isPlaying is set last.
            animateRecordProgress(recordingDurationMs);
            startPlaybackTimer();
            isPlaying = true;
        }
    }

    /**
     * Starts capture into recordingPath with a 30 second ceiling, and the record timer's onFinish
     * stops it at that limit. If prepare or start fails, the half-built recorder is released and
     * the screen returns to the record state.
     */
    private void startRecording() {
        showMaxRecordTime();
        showStopState();
        showLoader(false);
        if (recordingName != null && recordingPath != null) {
            try {
                mediaRecorder = new MediaRecorder();
                // MediaRecorder needs this order: audio source, then output format, then output
                // file and encoder, then prepare and start.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setOutputFile(recordingPath);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | IllegalStateException e) {
                resetProgress();
                cancelRecordTimer();
                Logger.d((Object) e.getLocalizedMessage());
                mediaRecorder.release();
                mediaRecorder = null;
                showLoader(true);
                showRecordState();
                return;
            }

            //animate progress and count down the maximum recording time
            animateRecordProgress(MAX_RECORDING_TIME_MS);
            startRecordTimer();
        }
    }

    private boolean hasAttachedVoice() {
        if (attachedVoice != null) {
            if (!TextUtils.isEmpty(attachedVoice.getFilePath()) && attachedVoice.getFilePath().contains("https://")) {
                return true;
            } else if (!TextUtils.isEmpty(attachedVoice.getLocalFilePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops both the working voice and the original voice, then builds a fresh attachment, so
     * after a clear even back returns no voice.
     */
    private void resetRecording() {
        hasRecording = false;
        attachedVoice = null;
        originalVoice = null;
        recordingName = "";
        recordingPath = "";
        showMaxRecordTime();
        createNewRecording();
    }

    /**
     * Gets the length by preparing a throwaway MediaPlayer and shows it in whole seconds; for
     * example, 12500 ms shows 12. It nulls the static mediaPlayer field, so it must not run while
     * a playback player is live. On failure the previous recordingDurationMs is shown unchanged.
     */
    private void measureRecording() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordingPath);
            mediaPlayer.prepare();
            recordingDurationMs = mediaPlayer.getDuration();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IOException e) {
            Logger.d((Object) ("Exception in measuring recorded time : " + e.getMessage()));
            mediaPlayer.release();
            mediaPlayer = null;
        }
        showRecordTime(String.valueOf(recordingDurationMs / MILLI_SECONDS_IN_SECOND));
    }

    private void showMaxRecordTime() {
        showRecordTime(String.valueOf(MAX_RECORDING_TIME_SECONDS));
    }

    /**
     * Ticks once a second over the 30 seconds and shows the whole seconds left; for example, 29400
     * ms left shows 29. onFinish ends the recording at the limit.
     */
    private void startRecordTimer() {
        recordTimer = new CountDownTimer(MAX_RECORDING_TIME_MS, MILLI_SECONDS_IN_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRecordTime(String.valueOf(millisUntilFinished / MILLI_SECONDS_IN_SECOND));
            }

            @Override
            public void onFinish() {
                finishRecording();
            }
        };
        recordTimer.start();
    }

    /**
     * Hands PermissionUtils the three permissions and a callback that starts recording.
     */
    private void requestRecordPermission() {
        PermissionUtils.requestPermissions(this, recordPermissions,
                () -> startRecording());
    }

    /**
     * In bottom sheet mode the toolbar is hidden. Otherwise the title follows readOnly and the
     * navigation icon follows pushed.
     */
    private void setupToolbar() {
        if (!bottomSheetMode) {
            setupToolbar(getString(readOnly ? R.string.serv_hear_voice : R.string.serv_record_voice), R.color.serv_toolbar_text, R.color.serv_toolbar, pushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross);
        } else {
            baseToolbar.setVisibility(View.GONE);
        }
    }

    private void loadAttachedVoice() {
        hasRecording = true;
        recordingName = attachedVoice.getFileName();
        if (!TextUtils.isEmpty(attachedVoice.getFilePath()) && attachedVoice.getFilePath().contains("https://")) {
            recordingPath = attachedVoice.getFilePath();
        } else if (!TextUtils.isEmpty(attachedVoice.getLocalFilePath())) {
            recordingPath = attachedVoice.getLocalFilePath();
        }
    }

    private void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    /**
     * The keys and defaults must match newIntent: request id -1, readOnly false, pushed true,
     * bottom sheet false. attachedVoice starts equal to originalVoice so back can restore it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        originalVoice = intent.getParcelableExtra("IssueVoice");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        pushed = intent.getBooleanExtra("isPushed", true);
        bottomSheetMode = intent.getBooleanExtra("isBottomsheet", false);
        attachedVoice = originalVoice;
    }

    /**
     * MediaRecorder.stop throws when no valid audio was captured, for example when stop is tapped
     * right after start. The catch still releases the recorder and clears hasRecording, so
     * finishRecording falls back to the record state.
     */
    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            Logger.d((Object) "Exception : ");
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            hasRecording = false;
        }
    }

    /**
     * The ring and the timer are stopped first so no late tick overwrites the counter, then the
     * player is released. measureRecording runs last so the counter shows the full length again
     * instead of the elapsed seconds.
     */
    private void stopPlayback() {
        try {
            showLoader(true);
            resetProgress();
            cancelPlaybackTimer();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
            showPlayState();
            measureRecording();
        } catch (Exception e) {
            Logger.d((Object) e.getLocalizedMessage());
        }
    }

    private void showRecordState() {
        ivRecordVoice.setVisibility(View.VISIBLE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.serv_tap_to_start_recording);
    }

    /**
     * Runs for the measured length. onTick shows elapsed seconds as total whole seconds minus
     * remaining whole seconds; for example, 12500 ms total with 9400 ms left gives 12 - 9 = 3.
     */
    private void startPlaybackTimer() {
        playbackTimer = new CountDownTimer(recordingDurationMs, MILLI_SECONDS_IN_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // shows the elapsed playback seconds
                showRecordTime(
                        String.valueOf(
                                Math.round(recordingDurationMs / MILLI_SECONDS_IN_SECOND) -
                                millisUntilFinished / MILLI_SECONDS_IN_SECOND));
            }

            @Override
            public void onFinish() {
                stopPlayback();
            }
        };
        playbackTimer.start();
    }

    /**
     * Names the file Recording_ plus a fourteen-digit local timestamp down to the second, and
     * Locale.ENGLISH keeps the digits ASCII. The file goes under the app folder on external
     * storage, and hasRecording stays false until finishRecording.
     */
    private void createNewRecording() {
        hasRecording = false;
        recordingName = "Recording_" +
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/ExampleApp/" + recordingName + ".ogg";
        // The presenter builds the working attachment from the name, path and request id, so it
        // must already be injected.
        attachedVoice = presenter.createVoiceAttachment(recordingName, recordingPath, consumerServiceRequestId);
        showMaxRecordTime();
    }

    private void cancelPlaybackTimer() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
    }

    /**
     * A zero duration plus cancel and end stops the animator at once. The listener in
     * animateProgressBar then forces the target progress, so the bar must be zeroed afterwards or
     * it would stay full.
     */
    private void resetProgress() {
        if (progressAnimator != null) {
            progressAnimator.setDuration(0);
            progressAnimator.cancel();
            progressAnimator.end();
        }
        pbRecordVoice.setProgress(0f);
        pbRecordVoice.setMarkerProgress(0f);
    }

    private void requestPlayPermission() {
        PermissionUtils.requestPermissions(this, recordPermissions,
                () -> startPlayback());
    }

    private void showPlayState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.VISIBLE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.serv_tap_to_play);
    }

    /**
     * hasRecording is set true before stopRecording, so only a failure inside stopRecording turns
     * it false again. The checks below then pick the play state, or the record state with the 30
     * second label.
     */
    private void finishRecording() {
        try {
            showLoader(true);
            resetProgress();
            cancelRecordTimer();
            hasRecording = true;
            stopRecording();
            if (hasRecording) {
                showPlayState();
            } else {
                showMaxRecordTime();
                showRecordState();
            }
            updateDoneButtons();
            if (hasRecording) {
                // Measured only on success, so the counter shows the new length.
                measureRecording();
            }

        } catch (Exception e) {
            Logger.d((Object) e.getLocalizedMessage());
        }
    }

    private void showStopState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.VISIBLE);
        tvStartInstruction.setText(R.string.serv_tap_to_stop);
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    /**
     * Playback is stopped first so the player is released before the recording is replaced. The
     * done buttons then hide, because resetRecording leaves hasRecording false.
     */
    public void clearRecordedVoice() {
        Logger.d((Object) "Clear voice");
        if (isPlaying) stopPlayback();
        resetRecording();
        showRecordState();
        updateDoneButtons();
    }

    public void submitVoice() {
        Logger.d((Object) "Submit voice");
        if (isPlaying) {
            stopPlayback();
        }
        // Uploads only when an attached voice exists, and refresh shows the processing dialog
        // before the presenter call.
        if (hasAttachedVoice()) {
            refresh();
            presenter.uploadVoice(context, attachedVoice);
        }
    }

    @SuppressLint("AnimatorKeep")
    private void updateDoneButtons() {
        // Clear and submit are offered only for an existing recording on an editable screen.
        if (hasRecording && !readOnly) {
            llDoneButtons.setVisibility(View.VISIBLE);
        } else {
            llDoneButtons.setVisibility(View.GONE);
        }
    }

    /**
     * These extra keys must match the ones read in readIntentExtras.
     */
    public static Intent newIntent(Context context, int consumerServiceRequestId, AttachFile voice, boolean readOnly, boolean bottomsheet, boolean pushed) {
        Intent intent = new Intent(context, SpeakIssueActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("IssueVoice", voice);
        intent.putExtra("IsReadOnly", readOnly);
        intent.putExtra("isBottomsheet", bottomsheet);
        intent.putExtra("isPushed", pushed);
        return intent;
    }

    /**
     * Used in bottom sheet mode: a tap on the root layout outside the container acts like back.
     */
    private void onBackgroundClicked(View view) {
        onBackPressed();
    }

    private static void onContainerClicked(View view) {
        ///do nothing, only to intercept parent click
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    /**
     * The bottom sheet layout is set up before the toolbar. An attached voice opens in the play
     * state; otherwise, unless read-only, a new file is prepared and the record state is shown.
     * Read-only with no voice sets neither state.
     */
    public void initScreen() {
        if(bottomSheetMode)
          setupLayout();
        setupToolbar();
        if (hasAttachedVoice()) {
            loadAttachedVoice();
            measureRecording();
            showPlayState();
        } else if (!readOnly) {
            createNewRecording();
            showRecordState();
        }
        updateDoneButtons();
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Returns the working attachment under IssueVoice with result code 51. The exit animation
     * matches how the screen was opened: fade for a bottom sheet, slide right when pushed, slide
     * down otherwise.
     */
    @Override
    public void deliverResult() {
        Intent intent = new Intent();
        intent.putExtra("IssueVoice", attachedVoice);
        setResult(51, intent);
        finish();
        if (bottomSheetMode) {
            overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
        } else if (pushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    @Override
    public void setStatus(String title, boolean showTitleOnly) {
        showToast(title, 0, showTitleOnly);
    }

    private void showRecordTime(String time) {
        this.tvMicrophoneRecordTime.setText(time);
    }

    /**
     * Starts the ring empty, puts the marker at full, and fills the ring over the given duration:
     * 30000 ms for recording, or the measured length for playback.
     */
    private void animateRecordProgress(long recordingDurationMs) {
        pbRecordVoice.setProgress(0f);
        pbRecordVoice.setMarkerProgress(1f);
        animateProgressBar(pbRecordVoice, null, 1f, recordingDurationMs);
        pbRecordVoice.setMarkerProgress(1f);
    }

    /**
     * true shows the still image while idle; false shows the moving indicator while recording or
     * playing.
     */
    private void showLoader(boolean isStill) {
        if (isStill) {
            ivLoaderStill.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
        } else {
            ivLoaderStill.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops whatever is running, then discards any new recording by restoring originalVoice before
     * returning it.
     */
    @Override
    public void onBackPressed() {
        if (isPlaying) {
            stopPlayback();
        } else {
            cancelRecordTimer();
            stopRecording();
        }
        attachedVoice = originalVoice;
        deliverResult();
    }

    /**
     * slideUpAnimation is loaded before initScreen, because setupLayout uses it. The
     * extras are read before initScreen checks the flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_speak_issue);
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.serv_slide_up_bottom);
        readIntentExtras();
        initScreen();
    }

    /**
     * The animator reaches setProgress through the property name "progress", hence the lint
     * suppression. Both end and cancel force the bar to the target value, and the caller's
     * listener is added only when it is non-null.
     */
    @SuppressLint("AnimatorKeep")
    private void animateProgressBar(final HoloCircularProgressBar progressBar, Animator.AnimatorListener listener, final float progress, long duration) {
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        progressAnimator.setDuration(duration);

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                progressBar.setProgress(progress);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (listener != null) {
            progressAnimator.addListener(listener);
        }

        progressAnimator.reverse();
        progressAnimator.addUpdateListener(animation -> updateProgressBar(progressBar, animation));
        progressBar.setMarkerProgress(progress);

        progressAnimator.start();
    }

    private static void updateProgressBar(HoloCircularProgressBar progressBar, ValueAnimator animation) {
        progressBar.setProgress((Float) animation.getAnimatedValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to the tracker injected as commonComponent each time it resumes.
        commonComponent.pushScreenView("Issue Voice", "");
    }

    /**
     * Ignored while playing or when nothing has been recorded yet.
     */
    public void playVoice() {
        if (hasRecording && !isPlaying) {
            requestPlayPermission();
        }
    }

    public void recordVoice() {
        requestRecordPermission();
    }

    /**
     * With no finished recording, the stop button can only mean recording is running, so it ends
     * the recording. Otherwise it stops playback, if any.
     */
    public void stopVoice() {
        if (!hasRecording) {
            finishRecording();
            updateDoneButtons();
        } else if (isPlaying) {
            stopPlayback();
        }
    }

    /**
     * The container consumes its own clicks so only taps on the surrounding root close the screen,
     * and it slides up on entry. The three sections are stacked one below the next, with marginLR
     * on the left and right and marginTBLR on the top and bottom.
     */
    private void setupLayout() {
        vToolbarDivider.setVisibility(View.GONE);
        overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
        rlContainer.setOnClickListener(SpeakIssueActivity::onContainerClicked);
        rlActivity.setOnClickListener(this::onBackgroundClicked);
        rlContainer.setAnimation(slideUpAnimation);
        rlContainer.startAnimation(slideUpAnimation);

        int marginTBLR = getResources().getDimensionPixelOffset(R.dimen._16dp);
        int marginLR = getResources().getDimensionPixelOffset(R.dimen._32dp);

        RelativeLayout.LayoutParams paramsRecordVoiceIndicator = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsRecordVoiceIndicator.setMargins(marginLR, marginTBLR, marginLR, marginTBLR);
        rlRecordVoiceIndicator.setLayoutParams(paramsRecordVoiceIndicator);

        RelativeLayout.LayoutParams paramsMediaButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsMediaButtons.setMargins(marginLR, marginTBLR, marginLR, marginTBLR);
        paramsMediaButtons.addRule(RelativeLayout.BELOW, ResourceIds.rlRecordVoiceIndicator);
        rlMediaButtons.setLayoutParams(paramsMediaButtons);

        RelativeLayout.LayoutParams paramsRecordVoiceDone = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsRecordVoiceDone.setMargins(marginLR, marginTBLR, marginLR, marginTBLR);
        paramsRecordVoiceDone.addRule(RelativeLayout.BELOW, ResourceIds.rlMediaButtons);
        rlRecordVoiceDone.setLayoutParams(paramsRecordVoiceDone);
    }
}
