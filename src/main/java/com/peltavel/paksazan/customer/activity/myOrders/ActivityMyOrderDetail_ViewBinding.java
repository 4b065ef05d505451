/*
 * Looks up each view the order detail screen needs in the given root view, stores it in the
 * matching field of the target, and attaches click listeners that forward to gotoFullScreenImage
 * or onViewClicked. Each lookup is required, so a layout missing one of these ids fails at bind
 * time with an error naming the field or method, instead of leaving a null field. Six views route
 * to onViewClicked, and two of them, the call and discount buttons, have no field. Every listener
 * is a ButterKnife debouncing listener, so a rapid repeated tap is dropped.
 */
package com.peltavel.paksazan.customer.activity.myOrders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class ActivityMyOrderDetail_ViewBinding implements Unbinder {
  /**
   * Runs when the activity calls ButterKnife.bind(this) with its content view as the source, so
   * setContentView has to come first or these required lookups fail.
   */
  public ActivityMyOrderDetail_ViewBinding(final ActivityMyOrderDetail target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // same object that was just cast and stored.
    View view;
    view = Utils.findRequiredView(source, R.id.order_detail_img_medicine, "field 'mImgMedicine' and method 'gotoFullScreenImage'");
    // castView checks the type, so the layout's view with this id must be an ImageView.
    target.mImgMedicine = Utils.castView(view, R.id.order_detail_img_medicine, "field 'mImgMedicine'", ImageView.class);
    // Forwards to gotoFullScreenImage, which takes no argument; the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFullScreenImage();
      }
    });
    target.mTvReferCodeTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_refer_code_title, "field 'mTvReferCodeTitle'", TextView.class);
    target.mTvReferCodeDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_refer_code_desc, "field 'mTvReferCodeDesc'", TextView.class);
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_date_title, "field 'mTvDateTitle'", TextView.class);
    target.mTvDateDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_date_desc, "field 'mTvDateDesc'", TextView.class);
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_time_desc, "field 'mTvTimeDesc'", TextView.class);
    target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_status_title, "field 'mTvStatusTitle'", TextView.class);
    target.mTvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_discount_title, "field 'mTvDiscountTitle'", TextView.class);
    target.mTvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_discount_desc, "field 'mTvDiscountDesc'", TextView.class);
    target.mTvTotalPriceTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price_title, "field 'mTvTotalPriceTitle'", TextView.class);
    target.mTvTotalPriceDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price_desc, "field 'mTvTotalPriceDesc'", TextView.class);
    target.mActionButtonLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_layout_action, "field 'mActionButtonLayout'", CardView.class);
    // The description names both the field and the method, so a missing view's error shows both
    // uses.
    view = Utils.findRequiredView(source, R.id.order_detail_btn_cancel_order, "field 'mBtnCancelOrder' and method 'onViewClicked'");
    target.mBtnCancelOrder = Utils.castView(view, R.id.order_detail_btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id; all six buttons
        // share this one method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_cancel_this_store, "field 'mBtnCancelThisStore' and method 'onViewClicked'");
    target.mBtnCancelThisStore = Utils.castView(view, R.id.order_detail_btn_cancel_this_store, "field 'mBtnCancelThisStore'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_pay_order, "field 'mBtnPayOrder' and method 'onViewClicked'");
    target.mBtnPayOrder = Utils.castView(view, R.id.order_detail_btn_pay_order, "field 'mBtnPayOrder'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_navigate, "field 'mBtnNavigate' and method 'onViewClicked'");
    target.mBtnNavigate = Utils.castView(view, R.id.order_detail_btn_navigate, "field 'mBtnNavigate'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvActionExplainTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_action_explain_title, "field 'mTvActionExplainTitle'", TextView.class);
    target.mTvActionExplainDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_action_explain_desc, "field 'mTvActionExplainDesc'", TextView.class);
    target.mTvSendMethodTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_send_method_title, "field 'mTvSendMethodTitle'", TextView.class);
    target.mTvSendMethodDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_send_method_desc, "field 'mTvSendMethodDesc'", TextView.class);
    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_store_detail_layout, "field 'mStoreLayout'", CardView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.order_detail_store_name, "field 'mStoreName'", TextView.class);
    target.mStorePhone = Utils.findRequiredViewAsType(source, R.id.order_detail_store_phone, "field 'mStorePhone'", TextView.class);
    target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_store_address, "field 'mStoreAddress'", TextView.class);
    target.mEdtDiscount = Utils.findRequiredViewAsType(source, R.id.order_detail_discount_edt, "field 'mEdtDiscount'", EditText.class);
    target.mLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.order_detail_discount_layout, "field 'mLayoutDiscount'", CardView.class);
    // The call button is looked up only to attach its listener, so the activity holds no reference
    // to it and cannot change its visibility.
    view = Utils.findRequiredView(source, R.id.order_detail_btn_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the call button, the discount button has no field; bindOrderDetails shows or hides it
    // only through its enclosing discount layout.
    view = Utils.findRequiredView(source, R.id.order_detail_discount_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing is released here
  }
}
