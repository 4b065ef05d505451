package com.peltavel.paksazan.customer.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

/**
 * Looks up the required item layout view, which throws if item_main_nav_layout is absent, and
 * keeps it in the holder.
 */
public class AdapterMainNav$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMainNav$ViewHolder_ViewBinding(AdapterMainNav$ViewHolder target, View source) {
    target.mLayoutMain = Utils.findRequiredView(source, R.id.item_main_nav_layout, "field 'mLayoutMain'");
  }

  @Override
  public void unbind() {
  }
}
