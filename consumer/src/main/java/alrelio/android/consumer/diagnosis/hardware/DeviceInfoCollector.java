package alrelio.android.consumer.diagnosis.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import alrelio.android.consumer.R;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.PhoneEvent;
import alrelio.android.consumer.diagnosis.QrDiagnosisListener;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Fills a PhoneEvent with build fields, identifiers and the root result, then always marks the
 * feature as passed.
 */
public class DeviceInfoCollector implements QrDiagnosisListener {

    /**
     * Always true, and only handed to onTestFinished in onFinished.
     */
    private final boolean success;

    private final DiagnosisFeatureView listener;
    private final DiagnosisFeature feature;
    private final Context context;

    // Constructor
    public DeviceInfoCollector(DiagnosisFeatureView listener, DiagnosisFeature feature, Context context) {
        this.listener = listener;
        this.feature = feature;
        this.context = context;
        success = true;
    }

    // returns "Yes" or "No" according to if the device is Rooted or not for device info stage
    private String getRootStatusText() {
        boolean rooted = isRooted();
        if (rooted) {
            return context.getString(R.string.serv_yes);
        } else {
            return context.getString(R.string.serv_no);
        }
    }

    /**
     * Evaluation stops at the first true check, so the su process only starts when the tags and
     * file checks both fail.
     */
    private static boolean isRooted() {
        return hasTestKeys() || hasSuBinary() || canRunSuCommand();
    }

    // checks if the build tags contain test-keys
    private static boolean hasTestKeys() {
        // Build.TAGS can be null, which counts as no test keys.
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    // checks if list of filepaths marked as su for root test exists or not
    private static boolean hasSuBinary() {
        String[] paths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };

        // The first existing path is enough. Any of these files marks the device as rooted.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    // checks if devices supports SU command, it if is successful in the run, device root is true
    private static boolean canRunSuCommand() {
        // Any line printed by "which su" counts as root. If the binary is missing or exec fails,
        // the Throwable is caught and the result is false. The process is destroyed in every case.
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[] {
                    "/system/xbin/which", "su"
            });
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable ignored) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    // Method called when the test finishes
    @SuppressLint("HardwareIds")
    @Override
    public void onFinished() {
        // An existing event of another type is replaced by a new PhoneEvent rather than cast.
        PhoneEvent event;

        // reusing model class if already exists
        if (feature.getEvent() != null && feature.getEvent() instanceof PhoneEvent) {
            event = (PhoneEvent) feature.getEvent();
        } else {
            event = new PhoneEvent();
        }

        // Collecting data to send in the event

        event.setBrand(Build.BRAND);
        event.setDevice(Build.DEVICE);
        event.setModel(Build.MODEL);
        event.setHardware(Build.HARDWARE);
        event.setProduct(Build.PRODUCT);
        event.setManufacturer(Build.MANUFACTURER);
        // Either flag switches the reported version from the incremental build to the display
        // build id.
        event.setSoftwareVersion(FeatureFlags.flagT || FeatureFlags.flagU ? Build.DISPLAY : Build.VERSION.INCREMENTAL);
        event.setImei1(DeviceIdentifiers.resolveImei(context));
        // If resolving the second IMEI throws, the event keeps whatever imei2 it already held.
        try {
            event.setImei2(DeviceIdentifiers.resolveAlternateImei(context));
        }
        catch (IllegalArgumentException e) {
            Logger.d("Illegal Argument Exception");
        }
        event.setSerial(DeviceIdentifiers.querySerial(context));
        event.setAndroidVersion(Build.VERSION.RELEASE);
        event.setSDKVersion(Build.VERSION.SDK_INT);
        event.setRooted(isRooted());
        event.setIsRootedString(getRootStatusText());
        // The status is set before copying it into the event, so both hold 1.
        feature.setStatus(1);

        // attach the collected data to the feature
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        listener.onTestFinished(success);
    }
}
