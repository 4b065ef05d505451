/*
 * Image-loading target for the prescription picture. When the bitmap is ready, it replaces the
 * placeholder on screen and is kept on the activity. It is also encoded as a Base64 PNG, and the
 * callback stores the result as the activity's imageUrl.
 */
package com.peltavel.paksazan.customer.activity.newOrder;

import android.graphics.Bitmap;
import android.view.View;

import app.util.AppUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PrescriptionImageTarget extends SimpleTarget<Bitmap> {
    public final ActivityOrderAdd activity;

    public PrescriptionImageTarget(ActivityOrderAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        activity.mImgPrescribe.setImageBitmap(bitmap);
        activity.mImgPlaceholder.setVisibility(View.GONE);
        activity.mImgPrescribe.setVisibility(View.VISIBLE);
        activity.bitmap = bitmap;
        AppUtils.encodeBase64Png(activity.bitmap, url -> activity.imageUrl = url);
    }
}
