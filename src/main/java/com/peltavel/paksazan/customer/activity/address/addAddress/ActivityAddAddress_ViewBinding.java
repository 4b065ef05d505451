/*
 * Connects ActivityAddAddress to its layout: btn_back calls onBackPressed, so it too dismisses a
 * showing progress dialog first, and add_address_btn_register calls onClickDone. Each lookup fails
 * if its id is missing, and each debouncing listener drops taps that follow too quickly.
 */
package com.peltavel.paksazan.customer.activity.address.addAddress;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityAddAddress_ViewBinding implements Unbinder {
  public ActivityAddAddress_ViewBinding(final ActivityAddAddress target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_btn_register, "method 'onClickDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
