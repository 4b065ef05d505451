/*
 * Assigns the screen's toolbar, loading view and recycler when ButterKnife.bind(this) runs in
 * onCreate, each found by id in the activity layout and cast to the field's type.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

/**
 * onCreate uses the toolbar, loading view and recycler right after binding, so
 * activity_my_discharge_packages must contain these ids.
 */
public class ActivityMyDischargePackages_ViewBinding implements Unbinder {

  public ActivityMyDischargePackages_ViewBinding(final ActivityMyDischargePackages target,
                                                 View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Every setStatus call in loadPackages and onGetDischargeList goes to this view, and the
    // refresh snackbar is anchored on it.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.my_discharges_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_discharges_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears nothing, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
