// Stand-in for play-services-vision's BarcodeDetector, written from the app's calls; see the class comment.
package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/**
 * Stand-in for Play services vision's BarcodeDetector (play-services-vision is served by no
 * registry): a detector for the chosen barcode formats. This build holds no barcode decoder, and
 * its CameraSource delivers no frames, so it never reports a barcode.
 */
public class BarcodeDetector extends Detector<Barcode> {

    private BarcodeDetector() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int barcodeFormats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
