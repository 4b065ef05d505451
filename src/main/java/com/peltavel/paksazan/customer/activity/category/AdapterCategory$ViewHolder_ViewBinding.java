/*
 * Fills an AdapterCategory row holder's main layout, image and title from the ids
 * item_category_main_layout, item_category_img and item_category_tv. Each lookup throws if the
 * view is missing, and the image and title lookups also throw on a wrong type.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class AdapterCategory$ViewHolder_ViewBinding implements Unbinder {
    public AdapterCategory$ViewHolder_ViewBinding(AdapterCategory.ViewHolder target, View source) {
        target.mLayoutMain = Utils.findRequiredView(source, R.id.item_category_main_layout, "field 'mLayoutMain'");
        target.mImgCategory = Utils.findRequiredViewAsType(source, R.id.item_category_img, "field 'mImgCategory'", ImageView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.item_category_tv, "field 'mTv'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
