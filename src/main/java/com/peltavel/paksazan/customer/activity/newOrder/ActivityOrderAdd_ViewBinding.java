package com.peltavel.paksazan.customer.activity.newOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.peltavel.paksazan.customer.R;

/**
 * Binds the order screen's views and three click handlers; every id used here must exist in the
 * inflated layout.
 */
public class ActivityOrderAdd_ViewBinding implements Unbinder {
  public ActivityOrderAdd_ViewBinding(ActivityOrderAdd target, View source) {
    target.mRadioGroupOrderType = c_2.b(source, R.id.order_add_radio_group_order_type, "field 'mRadioGroupOrderType'", RadioGroup.class);
    target.mTvDescription = c_2.b(source, R.id.order_add_tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvRegisterButtonText = c_2.b(source, R.id.order_add_tv_register, "field 'mTvRegisterButtonText'", TextView.class);
    target.mProgressbar = c_2.b(source, R.id.order_add_progressbar, "field 'mProgressbar'", ProgressBar.class);
    View view;
    // The prescription image is both a bound field and a click target, so one lookup serves both
    // and is then cast to ImageView.
    view = c_2.a(source, R.id.order_add_img_prescribe, "field 'mImgPrescribe' and method 'onClickPhoto'");
    target.mImgPrescribe = c_2.a(view, R.id.order_add_img_prescribe, "field 'mImgPrescribe'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickPhoto();
      }
    });
    target.mImgPlaceholder = c_2.b(source, R.id.order_add_img_place_holder, "field 'mImgPlaceholder'", ImageView.class);
    // The choose-image button and the register button are held only by their listeners, not by
    // fields.
    view = c_2.a(source, R.id.order_add_btn_choose_image, "method 'uploadPicClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.uploadPicClick();
      }
    });
    view = c_2.a(source, R.id.order_add_btn_register, "method 'onViewClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
