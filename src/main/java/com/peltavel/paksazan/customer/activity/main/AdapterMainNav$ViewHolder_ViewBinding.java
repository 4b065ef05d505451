package com.peltavel.paksazan.customer.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

/**
 * Looks up the required item layout view, which throws if item_main_nav_layout is absent, and then
 * throws in every case.
 */
public class AdapterMainNav$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMainNav$ViewHolder_ViewBinding(AdapterMainNav$ViewHolder target, View source) {
    Utils.findRequiredView(source, R.id.item_main_nav_layout, "field 'mLayoutMain'");
    // the holder has nowhere to keep the layout, so binding always fails
    throw new NullPointerException();
  }

  @Override
  public void unbind() {
  }
}
