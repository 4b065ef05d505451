/*
 * Binding class that ButterKnife.bind uses for AdapterInvitedUsers.ViewHolder. It fills mTvName
 * and mTvRevenue from the inflated row, and fails with an exception if either id is missing or is
 * not a TextView.
 */
package com.peltavel.paksazan.customer.activity.present;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class AdapterInvitedUsers$ViewHolder_ViewBinding implements Unbinder {
  public AdapterInvitedUsers$ViewHolder_ViewBinding(AdapterInvitedUsers.ViewHolder target,
      View source) {
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.invited_users_name, "field 'mTvName'", TextView.class);
    target.mTvRevenue = Utils.findRequiredViewAsType(source, R.id.invited_users_revenue, "field 'mTvRevenue'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
