/*
 * Fills an AdapterBrands row holder's name text, brand image and clickable layout from the ids
 * brand_tv_name, item_brand_img and item_brand_layout. Each lookup throws if the view is missing
 * or has another type, so every item_brand row must contain all three.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class AdapterBrands$ViewHolder_ViewBinding implements Unbinder {
    public AdapterBrands$ViewHolder_ViewBinding(AdapterBrands.ViewHolder target, View source) {
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.brand_tv_name, "field 'mTvName'", TextView.class);
        target.mImgBrand = Utils.findRequiredViewAsType(source, R.id.item_brand_img, "field 'mImgBrand'", ImageView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.item_brand_layout, "field 'mLayout'", LinearLayout.class);
    }

    /**
     * Does nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
