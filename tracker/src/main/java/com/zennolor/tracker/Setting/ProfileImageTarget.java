/*
 * Glide target for a path chosen in the image picker. When the bitmap is ready, it writes it to
 * the user image file named by the callback's fileName. Only when that write succeeds does it mark
 * the image as changed, record the file's absolute path as the activity's imageUrl and show it.
 */
package com.zennolor.tracker.Setting;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.log.LogFacade;

import java.io.File;

class ProfileImageTarget extends SimpleTarget<Bitmap> {
    final ProfileImageCallback callback;

    ProfileImageTarget(ProfileImageCallback profileImageCallback, int width, int height) {
        super(width, height);
        callback = profileImageCallback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        MediaStorage instance = MediaStorage.getInstance();
        File userImageFile = instance.getUserImageFile(callback.activity, callback.fileName);
        // When the save fails nothing on the activity changes, so the earlier image and
        // imageChanged stay as they were.
        if (instance.saveBitmap(userImageFile, bitmap)) {
            LogFacade.info(UserProfileActivity.LOG_TAG, "Image save successfully");
            callback.activity.imageChanged = true;
            callback.activity.imageUrl = userImageFile.getAbsolutePath();
            callback.activity.loadProfileImage(userImageFile.getAbsolutePath());
        }
    }
}
