/*
 * Plays a looping alert sound on the ring or notification stream, temporarily raising that
 * stream's volume and, where allowed, letting all interruptions through, then puts the user's
 * settings back when playback stops. init must run first, because the other methods use the
 * context, AudioManager and main-thread Handler it stores. startMediaPlayer saves the current
 * volume and ringer mode, changes them, starts the player, registers a receiver and posts a stop
 * task for playDuration. stopMediaPlayer, called by that task or directly, releases the player,
 * restores the saved values and unregisters the receiver. While an alert plays, the receiver
 * copies user volume or ringer changes into the saved values so the restore keeps them.
 */
package com.zennolor.tracker.util;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.log.LogFacade;

import java.util.Locale;

public class AlertSoundManager {

    private MediaPlayer mediaPlayer;
    private static final String logTag = "k";
    /**
     * True only between a successful start() and the next stop; stopMediaPlayer uses it to skip
     * MediaPlayer.stop() on a player that never started.
     */
    private boolean isPlaying;
    private AudioManager audioManager;
    private Vibrator vibrator;
    Context context;
    private Handler handler;
    /**
     * Stream of the alert started most recently; the receiver reads it to pick which saved pair to
     * update, and startMediaPlayer hands the old value to stopMediaPlayer before overwriting it.
     */
    int streamType;
    /**
     * Ring and notification values are saved as separate pairs so each stream restores its own
     * volume and ringer mode; each pair stays at 0 until that stream's first start saves it.
     */
    private int savedRingVolume = 0;
    private int savedRingerMode = 0;
    private int savedNotificationVolume = 0;
    private int savedNotificationRingerMode = 0;
    /**
     * Filter read before all interruptions are let through; put back on stop only when policy
     * access is granted.
     */
    private int savedInterruptionFilter = 1;
    /**
     * Both trackers start at 0 and are only assigned in the receiver, so a broadcast whose value
     * matches the last one handled is ignored.
     */
    private int lastRingerMode; // Track the last ringer mode
    private int lastStreamVolume; // Track the last volume stream
    private static AlertSoundManager instance;

    private AlertSoundManager() {
    }

    /**
     * Creates the shared instance on first use; the class lock makes concurrent first calls see
     * one object.
     */
    public static AlertSoundManager getInstance() {
        synchronized (AlertSoundManager.class) {
            if (instance == null) {
                instance = new AlertSoundManager();
            }
            return instance;
        }
    }

