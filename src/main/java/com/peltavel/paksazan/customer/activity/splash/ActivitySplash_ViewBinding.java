/*
 * Binds the splash_background view from the given root to ActivitySplash.mImgSplash, and fails
 * with that field name if the view is missing or is not an ImageView; unbind has nothing to
 * release.
 */
package com.peltavel.paksazan.customer.activity.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivitySplash_ViewBinding implements Unbinder {

    public ActivitySplash_ViewBinding(ActivitySplash activitySplash, View view) {

        activitySplash.mImgSplash = Utils.findRequiredViewAsType(view, R.id.splash_background, "field 'mImgSplash'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
