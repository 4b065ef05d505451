/*
 * Connects ActivityMyAddress to its layout. The constructor looks up each view by id, stores it in
 * the matching public field of the target and attaches click handlers, so those fields are set
 * only after binding has run. The payment button calls addAddressToOrder and the floating button
 * calls gotoAddAddressActivity.
 */
package com.peltavel.paksazan.customer.activity.address.myAddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityMyAddress_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws with the given field description if the id is missing from the
   * layout, so a renamed id fails at bind time rather than later.
   */
  public ActivityMyAddress_ViewBinding(final ActivityMyAddress target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_address_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProfileLoadingView = Utils.findRequiredViewAsType(source, R.id.profile_loading_view, "field 'mProfileLoadingView'", LoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_payment_method, "field 'mBtnSelectPaymentMethod' and method 'addAddressToOrder'");
    target.mBtnSelectPaymentMethod = Utils.castView(view, R.id.select_payment_method, "field 'mBtnSelectPaymentMethod'", LinearLayout.class);
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap starts only one request or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddressToOrder();
      }
    });
    target.mLayoutCheckout = Utils.findRequiredViewAsType(source, R.id.my_address_layout_checkout, "field 'mLayoutCheckout'", LinearLayout.class);
    target.mTvPostCost = Utils.findRequiredViewAsType(source, R.id.my_address_post_cost, "field 'mTvPostCost'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.my_address_tv_explain, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'gotoAddAddressActivity'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAddAddressActivity();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
