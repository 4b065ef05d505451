/*
 * Click handler that calls ActivityCustomProductList.refresh on its screen, ignoring which view
 * was clicked.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.view.View;

public class CustomProductListClickListener implements View.OnClickListener {
    public final ActivityCustomProductList activity;

    public CustomProductListClickListener(ActivityCustomProductList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityCustomProductList.refresh(activity);
    }
}
