/*
 * Lets the user take a photo or pick an image from the gallery, scales it, and hands it back
 * through the static pendingBitmap before closing with a fade. Camera and gallery taps first pass
 * runIfOnline, then a permission request, then start the external app with REQUEST_TAKE_PHOTO or
 * REQUEST_GALLERY_IMAGE. onActivityResult sends successful results, by request code, to the
 * matching loader. For the camera, createImageFile records the output file in imagePath, which is
 * saved and restored across recreation so the result can still find the file. Failures appear as
 * short toasts through setStatus.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils;

public class ImageUtilityActivity extends BaseActivity implements SessionCallback {

  /**
   * Request codes matched in handleActivityResult. Results with any other code are ignored.
   */
  private static final int REQUEST_TAKE_PHOTO = 1;
  private static final int REQUEST_GALLERY_IMAGE = 2;

  /** Holds the picked or captured image after this activity finishes. */
  public static Bitmap pendingBitmap;

  ImageUtilityCallback callback;
  NestedScrollView bottom_sheet;

  /**
   * With FLAG_ACTIVITY_CLEAR_TOP, if an instance is already in the task, the activities above it
   * are cleared instead of a second copy being stacked.
   */
  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, ImageUtilityActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  /**
   * Decodes the URI returned by the picker through MediaStore. A null intent or a null bitmap
   * shows the unable-to-get-image toast.
   */
  private void loadImageFromGallery(Intent data) {
    Bitmap bitmap;
    if (data != null) {
      try {
        bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
        if (bitmap != null) {
          // The image is scaled with AppUtils.scaleBitmap(bitmap, 720) before it is handed
          // back. An IOException shows no message and keeps the sheet open.
          setResultAndFinish(AppUtils.scaleBitmap(bitmap, 720));
        } else {
          setStatus(getString(R.string.serv_unable_to_get_image), true);
        }

      } catch (IOException e) {
        Logger.d(e.getLocalizedMessage());
      }
    } else {
      setStatus(getString(R.string.serv_unable_to_get_image), true);
    }
  }

  /**
   * Holds "file:" plus the camera output file's absolute path. It is empty while a new file is
   * being created or after creation fails.
   */
  private String imagePath;

  /**
   * Reads the file created in createImageFile through imagePath. The camera intent's data is not
   * used.
   */
  private void loadImageFromCamera(Intent data) {
    Logger.d("path" + imagePath);
    if (!TextUtils.isEmpty(imagePath)) {
      Bitmap bitmap;
      // For imagePath "file:/x/a.jpg", Uri.parse gives a URI whose getPath() is "/x/a.jpg", so the
      // File below points at the file the camera wrote.
      Uri imageUri = Uri.parse(imagePath);
      if (imageUri != null) {
        File file = new File(imageUri.getPath());
        bitmap = null;
        try {
          // try-with-resources closes the stream before the bitmap is checked. A missing file
          // raises FileNotFoundException, which is an IOException, and shows the toast.
          try (InputStream ims = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(ims);
          }
          if (bitmap != null) {
            bitmap = AppUtils.scaleBitmap(bitmap, 720);
            Logger.d("Came to Camera");
            setResultAndFinish(bitmap);
          } else {
            setStatus("Unable to get an image", true);
          }
        } catch (IOException e) {
          setStatus("Unable to get an image", true);
        }
      }
    } else {
      setStatus("Unable to get an image", true);
    }
  }

  /**
   * openCamera is not called directly; it is the callback handed to PermissionUtils along with
   * AppConstants.permissions.
   */
  private void requestCameraPermission() {
    PermissionUtils.requestPermissions(
        this,
        AppConstants.permissions,
        () -> openCamera());
  }

  private void openCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // resolveActivity returns null when no installed app handles image capture. In that case
    // nothing is started and the sheet stays open.
    if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
      // Create the File where the photo should go
      File photoFile = null;
      try {
        photoFile = createImageFile();
      } catch (IOException ex) {
        // Error occurred while creating the File
        Logger.d("Error in creating the Image File");
        setStatus(getString(R.string.serv_unable_to_get_image), true);
        return;
      }
      // Continue only if the File was successfully created
      if (photoFile != null) {
        // The camera app receives a content URI. The authority from getFileProviderAuthority() must match
        // a provider declared for this app.
        Uri photoURI =
            FileProvider.getUriForFile(
                context, getFileProviderAuthority(), photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // The result returns to onActivityResult under REQUEST_TAKE_PHOTO. The image is in
        // photoFile, not in the returned intent.
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
      } else {
        Logger.d("File not created");
      }
    }
  }

  private void openGallery() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(
        Intent.createChooser(intent, "Select File"), REQUEST_GALLERY_IMAGE);
  }

  private File createImageFile() throws IOException {
    // Clearing imagePath first means a failed creation leaves it empty, and loadImageFromCamera
    // treats an empty path as no image.
    imagePath = "";
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    String prepend = "JPEG_" + timeStamp + "_";
    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    if (!storageDir.exists()) {
      // If mkdirs fails, createTempFile below throws an IOException, which openCamera handles.
      storageDir.mkdirs();
    }
    // createTempFile adds a unique part between the prefix and ".jpg", so two captures within the
    // same second still get separate files.
    File image = File.createTempFile(prepend, ".jpg", storageDir);
    imagePath = "file:" + image.getAbsolutePath();
    return image;
  }

  private void finishWithAnimation() {
    finish();
    // overridePendingTransition is called right after finish() so the fade applies to this exit.
    overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
  }

  // File provider authority for the camera output file
  private String getFileProviderAuthority() {
    // When FeatureFlags.flagR is set, a fixed authority is returned. Otherwise it is the session's
    // "ApplicationId" value followed by ".provider".
    if (FeatureFlags.flagR) {
      return "com.example.tracker";
    }
    return session.getString("ApplicationId") + ".provider";
  }

  public void closeActivity() {
    finishWithAnimation();
  }

  private void requestGalleryPermission() {
    PermissionUtils.requestPermissions(
        this,
        AppConstants.permissions,
        () -> openGallery());
  }

  public void clickedCamera() {
    ImageUtilityActivity activity = this;
    // Goes through runIfOnline before requesting permissions, the same path clickedGallery uses.
    runIfOnline(() -> activity.requestCameraPermission(), null);
  }

  public void clickedGallery() {
    ImageUtilityActivity activity = this;
    runIfOnline(() -> activity.requestGalleryPermission(), null);
  }

  public void emptyScreenClicked() {
    finishWithAnimation();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are dropped without a message. Successful ones go through
    // runIfOnline to handleActivityResult.
    if (resultCode == RESULT_OK) {
      ImageUtilityActivity activity = this;
      runIfOnline(() -> activity.handleActivityResult(requestCode, data), null);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finishWithAnimation();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the camera file path if the activity was recreated while the camera app was open,
    // so the REQUEST_TAKE_PHOTO result can still find the file.
    if (savedInstanceState != null) {
      imagePath = savedInstanceState.getString("imagePath");
    }
    overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
    setContentView(LayoutIds.serv_activity_image_utility);
    wasOnline = true;
    setCallbacks(callback);
    baseToolbar.setVisibility(View.GONE);
    // Clears any bitmap left from an earlier run so that it is not handed back again.
    pendingBitmap = null;
    Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.serv_slide_up_bottom);
    bottomSheet.setVisibility(View.VISIBLE);
    bottom_sheet.setAnimation(slideUp);
    bottom_sheet.startAnimation(slideUp);
    Logger.d("On Create");
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the restore in onCreate, under the same "imagePath" key.
    outState.putString("imagePath", imagePath);
  }

  @Override
  protected SessionCallback createConfig() {
    return this;
  }

  @Override
  protected void injectComponent(final ActivityInjector injector) {
    injector.inject(this);
  }

  @Override
  public void setStatus(final String message, final boolean isError) {
    showToast(message, Toast.LENGTH_SHORT, isError);
  }

  private void handleActivityResult(final int requestCode, final Intent data) {
    if (requestCode == REQUEST_GALLERY_IMAGE) {
      loadImageFromGallery(data);
    } else if (requestCode == REQUEST_TAKE_PHOTO) {
      loadImageFromCamera(data);
    }
  }

  private void setResultAndFinish(final Bitmap bitmap) {
    // The bitmap travels through the static field, not the result intent. setResult carries only
    // RESULT_OK, with no data.
    pendingBitmap = bitmap;
    setResult(RESULT_OK);
    finishWithAnimation();
  }

  @Override
  public void reset() {}

  @Override
  public void refresh() {}
}
