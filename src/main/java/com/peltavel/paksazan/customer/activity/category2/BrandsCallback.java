package com.peltavel.paksazan.customer.activity.category2;

import com.peltavel.paksazan.customer.activity.category.ActivityBrands;
import com.peltavel.paksazan.customer.activity.category.AdapterBrands;

/**
 * Passes brand clicks on to ActivityBrands.
 */
public class BrandsCallback implements AdapterBrands.OnBrandClickListener {
    public final ActivityBrands activity;

    public BrandsCallback(ActivityBrands activity) {
        this.activity = activity;
    }
}
