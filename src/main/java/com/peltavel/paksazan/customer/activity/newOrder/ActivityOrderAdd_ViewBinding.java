/*
 * Connects ActivityOrderAdd to its layout: six views are stored into public fields and three
 * clickable views are routed to activity methods. The prescription image is both stored and
 * clickable. Every lookup is required, so a layout lacking any of these ids fails when the binding
 * is built rather than on first use.
 */
package com.peltavel.paksazan.customer.activity.newOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityOrderAdd_ViewBinding implements Unbinder {
  public ActivityOrderAdd_ViewBinding(ActivityOrderAdd target, View source) {
    target.mRadioGroupOrderType = Utils.findRequiredViewAsType(source, R.id.order_add_radio_group_order_type, "field 'mRadioGroupOrderType'", RadioGroup.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.order_add_tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvRegisterButtonText = Utils.findRequiredViewAsType(source, R.id.order_add_tv_register, "field 'mTvRegisterButtonText'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.order_add_progressbar, "field 'mProgressbar'", ProgressBar.class);
    View view;
    // The image is fetched once as a plain View so the same reference can be cast into the field
    // and also receive the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.order_add_img_prescribe, "field 'mImgPrescribe' and method 'onClickPhoto'");
    target.mImgPrescribe = Utils.castView(view, R.id.order_add_img_prescribe, "field 'mImgPrescribe'", ImageView.class);
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted after
    // the first click runs on the main thread, so a fast double tap reaches onClickPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhoto();
      }
    });
    target.mImgPlaceholder = Utils.findRequiredViewAsType(source, R.id.order_add_img_place_holder, "field 'mImgPlaceholder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_add_btn_choose_image, "method 'uploadPicClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadPicClick();
      }
    });
    // onViewClicked gets the clicked view, unlike the other two handlers, which take no argument.
    view = Utils.findRequiredView(source, R.id.order_add_btn_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
