/*
 * Wires ActivityOrderAddSendMethod to its inflated layout. The constructor looks up four views by
 * id, casts each one to its declared widget type and stores it in the matching public field. It
 * then attaches a click handler to the register button. ButterKnife.bind on the activity creates
 * this object, so the layout must already be set by then.
 */
package com.peltavel.paksazan.customer.activity.newOrder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityOrderAddSendMethod_ViewBinding implements Unbinder {
  public ActivityOrderAddSendMethod_ViewBinding(ActivityOrderAddSendMethod target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.order_add_send_method_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvRegisterButtonText = Utils.findRequiredViewAsType(source, R.id.order_add_send_method_tv_register, "field 'mTvRegisterButtonText'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.order_add_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.add_send_method_description, "field 'mTvDescription'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_add_send_method_btn_register, "method 'onViewClicked'");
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
