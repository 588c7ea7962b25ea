package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import app.injection.ActivityInjector;
import app.session.presenter.SessionCallback;

/**
 * Camera test for devices before API 21: previews the front or back camera and takes one
 * picture. The result carries the saved file's path under "Obj"; result code 2 means the camera
 * could not be used.
 */
public class CameraTestActivity extends BaseActivity {

    static final int RESULT_CAMERA_FAILED = 2;

    private Camera camera;

    public static Intent createIntent(Context context, boolean isBackCamera) {
        return new Intent(context, CameraTestActivity.class).putExtra("isBackCamera", isBackCamera);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.serv_activity_camera_test);
        boolean back = getIntent().getBooleanExtra("isBackCamera", true);
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == facing) camera = Camera.open(id);
            }
        } catch (RuntimeException e) {
            Logger.d(e.getLocalizedMessage());
        }
        if (camera == null) {
            finishWith(this, RESULT_CAMERA_FAILED, null);
            return;
        }
        ((FrameLayout) findViewById(R.id.camera_preview)).addView(new CameraPreview(this, camera));
        findViewById(R.id.button_capture).setOnClickListener(v -> {
            v.setEnabled(false);
            camera.takePicture(null, null, this::onPictureTaken);
        });
    }

    private void onPictureTaken(byte[] data, Camera taken) {
        try {
            finishWith(this, Activity.RESULT_OK, savePicture(this, data));
        } catch (IOException e) {
            Logger.d(e.getLocalizedMessage());
            finishWith(this, RESULT_CAMERA_FAILED, null);
        }
    }

    /**
     * Writes the JPEG bytes to a new file in the app's cache and returns its path.
     */
    static String savePicture(Context context, byte[] data) throws IOException {
        File file = new File(context.getCacheDir(), "camera_test_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (data != null) out.write(data);
        }
        return file.getAbsolutePath();
    }

    /**
     * Finishes activity with resultCode, the picture's path (when there is one) under "Obj".
     */
    static void finishWith(Activity activity, int resultCode, String path) {
        Intent result = new Intent();
        if (path != null) result.putExtra("Obj", path);
        activity.setResult(resultCode, result);
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }
}
