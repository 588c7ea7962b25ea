/*
 * Plays one non-looping sound at a time and sets a stream's volume as a percentage of its maximum.
 * startPlayback always releases any previous player first, and Uri sources are opened with request
 * headers carrying the session key. updateVolume applies the volume and starts playback only when
 * nothing is playing, so repeated calls during playback change just the volume.
 */
package com.zennolor.tracker.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zennolor.tracker.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

public class PlaybackController {
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private static final String logTag = "com.zennolor.tracker.s.l";

    private static PlaybackController instance;

    private PlaybackController() {
    }

    /**
     * Created on first use without locking; the player and AudioManager fields are shared by every
     * caller.
     */
    public static PlaybackController getInstance() {
        if (instance == null) {
            instance = new PlaybackController();
        }
        return instance;
    }

    /**
     * A fresh map on each call, so the session key is read when playback starts.
     */
    public Map buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("sessionKey", AppUtils.getSessionKey());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Returns early with no player; errors from stop, reset or release are logged, not thrown.
     */
    public void stopPlayback() {
        LogFacade.debug(logTag, "stopMediaPlayer: ");
        try {
            if (mediaPlayer == null) {
                LogFacade.debug(logTag, "stopMediaPlayer: Media player is null");
                return;
            }
            if (mediaPlayer.isPlaying()) {
                LogFacade.debug(logTag, "stopMediaPlayer: Media player playing. Stopping media player.");
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            LogFacade.error(logTag, "stopMediaPlayer: Exception while stopping media player. Reason - " + e.toString());
        }
    }

    /**
     * Uri sources get the session headers; any other object is cast to a String path. A failed
     * cast, open or prepare is caught and logged, leaving the new player unstarted.
     */
    public void startPlayback(Context context, Object object, int streamType) {
        LogFacade.debug(logTag, "startMediaPlayer: file uri: " + object);
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(streamType);
        mediaPlayer.setLooping(false);

        try {
            if (object instanceof Uri) {
                mediaPlayer.setDataSource(context, (Uri) object, buildHeaders());
            } else {
                mediaPlayer.setDataSource((String) object);
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(logTag, "startMediaPlayer: Setting data source failed. Error: " + e.toString());
        }
    }

    /**
     * Example: a stream maximum of 15 at volume 40 gives (int) 6.0 = 6. The AudioManager is looked
     * up on the first call and kept.
     */
    public void updateVolume(Context context, int volume, Object object, int streamType) {
        if (audioManager == null) {
            LogFacade.error(logTag, "updateVolume: audioManager is null.");
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int setVolume = (int) (maxVolume * (volume / 100f));
        audioManager.setStreamVolume(streamType, setVolume, 0);
        // With no player, or one that has finished since it doesn't loop, the sound is started
        // again from object.
        if (mediaPlayer == null) {
            LogFacade.error(logTag, "updateVolume: Media player is null.");
            startPlayback(context, object, streamType);
        } else {
            if (!mediaPlayer.isPlaying()) {
                startPlayback(context, object, streamType);
                LogFacade.error(logTag, "updateVolume: Media player not playing.");
            }
        }
    }
}
