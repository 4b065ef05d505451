/*
 * Assigns the toolbar and balance text from the root view and wires the four wallet buttons to
 * activity methods, each through a debouncing listener; unbind clears nothing.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityWallet_ViewBinding implements Unbinder {
  public ActivityWallet_ViewBinding(ActivityWallet activityWallet, View _view) {
    activityWallet.mToolbar = Utils.findRequiredViewAsType(_view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activityWallet.mCurrentBalance = Utils.findRequiredViewAsType(_view, R.id.wallet_current_balance, "field 'mCurrentBalance'", TextView.class);
    // The increase and withdraw buttons share onViewClicked, which uses the clicked view's id to
    // choose the screen to open.
    Utils.findRequiredView(_view, R.id.wallet_btn_increase_credit, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activityWallet.onViewClicked(v);
      }
    });
    // Passes the clicked view on, so onViewClicked's id switch must list this id for the tap to do
    // anything.
    Utils.findRequiredView(_view, R.id.wallet_btn_withdraw_money, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activityWallet.onViewClicked(v);
      }
    });
    // Starts the bank-info fetch; repeated fast taps are absorbed by the debouncing listener.
    Utils.findRequiredView(_view, R.id.wallet_btn_view_bank_info, "method 'getBankInfo'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activityWallet.getBankInfo();
      }
    });
    // Each tap that gets through builds a fresh dialog and replaces the activity's stored dialog
    // and progress bar.
    Utils.findRequiredView(_view, R.id.wallet_btn_register_bank_info, "method 'registerBankInfo'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activityWallet.registerBankInfo();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
