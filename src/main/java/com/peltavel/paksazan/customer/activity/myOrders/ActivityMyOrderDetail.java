/*
 * Shows one order passed in by the previous screen and lets the customer act on it: call or
 * navigate to the store, cancel the order, reject the current store's offer, add a discount code,
 * or go on to pay. Network actions are sent through ApiClient with callbacks, and the answers come
 * back as EventBus events to the three subscriber methods, so the screen must stay registered from
 * onCreate to onDestroy. The shared requestPending flag is raised when a request is sent and
 * lowered in each subscriber, which blocks every button routed to onViewClicked in between.
 * bindOrderDetails fills the views from the order and decides what is visible from its status and
 * prices; it runs again after a successful discount.
 */
package com.peltavel.paksazan.customer.activity.myOrders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.fullscreenPhoto.ActivityFullscreenPhoto;
import com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAddSendMethod;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.order.OrderResponseData;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.image.BaseActivity;
import app.data.response.AddDiscountEvent;
import app.data.response.CancelOrderEvent;
import app.data.response.RejectOfferEvent;
import app.network.callback.AddDiscountCallback;
import app.network.callback.ApiClient;
import app.network.callback.CancelOrderCallback;
import app.network.callback.RejectOfferCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All bound view fields below are public because the binding class assigns them directly on the
 * activity instance.
 */
public class ActivityMyOrderDetail extends BaseActivity {

