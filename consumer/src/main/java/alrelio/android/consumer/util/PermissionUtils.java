package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs an action once the app holds the permissions it needs, asking the user first when it does
 * not. The answer comes back through the host activity's onRequestPermissionsResult, which hands
 * it to onRequestPermissionsResult here. One request is pending at a time.
 */
public final class PermissionUtils {

    private static final int REQUEST_CODE = 4242;

    private static boolean showRationale = true;
    private static PermissionCallback pendingCallback;

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String permission, Runnable onGranted) {
        requestPermissions(activity, new String[]{permission}, onGranted);
    }

    public static void requestPermissions(Activity activity, String[] permissions, final Runnable onGranted) {
        requestPermissions(activity, permissions, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                onGranted.run();
            }
        });
    }

    public static void requestPermissions(Activity activity, String permission, PermissionCallback callback) {
        requestPermissions(activity, new String[]{permission}, callback);
    }

    /**
     * With rationale on, a permission the user refused before gives onShowRationale instead of a
     * new prompt.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        if (showRationale) {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    callback.onShowRationale();
                    return;
                }
            }
        }
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    public static void setShowRationale(boolean show) {
        showRationale = show;
    }

    /**
     * false drops the request still waiting for an answer.
     */
    public static void setRequestPending(boolean pending) {
        if (!pending) {
            pendingCallback = null;
        }
    }

    /**
     * The outcomes of a request; override the ones that matter.
     */
    public abstract static class PermissionCallback {

        public void onPermissionGranted() {
        }

        public void onPermissionDenied() {
        }

        public void onShowRationale() {
        }
    }
}
