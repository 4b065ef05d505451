/*
 * Binds ActivityOrderResult's views by id; binding fails with the field's name in the message if a
 * required view is absent or of the wrong type. The online-pay button calls onPayClick and the
 * credit button calls onPayCreditClick. Each goes through a debouncing listener that ignores a
 * repeat tap before the first has been handled.
 */
package com.peltavel.paksazan.customer.activity.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityOrderResult_ViewBinding implements Unbinder {
  public ActivityOrderResult_ViewBinding(final ActivityOrderResult target, View source) {
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.order_result_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.order_result_tv_credits, "field 'mTvCredit'", TextView.class);
    View view;
    // One lookup gives both the field and the click target, and the cast checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.order_result_btn_pay_with_internet, "field 'mBtnPayWithInternet' and method 'onPayClick'");
    target.mBtnPayWithInternet = Utils.castView(view, R.id.order_result_btn_pay_with_internet, "field 'mBtnPayWithInternet'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // This button's enabled state is set later by onCreate and onUserAccountEvent, according to
    // whether the credit covers the price.
    view = Utils.findRequiredView(source, R.id.order_result_btn_pay_with_credit, "field 'mBtnPayWithCredit' and method 'onPayCreditClick'");
    target.mBtnPayWithCredit = Utils.castView(view, R.id.order_result_btn_pay_with_credit, "field 'mBtnPayWithCredit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayCreditClick();
      }
    });
    // These are the two panels that onCreate and showPaymentSuccess switch between.
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.order_result_layout_price, "field 'mLayoutPrice'", LinearLayout.class);
    target.mTvResultTitle = Utils.findRequiredViewAsType(source, R.id.order_result_tv_title, "field 'mTvResultTitle'", TextView.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.order_result_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
