/*
 * Receives the bitmap Glide decodes for a picked image and writes it to a user image file through
 * the MediaStorage singleton. When the write succeeds, it shows the image in the feedback screen
 * and records its absolute path in that screen's imagePath and imagePaths, where the next
 * submitted report picks it up.
 */
package com.zennolor.tracker.Setting;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.image.MediaStorage;

import java.io.File;

class BitmapSaveTarget extends SimpleTarget<Bitmap> {
        final ImageUrlCallback imageUrlCallback;

        /**
         * Width and height are passed to the Glide target as the size to decode at;
         * ImageUrlCallback passes 200 by 200.
         */
        BitmapSaveTarget(ImageUrlCallback imageUrlCallback, int width, int height) {
            super(width, height);
            this.imageUrlCallback = imageUrlCallback;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            MediaStorage mediaStorage = MediaStorage.getInstance();
            File userImg = mediaStorage.getUserImageFile(imageUrlCallback.activity, imageUrlCallback.fileName);
            // When saveBitmap returns false nothing below runs, so the preview, imagePath and
            // imagePaths keep their earlier values.
            if (mediaStorage.saveBitmap(userImg, resource)) {
                LogFacade.info(FeedBackActivity.TAG, "Image save successfully");
                imageUrlCallback.activity.loadImage(userImg.getAbsolutePath());
                imageUrlCallback.activity.imagePath = userImg.getAbsolutePath();
                imageUrlCallback.activity.imagePaths.add(imageUrlCallback.activity.imagePath);
            }
        }
    }
