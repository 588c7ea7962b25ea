/*
 * Saves a captured bitmap as a PNG into a SnapAlbum folder, registers it with MediaStore, records
 * the saved name in shared preferences, and opens the photo gallery screen. Callers create an
 * instance, chain the setters and build(), then call saveBitmap. saveBitmap goes through
 * saveToStorage, which takes the MediaStore path on Android 10 and up or a direct file write below
 * it, and both paths use compressTo. Results and errors go to the ImageSaveCallback, which
 * openGallery later hands to the running GalleryActivity.
 */
package app.capture

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import app.capture.callback.ImageSaveCallback
import com.prirebex.android.aliis.photolib.ui.activity.GalleryActivity
import org.apache.commons.io.comparator.LastModifiedFileComparator
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.Locale

class ImageSaver internal constructor(private val context: Context) {
    /**
     * Receives save results and errors; every call on it in the save path is skipped while it is
     * null.
     */
    private var callback: ImageSaveCallback? = null
    /**
     * Used both as the display name of the saved image and as the name recorded as last captured;
     * saveBitmap needs it set.
     */
    private var fileName: String? = null
    private var directoryPath: String? = null
    /**
     * Each setter returns this so the calls can be chained before build().
     */
    fun setCallback(callBackInterface: ImageSaveCallback): ImageSaver {
        callback = callBackInterface
        return this
    }

    fun setFileName(fileName: String?): ImageSaver {
        this.fileName = fileName
        return this
    }

    fun setDirectoryPath(directoryPath: String?): ImageSaver {
        this.directoryPath = directoryPath
        return this
    }

    /**
     * commit writes synchronously and returns true only when the value reached storage; the name
     * is kept under lastCapturedImage in the private photoLib preferences.
     */
    fun saveLastCapturedImage(imageName: String?): Boolean {
        val sharedPreferences = context.getSharedPreferences("photoLib", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("lastCapturedImage", imageName)
        return editor.commit()
    }

    /**
     * Files are sorted newest-modified first, and the first one with a jpg or jpeg extension in
     * any letter case wins; a missing directory or no match gives an empty string. Example: newest
     * a.PNG, then b.JPG, then c.jpeg returns the path of b.JPG.
     */
    fun getFirstImagePath(path: String?): String {
        val directory = File(path!!)
        if (directory.exists()) {
            val files = directory.listFiles()!!
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
            if (files.isNotEmpty()) for (file in files) if ((file.extension
                    .lowercase(Locale.getDefault()) == "jpeg"
                        || file.extension
                    .lowercase(
                        Locale.getDefault()
                    ) == "jpg")
            ) {
                return file.absolutePath
            }
        }
        return ""
    }

    fun openGallery() {
        val bundle = Bundle()
        // The directory path travels to GalleryActivity as the directoryPath extra.
        bundle.putString("directoryPath", directoryPath)
        val i = Intent(context, GalleryActivity::class.java)
        i.putExtras(bundle)
        context.startActivity(i)
        // startActivity returns before the new activity exists, so the callback hand-off runs one
        // second later on this thread's Looper; if no GalleryActivity instance exists by then,
        // nothing is handed over.
        Handler().postDelayed({
            notifyGallery(this)
        }, 1000)
    }

    /**
     * Nothing happens while directoryPath is null, although it does not choose the target folder.
     * Any exception from the save, including an unset fileName or a failed compress, reaches the
     * callback as its text through setDirectoryPath.
     */
    fun saveBitmap(bitmap: Bitmap?) {
        if (directoryPath != null) try {
            saveToStorage(bitmap!!, fileName!!)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.setDirectoryPath(e.toString())
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. A null stream is skipped; errors
     * are printed and rethrown to the caller.
     */
    private fun compressTo(bitmap: Bitmap, stream: OutputStream?) {
        try {
            if (stream != null) {
                // use closes the stream even when compress fails and the exception is thrown.
                stream.use {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                        throw IOException("Bitmap could not be written")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Only FileNotFoundException is handled here; other exceptions, such as the IOException from
     * compressTo, go up to saveBitmap.
     */
    private fun saveToStorage(bitmap: Bitmap, displayName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = createContentValues(displayName)
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "SnapAlbum"
            )
            // While pending, the row is hidden from other apps; it becomes visible only once the
            // bytes are written and the flag is cleared.
            values.put(MediaStore.Images.Media.IS_PENDING, true)
            // RELATIVE_PATH and IS_PENDING are introduced in API 29.
            val uri: Uri? =
                context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null uri means no row was created; then nothing is written and no callback fires.
            uri?.let {
                try {
                    val stream: OutputStream? = context.contentResolver?.openOutputStream(it)
                    compressTo(bitmap, stream)
                    // values still holds every insert column, so the update rewrites them with
                    // IS_PENDING cleared.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver?.update(it, values, null, null)
                    saveLastCapturedImage(fileName!!)
                    callback?.saveLastCapturedImage(fileName!!)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    callback?.setDirectoryPath(e.toString())
                }
            }
        } else {
            // Below Android 10 the image goes straight into a SnapAlbum folder at the external
            // storage root, created if absent, and its absolute path is then inserted as the DATA
            // column.
            val imagesDir: File? =
                File(Environment.getExternalStorageDirectory().toString() + "/SnapAlbum")
            imagesDir?.let { dir ->
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val image = File(dir, displayName)
                try {
                    compressTo(bitmap, FileOutputStream(image))
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DATA, image.absolutePath)
                    context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values)
                    saveLastCapturedImage(displayName)
                    callback?.saveLastCapturedImage(displayName)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    callback?.setDirectoryPath(e.toString())
                }
            }
        }
    }

    /**
     * DATE_ADDED is stored in seconds while DATE_TAKEN is in milliseconds; for example, 5,432 ms
     * since the epoch becomes 5 for DATE_ADDED.
     */
    private fun createContentValues(displayName: String): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
        values.put(
            MediaStore.Images.Media.DATE_ADDED,
            System.currentTimeMillis() / 1000
        )
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
        }
        return values
    }

    fun build(): ImageSaver {
        return this
    }

    companion object {
        /**
         * Requires a callback set on obj, since it is passed on with a non-null assertion whenever
         * a GalleryActivity instance exists.
         */
        private fun notifyGallery(obj: ImageSaver) {
            val activity = GalleryActivity.instance
            activity?.setCallBackInterface(obj.callback!!)
        }
    }
}
