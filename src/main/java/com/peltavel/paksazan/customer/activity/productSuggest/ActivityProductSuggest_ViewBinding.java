/*
 * Wires ActivityProductSuggest to its layout: it fills the activity's progress bar and two text
 * fields, and routes taps on the send button to sendSuggestion.
 */
package com.peltavel.paksazan.customer.activity.productSuggest;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.peltavel.paksazan.customer.R;

public class ActivityProductSuggest_ViewBinding implements Unbinder {
    public ActivityProductSuggest_ViewBinding(final ActivityProductSuggest target, View view) {
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the activity's fields are set once binding returns.
        target.mProgressbar = Utils.findRequiredViewAsType(view, R.id.product_suggest_progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mEdtName = Utils.findRequiredViewAsType(view, R.id.product_suggest_edt_name, "field 'mEdtName'", TextInputEditText.class);
        target.mEdtBrand = Utils.findRequiredViewAsType(view, R.id.product_suggest_edt_brand, "field 'mEdtBrand'", TextInputEditText.class);
        View btnSend = Utils.findRequiredView(view, R.id.product_suggest_btn_send, "method 'sendSuggestion'");
        // The debouncing listener drops rapid repeat taps, on top of the progress bar check in
        // sendSuggestion.
        btnSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSuggestion();
            }
        });
    }

    /**
     * Clears nothing; the fields and the click listener stay set.
     */
    @Override
    public void unbind() {
    }
}
