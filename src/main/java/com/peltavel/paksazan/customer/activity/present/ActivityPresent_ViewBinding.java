package com.peltavel.paksazan.customer.activity.present;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.peltavel.paksazan.customer.R;

/**
 * Binds the invite screen; only the share button gets a click handler.
 */
public class ActivityPresent_ViewBinding implements Unbinder {
  public ActivityPresent_ViewBinding(ActivityPresent target, View source) {
    // The code text uses the generic id textView5 from the layout.
    target.mTvCode = c_2.b(source, R.id.textView5, "field 'mTvCode'", TextView.class);
    target.mEdtPhone = c_2.b(source, R.id.present_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mBtnSendSMS = c_2.b(source, R.id.present_btn_send_sms, "field 'mBtnSendSMS'", Button.class);
    target.mProgressBar = c_2.b(source, R.id.present_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    view = c_2.a(source, R.id.present_btn_share_code, "method 'onClickShareCode'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickShareCode();
      }
    });
  }
}
