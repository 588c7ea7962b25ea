/*
 * Records a short voice clip into a tracker-specific cue folder and returns the file path to the
 * caller. The start button toggles between startRecording, which creates a MediaRecorder writing
 * AAC audio into an MPEG-4 file and starts a progress thread, and stopRecording. While recording,
 * a Timer stops the recording automatically after 15 seconds. The save button stops any active
 * recording and finishes with RESULT_OK and the path in the "cuePath" extra. The recording flag,
 * recorder, timer and progress thread are shared across these handlers, and onStop releases the
 * recorder, stops the thread and cancels the timer.
 */
package com.zennolor.tracker.voiceRecorder.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zennolor.tracker.R;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecorderActivity extends SecureActivity {

    private static final String TAG = VoiceRecorderActivity.class.getSimpleName();
    /**
     * Sent back as the result extra; it stays null if no recording has started or the last start
     * failed, and otherwise holds the latest file path.
     */
    private String outputPath;
    Timer timer;
    TimerTask timerTask;
    Thread progressThread;
    /**
     * Elapsed seconds, written by the progress thread and read on the UI thread through
     * progressBar.post; stopProgressThread sets it to 15 to end the loop.
     */
    int progress;
    String trackerName;
    Button startButton;
    Button saveButton;
    ProgressBar progressBar;
    MediaRecorder recorder;
    /**
     * True while the start button is showing its stop label; toggled by the start button and by
     * the auto-stop task.
     */
    boolean recording = false;

    private void updateButtonLabel(boolean recording){
        if (recording)
            startButton.setText(getResources().getString(R.string.stop_recording));
        else
            startButton.setText(getResources().getString(R.string.start_recording));
    }

    private void initViews() {
        // A missing or empty name falls back to "default", and this value is passed to
        // MediaStorage.getCueDir for the output folder.
        trackerName = getIntent().getStringExtra("trackerName");

        if (trackerName == null || trackerName.isEmpty())
            trackerName = "default";

        startButton = findViewById(R.id.voiceRecorder_button_start);
        progressBar = findViewById(R.id.voiceRecorder_progressBar);
        saveButton = findViewById(R.id.voiceRecorder_button_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An active recording is stopped first, so the file is finalized before its path
                // is returned.
                if (recording) {
                    stopRecording();
                    cancelAutoStopTimer();
                    recording = false;
                }
                Intent result = new Intent();
                result.putExtra("cuePath", outputPath);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recording){
                    stopRecording();
                    cancelAutoStopTimer();
                }
                else{
                    startRecording();
                    // startRecording nulls recorder when prepare or start fails; returning here
                    // leaves recording false and the label unchanged.
                    if (recorder == null)
                        return;
                    startAutoStopTimer();
                }
                recording = !recording;
                updateButtonLabel(recording);
            }
        });
    }

    private void startProgressThread(){
        // At most one progress thread exists at a time; stopProgressThread clears the reference so
        // the next recording can start a new one.
        if(progressThread ==null) {
            progressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Advances the progress bar once per second for up to 15 seconds.
                    while (progress <= 15) {
                        Log.d(TAG, "run: progress thread is running.");
                        // Starting from 0, the check passes for the values 0 through 15, so the
                        // bar is posted values 1 through 16.
                        progress++;
                        try {
                            // An interrupt from stopProgressThread ends this sleep early; progress
                            // is then 15, so the loop makes one more pass to 16 and exits.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        progressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(progress);
                            }
                        });
                    }
                }
            });
            progressThread.start();
        }
    }

    private void startRecording(){

        // Each recording gets a new file named by the current time in milliseconds, in the form
        // <cueDir>/<millis>.mp4.
        outputPath = MediaStorage.getInstance().getCueDir(this, this.trackerName).getAbsolutePath();
        outputPath += "/" + System.currentTimeMillis() + ".mp4";
        progress = 0;
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, all before prepare.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(outputPath);

        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.e(TAG, "onError: What - " + what + " Extra - " + extra);
            }
        });

        try {
            recorder.prepare();
            recorder.start();
            startProgressThread();
        } catch (IOException|IllegalStateException e) {
            LogFacade.error(TAG, "startRecording: " + e.getMessage());
            Log.e(TAG, "prepare() failed");
            recorder.release();
            recorder = null;
            outputPath = null;
        }
    }

    // Stops the recording automatically after 15 seconds.
    private void startAutoStopTimer(){
        // Timer and task are created here and nulled by cancelAutoStopTimer; a cancelled Timer or
        // TimerTask cannot be scheduled again, so each recording gets new ones.
        if (timer == null)
            timer = new Timer("voice recording");

        if (timerTask == null)
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its tasks on its own background thread, so the stop and the label
                    // update are posted to the UI thread.
                    VoiceRecorderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRecording();
                            cancelAutoStopTimer();
                            // recording was true when the timer fired, so it becomes false and the
                            // label returns to the start text.
                            recording = !recording;
                            updateButtonLabel(recording);
                        }
                    });
                }
            };
        try {
            timer.schedule(timerTask, 15000L);
        } catch (NullPointerException|IllegalStateException|IllegalArgumentException exception){
            LogFacade.error(TAG, "startTimer: " + exception.getMessage());
        }
    }

    private void stopProgressThread(){
        if(progressThread !=null){
            Log.e(TAG, "stopProgressThread: progress thread is interrupted");
            progressThread.interrupt();
            // With progress at 15, the loop's check fails after at most one more increment.
            progress = 15;
            progressThread =null;
        }
    }

    private void stopRecording(){
        try {
            // Any exception, including one from a null recorder, is logged, and the finally block
            // stops the progress thread in every case.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Exception e){
            LogFacade.error(TAG, "stopRecording: " + e.getMessage());
        }
        finally {
            stopProgressThread();
        }
    }

    private void cancelAutoStopTimer(){
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the timer's queue before the reference is
            // released.
            timer.purge();
            timer = null;
        }

        if (timerTask !=null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_recorder);
        initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Request code 1021 ties this request to the check in onRequestPermissionsResult;
            // below API 23 the permission is granted at install time.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1021);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial finishes with RESULT_CANCELED; an empty result array, as when the request is
        // interrupted, is ignored.
        if (requestCode == 1021 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen releases an active recorder and resets the flag and label; the thread
        // and timer are stopped too, so the auto-stop task cannot fire later.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            recording = false;
            updateButtonLabel(false);
        }
        stopProgressThread();
        cancelAutoStopTimer();
    }
}
