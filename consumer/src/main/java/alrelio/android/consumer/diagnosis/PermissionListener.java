/*
 * Callback fired when a permission request returns its result.
 */
package alrelio.android.consumer.diagnosis;

public interface PermissionListener {
    void onPermissionResult();
}
