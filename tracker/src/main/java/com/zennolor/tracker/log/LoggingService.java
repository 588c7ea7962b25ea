/*
 * Android service that writes log entries to hourly files in an app-specific external documents
 * folder. sendLog packs an entry into a Bundle and delivers it through startService;
 * onStartCommand tags it with its start id and adds it to the static pendingLogs priority queue.
 * The FileWriterTask thread started in onCreate drains that queue in creation-time order. The
 * writer keeps one append stream open and reopens it after an hour change, a maintenance event or
 * a failure, flushing on idle and every 30 seconds. onDestroy queues a marker bundle that makes
 * the writer close the stream and stop.
 */
package com.zennolor.tracker.log;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.util.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoggingService extends Service {

    /**
     * Drained only by FileWriterTask and fed by onStartCommand and onDestroy; 500 is an initial
     * capacity, not a bound, so add never blocks.
     */
    private static BlockingQueue<Bundle> pendingLogs = new PriorityBlockingQueue<Bundle>(
            500,
            new Comparator<Bundle>() {
                @Override
                public int compare(Bundle first, Bundle second) {
                    try {
                        long ct = System.currentTimeMillis();
                        // A bundle without a time, such as the onDestroy marker, gets the current
                        // time written into it here and keeps that time for later comparisons.
                        if (!first.containsKey("LOG_CREATION_TIME_IN_MS")) {
                            first.putLong("LOG_CREATION_TIME_IN_MS",ct);
                        }
                        if (!second.containsKey("LOG_CREATION_TIME_IN_MS")) {
                            second.putLong("LOG_CREATION_TIME_IN_MS",ct);
                        }
                        long a = first.getLong("LOG_CREATION_TIME_IN_MS");
                        long b = second.getLong("LOG_CREATION_TIME_IN_MS");
                        // A missing START_ID counts as Integer.MAX_VALUE, so maintenance and
                        // shutdown bundles sort after log bundles of the same millisecond.
                        if (a == b) {
                            // Equal times keep the order startService was called in.
                            return Integer.compare(first.getInt("START_ID", Integer.MAX_VALUE), second.getInt("START_ID", Integer.MAX_VALUE));
                        }
                        return (int) (a - b);
                    }catch( Exception e){
                        return 0;
                    }
                }
            });

    /**
     * Deletes log files whose name carries a date that DateUtils.daysBetween puts 30 or more days
     * from now. Names with no text between two underscores are skipped, and text that does not
     * parse as yyyy-MM-dd is printed and skipped, so one bad name does not stop the loop.
     */
    public static void purgeOldLogs() {

        try {
            if (getLogDirectory() != null) {
                File[] listOfFiles = getLogDirectory().listFiles();
                if (listOfFiles.length > 0) {

                    for (File file : listOfFiles) {

                        String f = file.getName();
                        // The lazy group takes the text between the first two underscores, so a
                        // name of the form agent_<yyyy-MM-dd>_<HH>.log from getCurrentLogFilePath
                        // yields just the day part.
                        Matcher m = Pattern.compile("_(.*?)_").matcher(f);
                        if (m.find()) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date fd = sdf.parse(m.group(1));
                                Calendar c = Calendar.getInstance();
                                long ct = c.getTimeInMillis();
                                long fl = fd.getTime();
                                if (DateUtils.getInstance().daysBetween(ct, fl) >= 30) {
                                    // This notice goes through AsyncLogDispatcher and back into
                                    // this service, queued like any other entry.
                                    LogFacade.info("LoggingService", "deleted Files -" + file.getName());
                                    file.delete();
                                }
                            }catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one path per hour: the pattern gives the day, an underscore, the hour and .log, so
     * the name changes at each hour boundary, which FileWriterTask uses to roll files. Returns
     * null if anything here throws.
     */
    private static String getCurrentLogFilePath() {
        try {
            Environment.getExternalStorageState();
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH'.log'");
            String dateText = sdf.format(date);
            String currentLogFileName = getLogDirectory().getPath() + File.separator + "agent_"
                    + dateText;
            return currentLogFileName;
        } catch (Exception e) {
            Log.e("AcmeLocator","Failed to open log file : " + e.getMessage());
        }
        return null;
    }

    /**
     * Resolves the agent_logs folder inside a subfolder of the app-specific external Documents
     * directory, creating missing folders on each call.
     */
    private static File getLogDirectory() {

        File documentsDirectory =
                MyApplication.getInstance().getApplicationContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File trackerDirectory = new File(documentsDirectory, "AcmeLocator");
        File directory = new File(trackerDirectory, "agent_logs");

        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    @Override
    public void onCreate() {
        // Each service creation starts one writer thread; the marker queued by onDestroy is what
        // ends it.
        new Thread(new FileWriterTask()).start();
    }

    @Override
    public void onDestroy() {
        Bundle b = new Bundle();
        // The marker carries no START_ID, so it sorts after log bundles of equal time and entries
        // already queued earlier are written before the writer stops.
        b.putBoolean("SHUTDOWN_THREAD", true);
        pendingLogs.add(b);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound: all input arrives as startService intents.
        return null;
    }

    private class FileWriterTask implements Runnable {

        /**
         * Used only by the writer thread; null means no file is open and the next log entry must
         * open one.
         */
        FileOutputStream outputStream = null;

        public FileWriterTask() {
        }

        public void run() {            
            // Path of the file outputStream is writing to, compared with a fresh path before each
            // entry to detect an hour change.
            String logFileName = getCurrentLogFilePath();
            // Time of the last flush, reset on every flush path and checked after each write
            // against 30000 ms.
            long LAST_FLUSH_TIME = System.currentTimeMillis();
            boolean shutdown = false;
            while (!shutdown) {
                try {
                    Bundle s = null;
                    // failures while waiting for or idling on the queue are ignored
                    try {
                        try {
                            // Waits up to 30 seconds; an interruption flushes the stream and waits
                            // again.
                            s = pendingLogs.poll(30, TimeUnit.SECONDS);
                        } catch (Exception sleep) {
                            if (outputStream != null) {
                                outputStream.flush();
                                LAST_FLUSH_TIME = System.currentTimeMillis();
                            }
                            continue;
                        }
                        // Null means 30 idle seconds: flush, then sync so buffered data reaches
                        // the storage device before waiting again.
                        if (s == null) {
                            if (outputStream != null) {
                                outputStream.flush();
                                LAST_FLUSH_TIME = System.currentTimeMillis();
                                outputStream.getFD().sync();
                            }
                            continue;
                        }
                    } catch (Exception ignored) {
                        continue;
                    }
                    // Falls back to the current time if the bundle carries none.
                    long logCreationTime = s.getLong("LOG_CREATION_TIME_IN_MS", System.currentTimeMillis());
                    if (s.containsKey("SHUTDOWN_SIGNAL")) {
                        shutdown = true;
                        continue;
                    }

                    // Writes a marker line, then flushes and closes the file; the next log entry
                    // reopens the current hour's file in append mode. Each step has its own catch
                    // so a failed write still lets the stream close.
                    if (s.containsKey("DAILY_LOG_MAINTENANCE_EVENT")) {

                    	String perform = "Perform Log Zipping and Purging:" + s.get("DAILY_LOG_MAINTENANCE_EVENT");
                        if (outputStream != null) {
                            try {
                            	writeFormattedLine(outputStream, logCreationTime,
                                        Log.DEBUG, "DAILY_LOG_MAINTENANCE", perform);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                outputStream.flush();
                                LAST_FLUSH_TIME = System.currentTimeMillis();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {

                                outputStream.close();
                           } catch (Exception e) {
                                e.printStackTrace();
                            }
                            outputStream = null;
                        }
                        Log.d("LoggingService",perform);
                        continue;
                    }

                    // Sent by onDestroy: close the file and leave the loop, ending the thread;
                    // entries queued behind the marker are not written by this thread.
                    if (s.containsKey("SHUTDOWN_THREAD")) {
                        shutdown = true;
                        if (outputStream != null) {
                            outputStream.flush();
                            LAST_FLUSH_TIME = System.currentTimeMillis();
                            outputStream.close();
                            outputStream = null;
                            Log.d("LoggingService","LoggingService:Shutting down THREAD: FILE STREAM CLOSED:" + new Date());
                        }
                        continue;
                    }
                    String message = s.getString("LOG_DEVICE_MESSAGE");
                    String logTagName = s.getString("LOG_TAG_NAME");
                    // Entries without a level get -1, which writeFormattedLine prints as info.
                    Integer level = s.getInt("LOG_LEVEL", -1);
                    Integer HeartBeatType = s.getInt("LOG_HEARTBEAT_EVENT_TYPE", -1);
                    String heartBeatMessage = s.getString("LOG_HEARTBEAT_MESSAGE");

                        // Recomputed per entry, so the first entry of a new hour closes the old
                        // file and opens the new one.
                        String currentLogFileName = getCurrentLogFilePath();

                        // Example: with the stream open on the hour-09 file, an entry handled at
                        // 10:00 gets the hour-10 name, the names differ, and the old stream is
                        // flushed and closed before the new file is opened.
                        if (outputStream == null
                                || currentLogFileName == null
                                || !currentLogFileName.equals(logFileName)) {

                            if (outputStream != null) {
                                outputStream.flush();
                                LAST_FLUSH_TIME = System.currentTimeMillis();
                                outputStream.close();
                                outputStream = null;
                            }

                            Log.d("LoggingService","currentLogFileName:" + currentLogFileName);
                            // Without a path the entry is dropped, since writeLogEntry ignores a
                            // null stream.
                            if (currentLogFileName == null) {
                                writeLogEntry(null, logCreationTime, message, logTagName, level);
                                continue;
                            } else {
                                File file = new File(currentLogFileName);
                                // Append mode keeps lines written earlier in the same hour,
                                // including those before a close caused by a maintenance event or
                                // an error.
                                outputStream = new FileOutputStream(file, true);
                                logFileName = currentLogFileName;
                            }
                        }

                        writeLogEntry(outputStream, logCreationTime,
                                        message, logTagName, level);

                        // Under steady traffic the idle flush never runs, so this flushes and
                        // syncs once more than 30000 ms have passed since the last flush, checked
                        // only after a write.
                        if (System.currentTimeMillis() - LAST_FLUSH_TIME > 30000) {

                            try {
                                outputStream.flush();
                                LAST_FLUSH_TIME = System.currentTimeMillis();
                                Log.d("LOG_FLUSH", "LOG_FLUSH:" + LAST_FLUSH_TIME);
                                outputStream.getFD().sync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                 } catch (Exception e) {
                    // Any failure while handling an entry, including the RuntimeException from
                    // writeFormattedLine, drops the stream after a best-effort flush and close;
                    // the next entry reopens the file and the failed entry is not retried.
                    e.printStackTrace();

                    try {
                        outputStream.flush();
                        LAST_FLUSH_TIME = System.currentTimeMillis();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        outputStream.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    outputStream = null;
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service after it is killed, and such a restart
        // can deliver a null intent, which is ignored here.
        if (intent == null) {
            Log.d("LoggingService",
                    "LoggingService: null intent.  Ignoring onStartCommand");
        } else {
            // A maintenance event is queued on its own and returns at once, so a LOG_BUNDLE in the
            // same intent is not read.
            if (intent.hasExtra("DAILY_LOG_MAINTENANCE_EVENT")) {

                    Bundle b = new Bundle();
                    b.putLong("LOG_CREATION_TIME_IN_MS", intent.getLongExtra("LOG_CREATION_TIME_IN_MS", System.currentTimeMillis()));
                    b.putString("DAILY_LOG_MAINTENANCE_EVENT", intent.getStringExtra("DAILY_LOG_MAINTENANCE_EVENT"));
                    pendingLogs.add(b);
                    return START_STICKY;

            }

            // The extra is an index into LogLevel, 0 for VERBOSE up to 5 for OFF; negative values
            // are skipped and larger ones throw ArrayIndexOutOfBoundsException, which is caught.
            if (intent.hasExtra("LOG_LEVEL_CHANGE_EVENT")) {

                try {
                    Integer level = intent.getIntExtra("LOG_LEVEL_CHANGE_EVENT", -1);
                    if(level >= 0) {
                        LogLevel llv = LogLevel.values()[level];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Bundle b = intent.getBundleExtra("LOG_BUNDLE");
            if (b != null) {
                // The start id is the tie-break key the pendingLogs comparator reads.
                b.putInt("START_ID", startId);
                // Bundles from sendLog already carry the dispatcher's timestamp; any without a
                // time are stamped here with arrival time.
                if (!b.containsKey("LOG_CREATION_TIME_IN_MS")) {
                    b.putLong("LOG_CREATION_TIME_IN_MS", System.currentTimeMillis());
                }
                pendingLogs.add(b);
            }

        }

        return START_STICKY;
    }

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
    }

    ;

    /**
     * Runs on the dispatcher thread: one startService call per entry, with the entry carried as
     * the LOG_BUNDLE extra. Any exception is printed and the entry is dropped.
     */
    public static void sendLog(long ct, String message, String logTagName, int level) {

        try {
            Bundle b = buildLogBundle(ct, message, logTagName, level);
            Intent i = new Intent(
                    MyApplication.getInstance().getApplicationContext(),
                    LoggingService.class);
            i.putExtra("LOG_BUNDLE", b);
            MyApplication.getInstance().getApplicationContext().startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static Bundle buildLogBundle(long ct, String message, String logTagName,
                                         int level) {
        Bundle b = new Bundle();
        b.putLong("LOG_CREATION_TIME_IN_MS", ct);
        b.putString("LOG_DEVICE_MESSAGE", message);
        b.putString("LOG_TAG_NAME", logTagName);
        b.putInt("LOG_LEVEL", level);
        return b;
    }

    /**
     * A null stream drops the entry without output; the writer passes null when no log path could
     * be built.
     */
    private static void writeLogEntry(FileOutputStream fos, long ct, String message,
                                      String logTagName, int level) {
        if (fos != null) {
            writeFormattedLine(fos, ct, level, logTagName, message);
        }
    }

    /**
     * With Log.WARN and tag Net, the line is the formatted time, two spaces (the pattern already
     * ends in one), warn, then [Net] followed directly by the message and a newline. Other levels,
     * such as VERBOSE, print as info.
     */
    private static void writeFormattedLine(FileOutputStream fos, long ct, int logLevel, String tagName, String message) {
        Date date = new Date(ct);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSS ");
        String time = sdf.format(date);
        String levelToStr = "info";
        switch (logLevel) {
            case Log.DEBUG:
                levelToStr = "debug";
                break;
            case Log.INFO:
                levelToStr = "info";
                break;
            case Log.WARN:
                levelToStr = "warn";
                break;
            case Log.ERROR:
                levelToStr = "error";
                break;
            default:
                levelToStr = "info";
                break;
        }
        String entry = time + " " + levelToStr + " [" + tagName + "]"
                + message + "\n";

        try {
            // getBytes uses the platform default charset. A failure is logged and rethrown as a
            // RuntimeException, which the writer loop's outer catch answers by closing the stream.
            fos.write(entry.getBytes());
        } catch (Exception e) {
            Log.e("AcmeLocator","Failed to write to log file : " + e.getMessage());
            throw new RuntimeException(e);
        }
    }
}
