/*
 * Fills the view fields of an AdapterSearch.ViewHolder from one inflated item_product row.
 * ViewHolder's constructor triggers it through ButterKnife.bind(this, view). Each required lookup
 * throws if the row has no view with that id or the view has a different type, so the layout and
 * these field types must change together.
 */
package com.peltavel.paksazan.customer.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class AdapterSearch$ViewHolder_ViewBinding implements Unbinder {

    public AdapterSearch$ViewHolder_ViewBinding(AdapterSearch.ViewHolder target, View source) {
        // mLayout is kept as a plain View without a cast, since only its click listener is set.
        target.mLayout = Utils.findRequiredView(source, R.id.products_layout, "field 'mLayout'");
        target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.product_main_card, "field 'mLayoutCard'", CardView.class);
        target.mTvBackgroundColor = Utils.findRequiredViewAsType(source, R.id.item_product_tv_background_color, "field 'mTvBackgroundColor'", TextView.class);
        target.mImgProduct = Utils.findRequiredViewAsType(source, R.id.item_product_img, "field 'mImgProduct'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_product_tv_title, "field 'mTvTitle'", TextView.class);
        // The increase and decrease buttons are ImageViews; bindItem makes their common parent
        // visible and sets their click handlers.
        target.mBtnIncrease = Utils.findRequiredViewAsType(source, R.id.item_product_increase, "field 'mBtnIncrease'", ImageView.class);
        target.mBtnDecrease = Utils.findRequiredViewAsType(source, R.id.item_product_decrease, "field 'mBtnDecrease'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_product_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceOld = Utils.findRequiredViewAsType(source, R.id.item_product_price_old, "field 'mTvPriceOld'", TextView.class);
        // Shows the quantity this product has in the cart, set in bindItem.
        target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.item_product_quantity, "field 'mTvQuantity'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.item_product_tv_description, "field 'mTvDescription'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
