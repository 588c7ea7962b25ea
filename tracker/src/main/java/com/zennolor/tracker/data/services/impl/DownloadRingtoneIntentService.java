/*
 * Fetches a ringtone archive through RingtoneRepositoryImpl on the IntentService worker thread,
 * saves it as ringTone.zip in a ringtone folder under the app's external downloads directory,
 * unzips it there and deletes the archive. A download starts when no download time is stored, or
 * when one is stored but the ringtone folder is missing or empty. A successful save stores the
 * current time under that key.
 */
package com.zennolor.tracker.data.services.impl;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository.RingtoneRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadRingtoneIntentService extends IntentService {

  private String logTag = DownloadRingtoneIntentService.class.getSimpleName();

  public DownloadRingtoneIntentService() {
    // Used to name the worker thread, important only for debugging.
    super("Download service");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    LogFacade.debug(logTag, "onHandleIntent: downloading start");
    boolean shouldUpdateRingtone = false;
    // Both values come from the same key with default 0, so 0 means no download has been recorded
    // yet.
    long currentTimeStamp = PreferenceHelper.getBlePrefs().getLong(PrefKeys.ringtoneDownloadTimeKey, 0L);
    long oldTimeStamp = PreferenceHelper.getBlePrefs().getLong(PrefKeys.ringtoneDownloadTimeKey, 0L);
    if (oldTimeStamp != 0) {
      // The folder is checked only once a download time exists; with no time, isExpiry below
      // already forces the download.
      File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/ringtone");
      // A missing or empty ringtone folder forces a new download
      if (!file.exists() || file.listFiles().length == 0) {
        shouldUpdateRingtone = true;
      }
    } else {
      shouldUpdateRingtone = false;
    }

    boolean isExpiry = false;
    if (oldTimeStamp != 0 && currentTimeStamp != 0L && (currentTimeStamp > oldTimeStamp)) {
      isExpiry = true;
    } else if (oldTimeStamp == 0) {
      isExpiry = true;
    }

    if (isExpiry || shouldUpdateRingtone) {
      // An IOException while saving is only logged, and onError only logs the message, so no
      // failure reaches the sender of the intent.
      new RingtoneRepositoryImpl().downloadRingtone(new ModelListener<ResponseBody>() {

        @Override
        public void onSuccess(ResponseBody value) {
          try {
            saveRingtone(value);
          } catch (IOException e) {
            e.printStackTrace();
            LogFacade.debug(logTag, "error in downloading ringtone: " + e.getMessage());
          }
        }

        @Override
        public void onError(String error) {
          LogFacade.debug(logTag, error);

        }
      });

    }
  }




  /**
   * Streams the body in 4096-byte chunks through an 8192-byte buffered stream into ringTone.zip,
   * creating the downloads and ringtone folders if absent, then unzips, deletes the archive and
   * stores the time. An IOException from opening, reading or writing propagates after finally
   * closes both streams, and the time write is then skipped.
   */
  private void saveRingtone(ResponseBody body) throws IOException {
    InputStream is = null;
    byte[] buff = new byte[4096];
    FileOutputStream fos = null;
    File file;
    long downloaded = 0;
    long target = body.contentLength();
    try {
      is = new BufferedInputStream(body.byteStream(), 8192);
      File destinationFilePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
      if (!destinationFilePath.exists()) {
        destinationFilePath.mkdir();
      }
      File ringtoneDir = new File(destinationFilePath, "/ringtone");
      if (!ringtoneDir.exists()) {
        ringtoneDir.mkdir();
      }
      file = new File(ringtoneDir, "ringTone.zip");
      fos = new FileOutputStream(file);
      double downloadSize = 0;
      while (true) {
        int read = is.read(buff);
        if (read == -1) {
          break;
        }
        downloaded += read;
        downloadSize = Math.round(downloaded / Math.pow(1024, 2));
        // Percent of contentLength received, used only for the log line: 2,097,152 of 4,194,304
        // bytes gives 50.
        int progress = (int) ((downloaded * 100) / target);
        fos.write(buff, 0, read);
        Log.i(logTag, "downloadFile: progress is: " + progress);
      }
      LogFacade.debug(logTag, "downloadFile: download complete");
      // Extraction goes into the same ringtone folder that onHandleIntent checks, so later runs
      // find files there.
      AppUtils.unzip(ringtoneDir.getAbsolutePath(), "ringTone.zip");
      file.delete();
      long time = System.currentTimeMillis();
      PreferenceHelper.setPreference(PrefKeys.ringtoneDownloadTimeKey, time);
    } finally {
      closeInputStream(is);
      closeFileStream(fos);
    }
  }




  /**
   * Flushes then closes, printing and swallowing any IOException so a close failure in finally
   * cannot replace an exception from the copy; null means the stream was never opened.
   */
  private static void closeFileStream(FileOutputStream outputStream) {
    if (outputStream != null) {
      try {
        // flushing output
        outputStream.flush();
        // closing output
        outputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * Same null check and swallowed close failure as closeFileStream, for the input side.
   */
  private static void closeInputStream(InputStream inputStream) {
    if (inputStream != null) {
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
