/*
 * Gives Glide's request options a subtype whose chaining calls return that same subtype, so
 * options can be built and passed around without casts. Each override delegates to the parent and
 * casts its result. The cast holds when the parent returns this object or a clone of it, since a
 * clone keeps the runtime class. GlideRequests copies options of any other type into a new
 * instance of this class before it applies them.
 */
package com.zennolor.tracker.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Returns this instead of casting the parent's result. Every other override casts, and would
     * throw ClassCastException if the parent returned an object that is not a GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions lock() {
        // The parent's return value is ignored; the call is still needed because the parent is
        // what does the locking.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    /**
     * Narrows the return type so a clone can keep chaining without a cast at the call site.
     */
    @Override
    public GlideRequestOptions clone() {
        // When the parent copies through Object.clone, the copy has this object's runtime class,
        // so the cast holds even though the parent's declared type is wider.
        return (GlideRequestOptions) super.clone();
    }

    /**
     * These overrides only narrow the return type, so chained calls keep the subclass without
     * casts at call sites.
     */
    @Override
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestOptions placeholder(int value) {
        // The value is a resource id handed to the parent unchanged; error below takes one in the
        // same way.
        return (GlideRequestOptions) super.placeholder(value);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions error(int value) {
        return (GlideRequestOptions) super.error(value);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions override(int first, int second) {
        // The two ints reach the parent in this order, and Glide reads them as target width, then
        // height.
        return (GlideRequestOptions) super.override(first, second);
    }

    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // Y ties the value's type to the option's type, so a mismatched pair fails at compile time
        // instead of when the image loads.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // GlideRequests uses this path to copy a plain RequestOptions into a new instance, so the
        // merged result keeps this class.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }
}
