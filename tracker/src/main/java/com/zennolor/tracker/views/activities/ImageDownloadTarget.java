package com.zennolor.tracker.views.activities;

import android.graphics.Bitmap;

import com.bumptech.glide.s.j.g_2;
import com.bumptech.glide.s.k.b_2;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.MediaStorage;

import java.io.File;

class ImageDownloadTarget extends g_2<Bitmap> {
    final ImageDownloadCallback callback;

    ImageDownloadTarget(ImageDownloadCallback callback, int width, int height) {
        super(width, height);
        this.callback = callback;
    }

    @Override
    public void a(Bitmap bitmap, b_2<? super Bitmap> transition) {
        MediaStorage mediaStorage = MediaStorage.getInstance();
        File file = mediaStorage.getTrackerImageFile(callback.activity, callback.imageUrl);
        boolean isSave = mediaStorage.saveBitmap(file, bitmap);
        if (isSave) {
            LogFacade.info(UpdateTrackerActivity.TAG, "Image save successfully");
            callback.activity.imageDeleted = true;
            callback.activity.loadImageUrl(file.getAbsolutePath());
            callback.activity.tracker.setImageUrl(file.getAbsolutePath());
        }
    }
}
