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

    /**
     * Passes all arguments straight to the parent; this class adds only typed return values.
     */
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
    protected void b(RequestOptions requestOptions) {
        // Options already of the subclass type are applied as given. Any other type is first
        // copied into a new GlideRequestOptions, so options set through this path are of that
        // subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.b(requestOptions);
        } else {
            super.b(
                    new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    public GlideRequestBuilder<Drawable> d(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.d(drawable);
    }

    /**
     * These casts hold only if the parent obtains its builders through a(Class) below, which
     * creates GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }


    @Override
    public GlideRequestBuilder<Drawable> f() {
        return (GlideRequestBuilder<Drawable>) super.f();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(
            Class<ResourceType> resourceClass) {
        // Creates the subclass directly, so builders made here can be cast to GlideRequestBuilder.
        return new GlideRequestBuilder<>(
                f, this, resourceClass, g);
    }

    /**
     * Synchronized like the parent call it wraps; returns this so calls can be chained on
     * GlideRequests.
     */
    @Override
    public synchronized GlideRequests a(
            RequestOptions requestOptions) {
        super.a(requestOptions);
        return this;
    }

    /**
     * The load overloads narrow to GlideRequestBuilder<Drawable>, so requests started here chain
     * with the subclass builder.
     */
    @Override
    public GlideRequestBuilder<Drawable> a(
            Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(
            String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(
            Object o) {
        return (GlideRequestBuilder<Drawable>) super.a(o);
    }
}
