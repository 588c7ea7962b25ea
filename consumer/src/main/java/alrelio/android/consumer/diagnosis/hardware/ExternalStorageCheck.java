/*
 * Measures the second external files directory, usually a removable card, and writes the outcome
 * into the shared diagnosis feature. onComplete reads total and free bytes through the StatFs
 * helpers, converts them to GB, rounds the total to a power-of-two capacity and stores both in a
 * StorageEvent. Without that directory it falls back to a stored Hawk flag and a scan of
 * /proc/mounts. The view is notified only after the status and event are set.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Scanner;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.ResultCallback;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.Memory;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;

public class ExternalStorageCheck implements ResultCallback {

    private final DiagnosisFeatureView callback;
    private final DiagnosisFeature feature;
    private final Context context;

    public ExternalStorageCheck(DiagnosisFeatureView callback, DiagnosisFeature feature, Context context) {
        this.callback = callback;
        this.feature = feature;
        this.context = context;
    }

    /**
     * Returns true if any line of /proc/mounts starts with a FUSE device mounted at
     * /storage/sdcard1; the scanner is closed in finally, and any failure is only logged, leaving
     * the result false.
     */
    private boolean isFuseMountPresent() {

        int valid = 0;

        try {
            File procMountsFile = new File("/proc/mounts");

            if (procMountsFile.exists()) {

                Scanner scanner = new Scanner(procMountsFile);
                try {
                    while (scanner.hasNext()) {
                        if (scanner.nextLine().startsWith("/dev/fuse /storage/sdcard1")) {
                            valid = 1;
                        }
                    }
                } finally {
                    scanner.close();
                }

            }

        } catch (Exception ex) {
            Logger.d((Object) ex.getLocalizedMessage());
        }

        return valid == 1;
    }

    private boolean isExternalMemoryFlagSet() {
        // True only when the stored integer is exactly 1; an absent key yields the default -1.
        return Hawk.<Integer>get("diagnosisExternalMemoryStateKey", -1) == 1;
    }

    @Override
    public void onComplete() {

        StorageEvent event;

        if (feature.getEvent() != null) {
            event = (StorageEvent) feature.getEvent();
        } else {
            event = new StorageEvent();
        }

        try {

            File[] dirs = ContextCompat.getExternalFilesDirs(context, null);

            // getExternalFilesDirs lists primary storage first, so index 1 is the first secondary
            // volume; a null entry means that volume is unavailable and selects the fallback
            // branch.
            if (dirs != null && dirs.length > 1 && dirs[1] != null) {

                long tempTotal = getTotalBytes(dirs[1]);
                float convertToGBFactor = (1024f * 1024f * 1024f);
                // Dividing by 2^30 turns 32,000,000,000 bytes into about 29.8 GB.
                float totalAvailable = tempTotal / convertToGBFactor;

                Logger.d((Object) ("AVAILABLE wo formatting" + getFreeBytes(dirs[1])));

                Logger.d((Object) ("convertToGBFactor " + convertToGBFactor));
                float externalStorageFreeGb = getFreeBytes(dirs[1]) / convertToGBFactor;
                Logger.d((Object) ("AVAILABLE with formatting " + externalStorageFreeGb));

                float usedGb = totalAvailable - externalStorageFreeGb;

                String format = "0.000";
                String totalToRoundOf = "0.000";
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);

                // Pattern #.### keeps at most three decimals, so 29.80232 becomes 29.802; if the
                // formatter is not a DecimalFormat, both strings stay 0.000.
                if (formatter instanceof DecimalFormat) {
                    DecimalFormat decimalFormat = (DecimalFormat) formatter;
                    decimalFormat.applyPattern("#.###");

                    format = decimalFormat.format((double) totalAvailable);
                    totalToRoundOf = decimalFormat.format((double) externalStorageFreeGb);
                }

                format = format.replace(",", ".");
                totalToRoundOf = totalToRoundOf.replace(",", ".");

                // The bucket is computed from the three-decimal total, so 29.802 becomes 32; the
                // event stores this bucket as total but the measured free GB as available.
                float totalCapacityBucket = roundToStorageBucket(Float.valueOf(format));

                event.setAvailable(Float.valueOf(totalToRoundOf));
                event.setTotal(totalCapacityBucket);

                // This summary is only logged as JSON and never reaches the event.
                Memory memory = new Memory(
                        "EXTERNAL_MEMORY",
                        String.format(Locale.US, "%.3f", totalAvailable) + " GB",
                        String.format(Locale.US, "%.3f", externalStorageFreeGb) + " GB",
                        String.format(Locale.US, "%.3f", usedGb) + " GB");
                Logger.d((Object) new Gson().toJson(memory));

                feature.setStatus(1);

            } else {

                // Storage counts as present here if the flag is set or the mount is listed;
                // available and total then keep whatever the event already held.
                if (isExternalMemoryFlagSet() || isFuseMountPresent()) {
                    feature.setStatus(1);
                } else {
                    feature.setStatus(-1);
                }

            }

        } catch (Exception ex) {
            // Any exception sets status 3; the event is still attached and the view still notified
            // below.
            feature.setStatus(3);
        }

        Logger.d((Object) ("hasExternalMemoryMounted " + isExternalMemoryFlagSet()));

        event.setStatus(feature.getStatus());
        feature.setEvent(event);

        callback.onMeasurementFinished(true);
    }

    private long getTotalBytes(File dir) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return dir.getTotalSpace();
        else {
            android.os.StatFs stat = new android.os.StatFs(dir.getPath());
            return stat.getTotalBytes();
        }
    }

    /**
     * Below API 18 File.getFreeSpace counts all free blocks, while StatFs.getAvailableBytes counts
     * only those open to apps, so the two paths can differ on one volume.
     */
    private long getFreeBytes(File dir) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return dir.getFreeSpace();
        else {
            android.os.StatFs stat = new android.os.StatFs(dir.getPath());
            return stat.getAvailableBytes();
        }
    }

    //rounds the value to the next closest exponent of 2
    private float roundToStorageBucket(float cap) {

        // Under 1 GB the result is the smallest of 0.128, 0.256, 0.512 or 1 that is not below cap,
        // so 0.3 gives 0.512; from 1 upward base doubles until it reaches cap, so 29.8 gives 32
        // and 64 stays 64.
        if (cap < (float) 1) {
            if (cap > .512) {
                return 1;
            } else if (cap > .256) {
                return (float) .512;
            } else if (cap > .128) {
                return (float) .256;
            } else {
                return (float) .128;
            }
        } else {
            int base = 1;
            while ((float) base < cap) {
                base = base << 1;
            }
            return (float) base;
        }
    }
}
