/*
 * Brand-click listener that only carries its ActivityBrands, which BrandClickListener reads.
 */
package com.peltavel.paksazan.customer.activity.category;

public class BrandsCallback implements AdapterBrands.OnBrandClickListener {
    public final ActivityBrands activity;

    public BrandsCallback(ActivityBrands activity) {
        this.activity = activity;
    }
}
