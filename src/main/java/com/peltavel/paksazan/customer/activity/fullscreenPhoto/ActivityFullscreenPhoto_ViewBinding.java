/*
 * Assigns the activity's image field by looking up fullscreen_photo_img in the given root view,
 * failing at bind time if that view is missing or is not a GestureImageView; unbind clears
 * nothing.
 */
package com.peltavel.paksazan.customer.activity.fullscreenPhoto;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.peltavel.paksazan.customer.R;

public class ActivityFullscreenPhoto_ViewBinding implements Unbinder {
  public ActivityFullscreenPhoto_ViewBinding(ActivityFullscreenPhoto activityFullscreenPhoto, View _view) {
    activityFullscreenPhoto.mFullscreenPhotoImg = Utils.findRequiredViewAsType(_view, R.id.fullscreen_photo_img, "field 'mFullscreenPhotoImg'", GestureImageView.class);
  }

  @Override
  public void unbind() {
  }
}
