/*
 * Reads the device's RAM through ActivityManager when a scan completes and stores total and
 * available gigabytes on a StorageEvent attached to the feature. It then reports a passing quick
 * check with onQuickCheckFinished(true). When flagJ is set, roundUpTo rounds the total to a whole,
 * mostly even, number of gigabytes, and both values are cut to at most three decimals before they
 * are stored. The feature's existing event is reused, so event fields not set here keep their
 * earlier values.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.app.ActivityManager;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.Memory;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;
import alrelio.android.consumer.diagnosis.ScanListener;

public class MemoryInfoCollector implements ScanListener {
    private final Context context;
    private final DiagnosisFeatureView listener;
    private final DiagnosisFeature feature;

    public MemoryInfoCollector(DiagnosisFeatureView listener, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.listener = listener;
        this.feature = feature;
    }

    @Override
    public void onScanComplete() {
        StorageEvent event;

        // reuse the storage event from the model if it exists
        if (feature.getEvent() != null) {
            // The existing event must be a StorageEvent; any other event type makes this cast
            // throw ClassCastException.
            event = (StorageEvent) feature.getEvent();
        } else {
            event = new StorageEvent();
        }

        // fetching and calculating of RAM value including used, free and total space
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the service is unavailable, mi keeps its zero defaults, so total, avail and used all
        // become 0.
        if (activityManager != null) activityManager.getMemoryInfo(mi);
        // Dividing by 1073741824 (2^30 bytes) turns bytes into GiB; for example 4294967296 bytes
        // gives 4.0.
        float total = mi.totalMem / 1073741824.0f;
        float avail = mi.availMem / 1073741824.0f;
        // used is computed before any rounding, so it stays the measured difference even after
        // total is rounded up.
        float used = total - avail;
        Logger.d(" W/O ROUND OFF " +total);
        // round the total up to an even number of GB (3 GB is kept as is)
        if (FeatureFlags.flagJ) {
            // With minValue 2, a measured 3.6 becomes 4, 4.5 becomes 6, 2.7 becomes 3, and any
            // value at or below 2 becomes 2.
            total = roundUpTo(total, 2 ) ;
            Logger.d("FINAL ROUND OFF " +total);
        }

        // format the values with up to three decimals and a dot as separator
        NumberFormat numberFormat;
        String formatTotal = "0.000";
        String formatAvail = "0.000";
        numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        // If the instance is not a DecimalFormat, both strings keep their 0.000 defaults and 0.0
        // is stored.
        if (numberFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            // The pattern keeps at most three fraction digits and drops trailing zeros, so 3.4567
            // formats as 3.457 and 4.0 as 4.
            decimalFormat.applyPattern("#.###");
            formatTotal = decimalFormat.format(total);
            formatAvail = decimalFormat.format(avail);
        }
        // Any comma becomes a dot so that Float.valueOf, which expects a dot, can parse the text.
        formatAvail = formatAvail.replace(",", ".");
        formatTotal = formatTotal.replace(",", ".");
        event.setAvailable(Float.valueOf(formatAvail));
        event.setTotal(Float.valueOf(formatTotal));

        // Logging locally
        Logger.i("TOTAl " + total + " GB");
        Logger.i("Used: " + used + " GB");
        Logger.i("Available: " + avail + " GB");


        // RAM summary of total, available and used memory
        Memory memory = new Memory("RAM", String.format(Locale.ENGLISH, "%.3f", total) + " GB", String.format(Locale.ENGLISH, "%.3f", avail) + " GB", String.format(Locale.ENGLISH, "%.3f", used) + " GB");


        feature.setStatus(1);
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        listener.onQuickCheckFinished(true);
    }

    /**
     * Returns minValue for inputs at or below it; otherwise takes the ceiling and raises an odd
     * result to the next even number, except that 3 is returned unchanged.
     */
    public static float roundUpTo(float check, int minValue) {

        if (check <= minValue) {
            return (float) minValue;
        }

        int intRounded = (int) Math.ceil(check);

        if (intRounded == 3) {
            intRounded = 3;
        } else if (intRounded % 2 != 0) {
            intRounded = intRounded + 1;
        }
        return (float) intRounded;
    }
}
