/*
 * Receives a file path from the image picker, decodes it with Glide into a bitmap sized toward 200
 * by 200, and hands it to ImageDownloadTarget, which reads the activity and imageUrl fields kept
 * here to store the result.
 */
package com.zennolor.tracker.views.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.image.ImagePicker;

class ImageDownloadCallback implements ImagePicker.ImagePickListener {
    final UpdateTrackerActivity activity;
    final String imageUrl;

    ImageDownloadCallback(UpdateTrackerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onPathPicked(String filePath) {
        // A null or empty path stops here, so no load starts.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .asBitmap()
                .load(filePath)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(new ImageDownloadTarget(this, 200, 200));
    }

    /**
     * Bitmaps delivered directly are ignored; only a path starts a load.
     */
    @Override
    public void onBitmapPicked(Bitmap bitmap) {

    }
}
