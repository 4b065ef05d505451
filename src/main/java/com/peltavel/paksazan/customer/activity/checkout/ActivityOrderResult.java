package com.peltavel.paksazan.customer.activity.checkout;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.a.AlertDialog;
import b.i.a.TaskStackBuilder;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.client.shop.core.base.BaseActivity;
import app.client.shop.core.data.event.GetOrderInfoEvent;
import app.client.shop.core.data.event.PayWithCreditsEvent;
import app.network.callback.ApiClient;
import app.client.shop.core.network.PayWithCreditCallback;
import app.util.PersianNumberFormatter;

import i.a.a.EventBus;
import i.a.a.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityOrderResult extends BaseActivity {

    public Toolbar toolbar;
    public TextView mTvPrice;
    public TextView mTvCredit;
    public Button mBtnPayWithInternet;
    public Button mBtnPayWithCredit;
    public LinearLayout mLayoutPrice;
    public TextView mTvResultTitle;
    public LinearLayout mLayoutSuccess;
    public ProgressDialog progressDialog;
    public OrderHistoryJM orderHistory;
    public UserAccountJM userAccount;
    public boolean handlingResult;

    @Override
    public void onBackPressed() {
        Intent upIntent = a.a.b.a.a_2.a(this);
        if (upIntent != null && a.a.b.a.a_2.a(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder stackBuilder = new TaskStackBuilder(this);
            stackBuilder.a(upIntent);
            stackBuilder.d();
        } else {
            e_4.a();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
        ButterKnife.a(this);
        EventBus.c().c(this);
        orderHistory = getIntent().getParcelableExtra("mOrderData");
        if (savedInstanceState != null)
            orderHistory = savedInstanceState.getParcelable("mOrderData");
        //Setting toolbar
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        l().c(true);

        userAccount = SPrefs.getInstance(this).getUserAccount();
        if (orderHistory != null && userAccount.getCredit() < orderHistory.getLastPrice())
            mBtnPayWithCredit.setEnabled(false);

        if (orderHistory != null) {
            mLayoutPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(PersianNumberFormatter.formatAmount(orderHistory.getLastPrice(), true, true, this));
            mLayoutSuccess.setVisibility(View.GONE);
            mTvCredit.setText(PersianNumberFormatter.formatAmount(userAccount.getCredit(), true, true, this));
        }

        handlePaymentResult(getIntent());
    }


    @Override
    public void onDestroy() {
        EventBus.c().d(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOrderInfoEvent(final GetOrderInfoEvent event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        switch (event.getResultCode()) {
            case 200:
                if (event.getResult().getOrderResponseData().isPayed()) {
                    showPaymentSuccess();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.b(R.string.msg_order_failed_title);
                    dialog.a(R.string.msg_retry);
                    dialog.b(R.string.action_ok, (dialog1, which) -> {
                        if (orderHistory == null)
                            finish();
                    });
                    dialog.b();
                }
                break;
            case 404:
            case -150:
                showMessage(mBtnPayWithInternet, R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showMessage(mBtnPayWithInternet, R.string.msg_error_internet, true);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (orderHistory != null)
            intent.putExtra("mOrderData", orderHistory);
        super.onNewIntent(intent);
        handlePaymentResult(intent);
    }

    public final boolean handlePaymentResult(Intent intent) {
        if (!handlingResult && intent != null && intent.getData() != null && intent.getData().getScheme().equals("shopapp")) {
            Uri uri = intent.getData();
            String status = uri.getQueryParameter("status");
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            handlingResult = true;
            if (status != null && status.equals("1")) {
                //Payment was successful
                showPaymentSuccess();
            } else {
                //Payment was not successful
                String message = uri.getQueryParameter("message");
                if (message == null)
                    message = getString(R.string.msg_error_unknown);
                dialog.a.h = message;
                dialog.b(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handlingResult = false;
                        if (orderHistory == null) {
                            onBackPressed();
                        }
                    }
                });
                dialog.b();
            }
            return true;
        }
        return handlingResult;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPayClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://test.shop.example/api/Pays/PayNewUserBuy?token=" + userAccount.getToken() + "&id=" + (long) orderHistory.getId()));
        startActivity(intent);
    }

    public void onPayCreditClick() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        ApiClient apiClient = ApiClient.getInstance(this);
        String token = userAccount.getToken();
        int id = orderHistory.getId();
        apiClient.apiService.payWithCredit(token, id).enqueue(new PayWithCreditCallback(apiClient));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWithCreditsEvent(final PayWithCreditsEvent event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        switch (event.getResultCode()) {
            case 200:
                if (event.getResult().getStatus() == 1)
                    showPaymentSuccess();
                else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.a.h = event.getResult().getMessage();
                    dialog.b(R.string.action_ok, null);
                    dialog.b();
                }
                break;
            case 404:
            case -150:
                showMessage(mBtnPayWithInternet, R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showMessage(mBtnPayWithInternet, R.string.msg_error_internet, true);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("mOrderData", orderHistory);
        super.onSaveInstanceState(outState);
    }

    public final void showPaymentSuccess() {
        setResult(RESULT_OK);
        //Paid
        mLayoutPrice.setVisibility(View.GONE);
        mLayoutSuccess.setVisibility(View.VISIBLE);
    }
}
