/*
 * Runs a flashlight test when its prompt is dismissed on a device with a camera flash. On API 23
 * and above the torch is switched on through CameraManager after camera permission; below that it
 * uses a legacy Camera preview. Each successful switch-on schedules toggleAndNotify 2 seconds
 * later, which toggles the torch again and asks the view whether the light worked. torchOn records
 * the current state and decides each toggle's direction.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.DismissCallback;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.PermissionUtils;

public class TorchController implements DismissCallback {

    private final DiagnosisFeatureView callback;
    private final Context context;

    private Boolean torchOn = false;
    /**
     * Static, so the legacy camera stays open across instances until a toggle releases it.
     */
    private static Camera camera;

    public TorchController(DiagnosisFeatureView callback, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.callback = callback;
    }

    private void toggleLegacyTorch() {

        if (torchOn) {

            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                torchOn = false;
            }

        } else {

            // Camera.open opens the first back-facing camera and returns null if there is none, in
            // which case nothing changes.
            camera = Camera.open();

            if (camera != null) {

                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                try {
                    camera.setParameters(parameters);
                    camera.startPreview();
                    torchOn = true;

                    scheduleReset();

                } catch (Exception ex) {
                    Logger.d((Object) ("Your device doesn't support torch light : " + ex.getMessage()));
                    // On failure the camera is released and torchOn stays false, so no reset is
                    // scheduled and the view is never asked.
                    camera.release();
                    camera = null;
                }

            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionAndToggle() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The callback must be a DiagnosisActivity for this cast; the toggle is handed to
            // PermissionUtils as a callback instead of running now.
            PermissionUtils.requestPermissions((DiagnosisActivity) callback, new String[]{Manifest.permission.CAMERA}, () -> toggleCameraTorch());
        } else {
            toggleCameraTorch();
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void toggleCameraTorch() {

        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {

            if (manager == null) {
                // The reset is still scheduled so that askFlashlightWorked runs after 2 s.
                scheduleReset();
                return;
            }

            String[] cameraIds = manager.getCameraIdList();

            // Only the first camera id is used; an empty list throws
            // ArrayIndexOutOfBoundsException, which is logged, so no reset is scheduled.
            if (torchOn) {
                manager.setTorchMode(cameraIds[0], !torchOn);
                torchOn = false;
            } else {
                manager.setTorchMode(cameraIds[0], !torchOn);
                torchOn = true;

                scheduleReset();
            }

        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException | ArrayIndexOutOfBoundsException ex) {
            Logger.d((Object) ex.getLocalizedMessage());
        }

    }

    private void scheduleReset() {

        new Handler().postDelayed(() -> toggleAndNotify(), 2000);

    }

    private void toggleAndNotify() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionAndToggle();
        } else {
            toggleLegacyTorch();
        }

        // The question is asked right after the toggle call, even when the toggle is waiting on a
        // permission request or has failed.
        callback.askFlashlightWorked();
    }

    @Override
    public void onDismiss() {

        // Without a flash feature nothing happens, and the view gets no callback from this object.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissionAndToggle();
            } else {
                toggleLegacyTorch();
            }

        }
    }

}
