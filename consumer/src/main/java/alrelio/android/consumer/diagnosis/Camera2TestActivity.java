package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import app.injection.ActivityInjector;
import app.session.presenter.SessionCallback;

/**
 * Camera test from API 21 (camera2): previews the front or back camera on a TextureView and takes
 * one JPEG. Like CameraTestActivity, the result carries the picture's path under "Obj", and
 * result code 2 means the camera could not be used.
 */
public class Camera2TestActivity extends BaseActivity {

    private static final int CAMERA_PERMISSION_REQUEST = 261;

    private CameraDevice cameraDevice;

    private CameraCaptureSession captureSession;

    private ImageReader imageReader;

    private TextureView textureView;

    private boolean backCamera;

    public static Intent createIntent(Context context, boolean isBackCamera) {
        return new Intent(context, Camera2TestActivity.class).putExtra("isBackCamera", isBackCamera);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.serv_activity_camera2_test);
        backCamera = getIntent().getBooleanExtra("isBackCamera", true);
        textureView = (TextureView) findViewById(R.id.texture);
        findViewById(R.id.button_capture).setOnClickListener(v -> capture());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        int facing = backCamera ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        try {
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == facing) {
                    cameraId = id;
                    break;
                }
            }
            if (cameraId == null) {
                CameraTestActivity.finishWith(this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
                return;
            }
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    startSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    CameraTestActivity.finishWith(Camera2TestActivity.this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
                }
            }, new Handler());
        } catch (CameraAccessException | RuntimeException e) {
            Logger.d(e.getLocalizedMessage());
            CameraTestActivity.finishWith(this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
        }
    }

    /**
     * One capture session feeds the preview (when the TextureView is ready) and the JPEG reader.
     */
    private void startSession() {
        imageReader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(this::onImageAvailable, new Handler());
        final SurfaceTexture texture = textureView.getSurfaceTexture();
        final Surface preview = texture != null ? new Surface(texture) : null;
        try {
            cameraDevice.createCaptureSession(preview != null ? Arrays.asList(preview, imageReader.getSurface())
                    : Arrays.asList(imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession configured) {
                    captureSession = configured;
                    if (preview == null || cameraDevice == null) return;
                    try {
                        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        builder.addTarget(preview);
                        captureSession.setRepeatingRequest(builder.build(), null, null);
                    } catch (CameraAccessException | RuntimeException e) {
                        Logger.d(e.getLocalizedMessage());
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession configured) {
                    CameraTestActivity.finishWith(Camera2TestActivity.this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
                }
            }, new Handler());
        } catch (CameraAccessException | RuntimeException e) {
            Logger.d(e.getLocalizedMessage());
            CameraTestActivity.finishWith(this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
        }
    }

    private void capture() {
        if (cameraDevice == null || captureSession == null) return;
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            captureSession.capture(builder.build(), null, null);
        } catch (CameraAccessException | RuntimeException e) {
            Logger.d(e.getLocalizedMessage());
            CameraTestActivity.finishWith(this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
        }
    }

    private void onImageAvailable(ImageReader reader) {
        try (Image image = reader.acquireLatestImage()) {
            if (image == null) return;
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            CameraTestActivity.finishWith(this, Activity.RESULT_OK, CameraTestActivity.savePicture(this, bytes));
        } catch (IOException | RuntimeException e) {
            Logger.d(e.getLocalizedMessage());
            CameraTestActivity.finishWith(this, CameraTestActivity.RESULT_CAMERA_FAILED, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (captureSession != null) captureSession.close();
        if (cameraDevice != null) cameraDevice.close();
        if (imageReader != null) imageReader.close();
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
