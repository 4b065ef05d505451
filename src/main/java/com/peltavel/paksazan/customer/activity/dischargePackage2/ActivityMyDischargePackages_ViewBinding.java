package com.peltavel.paksazan.customer.activity.dischargePackage2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

/**
 * onCreate uses the toolbar, loading view and recycler right after binding, so
 * activity_my_discharge_packages must contain these ids.
 */
public class ActivityMyDischargePackages_ViewBinding implements Unbinder {

  public ActivityMyDischargePackages_ViewBinding(final ActivityMyDischargePackages target,
                                                 View source) {
    target.mToolbar = c_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadingView = c_2.b(source, R.id.my_discharges_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = c_2.b(source, R.id.my_discharges_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

}
