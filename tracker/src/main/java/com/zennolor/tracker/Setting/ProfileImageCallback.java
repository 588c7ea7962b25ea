/*
 * Receives the image picker's result for the profile screen. A picked bitmap is shown at once and
 * marks the image as changed. A picked path is loaded by Glide as a 200 by 200 bitmap into a
 * ProfileImageTarget, which saves it under fileName before showing it.
 */
package com.zennolor.tracker.Setting;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.image.ImagePicker;

class ProfileImageCallback implements ImagePicker.ImagePickListener {
    final UserProfileActivity activity;
    final String fileName;

    ProfileImageCallback(UserProfileActivity userProfileActivity, String str) {
        activity = userProfileActivity;
        fileName = str;
    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {
        activity.imageChanged = true;
        activity.loadProfileImage(bitmap);
    }

    @Override
    public void onPathPicked(String str) {
        // A null or empty path means nothing usable came back, so the screen is left unchanged.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .asBitmap()
                .load(str)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(new ProfileImageTarget(this, 200, 200));
    }
}
