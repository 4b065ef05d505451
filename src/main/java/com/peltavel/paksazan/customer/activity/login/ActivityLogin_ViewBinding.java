/*
 * Connects the login layout to ActivityLogin: it copies the views into the activity's fields and
 * forwards clicks on the button layout to sendNumber.
 */
package com.peltavel.paksazan.customer.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.peltavel.paksazan.customer.R;

public class ActivityLogin_ViewBinding implements Unbinder {


    /**
     * Each required lookup fails with an error that names the field when the layout has no such
     * id; the debouncing listener drops clicks that come in quick succession.
     */
    public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_edt_phone_number, "field 'mEdtPhoneNumber'", TextInputEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_btn_layout, "field 'mBtnLayout' and method 'sendNumber'");
        target.mBtnLayout = Utils.castView(view, R.id.login_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendNumber();
            }

        });
        target.mPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mPhoneNumberLayout'", LinearLayout.class);
        target.mTvLoginText = Utils.findRequiredViewAsType(source, R.id.login_btn_text, "field 'mTvLoginText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Clears nothing, so the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
