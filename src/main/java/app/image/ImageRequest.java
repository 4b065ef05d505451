/*
 * Glide RequestBuilder subclass that narrows option, listener and load methods to return
 * ImageRequest, so chains started from ImageManager need no casts. Most overrides call the
 * superclass and cast its result; listener, load, loadUri and transition instead return this after
 * calling super. The casts hold because the superclass hands back this builder or a copy made by
 * clone, which keeps the runtime class. Extra helpers add null-checked transitions and typed Uri
 * and String loads.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.util.AppUtils;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A generic class that can handle setting options and starting loads for generic resource types.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */


public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    public ImageRequest(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        // Called from ImageManager.as(), which passes the manager itself and the resource class to
        // deliver.
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * Stores the transition options after the null check.
     */
    public ImageRequest<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        AppUtils.checkNotNull(transitionOptions, "Argument must not be null");
        super.transition(transitionOptions);
        // Returning this keeps the chain typed as ImageRequest.
        return this;
    }

    @Override
    public ImageRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, only cached copies are used and the load fails instead of reaching the
        // source.
        return (ImageRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public ImageRequest<TranscodeType> dontAnimate() {
        return (ImageRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public ImageRequest<TranscodeType> dontTransform() {
        return (ImageRequest<TranscodeType>) super.dontTransform();
    }


    @Override
    public ImageRequest<TranscodeType> disallowHardwareConfig() {
        return (ImageRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    public ImageRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size, e.g. 0.25 on an 800x400 view loads at 200x100.
        return (ImageRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses what the disk cache keeps, e.g. DiskCacheStrategy.NONE stores nothing.
        return (ImageRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequest<TranscodeType> priority(Priority priority) {
        return (ImageRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequest<TranscodeType> error(Drawable errorDrawable) {
        // Shown in the target when the load fails.
        return (ImageRequest<TranscodeType>) super.error(errorDrawable);
    }

    @Override
    public ImageRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequest<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Loads at this fixed pixel size instead of waiting for the view's measured size.
        return (ImageRequest<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequest<TranscodeType> signature(Key signature) {
        // Adds the key to the cache key, so a new signature makes a cached image count as a miss.
        return (ImageRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    public ImageRequest<TranscodeType> set(Option option,
                         Object value) {
        // Stores one Glide option value for this load, replacing any earlier value for the same
        // option.
        return (ImageRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequest<TranscodeType> decode(Class resourceClass) {
        return (ImageRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Applies the given options on top of this request's.
     */
    @Override
    public ImageRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (ImageRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public ImageRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        // Returns this after super so the listener registration chains without a cast.
        return this;
    }

    @Override
    public ImageRequest<TranscodeType> load(Object model) {
        super.load(model);
        // Accepts a model of any type; Glide picks the loader from its runtime class.
        return this;
    }

    @Override
    public ImageRequest<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

    @Override
    public ImageRequest<TranscodeType> clone() {
        // The copy keeps the ImageRequest class, so one configured request can start several
        // loads.
        return (ImageRequest<TranscodeType>) super.clone();
    }


    /**
     * Scales so the image fills the view and crops the rest.
     */
    public ImageRequest<TranscodeType> centerCrop() {
        return (ImageRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Loads the image at the given Uri.
     */
    public ImageRequest<TranscodeType> loadUri(Uri uri) {
        // Uses RequestBuilder's Uri overload, e.g. for a content Uri returned by a picker.
        super.load(uri);
        return this;
    }

    /**
     * Same effect as load(String), but typed as ImageRequest so chaining needs no cast.
     */
    public ImageRequest<TranscodeType> loadString(String uri) {
        super.load(uri);
        return (ImageRequest<TranscodeType>) this;
    }

    @Override
    public ImageRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Casts back to ImageRequest so further options chain on the same builder.
        return (ImageRequest<TranscodeType>) super.transform(transformation);
    }


}
