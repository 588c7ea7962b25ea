package com.zennolor.tracker.views.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.s.f_2;
import com.zennolor.tracker.util.ImagePicker;

class ImageDownloadCallback implements ImagePicker.ImagePickListener {
    final UpdateTrackerActivity activity;
    final String imageUrl;

    ImageDownloadCallback(UpdateTrackerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onPathPicked(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        com.bumptech.glide.c_2.d(activity.getApplicationContext())
                .e()
                .a(filePath)
                .a(f_2.c(true))
                .a(f_2.b(j_2.a))
                .a(new ImageDownloadTarget(this, 200, 200));
    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {

    }
}
