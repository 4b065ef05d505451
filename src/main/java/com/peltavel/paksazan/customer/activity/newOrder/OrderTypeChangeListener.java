/*
 * Radio group listener that refreshes the new-order screen's description on every change of
 * checked option, ignoring which id was checked.
 */
package com.peltavel.paksazan.customer.activity.newOrder;

import android.widget.RadioGroup;

public class OrderTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ActivityOrderAdd activity;

    public OrderTypeChangeListener(ActivityOrderAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.updateDescription();
    }
}
