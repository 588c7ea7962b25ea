/*
 * Lists and resolves ringtone files kept in a ringtone folder under the app's external Downloads
 * directory. listRingtones returns display names with the .mp3 suffix stripped, and
 * findRingtoneUri adds the suffix back to find the matching file.
 */
package com.zennolor.tracker.ringtone;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zennolor.tracker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RingtoneFiles {

    public RingtoneFiles() {
        // audio columns, not used further
        String[] STAR =
                {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DURATION};
    }


    private String getRingtoneDirectory(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/ringtone";
    }

    public List<String> listRingtones(Context context) {
        List<String> ringtoneList = new ArrayList<>();

        String ringtoneDirectory = getRingtoneDirectory(context);

        File homeDirectory = new File(ringtoneDirectory);

        File[] ringtoneFiles = homeDirectory.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which yields a list
        // holding only the default entry.
        if (ringtoneFiles != null) {
            for (File ringtoneFile : ringtoneFiles) {
                // Files whose names start with "Brew" are deleted from disk while listing and
                // never shown.
                if(ringtoneFile.getName().startsWith("Brew")){
                    ringtoneFile.delete();
                } else {
                    ringtoneList.add(stripExtension(ringtoneFile.getName()));
                }
            }
        }
        Collections.sort(ringtoneList);
        // Inserted after sorting, so the default entry always stays at index 0 and the list is
        // never empty.
        ringtoneList.add(0, context.getResources().getString(R.string.defaultt));
        return ringtoneList;
    }

    /**
     * Only names containing ".mp3" are cut, at the last dot: "my.song.mp3" becomes "my.song".
     */
    public static String stripExtension(String fileName) {
        // Null and empty names are returned unchanged; "a.mp3.bak" contains ".mp3" and becomes
        // "a.mp3".
        return fileName != null && !fileName.isEmpty() && fileName.contains(".mp3") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
    }

    public Uri findRingtoneUri(String ringtone, Context context) {
        if (ringtone == null) return null;

        // "song" becomes "song.mp3"; the later match is exact and case-sensitive.
        if (!ringtone.contains(".mp3")) {
            ringtone = ringtone + ".mp3";
        }

        String ringtoneDirectory = getRingtoneDirectory(context);

        File folder = new File(ringtoneDirectory);
        File[] listOfFiles = folder.listFiles();

        if (listOfFiles != null) {
            for (File file : listOfFiles) {

                if (file.getName().equals(ringtone)) {
                    return Uri.fromFile(file);
                }
            }
        }
        // Reached when the folder cannot be listed or no file name matches.
        return null;
    }

}
