package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.c.a.e_2;
import e.c.a.k;
import e.c.a.l;
import e.c.a.q.h_2;
import e.c.a.q.m;
import e.c.a.t.f_2;

/**
 * The type of {@link e_2} request managers used to initiate loads
 * with an application library.
 *
 */

public class ImageManager extends l {

    public ImageManager(e_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    /**
     * Every request made here is an ImageRequest, which the casts in d(), e() and gifRequest rely
     * on.
     */
    @Override
    public k a(Class resourceClass) {
        return new ImageRequest<>(b, this, resourceClass, c);
    }


    public ImageRequest<e.c.a.p.n.f.c_2> gifRequest() {
        // Applies l.n to the new request before returning it.
        return (ImageRequest<e.c.a.p.n.f.c_2>) a(e.c.a.p.n.f.c_2.class).a_6(l.n);
    }


    @Override
    public void a(f_2 requestOptions) {
        // Stored options are always ImageOptions; any other type is first wrapped in a new
        // ImageOptions.
        if(requestOptions instanceof ImageOptions){
            super.a(requestOptions);
        }else {

            super.a(new ImageOptions().a(requestOptions));
        }
    }

    @Override
    public ImageRequest<Bitmap> d() {
        return (ImageRequest<Bitmap>) super.d();
    }

    @Override
    public ImageRequest<Drawable> e() {
        return (ImageRequest<Drawable>) super.e();
    }

    public ImageRequest<Drawable> loadString(String string) {
        return (ImageRequest<Drawable>) e().a(string);
    }

}
