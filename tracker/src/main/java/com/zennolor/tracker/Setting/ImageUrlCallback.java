/*
 * Picker listener for a single pick from the feedback screen; it carries that screen and the file
 * name chosen for the pick. On a non-empty path, it asks Glide for a 200 by 200 bitmap, which
 * BitmapSaveTarget then saves under that name.
 */
package com.zennolor.tracker.Setting;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.image.ImagePicker;

class ImageUrlCallback implements ImagePicker.ImagePickListener {
    final FeedBackActivity activity;
    final String fileName;

    ImageUrlCallback(FeedBackActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onPathPicked(String imagePath) {
        // A null or empty path ends the pick without saving anything or changing the screen.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Glide.with(activity.getApplicationContext()).asBitmap().load(imagePath)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(new BitmapSaveTarget(this, 200, 200));
    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {

    }
}
