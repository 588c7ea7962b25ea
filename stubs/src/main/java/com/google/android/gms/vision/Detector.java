package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for Play services vision's Detector: hands what it detects in a camera frame to its
 * processor. It gets no camera frames and has no decoder, so no detection is ever made (see
 * CameraSource).
 */
public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public interface Processor<T> {

        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** What one frame gave; no detection is ever made here, so none of these is either. */
    public static class Detections<T> {

        private Detections() {
        }

        public SparseArray<T> getDetectedItems() {
            return null;
        }
    }
}
