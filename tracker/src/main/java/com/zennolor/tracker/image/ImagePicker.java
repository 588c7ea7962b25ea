/*
 * Lets a caller pick an image either from the gallery or with the camera, and hands the outcome
 * back through ImagePickListener. showPickerDialog stores the listener and starts one of the two
 * flows. The hosting activity must then forward its result to onActivityResult, which matches the
 * request code and calls the listener. For camera captures, createImageFile records the target
 * file path in imagePath, and the camera branch later delivers that stored path, so the same
 * shared instance must see both calls.
 */
package com.zennolor.tracker.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;

import java.io.File;
import java.io.IOException;

public class ImagePicker
{

  /**
   * Created on the first getInstance call and reused, so listener and imagePath persist between
   * the start of a pick and its result.
   */
  private static ImagePicker instance;
  private ImagePickListener  listener;
  private String             imagePath;
  private Uri                captureUri;

  private ImagePicker()
  {
  }

  /**
   * Wraps the file from createImageFile in a FileProvider content URI under the
   * "com.zennolor.tracker" authority so the camera app can write to it; as a side effect imagePath
   * is set to that file's absolute path.
   */
  Uri getContentUri(Context context, String imageName, String imageExt) throws IOException
  {
    return FileProvider.getUriForFile(context,
        "com.zennolor.tracker",
        createImageFile(context, imageName, imageExt));
  }

  public static ImagePicker getInstance()
  {
    if (instance == null)
    {
      instance = new ImagePicker();
    }
    return instance;
  }

  /**
   * Show options dialog to pick image
   */
  public void showPickerDialog(final Activity activity, ImagePickListener listener, final String imageName)
  {
    // Replaces any earlier listener, so only the most recent dialog's caller receives results.
    this.listener = listener;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(activity.getString(R.string.text_choose_image));
    builder.setItems(
        new CharSequence[]{ activity.getString(R.string.text_gallery), activity.getString(R.string.text_camera) },
        new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            // The index follows the items array order: 0 is the gallery entry and 1 is the camera
            // entry.
            switch (which)
            {
              case 0:
                pickFromGallery(activity);
                break;
              case 1:
                captureImage(activity, imageName);
                break;
            }
          }
        });
    builder.create().show();
  }

  /**
   * Pick image from gallery
   */
  void pickFromGallery(Activity activity)
  {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    // Request code 1101 is matched in onActivityResult, which resolves the picked URI into a file
    // path.
    activity.startActivityForResult(Intent.createChooser(
        intent,
        activity.getString(R.string.text_complete_action)),
        1101);
  }

  /**
   * Capture camera image
   */
  private void captureImage(Activity activity, String imageName)
  {
    // Cleared first so that a failed file creation starts the capture without EXTRA_OUTPUT instead
    // of reusing an earlier URI.
    captureUri = null;
    try
    {
      // A null extension makes createImageFile use ".jpg"; for example, imageName "avatar" yields
      // <external pictures dir>/avatar.jpg.
      captureUri = getContentUri(MyApplication.getInstance()
          .getApplicationContext(), imageName, null);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


    if(captureUri!=null) {
      intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
    }
    activity.startActivityForResult(intent, 1103);
  }


  /**
   * Delivers the picked image to the listener
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The 1101 and 1103 branches deliver nothing when no listener was set by showPickerDialog.
    if (requestCode == 1101 && resultCode == Activity.RESULT_OK)
    {
      if (data != null && data.getData() != null && listener != null)
      {
        Uri imageUri = data.getData();
        // The gallery URI is converted to a filesystem path through MediaStorage before it is
        // delivered.
        String path = MediaStorage.getInstance().getPathFromUri(imageUri);
        listener.onPathPicked(path);
      }
    }
    else if (requestCode == 1103 && resultCode == Activity.RESULT_OK && listener != null)
    {
      if (data != null && data.getExtras() != null)
      {
        Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
        listener.onBitmapPicked(bitmap);
      }
      // Called even when no bitmap extra arrived; the path is the one recorded by the last
      // createImageFile call, or null if none ran.
      listener.onPathPicked(imagePath);
    }
    else if (requestCode == 1102 && resultCode == Activity.RESULT_OK)
    {
      if (data != null && data.getExtras() != null)
      {
        if (listener != null)
        {
          Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
          listener.onBitmapPicked(bitmap);
        }
      }
    }
  }
  public File createImageFile(Context context, String imageName, String imageExt) throws IOException
  {
    if (context == null)
    {
      throw new NullPointerException("Context can't be null");
    }

    if (imageName == null || imageName.isEmpty())
    {
      throw new NullPointerException("Image name can't be null or empty");
    }

    if (imageExt == null || imageExt.isEmpty())
    {
      imageExt = ".jpg";
    }

    File mediaStorage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File newImage = new File(mediaStorage, imageName + imageExt);
    // Kept so that the 1103 branch of onActivityResult can report where the camera wrote the
    // image.
    imagePath = newImage.getAbsolutePath();
    return newImage;
  }

  /**
   * Listener for getting picked image sources
   */
  public interface ImagePickListener
  {
    void onBitmapPicked(Bitmap bitmap);

    void onPathPicked(String path);
  }
}
