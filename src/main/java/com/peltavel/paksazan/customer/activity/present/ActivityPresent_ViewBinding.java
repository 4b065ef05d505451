/*
 * Attaches ActivityPresent's four view fields to their layout ids and routes taps on the
 * share-code button to onClickShareCode through a debouncing listener. The send-SMS and revenue
 * buttons are wired by the activity itself. Created by ButterKnife.bind in onCreate.
 */
package com.peltavel.paksazan.customer.activity.present;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityPresent_ViewBinding implements Unbinder {
  public ActivityPresent_ViewBinding(ActivityPresent target, View source) {
    // The invite code text is bound under the id textView5, so renaming that id in the layout
    // breaks this lookup at bind time.
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTvCode'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.present_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mBtnSendSMS = Utils.findRequiredViewAsType(source, R.id.present_btn_send_sms, "field 'mBtnSendSMS'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.present_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.present_btn_share_code, "method 'onClickShareCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareCode();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
