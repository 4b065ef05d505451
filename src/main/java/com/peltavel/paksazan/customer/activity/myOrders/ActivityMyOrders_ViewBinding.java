/*
 * Fills the order-history screen's toolbar, loading view and list fields from the given view by
 * id. Each lookup must find a view of the stated type or it fails at once. unbind leaves the
 * fields set.
 */
package com.peltavel.paksazan.customer.activity.myOrders;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityMyOrders_ViewBinding implements Unbinder {
  public ActivityMyOrders_ViewBinding(ActivityMyOrders target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.my_orders_loading_view, "field 'mLoadingView'", LoadingView.class);
    // The list's id must exist in activity_my_orders, which onCreate sets as the content view
    // before binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_orders_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  public void unbind() {
  }
}
