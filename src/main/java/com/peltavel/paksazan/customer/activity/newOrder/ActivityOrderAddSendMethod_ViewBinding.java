package com.peltavel.paksazan.customer.activity.newOrder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.peltavel.paksazan.customer.R;

/**
 * Wires the send-method screen's views and its register button to the target activity; the binding
 * class name and constructor shape follow ButterKnife's Unbinder contract.
 */
public class ActivityOrderAddSendMethod_ViewBinding implements Unbinder {
  public ActivityOrderAddSendMethod_ViewBinding(ActivityOrderAddSendMethod target, View source) {
    target.mRadioGroup = c_2.b(source, R.id.order_add_send_method_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvRegisterButtonText = c_2.b(source, R.id.order_add_send_method_tv_register, "field 'mTvRegisterButtonText'", TextView.class);
    target.mProgressbar = c_2.b(source, R.id.order_add_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvDescription = c_2.b(source, R.id.add_send_method_description, "field 'mTvDescription'", TextView.class);
    View view;
    // The register button is looked up only to attach a listener, so no field keeps a reference to
    // it.
    view = c_2.a(source, R.id.order_add_send_method_btn_register, "method 'onViewClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
