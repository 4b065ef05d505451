package com.peltavel.paksazan.customer.activity.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import view.binding.ViewBinder;

import com.peltavel.paksazan.customer.R;

/**
 * Binds the name, image and clickable layout of one brand cell.
 */
public class AdapterBrands$ViewHolder_ViewBinding implements Unbinder {
    public AdapterBrands$ViewHolder_ViewBinding(AdapterBrands.ViewHolder target, View source) {
        target.mTvName = ViewBinder.findTypedView(source, R.id.brand_tv_name, "field 'mTvName'", TextView.class);
        target.mImgBrand = ViewBinder.findTypedView(source, R.id.item_brand_img, "field 'mImgBrand'", ImageView.class);
        target.mLayout = ViewBinder.findTypedView(source, R.id.item_brand_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
