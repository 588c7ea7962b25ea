/*
 * Makes a Glide request manager hand out GlideRequestBuilder instances. The as method creates that
 * builder for any resource class, and the other load and as methods call the parent and cast its
 * result, relying on the parent building through as. Default options pass through
 * setRequestOptions, which wraps any options that are not a GlideRequestOptions before handing
 * them on.
 */
package com.zennolor.tracker.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager whose load calls return {@link GlideRequestBuilder}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
                         RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Applies the given options, wrapping them in a {@link GlideRequestOptions} first
     * when they are of another type.
     *
     * @param requestOptions options to apply.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the subclass go straight to the parent. Others are applied onto a
        // fresh GlideRequestOptions so that their settings carry over into it.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(
                    new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    /**
     * These casts hold only if the parent obtains its builders through as(Class) below, which
     * creates GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }


    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Each call returns a new builder bound to this manager and its context.
        return new GlideRequestBuilder<>(
                glide, this, resourceClass, context);
    }

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            RequestOptions requestOptions) {
        // The parent's result is ignored and this is returned, so the chain keeps the
        // GlideRequests type. Because the method is synchronized on this manager, concurrent
        // callers cannot interleave their changes to the default options.
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
            Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
            String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
            Object o) {
        return (GlideRequestBuilder<Drawable>) super.load(o);
    }
}
