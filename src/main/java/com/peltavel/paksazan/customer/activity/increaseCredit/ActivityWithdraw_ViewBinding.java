/*
 * Wires ActivityWithdraw's toolbar, loading view, list, add label and progress bar to views of the
 * activity layout by id. It also makes the add button open the new-request dialog. Every lookup is
 * required, so a layout that lacks one of these ids fails when ButterKnife.bind runs in onCreate,
 * before any list loading starts.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityWithdraw_ViewBinding implements Unbinder {
    public ActivityWithdraw_ViewBinding(final ActivityWithdraw target, View view) {
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLoadingView = Utils.findRequiredViewAsType(view, R.id.withdraw_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.withdraw_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(view, R.id.withdraw_tv_add, "field 'mTvAdd'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(view, R.id.withdraw_progressbar, "field 'mProgressbar'", ProgressBar.class);
        // The debouncing listener ignores a repeat tap that comes straight after the first, so a
        // quick double tap builds one dialog rather than two, each of which would overwrite the
        // activity's dialog field.
        Utils.findRequiredView(view, R.id.withdraw_btn_add, "method 'addNewWithdrawRequest'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addNewWithdrawRequest();
            }
        });
    }

    /**
     * Does nothing, so the activity keeps its view references and the button listener after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
