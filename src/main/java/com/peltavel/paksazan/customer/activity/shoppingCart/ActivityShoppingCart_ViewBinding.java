/*
 * Connects ActivityShoppingCart's clear-all button, total label, address row and address label to
 * the layout ids and sets up their clicks. Clear-all calls clearData, the address row calls
 * onClickSelectAddress, and the back view calls onBackPressed. ButterKnife.bind in onCreate runs
 * this constructor, and each required lookup throws if its id is absent or has another type.
 * recyclerView is not bound here, which is why onCreate finds it itself.
 */
package com.peltavel.paksazan.customer.activity.shoppingCart;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityShoppingCart_ViewBinding implements Unbinder {
    public ActivityShoppingCart_ViewBinding(final ActivityShoppingCart target, View source) {
        // One lookup serves as both the mBtnRemoveAll field and the clearData click target.
        View view = Utils.findRequiredView(source, R.id.shopping_cart_img_clear_all, "field 'mBtnRemoveAll' and method 'clearData'");
        target.mBtnRemoveAll = Utils.castView(view, R.id.shopping_cart_img_clear_all, "field 'mBtnRemoveAll'", ImageButton.class);
        // Repeat taps before the main loop handles the first one are ignored, so the confirmation
        // dialog opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearData();
            }
        });
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTvTotalPrice'", TextView.class);
        // The address row is cast to LinearLayout, so the layout must keep that view type.
        view = Utils.findRequiredView(source, R.id.selectAddress, "field 'mBtnChooseAddress' and method 'onClickSelectAddress'");
        target.mBtnChooseAddress = Utils.castView(view, R.id.selectAddress, "field 'mBtnChooseAddress'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectAddress();
            }
        });
        target.mTvSelectAddress = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_select_address, "field 'mTvSelectAddress'", TextView.class);
        // The back view gets no field, only a handler calling onBackPressed.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
