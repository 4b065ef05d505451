/*
 * Connects ActivityDischargePackage's public view fields and its click handler to the layout. The
 * constructor looks up five views by id and assigns them straight to the target. It then attaches
 * one debouncing click listener to each of the date row, the time row and the register button. All
 * three forward to the single onViewClicked, which tells them apart by view id.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityDischargePackage_ViewBinding implements Unbinder {

  public ActivityDischargePackage_ViewBinding(final ActivityDischargePackage target, View source) {
    // Each required lookup fails at once, naming the quoted field, if the id is absent or the view
    // has another type, rather than leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.package_request_request_tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.package_request_request_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.package_request_tv_register, "field 'mTvRegister'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.package_request_progressbar, "field 'mProgressbar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.package_request_layout_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_request_request_layout_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_request_btn_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
