/*
 * Finds the activity's two views in the given root and assigns them to ActivityText's public
 * fields. Each lookup fails with an error naming the field if the id is missing or the view has
 * another type.
 */
package com.peltavel.paksazan.customer.activity.textActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityText_ViewBinding implements Unbinder {
  public ActivityText_ViewBinding(ActivityText target, View source) {
    target.mTv = Utils.findRequiredViewAsType(source, R.id.activity_text_tv, "field 'mTv'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_text_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  /**
   * Does nothing, so the bound fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
