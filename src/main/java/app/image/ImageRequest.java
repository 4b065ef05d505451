package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.u.x;

import e.c.a.e_2;
import e.c.a.k;
import e.c.a.l;
import e.c.a.m;
import e.c.a.p.f_2;
import e.c.a.p.n.b.h_2;
import e.c.a.p.n.b.j_2;

/**
 * A generic class that can handle setting options and starting loads for generic resource types.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */


public class ImageRequest<TranscodeType> extends k implements Cloneable {


    /**
     * ImageManager builds every request through this constructor.
     */
    public ImageRequest(e_2 glide, l requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * Stores the transition options after the null check and resets L to false on every call.
     */
    public ImageRequest<TranscodeType> a(
            m<?, ? super TranscodeType> transitionOptions) {
        x.a(transitionOptions, "Argument must not be null");
        F = transitionOptions;
        L = false;
        return this;
    }

    /**
     * These overrides only cast the parent's result; a result that is not an ImageRequest throws
     * ClassCastException.
     */
    @Override
    public e.c.a.t.a_2 b(boolean flag) {
        return (ImageRequest<TranscodeType>) super.b(flag);
    }

    @Override
    public e.c.a.t.a_2 d() {
        return (ImageRequest<TranscodeType>) super.d();
    }

    @Override
    public e.c.a.t.a_2 e() {
        return (ImageRequest<TranscodeType>) super.e();
    }


    @Override
    public e.c.a.t.a_2 f() {
        return (ImageRequest<TranscodeType>) super.f();
    }

    @Override
    public e.c.a.t.a_2 a(float sizeMultiplier) {
        return (ImageRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public e.c.a.t.a_2 a(e.c.a.p.l.k diskCacheStrategy) {
        return (ImageRequest<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public e.c.a.t.a_2 a(e.c.a.j_2 priority) {
        return (ImageRequest<TranscodeType>) super.a(priority);
    }

    @Override
    public ImageRequest<TranscodeType> a(Drawable errorDrawable) {
        return (ImageRequest<TranscodeType>) super.a(errorDrawable);
    }

    @Override
    public e.c.a.t.a_2 a(boolean skipMemoryCache) {
        return (ImageRequest<TranscodeType>) super.a(skipMemoryCache);
    }

    @Override
    public e.c.a.t.a_2 a(int overrideWidth, int overrideHeight) {
        return (ImageRequest<TranscodeType>) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public e.c.a.t.a_2 a(e.c.a.p.e_2 signature) {
        return (ImageRequest<TranscodeType>) super.a(signature);
    }

    @Override
    public e.c.a.t.a_2 a(f_2 option,
                         Object value) {
        return (ImageRequest<TranscodeType>) super.a(option, value);
    }

    @Override
    public e.c.a.t.a_2 a(Class resourceClass) {
        return (ImageRequest<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public e.c.a.t.a_2 a(j_2 strategy) {
        return (ImageRequest<TranscodeType>) super.a(strategy);
    }

    /**
     * Both this and the a_2-typed overload below route to super.a_6.
     */
    @Override
    public k a_6(e.c.a.t.a_2 requestOptions) {
        return (ImageRequest<TranscodeType>) super.a_6(requestOptions);
    }

    /**
     * Calls super.a_6, not super.a, so both option-applying overloads share one path.
     */
    @Override
    public e.c.a.t.a_2 a(e.c.a.t.a_2 requestOptions) {
        return (ImageRequest<TranscodeType>) super.a_6(requestOptions);
    }

    /**
     * Returns this rather than the parent's result, so chaining keeps this instance.
     */
    @Override
    public k a(e.c.a.t.e_2 requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public k a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public k a(String model) {
        super.a(model);
        return this;
    }

    @Override
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest<TranscodeType>) super.clone();
    }


    /**
     * Applies j_2.c with a new h_2 through the three-argument parent call, passing true.
     */
    public ImageRequest<TranscodeType> centerCrop() {
        return (ImageRequest<TranscodeType>) super.a(j_2.c, new h_2(), true);
    }

    /**
     * Sets G and M directly instead of going through the a(Object) model setter.
     */
    public ImageRequest<TranscodeType> loadUri(Uri uri) {
        G = uri;
        M = true;
        return this;
    }

    /**
     * Same effect as a(String), but typed as ImageRequest so chaining needs no cast.
     */
    public ImageRequest<TranscodeType> loadString(String uri) {
        super.a(uri);
        return (ImageRequest<TranscodeType>) this;
    }

    @Override
    public e.c.a.t.a_2 a(e.c.a.p.j_2 transformation) {
        // Same delegation as ImageOptions: always the two-argument form with true.
        return (ImageRequest<TranscodeType>) a(transformation, true);
    }


}
