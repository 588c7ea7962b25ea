/*
 * Groups shared constants as interface fields, which are implicitly public, static and final:
 * consumer package names, the camera and storage permissions, and lists of API level numbers.
 */
package alrelio.android.consumer.common.constants;

import android.Manifest;

public interface AppConstants {

    String[] consumerPackages = new String[]{"alrelio.consumer.android", "oneplus.consumer.android", "tenor.consumer.android",
            "nuu.consumer.android", "micromax.consumer.android", "xiaomi.consumer.android", "godrej.consumer.android",
            "lenovo.consumer.android"};

    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds every integer from 6 through 29 in ascending order, 24 entries in all.
     */
    int[] apiLevels = new int[]{6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29};

    int[] legacyApiLevels = new int[]{15, 16};
}
