package com.zennolor.tracker.views.activities;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.log.LogFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The in-app camera opened by a tracker's camera button ("trackerAddress" extra). While it is shown
 * the service routes that tracker's capture presses here; each press, or the capture button, takes
 * a picture into the app's Pictures folder.
 */
public class CameraActivity extends BaseTrackerActivity implements SurfaceHolder.Callback {

    private static final String TAG = CameraActivity.class.getSimpleName();
    private Camera camera;
    private String trackerAddress;
    private boolean takingPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        trackerAddress = getIntent().getStringExtra("trackerAddress");
        SurfaceView preview = findViewById(R.id.camera_surface_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.camera_button_capture).setOnClickListener(v -> capture());
        findViewById(R.id.camera_imageView_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onBleServiceConnected() {
        bleService.setDeviceCallback(this::capture, trackerAddress);
    }

    @Override
    protected void onBleServiceDisconnected() {
    }

    @Override
    protected void onDestroy() {
        if (bleService != null) {
            bleService.setDeviceCallback(null, trackerAddress);
        }
        super.onDestroy();
    }

    private void capture() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        camera.takePicture(null, null, (data, cam) -> {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                LogFacade.error(TAG, "capture: " + e.getMessage());
            }
            cam.startPreview();
            takingPicture = false;
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            takingPicture = false;
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogFacade.error(TAG, "surfaceCreated: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
