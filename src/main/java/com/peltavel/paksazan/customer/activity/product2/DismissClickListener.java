package com.peltavel.paksazan.customer.activity.product2;

import android.view.View;

import b.b.a.k;

public class DismissClickListener implements View.OnClickListener {
    public final k dialog;

    /**
     * The activity argument is not kept; only the dialog is stored.
     */
    public DismissClickListener(ActivityUserReview activity, k dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
