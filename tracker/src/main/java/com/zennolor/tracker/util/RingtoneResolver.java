/*
 * Picks the sound source for a tracker and checks a list for the custom ringtone entry. The result
 * is a cached String path, a voice cue path, the default notification Uri, whatever RingtoneFiles
 * returns, or null.
 */
package com.zennolor.tracker.util;

import android.content.Context;
import android.media.RingtoneManager;

import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.ringtone.RingtoneFiles;

import java.util.List;

public class RingtoneResolver {
    /**
     * Precedence: ringtone URL, then voice cue path, then ringtone name, then the default
     * notification sound. A URL whose file isn't cached yet gives null while its download starts,
     * not a fallback.
     */
    public static Object resolveRingtone(Context context, TrackerModel trackerModel) {
        if (trackerModel.getRingToneUrl() != null && !trackerModel.getRingToneUrl().isEmpty()) {
            return RingtoneCache.getInstance().getRingtonePath(context, trackerModel.getRingToneUrl());
        } else if (trackerModel.getVoiceCuePath() != null && !trackerModel.getVoiceCuePath().isEmpty()) {
            return trackerModel.getVoiceCuePath();
        } else if (trackerModel.getRingToneName() != null && !trackerModel.getRingToneName().isEmpty()) {
            // A name equal to Default in any case maps to the system default notification Uri, not
            // to a RingtoneFiles lookup.
            if (trackerModel.getRingToneName().equalsIgnoreCase("Default")) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            RingtoneFiles ringtoneFiles = new RingtoneFiles();
            return ringtoneFiles.findRingtoneUri(trackerModel.getRingToneName(), context);
        } else {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }

    /**
     * Matches each entry against the customRingtone string resource ignoring case; an empty list
     * gives false.
     */
    public static boolean hasCustomRingtone (Context context, List<String> ringToneList) {
        for (int i = 0; i < ringToneList.size(); i++) {
            if (ringToneList.get(i).equalsIgnoreCase(context.getString(R.string.customRingtone))) {
                return true;
            }
        }
        return false;
    }
}
