/*
 * Wires ActivityProfile to its layout: it fills the activity's five text fields and routes taps on
 * the address row, the back button and the done image to gotoMyAddress, onBackPressed and
 * onClickDone. Each listener is a DebouncingOnClickListener, so rapid repeated taps are dropped.
 */
package com.peltavel.paksazan.customer.activity.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityProfile_ViewBinding implements Unbinder {
    public ActivityProfile_ViewBinding(final ActivityProfile target, View view) {
        // Every lookup throws if its id is absent from the layout or the view has another type.
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(view, R.id.profile_edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtName = Utils.findRequiredViewAsType(view, R.id.profile_edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtLastName = Utils.findRequiredViewAsType(view, R.id.profile_edt_last_name, "field 'mEdtLastName'", EditText.class);
        target.mEdtEmail = Utils.findRequiredViewAsType(view, R.id.profile_edt_email, "field 'mEdtEmail'", EditText.class);
        target.mEdtPresenterCode = Utils.findRequiredViewAsType(view, R.id.profile_presenter_code, "field 'mEdtPresenterCode'", EditText.class);
        View myAddressView = Utils.findRequiredView(view, R.id.profile_my_address, "method 'gotoMyAddress'");
        myAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyAddress();
            }
        });
        // The on-screen back button goes through the same onBackPressed as the system back key.
        View btnBack = Utils.findRequiredView(view, R.id.profile_btn_back, "method 'onBackPressed'");
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        View imgDone = Utils.findRequiredView(view, R.id.profile_img_done, "method 'onClickDone'");
        imgDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDone();
            }
        });
    }

    /**
     * Clears nothing; the fields and listeners stay set.
     */
    @Override
    public void unbind() {
    }
}
