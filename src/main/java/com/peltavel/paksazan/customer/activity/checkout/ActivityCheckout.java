/*
 * Runs the checkout screen: it places the cart as an order, shows the prices the server returns,
 * applies a discount code, and hands payment on. Requests go out through ApiClient with an
 * OrderCallback labelled "ActivityCheckout", and their replies come back as EventBus events. A
 * successful profile fetch leads to onUserAccountReady, which places the order, and
 * onPlaceOrderEvent stores the returned OrderResponse and redraws the prices. Whether
 * orderResponse is null steers the whole flow: before the order is placed, retries place it again
 * and pay does nothing; after, retries resend the discount code and pay goes ahead.
 */
package com.peltavel.paksazan.customer.activity.checkout;

import timber.log.Timber;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderJm;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.order.OrderResponse;
import com.peltavel.paksazan.customer.data.order.OrderResponseData;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import app.image.BaseActivity;
import app.data.response.OrderEvent;
import app.data.response.UserAccountResponse;
import app.network.callback.ApiClient;
import app.network.callback.OrderCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityCheckout extends BaseActivity {

    public Toolbar toolbar;
    public TextView mTvPrice;
    public TextView mTvTotalPriceDiscount;
    public TextView mTvSendPrice;
    public TextView mTvTotalPrice;
    public EditText mEdtDiscountCode;
    public Button mBtnDoDiscount;
    public RadioButton mRadioPayOnline;
    public RadioButton mRadioPayWithCredit;
    public RadioButton mRadioPayAtPlace;
    public TextView mBtnPay;
    /**
     * The order request built from the cart; once built it is reused, so a retry after a failed
     * placement sends the same request.
     */
    public OrderJm orderJm;
    public boolean waitingForPay;
    public ProgressDialog progressDialog;
    /**
     * The server's reply for the placed order; null until placement succeeds, and it holds the
     * prices that showPrices displays.
     */
    public OrderResponse orderResponse;

    /**
     * Sends the typed code for the order already placed, using the order's id, so it does nothing
     * while the field is empty or before any order exists. The reply arrives in onPlaceOrderEvent
     * under this screen's label.
     */
    public void addDiscountCodeToOrder() {
        if (mEdtDiscountCode.getText().toString().equals(""))
            return;
        if (orderResponse == null)
            return;
        showProgressDialog();
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.api.addDiscountToOrder(orderJm.getUserToken(), orderResponse.getOrderResponseData().getId(), mEdtDiscountCode.getText().toString())
                .enqueue(new OrderCallback(apiClient, "ActivityCheckout"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so replies reach this screen only while
        // it exists.
        EventBus.getDefault().register(this);
        //Restore state
        if (savedInstanceState != null) {
            // Restoring orderResponse matters: with it set, onUserAccountReady only redraws the
            // prices and does not place the order a second time.
            waitingForPay = savedInstanceState.getBoolean("mIsWaitingForPay");
            orderResponse = savedInstanceState.getParcelable("mOrderData");
            orderJm = savedInstanceState.getParcelable("mOrderJM");
        }
        //Setting toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SPrefs.getInstance(this).getUserAccount();

        Timber.d("Pay Log -->  " + "init");
        if (orderResponse != null) {
            Timber.d("Order Data: " + orderResponse.toString());
        }

        if (orderJm != null) {
            Timber.d("Order JM: " + orderJm.toJSON());
        }

        Timber.d("mIsWaitingForPay " + waitingForPay);

        Timber.d("mIsWaitingForPay " + waitingForPay);

        // Posting through a view runs the runnable on the main thread once onCreate has returned,
        // rather than inside it.
        mBtnPay.postDelayed(new CheckoutRunnable(this), 1);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means EventBus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles replies to both placeOrder and addDiscountToOrder, which share the label; events
     * carrying other labels belong to other screens and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(final OrderEvent event) {
        //Checking if event is for this class
        if (!event.label.equals("ActivityCheckout"))
            return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        // A status not listed here only closes the wait dialog, with no message.
        switch (event.resolveStatusCode()) {
            case 200:
                // A placed order and an accepted discount code both carry the order's new prices;
                // any other status carries the server's reason.
                if (event.firstItem().getOrderResponseData() != null) {
                    orderResponse = event.firstItem();
                    showPrices();
                }
                // Any result other than STATUS_RESULT_BUY shows the server's message; if no order
                // was ever stored, confirming it closes the screen because there is nothing to
                // pay.
                if (event.firstItem().getStatus() != OrderResponse.STATUS_RESULT_BUY) {
                    dialog.setMessage(event.firstItem().getMessage());
                    dialog.setPositiveButton(R.string.action_ok, (dialog1, which) -> {
                        if (orderResponse == null)
                            finish();
                    });
                    dialog.show();
                }
                break;
            // All of these codes get the same retry dialog. Retry repeats whichever request was
            // pending, judged by whether an order has been stored yet.
            case -200:
            case ApiStatus.ERROR_CODE:
            case -100:
            case 404:
                dialog.setMessage(R.string.msg_error_internet);
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.action_retry, (dialog1, which) -> {
                    if (orderResponse == null)
                        onUserAccountReady();
                    else
                        addDiscountCodeToOrder();
                });
                dialog.setNegativeButton(R.string.action_cancel, (dialog1, which) -> finish());
                dialog.show();
                break;
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads back.
        outState.putBoolean("mIsWaitingForPay", waitingForPay);
        outState.putParcelable("mOrderData", orderResponse);
        outState.putParcelable("mOrderJM", orderJm);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAccountRetrieveEvent(UserAccountResponse event) {
        Timber.d("Checkout State --> onUserAccountRetrieveEvent");
        switch (event.resolveStatusCode()) {
            case 200:
                event.firstItem();
                onUserAccountReady();
                break;
            case 404:
            case -200:
            case ApiStatus.ERROR_CODE:
            case -100:
                if (progressDialog != null)
                    progressDialog.dismiss();
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.msg_error_internet);
                dialog.setCancelable(false);
                // Retry shows the wait dialog again and refetches the profile, so a success comes
                // back through this same handler.
                dialog.setPositiveButton(R.string.action_retry, (dialog1, which) -> {
                    showProgressDialog();
                    ApiClient.getInstance(this).fetchUserProfile();
                });
                dialog.setNegativeButton(R.string.action_cancel, (dialog1, which) -> finish());
                dialog.show();

                break;
        }
    }



    /**
     * The order is placed already; paying at the store ends here, any other choice goes on to the
     * payment screen. Either way the cart is emptied, which also closes the cart screen.
     */
    public void onPayClicked() {
        // There is nothing to pay until the server has returned the placed order.
        if (orderResponse == null)
            return;
        OrderResponseData data = orderResponse.getOrderResponseData();
        ShoppingCart.getInstance(this).clearAll("ActivityCheckout");
        // RESULT_OK is set before either branch finishes the screen, so the caller sees success on
        // both paths.
        setResult(RESULT_OK);
        if (mRadioPayAtPlace.isChecked()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(R.string.msg_order_registered);
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.action_ok, (dialog1, which) -> finish());
            dialog.show();
        } else {
            Intent intent = new Intent(this, ActivityOrderResult.class);
            // ActivityOrderResult reads this OrderHistoryJM back from the "mOrderData" extra;
            // referCode is cast to int to fit that constructor.
            intent.putExtra("mOrderData", new OrderHistoryJM(data.getId(), data.getTime(), data.getDate(), data.getStoreId(),
                    data.getPrice(), (int) data.getReferCode(), data.getDiscount(), data.getLastPrice(), data.isPayed(),
                    data.isFinished(), data.isCanceled(), data.isSent(), data.isAccept(), data.isDelete(),
                    data.getStoreJM(), data.getMedicine()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the order from the cart for the chosen address and places it; the server prices it.
     */
    public final void onUserAccountReady() {
        // Closes any wait dialog left by the profile fetch or by an earlier request before the
        // next step.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (orderResponse != null) {
            showPrices();
            return;
        }
        // Built only once, so a rebuilt activity reuses the restored orderJm unchanged.
        if (orderJm == null) {
            // An id of 0, which is also the default when the extra is absent, means no delivery
            // address. For example, addressId 12 gives sendToAddress true, and 0 gives false.
            int addressId = getIntent().getIntExtra("addressId", 0);
            orderJm = ShoppingCart.getInstance(this).getOrder();
            orderJm.setUserToken(SPrefs.getInstance(this).getUserAccount().getToken());
            orderJm.setOrderType(OrderResponseData.ORDER_TYPE_NEAREST_SHOPS);
            orderJm.setAddressId(addressId);
            orderJm.setSendToAddress(addressId != 0);
        }
        showProgressDialog();
        ApiClient apiClient = ApiClient.getInstance(this);
        // The reply comes back as an OrderEvent labelled "ActivityCheckout" and is handled in
        // onPlaceOrderEvent.
        apiClient.api.placeOrder(orderJm).enqueue(new OrderCallback(apiClient, "ActivityCheckout"));
    }

    /**
     * Needs orderResponse to be non-null, and every caller checks that first.
     */
    public final void showPrices() {
        OrderResponseData data = orderResponse.getOrderResponseData();
        // Shows the goods price without shipping: a price of 120000 with a sendPrice of 20000
        // shows 100000, while the total is taken as it stands from lastPrice.
        mTvPrice.setText(PersianNumberFormatter.formatAmount(data.getPrice() - data.getSendPrice(), true, true, this));
        mTvTotalPriceDiscount.setText(PersianNumberFormatter.formatAmount(data.getDiscount(), true, true, this));
        mTvSendPrice.setText(PersianNumberFormatter.formatAmount(data.getSendPrice(), true, true, this));
        mTvTotalPrice.setText(PersianNumberFormatter.formatAmount(data.getLastPrice(), true, true, this));
    }

    /**
     * Starts the account step: it shows the wait dialog and fetches the profile, whose reply
     * arrives in onUserAccountRetrieveEvent.
     */
    public static void loadUserAccount(ActivityCheckout activity) {
        activity.showProgressDialog();
        ApiClient.getInstance(activity).fetchUserProfile();
    }

    public final void showProgressDialog() {
        // Creates a dialog only when none is showing, so repeated calls never stack dialogs. It is
        // indeterminate and not cancelable, so the user waits for the reply.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }
}
