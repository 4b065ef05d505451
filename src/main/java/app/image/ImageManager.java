/*
 * Glide request manager that produces ImageRequest builders and keeps its stored default options
 * as ImageOptions, so loads started through it chain with the app's own builder and option types.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The type of {@link Glide} request managers used to initiate loads
 * with an application library.
 *
 */

public class ImageManager extends RequestManager {

    public ImageManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    /**
     * Every request made here is an ImageRequest, which the casts in asBitmap(), asDrawable() and gifRequest rely
     * on.
     */
    @Override
    public <ResourceType> ImageRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequest<>(glide, this, resourceClass, context);
    }


    public ImageRequest<GifDrawable> gifRequest() {
        // asGif() goes through as(GifDrawable.class), which here returns an ImageRequest.
        return (ImageRequest<GifDrawable>) asGif();
    }


    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the app's type are kept; any other RequestOptions, such as Glide's
        // defaults, are copied onto a fresh ImageOptions through apply, so what is stored is
        // always an ImageOptions.
        if(requestOptions instanceof ImageOptions){
            super.setRequestOptions(requestOptions);
        }else {

            super.setRequestOptions(new ImageOptions().apply(requestOptions));
        }
    }

    @Override
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    public ImageRequest<Drawable> loadString(String string) {
        // Shortcut for asDrawable().load(string); the string is the model Glide resolves, such as
        // a URL or file path.
        return (ImageRequest<Drawable>) asDrawable().load(string);
    }

}
