/*
 * Wires ActivityReportProblem to its layout: it fills the description field and progress bar, and
 * routes send-button taps, debounced, to sendProblem.
 */
package com.peltavel.paksazan.customer.activity.reportProblem;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityReportProblem_ViewBinding implements Unbinder {
    public ActivityReportProblem_ViewBinding(final ActivityReportProblem target, View view) {
        // Each lookup throws when the id is missing or the view has another type.
        target.mEdtProblemDescription = Utils.findRequiredViewAsType(view, R.id.report_problem_edt_problem_description, "field 'mEdtProblemDescription'", EditText.class);
        target.mProgressbar = Utils.findRequiredViewAsType(view, R.id.report_problem_progressbar, "field 'mProgressbar'", ProgressBar.class);
        View btnSend = Utils.findRequiredView(view, R.id.report_problem_btn_send, "method 'sendProblem'");
        btnSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendProblem();
            }
        });
    }

    /**
     * Clears nothing; the fields and the listener stay set.
     */
    @Override
    public void unbind() {
    }
}
