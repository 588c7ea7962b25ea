/*
 * File helpers rooted in the app's external Documents directory. listRecentLogPaths builds the
 * paths of hourly agent log files for the last few hours. zipFiles packs whichever of those paths
 * exist into a zip with a given name in the same directory. The class also copies files through
 * channels, streams an HTTP response body to disk and computes an MD5 hex string. The closeQuietly
 * overloads print and swallow close errors so cleanup never throws.
 */
package com.zennolor.tracker.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.ResponseBody;

public class FileUtils {

    private static final String TAG = "e";

    /**
     * One log file per local hour, named agent_yyyy-MM-dd_HH.log inside the agent_logs
     * subdirectory.
     */
    private String hourlyLogPath(Date d) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd_HH");
        File file = MyApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        // Create a new File object for "PanasonicTracker" directory
        File panasonicTrackerDir = new File(file, "PanasonicTracker/agent_logs");

        File f = new File(panasonicTrackerDir, "agent_" + s.format(d) + ".log");
        return f.getAbsolutePath();
    }

    /**
     * Paths come oldest first: hours 3 at 14:20 gives the 12, 13 and 14 files, and a zero or
     * negative value gives an empty list; none of the paths is checked for existence.
     */
    public List<String> listRecentLogPaths(int hours) {

        List<String> rv = new ArrayList<>();
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        for (int i = hours - 1; i >= 0; i--) {
            rv.add(hourlyLogPath(new Date(now.getTime() - (i * 60 * 60 * 1000L))));
        }
        return rv;
    }


    /**
     * Overwrites dst, and each channel is closed only if it was opened before any failure.
     */
    public void copyFile(String src, String dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                closeQuietly(inChannel);
            if (outChannel != null)
                closeQuietly(outChannel);
        }
    }

    /**
     * Missing input files are skipped, and any exception is printed and ends the loop, yet the zip
     * path is still returned, so the file at that path may be partial.
     */
    public String zipFiles(String name, List<String> files) {

        File file = MyApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        File myFile = new File(file, name);

        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        String zipFile = myFile.getAbsolutePath();

        try {
            FileOutputStream fos = new FileOutputStream(myFile.getAbsoluteFile());
            out = new ZipOutputStream(new BufferedOutputStream(fos));

            byte data[] = new byte[BUFFER];

            for (int i = 0; i < files.size(); i++) {
                Log.v("Compress", "Adding: " + files.get(i));
                File f = new File(files.get(i));
                if (!f.exists())
                    continue;
                FileInputStream fi = new FileInputStream(f);
                origin = new BufferedInputStream(fi, BUFFER);

                // Entries keep only the name after the last "/", so two inputs with the same file
                // name raise a duplicate-entry exception that ends the zip early.
                ZipEntry entry = new ZipEntry(files.get(i).substring(files.get(i).lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                closeQuietly(origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                closeQuietly(out);
            }
            if (origin != null) {
                closeQuietly(origin);
            }
        }
        return zipFile;
    }

    /**
     * Copies the body in 4 KB chunks and logs a percentage of contentLength; 2048 bytes of 8192
     * logs 25.
     */
    public File downloadFile(Context context, String outPath, ResponseBody body) throws IOException {
        int count;
        byte[] data = new byte[1024 * 4];
        long fileSize = body.contentLength();

        File outFile = null;
        FileOutputStream output = null;
        InputStream bis = null;
        try {
            bis = new BufferedInputStream(body.byteStream(), 1024 * 8);
            outFile = new File(outPath);
            output = new FileOutputStream(outFile);
            long total = 0;
            while ((count = bis.read(data)) != -1) {

                total += count;
                double current = Math.round(total / (Math.pow(1024, 2)));
                int progress = (int) ((total * 100) / fileSize);
                output.write(data, 0, count);
                Log.i(TAG, "downloadFile: progress is: " + progress);

            }
            LogFacade.debug(TAG, "downloadFile: download complete");
            bis.close();
        } finally {
            if (output != null)
                closeQuietly(output);
        }
        return outFile;
    }

    /**
     * Size both of the read buffer and of the BufferedInputStream in zipFiles.
     */
    private static final int BUFFER = 2048;

    /**
     * Returns a lowercase 32-character hex digest, or "" when the algorithm or the file read
     * fails.
     */
    public static String md5(File file) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return digestFile(digest, file);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String digestFile(MessageDigest digest, File file) throws IOException {

        StringBuilder output = new StringBuilder();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                // Adding 0x100 always yields three hex digits, and substring(1) keeps the
                // zero-padded last two: 0x0a gives "10a" and then "0a".
                output.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
        } finally {
            if (inputStream != null)
                closeQuietly(inputStream);
        }

        return output.toString();
    }

    /**
     * Close errors are printed and not thrown, so the finally blocks that use these overloads
     * cannot mask the original exception.
     */
    private static void closeQuietly(FileOutputStream o) {
        if (o == null)
            return;
        try {
            o.flush();
            o.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(ZipOutputStream o) {
        if (o == null)
            return;
        try {
            o.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(FileChannel o) {
        if (o == null)
            return;
        try {
            o.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(InputStream o) {
        if (o == null)
            return;
        try {
            o.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
