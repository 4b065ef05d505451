/*
 * Binds ActivityMain's views and click handlers when ButterKnife.bind runs. It looks up the
 * drawer, navigation view and loading view by id and stores them in the activity's public fields.
 * It then attaches debounced listeners that forward four cards and the toolbar drawer button to
 * the matching activity methods. Each lookup is required, so a layout missing any of these ids
 * fails at bind time.
 */
package com.peltavel.paksazan.customer.activity.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityMain_ViewBinding implements Unbinder {
  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    // The quoted string only names the field in the error raised when the view is missing.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.main_loading_view, "field 'mLoadingView'", LoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_view_request_package, "method 'requestPackage'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_discharge, "method 'requestDischarge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestDischarge();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_wallet, "method 'gotoWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_products, "method 'gotoProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoProducts();
      }
    });
    // The toolbar button toggles the drawer through onToolbarClickDrawer.
    view = Utils.findRequiredView(source, R.id.main_toolbar_img_btn_drawer, "method 'onToolbarClickDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClickDrawer();
      }
    });
  }

  /**
   * Clears nothing, so the fields and listeners stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
