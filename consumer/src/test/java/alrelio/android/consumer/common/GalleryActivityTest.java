package alrelio.android.consumer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alrelio.android.consumer.R;
import app.capture.ImageSaver;
import app.capture.ImageSaverFactory;
import app.capture.callback.ImageSaveCallback;
import com.prirebex.android.aliis.photolib.ui.activity.GalleryActivity;

/**
 * A photo saved by ImageSaver (through the media store, into Pictures/SnapAlbum) is listed by the
 * gallery that the saver opens on that folder.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store: a row's file lies at RELATIVE_PATH/DISPLAY_NAME on external storage. */
    public static class MediaStoreOnDisk extends ContentProvider {
        private long rows;

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            Uri row = ContentUris.withAppendedId(uri, ++rows);
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    @Test
    public void savedPhotoShowsInTheGallery() {
        Robolectric.setupContentProvider(MediaStoreOnDisk.class, MediaStore.AUTHORITY);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SnapAlbum");
        final String[] saved = new String[1];
        // The saver works for the screen that took the photo.
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSaver saver = ImageSaverFactory.Companion.create(camera)
                .setDirectoryPath(album.getAbsolutePath())
                .setFileName("bill.jpg")
                .setCallback(new ImageSaveCallback() {
                    @Override public void setDirectoryPath(String message) { saved[0] = message; }
                    @Override public void saveLastCapturedImage(String fileName) { saved[0] = fileName; }
                });

        saver.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals("bill.jpg", saved[0]);

        saver.openGallery();
        Intent open = shadowOf(camera).getNextStartedActivity();
        assertNotNull("the saver opened no gallery", open);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
