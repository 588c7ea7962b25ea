/*
 * Glide target that receives the decoded bitmap, saves it to the file MediaStorage picks for the
 * callback's activity and imageUrl, and on success points the activity's preview and its tracker
 * at that saved file.
 */
package com.zennolor.tracker.views.activities;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.image.MediaStorage;

import java.io.File;

class ImageDownloadTarget extends SimpleTarget<Bitmap> {
    final ImageDownloadCallback callback;

    ImageDownloadTarget(ImageDownloadCallback callback, int width, int height) {
        super(width, height);
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        MediaStorage mediaStorage = MediaStorage.getInstance();
        File file = mediaStorage.getTrackerImageFile(callback.activity, callback.imageUrl);
        // When saving fails, the method returns without touching the activity, so the tracker
        // keeps its earlier image URL.
        boolean isSave = mediaStorage.saveBitmap(file, bitmap);
        if (isSave) {
            LogFacade.info(UpdateTrackerActivity.TAG22, "Image save successfully");
            // The saved file's absolute path, not imageUrl, becomes the tracker's image URL.
            callback.activity.imageDeleted = true;
            callback.activity.loadImageUrl(file.getAbsolutePath());
            callback.activity.tracker.setImageUrl(file.getAbsolutePath());
        }
    }
}
