/*
 * Manages the app's image files, covering where they live and how they are cleared, saved and
 * hashed, plus Glide helpers for loading images. Tracker and user images sit in subfolders of the
 * app's external pictures directory, while getImageDir and getCueDir build nested folders under
 * the internal files directory. The directory getters create missing folders before returning, so
 * callers get a usable parent path. The clear methods remove entries from the picture subfolders
 * and log, rather than throw, when a folder is absent.
 */
package com.zennolor.tracker.image;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MediaStorage
{

  /**
   * Created lazily by getInstance and shared by all callers, including ImagePicker's gallery
   * branch.
   */
  private static       MediaStorage instance;
  /**
   * Public and mutable; changing these names moves where both the file getters and the clear
   * methods look.
   */
  public static String folderName     = "tracker";
  public static String userFolderName = "user";
  private static final String TAG = "b";

  private MediaStorage()
  {
  }

  public static MediaStorage getInstance()
  {
    if (instance == null)
    {
      instance = new MediaStorage();
    }
    return instance;
  }

  private File getFilesRoot(Context context)
  {
    return context.getFilesDir();
  }

  private File getPicturesRoot(Context context)
  {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
  }

  /**
   * Builds a Glide url carrying the session headers, or null for an empty url
   */
  public GlideUrl createGlideUrl(String url)
  {
    // A null or empty url gives null so callers can skip the load; otherwise the returned url
    // carries the session key and JSON content-type headers.
    if (url != null && !url.equals(""))
    {
      LazyHeaders.Builder headerStringBuilder = new LazyHeaders.Builder();
      headerStringBuilder.addHeader("sessionKey", AppUtils.getSessionKey());
      headerStringBuilder.addHeader("Content-Type", "application/json");
      LazyHeaders header = headerStringBuilder.build();
      return new GlideUrl(url, header);
    }
    return null;
  }

  /**
   * For example, imageName "a.jpg" gives <external pictures dir>/tracker/a.jpg; the folder is
   * created if missing, but the file itself is not.
   */
  public File getTrackerImageFile(Context context, String imageName)
  {
    File root = getPicturesRoot(context);
    File dir = new File(root, folderName);
    if (!dir.exists())
    {
      dir.mkdirs();
    }

    return new File(dir, imageName);
  }

  /**
   * USER IMAGE DIR
   */

  public File getUserImageFile(Context context, String imageName)
  {
    File root = getPicturesRoot(context);
    File dir = new File(root, userFolderName);
    if (!dir.exists())
    {
      dir.mkdirs();
    }

    return new File(dir, imageName);
  }


  /**
   * Queries the content resolver for the DATA column of the given URI. Calling loadInBackground
   * directly runs the query on the calling thread. Returns the first row's value, or null when the
   * cursor has no rows, and getColumnIndexOrThrow throws IllegalArgumentException when the
   * provider lacks that column.
   */
  public String getPathFromUri(Uri uri)
  {
    String[] proj = { MediaStore.Images.Media.DATA };
    CursorLoader loader = new CursorLoader(MyApplication.getInstance().getApplicationContext(), uri, proj, null, null, null);
    Cursor cursor = loader.loadInBackground();
    try
    {
      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      if (!cursor.moveToFirst())
      {
        return null;
      }
      return cursor.getString(column_index);
    }
    finally
    {
      // Closing in finally releases the cursor on the early null return and on any exception.
      cursor.close();
    }
  }

  /**
   * CUE DIR
   */

  public File getCueDir(Context context, String cueName)
  {
    // For example, cueName "intro" gives <files dir>/tracker/intro/cue, and each level is created
    // if missing.
    File imageDir = getImageDir(context, cueName);
    File cueDir = new File(imageDir, "cue");
    if (!cueDir.exists())
    {
      cueDir.mkdirs();
    }

    return cueDir;
  }

  public void clearUserImages(Context context)
  {
    try
    {
      File root = getPicturesRoot(context);
      File dir = new File(root, userFolderName);
      // deleteDirectoryContents throws IllegalArgumentException when the folder has never been
      // created; the catch below only logs it.
      deleteDirectoryContents(dir);
    }
    catch (IllegalArgumentException | SecurityException iae)
    {
      LogFacade.error(TAG, String.format("clearUserImage: %s", iae.getMessage()));
    }

  }

  /**
   * Builds Glide request options for the given value
   */
  public RequestOptions getRequestOptions(int len)
  {
    // The given value is used as the drawable resource for both the placeholder and the error
    // image; images are decoded as ARGB_8888 and cropped to a circle.
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.placeholder(len);
    requestOptions.error(len);
    requestOptions.format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    requestOptions.circleCrop();
    return requestOptions;
  }

  /**
   * UTILITIES
   */

  public String computeMd5(String imagePath)
  {
    // Stays at its initial value when the file can't be opened or read, because every exception is
    // caught below.
    String MD5 = "";
    final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    FileInputStream fileInputStream = null;
    try
    {
      fileInputStream = new FileInputStream(imagePath);
      // Reads in 4096-byte chunks so the whole file is never held in memory; passing count makes a
      // short final read hash only the bytes actually read.
      byte[] buffer = new byte[4096];
      int count;
      MessageDigest digester = MessageDigest.getInstance("MD5");
      while ((count = fileInputStream.read(buffer)) != -1)
      {
        digester.update(buffer, 0, count);
      }
      byte[] digest = digester.digest();
      StringBuilder sb = new StringBuilder(digest.length * 2);
      for (byte b : digest)
      {
        // Masking with 0xFF before shifting keeps negative bytes in range: byte 0xA3 gives 163 >>
        // 4 = 10 ('a') and 163 & 0x0F = 3 ('3'), whereas without the mask -93 >> 4 would be a
        // negative index.
        sb.append(HEX_CHARS[(b & 0xFF) >> 4]);
        sb.append(HEX_CHARS[b & 0x0F]);
      }
      MD5 = sb.toString();
      Log.i("md5", "convertFileToMD5: " + MD5);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (fileInputStream != null)
      {
        try
        {
          fileInputStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return MD5;
  }

  /**
   * Builds under the internal files directory, not the external pictures directory; for example,
   * dirName "x" gives <files dir>/tracker/x.
   */
  public File getImageDir(Context context, String dirName)
  {
    File root = getFilesRoot(context);
    File dir = new File(root, folderName);
    if (!dir.exists())
    {
      dir.mkdirs();
    }

    File imageDir = new File(dir, dirName);
    if (!imageDir.exists())
    {
      imageDir.mkdirs();
    }
    return imageDir;
  }

  /*
   * Delete directory contents
   */
  private void deleteDirectoryContents(File dir)
  {
    // isDirectory is also false for a missing path, so a folder that was never created is reported
    // as an IllegalArgumentException.
    if (!dir.isDirectory())
    {
      throw new IllegalArgumentException("Its not a directory");
    }

    try
    {
      if (dir.exists())
      {
        String[] list = dir.list();
        // Only direct children are removed; File.delete returns false for a non-empty subfolder,
        // so such folders remain, and failed deletions are not reported.
        for (String s : list)
        {
          File fl = new File(dir, s);
          fl.delete();
        }
      }
    }
    catch (SecurityException e)
    {
      // Rethrown as a new SecurityException carrying only the message, which the clear methods
      // catch and log.
      throw new SecurityException(e.getMessage());
    }
  }

  public void clearTrackerImages(Context context)
  {
    try
    {
      File root = getPicturesRoot(context);
      File dir = new File(root, folderName);
      deleteDirectoryContents(dir);
    }
    catch (IllegalArgumentException | SecurityException iae)
    {
      LogFacade.error(TAG, String.format("clearUserImage: %s", iae.getMessage()));
    }
  }

  public boolean saveBitmap(File location, Bitmap bitmap)
  {
    FileOutputStream outputStream = null;
    try
    {
      outputStream = new FileOutputStream(location);
      // Writes a quality-100 JPEG and returns the compress result; once the stream is open, the
      // finally block flushes and closes it on every path.
      return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
    }
    catch (FileNotFoundException fe)
    {
      fe.printStackTrace();
      LogFacade.error(TAG, fe.getMessage());
      // Returns false when the file can't be opened for writing, for example when its parent
      // directory is missing.
      return false;
    }
    finally
    {
      if (outputStream != null)
      {
        closeStream(outputStream);
      }
    }
  }

  private static void closeStream(FileOutputStream outputStream)
  {
    if (outputStream != null)
    {
      try
      {
        outputStream.flush();
        outputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
}
