/*
 * Looks up the toolbar, amount field, credit text and progress bar in the root view and assigns
 * them to the activity, and wires the pay layout to onClickPay; unbind clears nothing.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityIncreaseCredit_ViewBinding implements Unbinder {
  public ActivityIncreaseCredit_ViewBinding(ActivityIncreaseCredit activityIncreaseCredit,
      View _view) {
    // Each lookup fails at bind time if the id is missing or the view has the wrong type, so these
    // fields are non-null once binding succeeds.
    activityIncreaseCredit.mToolbar = Utils.findRequiredViewAsType(_view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activityIncreaseCredit.mEdtPaymentValue = Utils.findRequiredViewAsType(_view, R.id.credit_edt_increase_value, "field 'mEdtPaymentValue'", EditText.class);
    activityIncreaseCredit.mTvCurrentCredit = Utils.findRequiredViewAsType(_view, R.id.credit_tv_current, "field 'mTvCurrentCredit'", TextView.class);
    activityIncreaseCredit.mProgressBar = Utils.findRequiredViewAsType(_view, R.id.credit_progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The whole pay layout, not a single button, is the click target; the debouncing listener
    // ignores taps that come too close together, which keeps one tap from opening the browser
    // twice.
    Utils.findRequiredView(_view, R.id.credit_layout_pay, "method 'onClickPay'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activityIncreaseCredit.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