    /**
     * Also overwrites the shared audioManager field with a fresh lookup; an in-call audio mode
     * selects the pulsed vibration in vibrate.
     */
    private boolean isInCall() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return false;
        return audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }

    /**
     * Must run before any other method: vibrate, cancelVibration and both stop tasks use this
     * context, and the delayed stops are posted to this Handler. Calling it again replaces all
     * three.
     */
    public void init(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registered only after playback starts and unregistered in stopMediaPlayer, so user changes
     * are tracked only during an alert.
     */
    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverAction.ACTION_VOLUME_CHANGE.getAction());
        filter.addAction(ReceiverAction.ACTION_RINGERMODE_CHANGE.getAction());
        context.registerReceiver(volumeRingerReceiver, filter, null, null);
        LogFacade.debug(logTag, "initBroadCastReceiver: BroadCast Receiver for volume and ringer mode is register");
    }

    /**
     * onDuration is used only outside a call; during a call a fixed pattern replaces it.
     */
    public void vibrate(long onDuration) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isInCall()) {
                // Pattern reads as wait 0 ms, vibrate 500, pause 2000, vibrate 500, pause 2000,
                // five seconds in total; repeat index -1 plays it once, and amplitudes 255 and 0
                // mark the on and off segments.
                long[] vibrationPattern = {0, 500, 2000, 500, 2000};
                int[] vibrationAmplitude = {255, 255, 0, 255, 0};
                vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, vibrationAmplitude, -1));
            } else {
                // Amplitude -1 asks for the device's default strength.
                vibrator.vibrate(VibrationEffect.createOneShot(onDuration, -1));
            }
        } else {
            // Before API 26 the legacy calls are used and amplitude can't be set.
            if (isInCall()) {
                long[] vibrationPattern = {0, 500, 2000, 500, 2000};
                vibrator.vibrate(vibrationPattern, -1);
            } else {
                vibrator.vibrate(onDuration);
            }
        }
    }

    /**
     * Catches the IllegalArgumentException raised when the receiver isn't registered, as when a
     * failed start calls stopMediaPlayer before registerReceiver has run.
     */
    private void unregisterReceiver(Context context) {
        try {
            if (volumeRingerReceiver != null) {
                context.unregisterReceiver(volumeRingerReceiver);
                LogFacade.debug(logTag, "unregisterBroadcast: BroadCast Receiver for volume and ringer mode is unregister");
            }
        } catch (IllegalArgumentException e) {
            LogFacade.error(logTag, "unregisterBroadcast: BroadCast Receiver unregister failed - " + e.getMessage());
        }
    }

    public void cancelVibration() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        vibrator.cancel();
    }

    /**
     * source must be a Uri or a String path; with any other type no data source is set, prepare
     * throws, and the failure path stops the player. volume is a percentage of the stream maximum.
     * The whole start runs under the instance lock.
     */
    public void startMediaPlayer(Context context, Object source, int streamType, long playDuration, int volume) {
        synchronized (this) {
            // Stopping first restores the previous alert's settings before new values are saved,
            // so the saved values are the user's own and not the volume the last alert raised.
            stopMediaPlayer(context, this.streamType);
            this.streamType = streamType;
            LogFacade.debug(logTag, "startMediaPlayer: Volume: " + volume);

            // Only STREAM_RING uses the ring pair; any other stream, STREAM_MUSIC included, saves
            // into the notification pair.
            if (streamType == AudioManager.STREAM_RING) {
                LogFacade.debug(logTag, "startMediaPlayer: Stream Type - RING");
                savedRingVolume = audioManager.getStreamVolume(streamType);
                savedRingerMode = audioManager.getRingerMode();
            } else {
                LogFacade.debug(logTag, "startMediaPlayer: Stream Type - NOTIFICATION");
                savedNotificationVolume = audioManager.getStreamVolume(streamType);
                savedNotificationRingerMode = audioManager.getRingerMode();
            }

            NotificationManager manager = MyApplication.getInstance().getDefaultNotificationManager();

            LogFacade.debug(logTag, String.format(Locale.getDefault(), "startMediaPlayer: Mobile ring volume %d, configure ring mode %d", savedRingVolume, savedRingerMode));
            LogFacade.debug(logTag, String.format(Locale.getDefault(), "startMediaPlayer: Mobile notification volume %d, configure notification mode %d", savedNotificationVolume, savedNotificationRingerMode));

            // Percentage scaled and truncated: a maximum of 7 at volume 50 gives (int) 3.5 = 3.
            int maxAllowedVolume = (int) (audioManager.getStreamMaxVolume(streamType) * (volume / 100f));

            // Above API 23 settings change only when app sound is off or policy access is granted;
            // otherwise the alert plays at the current volume.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (!AppUtils.isSoundEnabled(context) || manager.isNotificationPolicyAccessGranted()) {
                    if (manager.isNotificationPolicyAccessGranted()) {
                        savedInterruptionFilter = manager.getCurrentInterruptionFilter();
                        // The saved filter is written back in stopMediaPlayer.
                        manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                    }
                    // Without policy access, a phone in silent mode keeps its volume untouched.
                    if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT || manager.isNotificationPolicyAccessGranted()) {
                        // Ringer mode is forced to normal only for STREAM_MUSIC here; for ring and
                        // notification streams it is left as it is.
                        if (streamType == AudioManager.STREAM_MUSIC) {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        }

                        if (volume != 100) {
                            audioManager.setStreamVolume(streamType, maxAllowedVolume, 0);
                        } else {
                            audioManager.setStreamVolume(streamType, audioManager.getStreamMaxVolume(streamType), 0);
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                // On API 23 the current filter is saved but never changed; volume and ringer mode
                // are set only with policy access.
                savedInterruptionFilter = manager.getCurrentInterruptionFilter();
                if (manager.isNotificationPolicyAccessGranted()) {
                    if (streamType == AudioManager.STREAM_MUSIC) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }

                    if (volume != 100) {
                        audioManager.setStreamVolume(streamType, maxAllowedVolume, 0);
                    } else {
                        audioManager.setStreamVolume(streamType, audioManager.getStreamMaxVolume(streamType), 0);
                    }
                }
            } else {
                // Before API 23 there is no policy-access check, so ringer mode and volume are
                // always set.
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                if (volume != 100) {
                    audioManager.setStreamVolume(streamType, maxAllowedVolume, 0);
                } else {
                    audioManager.setStreamVolume(streamType, audioManager.getStreamMaxVolume(streamType), 0);
                }
            }

            LogFacade.debug(logTag, String.format(Locale.getDefault(), "startMediaPlayer: configured ring volume %d, configure ring mode %d", savedRingVolume, savedRingerMode));
            LogFacade.debug(logTag, String.format(Locale.getDefault(), "startMediaPlayer: configured notification volume %d, configure notification mode %d", savedNotificationVolume, savedNotificationRingerMode));
            LogFacade.debug(logTag, String.format(Locale.getDefault(), "startMediaPlayer: current interrupt filter %d", savedInterruptionFilter));

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(streamType);

            try {
                if (source instanceof Uri) {
                    mediaPlayer.setDataSource(context, (Uri) source);
                } else if (source instanceof String) {
                    mediaPlayer.setDataSource((String) source);
                }
                // Looping keeps the sound going until the posted stop task or an explicit stop
                // ends it.
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.prepare();
                mediaPlayer.start();
                isPlaying = true;
            } catch (Exception e) {
                e.printStackTrace();
                stopMediaPlayer(context, streamType);
                return;
            }

            registerReceiver(context);

            // Each stream has its own stop task so stopMediaPlayer can cancel only the matching
            // one; playDuration is in milliseconds.
            if (streamType == AudioManager.STREAM_RING) {
                handler.postDelayed(ringStopTask, playDuration);
            } else {
                handler.postDelayed(notificationStopTask, playDuration);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void stopMediaPlayer(Context context, int streamType) {
        if (mediaPlayer != null) {
            if (streamType == AudioManager.STREAM_RING) {
                // Removing the pending task keeps a manual stop from being followed by a second,
                // timed stop.
                handler.removeCallbacks(ringStopTask);
            } else {
                handler.removeCallbacks(notificationStopTask);
            }

            // stop() belongs to a started player, so it is skipped after a failed start; reset and
            // release still free the player.
            if (isPlaying) mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;

            NotificationManager manager = MyApplication.getInstance().getDefaultNotificationManager();

            // Restore follows the same version and permission branches as start, so values are
            // written back only where start could have changed them.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (!AppUtils.isSoundEnabled(context) || manager.isNotificationPolicyAccessGranted()) {
                    try {
                        if (manager.isNotificationPolicyAccessGranted()) {
                            LogFacade.debug(logTag, String.format(Locale.getDefault(), "stopMediaPlayer: current interrupt filter %d", savedInterruptionFilter));
                            manager.setInterruptionFilter(savedInterruptionFilter);
                        }

                        if (streamType == AudioManager.STREAM_RING) {
                            LogFacade.debug(logTag, "stopMediaPlayer: Stream Type - RING");
                            LogFacade.debug(logTag, String.format(Locale.getDefault(), "stopMediaPlayer: configuring ring volume %d, configuring ring mode %d", savedRingVolume, savedRingerMode));
                            audioManager.setStreamVolume(streamType, savedRingVolume, 0);
                            audioManager.setRingerMode(savedRingerMode);
                        } else {
                            LogFacade.debug(logTag, "stopMediaPlayer: Stream Type - NOTIFICATION");
                            LogFacade.debug(logTag, String.format(Locale.getDefault(), "stopMediaPlayer: configured notification volume %d, configure notification mode %d", savedNotificationVolume, savedNotificationRingerMode));
                            audioManager.setStreamVolume(streamType, savedNotificationVolume, 0);
                            audioManager.setRingerMode(savedNotificationRingerMode);
                        }
                    } catch (SecurityException e) {
                        LogFacade.error(logTag, "stopMediaPlayer: " + e.getMessage());
                    }
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                // On M the interruption filter, volume and ringer mode are restored with policy
                // access.
                if (manager.isNotificationPolicyAccessGranted()) {
                    manager.setInterruptionFilter(savedInterruptionFilter);
                    restoreStreamSettings(streamType);
                }
            } else {
                restoreStreamSettings(streamType);
            }

            unregisterReceiver(context);
            // Logs the stream's actual state two seconds later, which shows whether the restore
            // held.
            scheduleSettingsCheck(streamType);
        } else {
            Log.e(logTag, "stopMediaPlayer: Media player is not playing");
        }
    }

    /**
     * Puts back the saved volume and ringer mode of the stream the alert played on.
     */
    private void restoreStreamSettings(int streamType) {
        if (streamType == AudioManager.STREAM_RING) {
            audioManager.setStreamVolume(streamType, savedRingVolume, 0);
            audioManager.setRingerMode(savedRingerMode);
        } else {
            audioManager.setStreamVolume(streamType, savedNotificationVolume, 0);
            audioManager.setRingerMode(savedNotificationRingerMode);
        }
    }

    /**
     * Uses a new main-looper Handler, so removeCallbacks on the shared handler never cancels it;
     * both log lines read the same stream.
     */
    private void scheduleSettingsCheck(final int streamType) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LogFacade.debug(logTag, String.format(Locale.getDefault(), "restoredSettingCheck: configured ring volume %d, configure ring mode %d", audioManager.getStreamVolume(streamType), audioManager.getRingerMode()));
                LogFacade.debug(logTag, String.format(Locale.getDefault(), "restoredSettingCheck: configured notification volume %d, configure notification mode %d", audioManager.getStreamVolume(streamType), audioManager.getRingerMode()));
                LogFacade.debug(logTag, String.format(Locale.getDefault(), "restoredSettingCheck: current interrupt filter %d", savedInterruptionFilter));
            }
        }, 2000);
    }

    /**
     * Runs on the main thread with the context from init, not the one passed to startMediaPlayer.
     */
    private Runnable ringStopTask = new Runnable() {
        @Override
        public void run() {
            stopMediaPlayer(context, AudioManager.STREAM_RING);
        }
    };

    private Runnable notificationStopTask = new Runnable() {
        @Override
        public void run() {
            stopMediaPlayer(context, AudioManager.STREAM_NOTIFICATION);
        }
    };

    /**
     * Active only while an alert plays; it updates the saved pair for the current stream so a
     * change the user makes during the alert survives the restore.
     */
    private BroadcastReceiver volumeRingerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogFacade.debug(logTag, "BroadcastReceiver: Volume And Ringer Receiver-onReceive: intent is null");
                return;
            }

            // Actions ReceiverAction doesn't map come back null and are ignored.
            ReceiverAction action = ReceiverAction.getReceiverAction(intent.getAction());
            if (action == null) {
                LogFacade.debug(logTag, "BroadcastReceiver: Volume And Ringer Receiver-onReceive: invalid intent action");
                return;
            }
            LogFacade.debug(logTag, "BroadcastReceiver: Action- " + intent.getAction());

            switch (action) {
                case ACTION_VOLUME_CHANGE:
                    int currentStreamVolume = audioManager.getStreamVolume(streamType);
                    // Example: two broadcasts both reporting volume 5 update the saved value once.
                    if (currentStreamVolume == lastStreamVolume) return;

                    if (streamType == AudioManager.STREAM_RING) {
                        savedRingVolume = audioManager.getStreamVolume(streamType);
                        LogFacade.debug(logTag, "BroadcastReceiver: Current ring volume is - " + savedRingVolume);
                    } else {
                        savedNotificationVolume = audioManager.getStreamVolume(streamType);
                        LogFacade.debug(logTag, "BroadcastReceiver: Current notification volume is - " + savedNotificationVolume);
                    }
                    lastStreamVolume = currentStreamVolume;
                    break;

                case ACTION_RINGERMODE_CHANGE:
                    int currentRingerMode = audioManager.getRingerMode();
                    if (currentRingerMode == lastRingerMode) return;

                    // A ringer change can also move the volume, so both values of the pair are
                    // saved again.
                    if (streamType == AudioManager.STREAM_RING) {
                        savedRingVolume = audioManager.getStreamVolume(streamType);
                        savedRingerMode = audioManager.getRingerMode();
                        LogFacade.debug(logTag, String.format(Locale.getDefault(), "BroadcastReceiver: Current ring state is %d, and stream type is %d", savedRingVolume, streamType));
                    } else {
                        savedNotificationVolume = audioManager.getStreamVolume(streamType);
                        savedNotificationRingerMode = audioManager.getRingerMode();
                        LogFacade.debug(logTag, String.format(Locale.getDefault(), "BroadcastReceiver: Current ring state is %d, and stream type is %d", savedNotificationRingerMode, streamType));
                    }
                    lastRingerMode = currentRingerMode;
                    break;
            }
        }
    };
}
