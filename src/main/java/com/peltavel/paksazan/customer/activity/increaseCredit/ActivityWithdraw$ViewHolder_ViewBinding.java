/*
 * Fills a withdraw-list row holder's four text fields and its root layout field by finding each
 * required view in the row by id. A missing view or a view of the wrong type makes the lookup
 * fail, and the quoted field name goes into the error. unbind does nothing, so the fields keep
 * their views.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityWithdraw$ViewHolder_ViewBinding implements Unbinder {
    public ActivityWithdraw$ViewHolder_ViewBinding(final ActivityWithdraw.ViewHolder target, View view) {
        target.mTvRegisterDate = Utils.findRequiredViewAsType(view, R.id.discharge_register_date, "field 'mTvRegisterDate'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(view, R.id.discharge_date_detail, "field 'mTvAmount'", TextView.class);
        target.mTvStatusDetail = Utils.findRequiredViewAsType(view, R.id.discharge_status_detail, "field 'mTvStatusDetail'", TextView.class);
        target.mTvRefId = Utils.findRequiredViewAsType(view, R.id.item_withdraw_tv_id, "field 'mTvRefId'", TextView.class);
        target.mLayout = Utils.findRequiredView(view, R.id.my_package_item_layout, "field 'mLayout'");
    }

    @Override
    public void unbind() {
    }
}
