/*
 * Keeps remote ringtones as files in a rings folder under the app cache directory, each named by
 * the last path segment of its URL. getRingtonePath returns the cached path when the file exists;
 * otherwise it starts a background download and returns null, so the file is only available on a
 * later call. cacheRingtone fills the same slot by copying a local file. The download writes to a
 * temporary file and renames it into place, so a partial file never appears under the final name.
 */
package com.zennolor.tracker.util;

import android.content.Context;
import android.os.AsyncTask;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RingtoneCache {

    private static RingtoneCache instance;
    private static final String logTag = "p";

    private RingtoneCache() {
    }

    public static RingtoneCache getInstance() {
        if (instance == null) {
            instance = new RingtoneCache();
        }
        return instance;
    }

    private File getCachedFile(Context context, String fileUrl) {
        File cacheFile = null;
        File cacheDirectory = new File(context.getCacheDir(), "rings");
        if (!cacheDirectory.exists()) cacheDirectory.mkdir();
        String[] ringToneName = fileUrl.split("/");
        cacheFile = new File(cacheDirectory, ringToneName[ringToneName.length - 1]);
        return cacheFile;
    }

    public String getRingtonePath(Context context, String fileUrl) {
        File cacheFile = getCachedFile(context, fileUrl);
        if (!cacheFile.exists()) {
            // Each miss starts a new download, so repeated calls before one finishes start
            // several.
            downloadRingtone(context, fileUrl);
            return null;
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Copy errors are logged, not thrown; the caller isn't told whether the file was cached.
     */
    public void cacheRingtone(Context context, String sourcePath, String fileUrl) {
        String outputFilePath = getCachedFile(context, fileUrl).getAbsolutePath();
        FileUtils fileUtils = new FileUtils();
        try {
            fileUtils.copyFile(sourcePath, outputFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            LogFacade.error(logTag, "generateCache: Failed. Error-" + e.getMessage());
        }
    }

    public void downloadRingtone(final Context context, String fileUrl) {
        new DownloadTask(context).execute(fileUrl);
    }

    /**
     * Downloads on a background thread; the result is always null, and onPreExecute and
     * onPostExecute add nothing beyond the base class.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        private DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            File tempFile = null;
            try {
                OkHttpClient client = MyApplication.getInstance().createOkHttpClient();
                String sourceUrl = strings[0];
                String[] ringToneName = sourceUrl.split("/");
                File cacheDirectory = new File(this.context.getCacheDir().getAbsolutePath(), "rings");
                if (!cacheDirectory.exists()) cacheDirectory.mkdir();
                // Name derived the same way as in getCachedFile, so getRingtonePath finds the
                // finished file.
                File file = new File(cacheDirectory, ringToneName[ringToneName.length - 1]);
                Request request = new Request.Builder().url(sourceUrl).build();
                Response response = client.newCall(request).execute();
                inputStream = new BufferedInputStream(response.body().byteStream());
                // A non-success response writes nothing; finally still closes the input stream.
                if (!response.isSuccessful()) return null;
                // The temp file lives in the target directory, so the rename stays within one file
                // system.
                tempFile = File.createTempFile("ring", null, cacheDirectory);
                outputStream = new FileOutputStream(tempFile);
                byte[] data = new byte[1024];
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                // Clearing tempFile after a successful rename stops finally from deleting the
                // cached file; if the rename fails, finally removes the temp file.
                if (tempFile.renameTo(file)) tempFile = null;
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (tempFile != null) tempFile.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
