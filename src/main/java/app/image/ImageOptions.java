package app.image;

import android.graphics.drawable.Drawable;

import e.c.a.j_2;
import e.c.a.p.e_2;
import e.c.a.p.l.k;
import e.c.a.t.f_2;

/**
 * Request options whose chained calls return this type.
 */

public final class ImageOptions extends f_2 implements Cloneable {


    /**
     * The cast keeps clones typed as ImageOptions and fails if the parent returns another type.
     */
    @Override
    public e.c.a.t.a_2 clone() {
        return (ImageOptions) super.clone();
    }

    /**
     * Sets the flag on this instance and returns it without calling the parent.
     */
    @Override
    public e.c.a.t.a_2 c() {
        u = true;
        return this;
    }

    /**
     * Each override below delegates to the parent and casts the result. A chain started here stays
     * an ImageOptions or throws ClassCastException.
     */
    @Override
    public e.c.a.t.a_2 b(boolean flag) {
        return (ImageOptions) super.b(flag);
    }

    @Override
    public e.c.a.t.a_2 d() {
        return (ImageOptions) super.d();
    }

    @Override
    public e.c.a.t.a_2 e() {
        return (ImageOptions) super.e();
    }

    @Override
    public e.c.a.t.a_2 f() {
        return (ImageOptions) super.f();
    }


    @Override
    public e.c.a.t.a_2 a(float f) {
        return (ImageOptions) super.a(f);
    }

    @Override
    public e.c.a.t.a_2 a(k diskCacheStrategy) {
        return (ImageOptions) super.a(diskCacheStrategy);
    }

    @Override
    public e.c.a.t.a_2 a(j_2 priority) {
        return (ImageOptions) super.a(priority);
    }

    @Override
    public e.c.a.t.a_2 a(Drawable drawable) {
        return (ImageOptions) super.a(drawable);
    }

    @Override
    public e.c.a.t.a_2 a(boolean skipCache) {
        return (ImageOptions) super.a(skipCache);
    }

    @Override
    public e.c.a.t.a_2 a(int width, int height) {
        return (ImageOptions) super.a(width, height);
    }

    @Override
    public e.c.a.t.a_2 a(e.c.a.p.f_2 primaryOption, Object value) {
        return (ImageOptions) super.a(primaryOption, value);
    }

    @Override
    public e.c.a.t.a_2 a(Class tClass) {
        return (ImageOptions) super.a(tClass);
    }

    @Override
    public e.c.a.t.a_2 a(e_2 option) {
        return (ImageOptions) super.a(option);
    }

    @Override
    public e.c.a.t.a_2 a(e.c.a.p.n.b.j_2 downsampleStrategy) {
        return (ImageOptions) super.a(downsampleStrategy);
    }

    /**
     * Declared return type is ImageOptions, so callers need no cast.
     */
    @Override
    public ImageOptions a(e.c.a.t.a_2<?> other) {
        return (ImageOptions) super.a(other);
    }

    @Override
    public e.c.a.t.a_2 a() {
        return (ImageOptions) super.a();
    }

    /**
     * Always passes true to the two-argument overload.
     */
    @Override
    public e.c.a.t.a_2 a(e.c.a.p.j_2 transformation) {
        return (ImageOptions) a(transformation, true);
    }
}
