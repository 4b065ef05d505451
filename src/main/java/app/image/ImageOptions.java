/*
 * Glide RequestOptions subclass whose overrides only narrow the return type: each calls the
 * superclass and casts the result back to ImageOptions, so chained calls keep this type. The casts
 * hold because the superclass returns this instance or a clone of it, and a clone keeps the
 * runtime class.
 */
package app.image;

import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */

public final class ImageOptions extends RequestOptions implements Cloneable {


    @Override
    public ImageOptions clone() {
        // Object.clone keeps the runtime class, so the copy is an ImageOptions and the cast holds.
        return (ImageOptions) super.clone();
    }

    /**
     * Locks this instance against further changes and returns it.
     */
    @Override
    public ImageOptions lock() {
        super.lock();
        // Returns this instead of super's result so the caller keeps the ImageOptions type.
        return this;
    }

    @Override
    public ImageOptions onlyRetrieveFromCache(boolean flag) {
        // With true, the load is served only from memory or disk cache and fails rather than
        // fetching.
        return (ImageOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @Override
    public ImageOptions dontTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @Override
    public ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }


    @Override
    public ImageOptions sizeMultiplier(float f) {
        // Scales the target size, e.g. 0.5 on a 400x200 target loads at 200x100.
        return (ImageOptions) super.sizeMultiplier(f);
    }

    @Override
    public ImageOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    public ImageOptions placeholder(Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    @Override
    public ImageOptions skipMemoryCache(boolean skipCache) {
        return (ImageOptions) super.skipMemoryCache(skipCache);
    }

    @Override
    public ImageOptions override(int width, int height) {
        // Fixes the load size in pixels, e.g. override(100, 100), instead of using the target
        // view's size.
        return (ImageOptions) super.override(width, height);
    }

    @Override
    public ImageOptions set(Option primaryOption, Object value) {
        return (ImageOptions) super.set(primaryOption, value);
    }

    @Override
    public ImageOptions decode(Class tClass) {
        return (ImageOptions) super.decode(tClass);
    }

    @Override
    public ImageOptions signature(Key signature) {
        return (ImageOptions) super.signature(signature);
    }

    @Override
    public ImageOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageOptions apply(BaseRequestOptions<?> other) {
        // Merges the other options' set values onto these; ImageManager.setRequestOptions relies
        // on this to convert plain RequestOptions.
        return (ImageOptions) super.apply(other);
    }

    @Override
    public ImageOptions autoClone() {
        // After lock(), a changing call then works on a clone instead of failing on the locked
        // instance.
        return (ImageOptions) super.autoClone();
    }

    /**
     * Applies the transformation to every decoded bitmap.
     */
    @Override
    public ImageOptions transform(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }
}