    /**
     * Set to true just before a request is enqueued and back to false at the top of each event
     * subscriber; while true, onViewClicked only shows a wait toast.
     */
    public boolean requestPending;
    /**
     * Read once in onCreate; its token is sent with every API call this screen makes.
     */
    public UserAccountJM userAccount;
    /**
     * Taken from the "order" extra and assumed non-null everywhere; the discount handler changes
     * its prices in place.
     */
    public OrderHistoryJM order;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.order_detail_img_medicine)
    public ImageView mImgMedicine;
    @BindView(R.id.order_detail_refer_code_title)
    public TextView mTvReferCodeTitle;
    @BindView(R.id.order_detail_refer_code_desc)
    public TextView mTvReferCodeDesc;
    @BindView(R.id.order_detail_date_title)
    public TextView mTvDateTitle;
    @BindView(R.id.order_detail_date_desc)
    public TextView mTvDateDesc;
    @BindView(R.id.order_detail_time_title)
    public TextView mTvTimeTitle;
    @BindView(R.id.order_detail_time_desc)
    public TextView mTvTimeDesc;
    @BindView(R.id.order_detail_status_title)
    public TextView mTvStatusTitle;
    @BindView(R.id.order_detail_discount_title)
    public TextView mTvDiscountTitle;
    @BindView(R.id.order_detail_discount_desc)
    public TextView mTvDiscountDesc;
    @BindView(R.id.order_detail_total_price_title)
    public TextView mTvTotalPriceTitle;
    @BindView(R.id.order_detail_total_price_desc)
    public TextView mTvTotalPriceDesc;
    @BindView(R.id.order_detail_layout_action)
    public CardView mActionButtonLayout;
    @BindView(R.id.order_detail_btn_cancel_order)
    public Button mBtnCancelOrder;
    @BindView(R.id.order_detail_btn_cancel_this_store)
    public Button mBtnCancelThisStore;
    @BindView(R.id.order_detail_btn_pay_order)
    public Button mBtnPayOrder;
    @BindView(R.id.order_detail_btn_navigate)
    public Button mBtnNavigate;
    @BindView(R.id.order_detail_tv_action_explain_title)
    public TextView mTvActionExplainTitle;
    @BindView(R.id.order_detail_tv_action_explain_desc)
    public TextView mTvActionExplainDesc;
    @BindView(R.id.order_detail_send_method_title)
    public TextView mTvSendMethodTitle;
    @BindView(R.id.order_detail_send_method_desc)
    public TextView mTvSendMethodDesc;
    @BindView(R.id.order_detail_store_detail_layout)
    public CardView mStoreLayout;
    @BindView(R.id.order_detail_store_name)
    public TextView mStoreName;
    @BindView(R.id.order_detail_store_phone)
    public TextView mStorePhone;
    @BindView(R.id.order_detail_store_address)
    public TextView mStoreAddress;
    /**
     * Its raw text is sent as the discount code when the discount button is tapped.
     */
    @BindView(R.id.order_detail_discount_edt)
    public EditText mEdtDiscount;
    /**
     * Hidden by bindOrderDetails in every status except accepted.
     */
    @BindView(R.id.order_detail_discount_layout)
    public CardView mLayoutDiscount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        // Must follow setContentView, since the views are looked up in the content that was just
        // set.
        ButterKnife.bind(this);
        // Registered before any request can be sent, so every callback event reaches the
        // subscribers below.
        EventBus.getDefault().register(this);
        // mToolbar is only assigned by the bind call above, so this must come after it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        userAccount = SPrefs.getInstance(this).getUserAccount();
        // bindOrderDetails reads the order straight away, so the caller must supply this extra.
        order = getIntent().getParcelableExtra("order");
        bindOrderDetails();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no late response event is delivered to a finished
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.order_detail_img_medicine)
    public void gotoFullScreenImage() {
        // An order with no medicine gets no image in bindOrderDetails, so the tap is ignored.
        if (order.getMedicine() == null)
            return;
        Intent intent = new Intent(this, ActivityFullscreenPhoto.class);
        intent.putExtra("image_uri", order.getMedicine().getImageURL());
        startActivity(intent);
    }

    /**
     * Result code 200 (the pay button's send-method and payment screens) with RESULT_OK closes this
     * screen as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.order_detail_btn_call, R.id.order_detail_btn_cancel_order, R.id.order_detail_btn_cancel_this_store, R.id.order_detail_discount_btn,
            R.id.order_detail_btn_pay_order, R.id.order_detail_btn_navigate})
    public void onViewClicked(View view) {
        // Every action below, including dialing and navigation, waits until the pending request's
        // event clears the flag.
        if (requestPending){
            Toast.makeText(this, R.string.msg_wait, Toast.LENGTH_SHORT).show();
            return;
        }
        // Built for every click, but only the two cancel branches show it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        switch (view.getId()) {
            case R.id.order_detail_btn_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // A "0" is put before the stored number, so a phone value of 123456 dials
                // "tel:0123456".
                intent.setData(Uri.parse("tel:0" + order.getStore().getPhoneNumber()));
                startActivity(intent);
                break;
            case R.id.order_detail_btn_cancel_order:
                dialog.setMessage(R.string.msg_cancel_order);
                // The flag is raised only when the user confirms; dismissing with the negative
                // button sends nothing and leaves taps allowed.
                dialog.setPositiveButton(R.string.action_do_cancel, (dialog12, which) -> {
                    requestPending = true;
                    ApiClient apiClient = ApiClient.getInstance(this);
                    apiClient.api.cancelOrder(userAccount.getToken(), order.getId())
                            .enqueue(new CancelOrderCallback(apiClient));
                });
                dialog.setNegativeButton(R.string.action_cancel, null);
                dialog.show();
                break;
            case R.id.order_detail_btn_cancel_this_store:
                dialog.setMessage(R.string.msg_cancel_offer);
                dialog.setPositiveButton(R.string.action_do_cancel_offer, (dialog1, which) -> {
                    requestPending = true;
                    ApiClient apiClient = ApiClient.getInstance(this);
                    apiClient.api.rejectStoreRequest(userAccount.getToken(), order.getId())
                            .enqueue(new RejectOfferCallback(apiClient));
                });
                dialog.setNegativeButton(R.string.action_cancel, null);
                dialog.show();
                break;
            case R.id.order_detail_btn_navigate:
                String uri = "waze://?ll=" + order.getStore().getLatitude() + "," + order.getStore().getLongitude() + "&navigate=yes";

                Intent intentWaze = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));

                String geocoded = "google.navigation:q=" + order.getStore().getLatitude() + "," + order.getStore().getLongitude();
                Intent intentMaps = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geocoded));

                intentWaze.setPackage("com.waze");
                intentMaps.setPackage("com.google.android.apps.maps");

                // The maps intent is the chooser's main target and the Waze intent is added as an
                // extra choice, each pinned to its own package.
                Intent chooser = Intent.createChooser(intentMaps, getString(R.string.msg_choose_navigation_app));
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentWaze});
                startActivity(chooser);
                break;
            case R.id.order_detail_btn_pay_order:
                Intent intentPay = new Intent(this, ActivityOrderAddSendMethod.class);
                intentPay.putExtra("mOrderData", order);
                // Request code 200 is the one onActivityResult checks to close this screen after
                // payment.
                startActivityForResult(intentPay, 200);
                break;
            case R.id.order_detail_discount_btn:
                // Unlike the cancel actions there is no confirmation; the request starts at once,
                // and an empty field is sent as an empty string.
                requestPending = true;
                ApiClient apiClient = ApiClient.getInstance(this);
                apiClient.api.addDiscountToOrder(userAccount.getToken(), order.getId(), mEdtDiscount.getText().toString())
                        .enqueue(new AddDiscountCallback(apiClient));
                break;
        }
    }

    /**
     * Runs on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDiscount(AddDiscountEvent event){
        // Cleared before the switch, so taps are allowed again even for a status code that no case
        // matches and that shows no message.
        requestPending = false;
        switch (event.resolveStatusCode()){
            // Codes -200 and -100 show the connection error; ApiStatus.ERROR_CODE and 404 show the
            // server error.
            case -200:
            case -100:
                showSnackbar(mActionButtonLayout, R.string.msg_error_internet, true);
                break;
            case ApiStatus.ERROR_CODE:
            case 404:
                showSnackbar(mActionButtonLayout, R.string.msg_error_server, true);
                break;
            case 200:
                // Only price, discount and final price are copied from the response before the
                // whole screen is redrawn; the rest of the order stays as first received. A refused
                // code (no data) only shows its message.
                if (event.firstItem().getOrderResponseData() != null) {
                    order.setPrice(event.firstItem().getOrderResponseData().getPrice());
                    order.setDiscount(event.firstItem().getOrderResponseData().getDiscount());
                    order.setLastPrice(event.firstItem().getOrderResponseData().getLastPrice());
                    bindOrderDetails();
                }
                // Shown both after an applied discount and after a refused one.
                Snackbar.make(mActionButtonLayout, event.firstItem().getMessage(), Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderEvent(CancelOrderEvent event) {
        requestPending = false;
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                showSnackbar(mActionButtonLayout, R.string.msg_error_internet, true);
                break;
            case ApiStatus.ERROR_CODE:
            case 404:
                showSnackbar(mActionButtonLayout, R.string.msg_error_server, true);
                break;
            case 200:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.msg_order_canceled_successfuly);
                dialog.setPositiveButton(R.string.action_return_to_main, null);
                // However the dialog is closed, the screen finishes, since the cancelled order has
                // no further actions here.
                dialog.setOnDismissListener(dialog1 -> finish());
                dialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRejectOfferEvent(RejectOfferEvent event) {
        requestPending = false;
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                showSnackbar(mActionButtonLayout, R.string.msg_error_internet, true);
                break;
            case ApiStatus.ERROR_CODE:
            case 404:
                showSnackbar(mActionButtonLayout, R.string.msg_error_server, true);
                break;
            case 200:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                // A status of 1 in the first item means the offer was rejected; any other value
                // shows the server's message and the screen stays open.
                if (event.firstItem().getStatus() == 1) {
                    dialog.setMessage(R.string.msg_offer_rejected_successfuly);
                    dialog.setPositiveButton(R.string.action_return_to_main, null);
                    dialog.setOnDismissListener(dialog1 -> finish());
                    dialog.show();
                } else {
                    dialog.setMessage(event.firstItem().getMessage());
                    dialog.setPositiveButton(R.string.action_ok, null);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Starts by making every view visible, then hides views by price and status, so each run works
     * from a clean state and can be repeated after the order changes. The status title, date and
     * time rows are never hidden.
     */
    public void bindOrderDetails() {
        // With no medicine the image view is left as it was.
        if (order.getMedicine() != null)
            AppUtils.glideWith(this)
                    .asDrawable()
                    .load(order.getMedicine().getImageURL())
                    .into(mImgMedicine);
        mTvReferCodeDesc.setText(PersianNumberFormatter.formatNumber(order.getRefId()));
        mTvDateDesc.setText(PersianNumberFormatter.toPersianDigits(order.getDate()));
        mTvTimeDesc.setText(PersianNumberFormatter.toPersianDigits(order.getTime()));
        mTvDiscountDesc.setText(PersianNumberFormatter.formatAmount(order.getDiscount(), true, true, this));
        mTvTotalPriceDesc.setText(PersianNumberFormatter.formatAmount(order.getLastPrice(), true, true, this));
        mTvReferCodeTitle.setVisibility(View.VISIBLE);
        mTvReferCodeDesc.setVisibility(View.VISIBLE);
        mTvDateTitle.setVisibility(View.VISIBLE);
        mTvDateDesc.setVisibility(View.VISIBLE);
        mTvTimeTitle.setVisibility(View.VISIBLE);
        mTvTimeDesc.setVisibility(View.VISIBLE);
        mTvStatusTitle.setVisibility(View.VISIBLE);
        mTvDiscountTitle.setVisibility(View.VISIBLE);
        mTvDiscountDesc.setVisibility(View.VISIBLE);
        mTvTotalPriceTitle.setVisibility(View.VISIBLE);
        mTvTotalPriceTitle.setText(R.string.total_price);
        mTvTotalPriceDesc.setVisibility(View.VISIBLE);
        mActionButtonLayout.setVisibility(View.VISIBLE);
        mBtnCancelOrder.setVisibility(View.VISIBLE);
        mBtnCancelThisStore.setVisibility(View.VISIBLE);
        mBtnPayOrder.setVisibility(View.VISIBLE);
        mTvActionExplainTitle.setVisibility(View.VISIBLE);
        mTvActionExplainDesc.setVisibility(View.VISIBLE);
        mStoreLayout.setVisibility(View.VISIBLE);
        mStoreName.setVisibility(View.VISIBLE);
        mStorePhone.setVisibility(View.VISIBLE);
        mStoreAddress.setVisibility(View.VISIBLE);
        mTvSendMethodDesc.setVisibility(View.VISIBLE);
        mTvSendMethodTitle.setVisibility(View.VISIBLE);
        mLayoutDiscount.setVisibility(View.VISIBLE);
        mBtnNavigate.setVisibility(View.VISIBLE);
        // A last price of 0 means there is no total yet, so both total rows are hidden.
        if (order.getLastPrice() == 0) {
            mTvTotalPriceTitle.setVisibility(View.GONE);
            mTvTotalPriceDesc.setVisibility(View.GONE);
        }
        // Price 100 with last price 80 shows a discount row and "total price" 80; price 100 with
        // last price 100, or price 0, hides the discount and relabels the total as "price".
        if (order.getPrice() == 0 || order.getPrice() == order.getLastPrice()) {
            mTvDiscountTitle.setVisibility(View.GONE);
            mTvDiscountDesc.setVisibility(View.GONE);
            mTvTotalPriceTitle.setText(R.string.price);
        }
        // A reference id of 0 hides the reference code rows.
        if (order.getRefId() == 0) {
            mTvReferCodeTitle.setVisibility(View.GONE);
            mTvReferCodeDesc.setVisibility(View.GONE);
        }
        // Hidden here and shown again only in the accepted branch.
        mLayoutDiscount.setVisibility(View.GONE);
        // Deleted orders hide the store, every action button, the price rows and the send method,
        // leaving only the explanation.
        if (order.getAbsoluteStatus() == OrderResponseData.ORDER_STATUS_DELETED) {
            mStoreLayout.setVisibility(View.GONE);
            mBtnCancelOrder.setVisibility(View.GONE);
            mBtnPayOrder.setVisibility(View.GONE);
            mBtnCancelThisStore.setVisibility(View.GONE);
            mBtnNavigate.setVisibility(View.GONE);
            mActionButtonLayout.setVisibility(View.GONE);
            mTvTotalPriceDesc.setVisibility(View.GONE);
            mTvTotalPriceTitle.setVisibility(View.GONE);
            mTvDiscountTitle.setVisibility(View.GONE);
            mTvSendMethodTitle.setVisibility(View.GONE);
            mTvSendMethodDesc.setVisibility(View.GONE);
            mTvDiscountDesc.setVisibility(View.GONE);
            mTvActionExplainTitle.setText(R.string.msg_order_deleted_title);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            mTvActionExplainDesc.setText(R.string.msg_order_deleted_explain);
        } else if (order.getAbsoluteStatus() == OrderResponseData.ORDER_STATUS_CANCELED) {
            mStoreLayout.setVisibility(View.GONE);
            mBtnCancelOrder.setVisibility(View.GONE);
            mBtnPayOrder.setVisibility(View.GONE);
            mBtnCancelThisStore.setVisibility(View.GONE);
            mBtnNavigate.setVisibility(View.GONE);
            mActionButtonLayout.setVisibility(View.GONE);
            mTvSendMethodTitle.setVisibility(View.GONE);
            mTvSendMethodDesc.setVisibility(View.GONE);
            mTvActionExplainTitle.setText(R.string.order_status_canceled_explain);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            mTvActionExplainDesc.setVisibility(View.GONE);
        } else if (order.getAbsoluteStatus() == OrderResponseData.ORDER_STATUS_ACCEPTED) {
            mStoreLayout.setVisibility(View.GONE);
            mBtnNavigate.setVisibility(View.GONE);
            mLayoutDiscount.setVisibility(View.VISIBLE);
            mTvActionExplainTitle.setText(R.string.order_status_accepted);
            if (order.getStore().canDeliverOrder())
                mTvSendMethodDesc.setText(R.string.store_send_method_can_deliver);
            else
                mTvSendMethodDesc.setText(R.string.store_send_method_in_place);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            mTvActionExplainDesc.setText(R.string.order_status_accepted_explain);
        } else if (order.getAbsoluteStatus() == OrderResponseData.ORDER_STATUS_PAYED_WAITING_FOR_SHOP) {
            mBtnCancelOrder.setVisibility(View.GONE);
            mBtnPayOrder.setVisibility(View.GONE);
            mBtnCancelThisStore.setVisibility(View.GONE);
            mActionButtonLayout.setVisibility(View.GONE);
            mTvSendMethodTitle.setVisibility(View.GONE);
            mTvSendMethodDesc.setVisibility(View.GONE);
            mTvActionExplainTitle.setText(R.string.order_status_payed);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            if (order.getSendMethod() == OrderResponseData.SEND_METHOD_SEND_TO_USER) {
                mTvActionExplainDesc.setText(R.string.order_status_payed_explain_send_to_user);
            } else {
                mTvActionExplainDesc.setText(R.string.order_status_payed_explain);
            }
            mStoreName.setText(order.getStore().getName());
            mStoreAddress.setText(order.getStore().getAddress());
            mStorePhone.setText(order.getStore().getPhoneNumber());
        } else if (order.getAbsoluteStatus() == OrderResponseData.ORDER_STATUS_SENT) {
            mBtnCancelOrder.setVisibility(View.GONE);
            mBtnPayOrder.setVisibility(View.GONE);
            mBtnCancelThisStore.setVisibility(View.GONE);
            mActionButtonLayout.setVisibility(View.GONE);
            mTvSendMethodTitle.setVisibility(View.GONE);
            mTvSendMethodDesc.setVisibility(View.GONE);
            mTvActionExplainTitle.setText(R.string.order_status_sent);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            mTvActionExplainDesc.setText(R.string.order_status_sent_explain);
        } else if (order.getAbsoluteStatus() == OrderResponseData.ORDER_STATUS_FINISHED) {
            mBtnCancelOrder.setVisibility(View.GONE);
            mBtnPayOrder.setVisibility(View.GONE);
            mBtnCancelThisStore.setVisibility(View.GONE);
            mActionButtonLayout.setVisibility(View.GONE);
            mBtnNavigate.setVisibility(View.GONE);
            mTvSendMethodTitle.setVisibility(View.GONE);
            mTvSendMethodDesc.setVisibility(View.GONE);
            mTvActionExplainTitle.setText(R.string.order_status_finished);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            mTvActionExplainDesc.setVisibility(View.GONE);
        } else {
            mStoreLayout.setVisibility(View.GONE);
            mBtnPayOrder.setVisibility(View.GONE);
            mTvTotalPriceDesc.setVisibility(View.GONE);
            mBtnCancelThisStore.setVisibility(View.GONE);
            mTvTotalPriceTitle.setVisibility(View.GONE);
            mTvDiscountTitle.setVisibility(View.GONE);
            mTvDiscountDesc.setVisibility(View.GONE);
            mBtnNavigate.setVisibility(View.GONE);
            mTvSendMethodTitle.setVisibility(View.GONE);
            mTvSendMethodDesc.setVisibility(View.GONE);
            mTvActionExplainTitle.setText(R.string.order_status_waiting_for_shop_offers);
            mTvActionExplainTitle.setTextColor(order.getAbsoluteStatusColor(this));
            mTvActionExplainDesc.setText(R.string.order_status_waiting_for_shop_offers_explain);
        }
    }
}
