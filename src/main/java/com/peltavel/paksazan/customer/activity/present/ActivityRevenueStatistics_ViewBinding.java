/*
 * Assigns ActivityRevenueStatistics' four view fields from the inflated layout when
 * ButterKnife.bind runs in onCreate. Each lookup throws if its id is missing or holds a different
 * widget type. No listeners are attached here.
 */
package com.peltavel.paksazan.customer.activity.present;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityRevenueStatistics_ViewBinding implements Unbinder {
  public ActivityRevenueStatistics_ViewBinding(ActivityRevenueStatistics target, View source) {
    // The loading view must exist here because onCreate sets its retry listener right after
    // binding.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.revenue_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.revenue_statistics_layout_header, "field 'mLayoutHeader'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.revenue_statistics_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.revenue_tv_total, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
