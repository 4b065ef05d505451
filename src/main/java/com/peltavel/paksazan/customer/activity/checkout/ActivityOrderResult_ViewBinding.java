package com.peltavel.paksazan.customer.activity.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.DebouncingOnClickListener;
import c.b.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityOrderResult_ViewBinding implements Unbinder {
  public ActivityOrderResult_ViewBinding(final ActivityOrderResult target, View source) {
    target.mTvPrice = Utils.b(source, R.id.order_result_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCredit = Utils.b(source, R.id.order_result_tv_credits, "field 'mTvCredit'", TextView.class);
    View view;
    view = Utils.a(source, R.id.order_result_btn_pay_with_internet, "field 'mBtnPayWithInternet' and method 'onPayClick'");
    target.mBtnPayWithInternet = Utils.a(view, R.id.order_result_btn_pay_with_internet, "field 'mBtnPayWithInternet'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.a(source, R.id.order_result_btn_pay_with_credit, "field 'mBtnPayWithCredit' and method 'onPayCreditClick'");
    target.mBtnPayWithCredit = Utils.a(view, R.id.order_result_btn_pay_with_credit, "field 'mBtnPayWithCredit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onPayCreditClick();
      }
    });
    target.mLayoutPrice = Utils.b(source, R.id.order_result_layout_price, "field 'mLayoutPrice'", LinearLayout.class);
    target.mTvResultTitle = Utils.b(source, R.id.order_result_tv_title, "field 'mTvResultTitle'", TextView.class);
    target.mLayoutSuccess = Utils.b(source, R.id.order_result_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
  }
}
