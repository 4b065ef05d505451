/*
 * Fills the four text fields of one order-history row from the row view by id. Each lookup must
 * find a view of the stated type or it fails at once. unbind leaves the fields pointing at their
 * views.
 */
package com.peltavel.paksazan.customer.activity.myOrders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityMyOrders$ViewHolder_ViewBinding implements Unbinder {
  public ActivityMyOrders$ViewHolder_ViewBinding(ActivityMyOrders.ViewHolder target, View source) {
    // The quoted field name is used only in the failure message when the id is missing from the
    // row layout.
    target.mTvReferCodeDetail = Utils.findRequiredViewAsType(source, R.id.orders_refer_code_detail, "field 'mTvReferCodeDetail'", TextView.class);
    target.mTvDateDetail = Utils.findRequiredViewAsType(source, R.id.orders_date_detail, "field 'mTvDateDetail'", TextView.class);
    target.mTvStatusDetail = Utils.findRequiredViewAsType(source, R.id.orders_status_detail, "field 'mTvStatusDetail'", TextView.class);
    target.mTvTotalPriceDetail = Utils.findRequiredViewAsType(source, R.id.orders_total_price_detail, "field 'mTvTotalPriceDetail'", TextView.class);
  }

  public void unbind() {
  }
}
