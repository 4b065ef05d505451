/*
 * Connects ActivityProductDetail to its layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity, then attaches click listeners that call the
 * activity's handlers. An id missing from the layout fails binding at once, with the quoted text
 * naming the field or method involved. ButterKnife.bind in onCreate runs this constructor, so
 * every field is set before the activity uses it.
 */
package com.peltavel.paksazan.customer.activity.productDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityProductDetail_ViewBinding implements Unbinder {

    public ActivityProductDetail_ViewBinding(final ActivityProductDetail target, View source) {
        // Field Injections
        target.mImgProduct =
                Utils.findRequiredViewAsType(source, R.id.product_detail_img_product, "field 'mImgProduct'", ImageView.class);
        target.mTvName =
                Utils.findRequiredViewAsType(source, R.id.product_detail_name, "field 'mTvName'", TextView.class);
        target.mTvBrand =
                Utils.findRequiredViewAsType(source, R.id.product_detail_brand, "field 'mTvBrand'", TextView.class);
        target.mTvDescription =
                Utils.findRequiredViewAsType(source, R.id.product_detail_description, "field 'mTvDescription'", TextView.class);
        target.mTvDiscountedPrice =
                Utils.findRequiredViewAsType(source, R.id.product_detail_discounted_price, "field 'mTvDiscountedPrice'", TextView.class);
        target.mTvCurrentPrice =
                Utils.findRequiredViewAsType(source, R.id.product_detail_current_price, "field 'mTvCurrentPrice'", TextView.class);
        target.mTvSpecialOfferLabel =
                Utils.findRequiredViewAsType(source, R.id.product_detail_tv_special_offer_label, "field 'mTvSpecialOfferLabel'", TextView.class);
        target.mTvUnavailable =
                Utils.findRequiredViewAsType(source, R.id.product_detail_tv_unavailable, "field 'mTvUnavailable'", TextView.class);
        target.mTvReviewCount =
                Utils.findRequiredViewAsType(source, R.id.product_detail_tv_review_count, "field 'mTvReviewCount'", TextView.class);
        View view;
        // Utils.findRequiredView gets the view by id once. It is reused below both to set the typed field and to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.product_detail_btn_add_to_basket, "field 'mBtnAddToBasket' and method 'onClickAddToBasket'");
        target.mBtnAddToBasket =
                Utils.castView(view, R.id.product_detail_btn_add_to_basket, "field 'mBtnAddToBasket'", Button.class);
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap opens one buy dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickAddToBasket();
            }

        });
        target.mLayoutProductDetail =
                Utils.findRequiredViewAsType(source, R.id.product_detail_layout, "field 'mLayoutProductDetail'", LinearLayout.class);
        target.mRecyclerViewSimilarProducts =
                Utils.findRequiredViewAsType(source, R.id.product_detail_similar_products_recycler_view, "field 'mRecyclerViewSimilarProducts'", RecyclerView.class);
        target.mLoadingViewSimilarProducts =
                Utils.findRequiredViewAsType(source, R.id.product_detail_similar_products_loadingview, "field 'mLoadingViewSimilarProducts'", LoadingView.class);
        // Kept as a plain View with no cast; the activity uses it only as the anchor for
        // snackbars.
        target.mLayoutMain = Utils.findRequiredView(source, R.id.product_detail_layout_main, "field 'mLayoutMain'");

        // Method Bindings
        View view2 = Utils.findRequiredView(source, R.id.product_detail_btn_user_review, "method 'gotoUserReview'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoUserReview();
            }
        });
        // The increase and decrease ids must exist in activity_product_detail, or binding fails.
        view2 = Utils.findRequiredView(source, R.id.item_product_increase, "method 'onIncreaseClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIncreaseClick();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.item_product_decrease, "method 'onDecreaseClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDecreaseClick();
            }
        });
    }

    @Override
    public void unbind() {

    }

}
