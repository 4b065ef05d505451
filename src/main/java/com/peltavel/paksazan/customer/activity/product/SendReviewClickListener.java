/*
 * Click handler for the review dialog's send button. It calls the activity's sendReview with the
 * dialog and only then dismisses the dialog, so sendReview runs while the dialog is still showing.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class SendReviewClickListener implements View.OnClickListener {
    public final ActivityUserReview activity;
    public final AlertDialog dialog;

    public SendReviewClickListener(ActivityUserReview activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sendReview(dialog);
        dialog.dismiss();
    }
}
