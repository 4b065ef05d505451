package com.peltavel.paksazan.customer.activity.checkout;

import timber.log.Timber;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.a.AlertDialog;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderJm;
import com.peltavel.paksazan.customer.data.order.OrderResponse;

import com.peltavel.paksazan.customer.activity.checkout2.CheckoutRunnable;
import app.client.shop.core.base.BaseActivity;
import app.client.shop.core.data.event.OrderEvent;
import app.client.shop.core.data.event.UserAccountRetrieveEvent;
import app.network.callback.ApiClient;

import i.a.a.EventBus;
import i.a.a.Subscribe;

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
    public OrderJm orderJm;
    public boolean waitingForPay;
    public ProgressDialog progressDialog;
    public OrderResponse orderResponse;

    public void addDiscountCodeToOrder() {
        if (mEdtDiscountCode.getText().toString().equals(""))
            return;
        showProgressDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.a(this);
        EventBus.c().c(this);
        //Restore state
        if (savedInstanceState != null) {
            waitingForPay = savedInstanceState.getBoolean("mIsWaitingForPay");
            orderResponse = savedInstanceState.getParcelable("mOrderData");
            orderJm = savedInstanceState.getParcelable("mOrderJM");
        }
        //Setting toolbar
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        l().c(true);

        SPrefs.getInstance(this).getUserAccount();
        getIntent().getIntExtra("addressId", 0);

        Timber.d("Pay Log -->  " + "init", new Object[0]);
        if (orderResponse != null) {
            Timber.d("Order Data: " + orderResponse.toString(), new Object[0]);
        }

        if (orderJm != null) {
            Timber.d("Order JM: " + orderJm.toJSON(), new Object[0]);
        }

        Timber.d("mIsWaitingForPay " + waitingForPay, new Object[0]);

        Timber.d("mIsWaitingForPay " + waitingForPay, new Object[0]);

        mBtnPay.postDelayed(new CheckoutRunnable(this), 1);
    }

    @Override
    public void onDestroy() {
        EventBus.c().d(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(final OrderEvent event) {
        //Checking if event is for this class
        if (!event.requester.equals("ActivityCheckout"))
            return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        switch (event.getResultCode()) {
            case 200:

                break;
            case -200:
            case -150:
            case -100:
            case 404:
                dialog.a(R.string.msg_error_internet);
                dialog.a.r = false;
                dialog.b(R.string.action_retry, (dialog1, which) -> showProgressDialog());
                dialog.a(R.string.action_cancel, (dialog1, which) -> finish());
                dialog.b();
                break;
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("mIsWaitingForPay", waitingForPay);
        outState.putParcelable("mOrderData", orderResponse);
        outState.putParcelable("mOrderJM", orderJm);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAccountRetrieveEvent(UserAccountRetrieveEvent event) {
        Timber.d("Checkout State --> onUserAccountRetrieveEvent", new Object[0]);
        switch (event.getResultCode()) {
            case 200:
                event.getResult();
                onUserAccountReady();
                break;
            case 404:
            case -200:
            case -150:
            case -100:
                if (progressDialog != null)
                    progressDialog.dismiss();
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.a(R.string.msg_error_internet);
                dialog.a.r = false;
                dialog.b(R.string.action_retry, (dialog1, which) -> {
                    showProgressDialog();
                    ApiClient.getInstance(this).retrieveUserAccount();
                });
                dialog.a(R.string.action_cancel, (dialog1, which) -> finish());
                dialog.b();

                break;
        }
    }



    public void onPayClicked() {


    }

    public final void onUserAccountReady() {



    }

    public final void showProgressDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }
}
