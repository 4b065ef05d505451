/*
 * Connects the favourite-list activity's fields to views in its layout and routes taps back into
 * it. The constructor looks up each view by id and stores it in the matching field. It also gives
 * the three delete icons and the three cards click listeners that call onViewClicked and
 * addNewShop with the tapped view, so those methods can tell the slot from the view's id. It runs
 * when the activity calls ButterKnife.bind after setContentView.
 */
package com.peltavel.paksazan.customer.activity.favouriteList;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityFavouriteList_ViewBinding implements Unbinder {

    public ActivityFavouriteList_ViewBinding(final ActivityFavouriteList target, View source) {
        // A required lookup fails with an error naming the field, quoted in the description
        // string, when the id is missing from the layout or the view has another type.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.favourite_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mTvStoreName1 = Utils.findRequiredViewAsType(source, R.id.favourite_tv_store_name_1, "field 'mTvStoreName1'", TextView.class);
        // One view variable is reused for each view that also gets a listener, so the field and
        // the listener are set on the same object.
        View view = Utils.findRequiredView(source, R.id.favourite_img_store_delete_1, "field 'mImgStoreDelete1' and method 'onViewClicked'");
        target.mImgStoreDelete1 = Utils.castView(view, R.id.favourite_img_store_delete_1, "field 'mImgStoreDelete1'", ImageView.class);
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, which keeps one double tap from opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvStoreName2 = Utils.findRequiredViewAsType(source, R.id.favourite_tv_store_name_2, "field 'mTvStoreName2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.favourite_img_store_delete_2, "field 'mImgStoreDelete2' and method 'onViewClicked'");
        target.mImgStoreDelete2 = Utils.castView(view, R.id.favourite_img_store_delete_2, "field 'mImgStoreDelete2'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvStoreName3 = Utils.findRequiredViewAsType(source, R.id.favourite_tv_store_name_3, "field 'mTvStoreName3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.favourite_img_store_delete_3, "field 'mImgStoreDelete3' and method 'onViewClicked'");
        target.mImgStoreDelete3 = Utils.castView(view, R.id.favourite_img_store_delete_3, "field 'mImgStoreDelete3'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutFavourite = Utils.findRequiredViewAsType(source, R.id.favourite_list_layout, "field 'mLayoutFavourite'", NestedScrollView.class);
        // Card taps go to addNewShop with the card itself, which compares its id to choose the
        // slot. The activity later makes filled cards unclickable.
        view = Utils.findRequiredView(source, R.id.favourite_card_1, "field 'mFavouriteCard1' and method 'addNewShop'");
        target.mFavouriteCard1 = Utils.castView(view, R.id.favourite_card_1, "field 'mFavouriteCard1'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewShop(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.favourite_card_2, "field 'mFavouriteCard2' and method 'addNewShop'");
        target.mFavouriteCard2 = Utils.castView(view, R.id.favourite_card_2, "field 'mFavouriteCard2'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewShop(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.favourite_card_3, "field 'mFavouriteCard3' and method 'addNewShop'");
        target.mFavouriteCard3 = Utils.castView(view, R.id.favourite_card_3, "field 'mFavouriteCard3'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewShop(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }

}
