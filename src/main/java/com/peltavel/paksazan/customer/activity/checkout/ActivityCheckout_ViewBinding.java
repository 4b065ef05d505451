/*
 * Wires ActivityCheckout's views from the layout. Each field is given the view with its id, and
 * binding fails with the field's name in the message if that view is absent or of the wrong type.
 * Two clicks are routed to the activity: the discount button calls addDiscountCodeToOrder, and the
 * pay layout calls onPayClicked. Each goes through a debouncing listener, which ignores a second
 * tap that arrives before the first has been handled.
 */
package com.peltavel.paksazan.customer.activity.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityCheckout_ViewBinding implements Unbinder {
  public ActivityCheckout_ViewBinding(final ActivityCheckout target, View source) {
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.checkout_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTotalPriceDiscount = Utils.findRequiredViewAsType(source, R.id.checkout_tv_price_discount, "field 'mTvTotalPriceDiscount'", TextView.class);
    target.mTvSendPrice = Utils.findRequiredViewAsType(source, R.id.checkout_tv_send_price, "field 'mTvSendPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.checkout_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    View view;
     // One view serves as both the field and the click target, so it is looked up once and then
     // cast.
     view = Utils.findRequiredView(source, R.id.checkout_btn_discount, "field 'mBtnDoDiscount' and method 'addDiscountCodeToOrder'");
    target.mBtnDoDiscount = Utils.castView(view, R.id.checkout_btn_discount, "field 'mBtnDoDiscount'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDiscountCodeToOrder();
      }
    });
    // The discount text field is bound after the button's listener is set. A click can only arrive
    // once binding has finished, so addDiscountCodeToOrder always finds the field set.
    target.mEdtDiscountCode = Utils.findRequiredViewAsType(source, R.id.checkout_edt_discount_code_title, "field 'mEdtDiscountCode'", EditText.class);
    target.mRadioPayOnline = Utils.findRequiredViewAsType(source, R.id.checkout_radio_pay_online, "field 'mRadioPayOnline'", RadioButton.class);
    target.mRadioPayWithCredit = Utils.findRequiredViewAsType(source, R.id.checkout_radio_pay_with_credit, "field 'mRadioPayWithCredit'", RadioButton.class);
    target.mRadioPayAtPlace = Utils.findRequiredViewAsType(source, R.id.checkout_radio_pay_at_place, "field 'mRadioPayAtPlace'", RadioButton.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.checkout_btn_pay, "field 'mBtnPay'", TextView.class);
    // The click target is the enclosing pay layout, so a tap anywhere in it pays; mBtnPay is bound
    // only as a field.
    view = Utils.findRequiredView(source, R.id.checkout_layout_pay, "method 'onPayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
