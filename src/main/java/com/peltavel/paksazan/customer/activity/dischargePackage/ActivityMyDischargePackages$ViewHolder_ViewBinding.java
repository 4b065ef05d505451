/*
 * Assigns a row's three TextViews to its ViewHolder when ButterKnife.bind(this, itemView) runs in
 * the ViewHolder constructor, so each inflated item_my_packages row is searched once and recycled
 * rows keep the same references.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

/**
 * Fills the three row TextViews by id, and onBindViewHolder writes all three, so item_my_packages
 * must contain each id.
 */
public class ActivityMyDischargePackages$ViewHolder_ViewBinding implements Unbinder {

  public ActivityMyDischargePackages$ViewHolder_ViewBinding(final ActivityMyDischargePackages.ViewHolder target,
    View source) {
    target.mTvRegisterDate = Utils.findRequiredViewAsType(source, R.id.discharge_register_date, "field 'mTvRegisterDate'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.discharge_date_detail, "field 'mTvDate'", TextView.class);
    target.mTvStatusDetail = Utils.findRequiredViewAsType(source, R.id.discharge_status_detail, "field 'mTvStatusDetail'", TextView.class);
  }

  /**
   * Clears nothing, so the holder's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
