/*
 * Shows a placed order's final price and the user's credit, and takes payment either through a
 * browser page or from stored credit. An online payment opens the page and sets waitingForPay. The
 * result returns either as a "shopapp" link, which handlePaymentResult reads in onCreate or
 * onNewIntent, or, when the user simply comes back, through onResume asking the server whether the
 * order is paid. A credit payment's reply arrives as a PayWithCreditEvent. Every success path ends
 * in showPaymentSuccess, which swaps the price panel for the success panel and sets RESULT_OK.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.image.BaseActivity;
import app.data.response.OrderDetailResponse;
import app.data.response.PayWithCreditEvent;
import app.data.response.UserAccountResponse;
import app.network.callback.ApiClient;
import app.network.callback.PayWithCreditCallback;
import app.network.callback.OrderResponseCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
    /**
     * True while a link result is being shown; it keeps onResume from querying the order at the
     * same time.
     */
    public boolean handlingResult;
    public boolean waitingForPay;

    @Override
    public void onBackPressed() {
        // When this screen is the root of its task, or the up target needs a new task, the parent
        // screens are built and started so that back leads into the app instead of out of it.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null && (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot())) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(upIntent);
            stackBuilder.startActivities();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The intent's order is read first, and saved state overrides it when the screen is
        // rebuilt.
        orderHistory = getIntent().getParcelableExtra("mOrderData");
        if (savedInstanceState != null)
            orderHistory = savedInstanceState.getParcelable("mOrderData");
        //Setting toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userAccount = SPrefs.getInstance(this).getUserAccount();
        // Credit payment is offered only when the stored credit covers the final price. For
        // example, a credit of 50000 against a lastPrice of 80000 disables the button.
        // onUserAccountEvent repeats this check with fresh data.
        if (orderHistory != null && userAccount.getCredit() < orderHistory.getLastPrice())
            mBtnPayWithCredit.setEnabled(false);

        // Without an order, the panels stay as the layout defines them and no prices are filled
        // in.
        if (orderHistory != null) {
            mLayoutPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(PersianNumberFormatter.formatAmount(orderHistory.getLastPrice(), true, true, this));
            mLayoutSuccess.setVisibility(View.GONE);
            mTvCredit.setText(PersianNumberFormatter.formatAmount(userAccount.getCredit(), true, true, this));
        }

        // Handles a payment link that launched this screen directly.
        handlePaymentResult(getIntent());
        // The stored credit may be old: the profile is fetched again and onUserAccountEvent
        // shows the fresh one.
        if (orderHistory != null)
            ApiClient.getInstance(this).fetchUserProfile();
    }

    /**
     * Back from the payment page without its link: the order itself tells whether it was paid.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (waitingForPay && !handlingResult && orderHistory != null) {
            // Cleared before the request, so a later resume does not query the order again.
            waitingForPay = false;
            progressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
            ApiClient apiClient = ApiClient.getInstance(this);
            apiClient.api.getOrderInfo(userAccount.getToken(), String.valueOf(orderHistory.getId()))
                    .enqueue(new OrderResponseCallback(apiClient));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAccountEvent(UserAccountResponse event) {
        // Failed fetches are ignored. The new credit is read from SPrefs, not from the event.
        if (event.resolveStatusCode() != 200 || orderHistory == null)
            return;
        userAccount = SPrefs.getInstance(this).getUserAccount();
        mBtnPayWithCredit.setEnabled(userAccount.getCredit() >= orderHistory.getLastPrice());
        mTvCredit.setText(PersianNumberFormatter.formatAmount(userAccount.getCredit(), true, true, this));
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOrderInfoEvent(final OrderDetailResponse event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        switch (event.resolveStatusCode()) {
            case 200:
                if (event.firstItem().getOrderResponseData().isPayed()) {
                    showPaymentSuccess();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.msg_order_failed_title);
                    dialog.setMessage(R.string.msg_retry);
                    // Confirming only closes the dialog while the order is known, so the user can
                    // choose a payment method again.
                    dialog.setPositiveButton(R.string.action_ok, (dialog1, which) -> {
                        if (orderHistory == null)
                            finish();
                    });
                    dialog.show();
                }
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                showSnackbar(mBtnPayWithInternet, R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showSnackbar(mBtnPayWithInternet, R.string.msg_error_internet, true);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The current order is attached to the new intent as "mOrderData" before the intent is
        // handed on; then its link, if it has one, is handled.
        if (orderHistory != null)
            intent.putExtra("mOrderData", orderHistory);
        super.onNewIntent(intent);
        handlePaymentResult(intent);
    }

    /**
     * Acts only on a "shopapp" link, and only when no earlier result is still on screen. A status
     * of "1" is success; anything else, including no status at all, shows the link's message or a
     * generic error. Returns true when a link was handled now or a result is still being shown,
     * and handlingResult stays set after success.
     */
    public final boolean handlePaymentResult(Intent intent) {
        if (!handlingResult && intent != null && intent.getData() != null && intent.getData().getScheme().equals("shopapp")) {
            Uri uri = intent.getData();
            String status = uri.getQueryParameter("status");
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            handlingResult = true;
            // A link result settles the payment, so onResume must not also ask the server.
            waitingForPay = false;
            if (status != null && status.equals("1")) {
                //Payment was successful
                showPaymentSuccess();
            } else {
                //Payment was not successful
                String message = uri.getQueryParameter("message");
                if (message == null)
                    message = getString(R.string.msg_error_unknown);
                dialog.setMessage(message);
                dialog.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Clearing the flag lets a later link or resume be handled again.
                        handlingResult = false;
                        // With no order left to retry, confirming leaves the screen.
                        if (orderHistory == null) {
                            onBackPressed();
                        }
                    }
                });
                dialog.show();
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
        // Opens the payment page in a browser, with the token and order id as query parameters;
        // the base address comes from the "shop.api" system property when it is set. waitingForPay
        // makes onResume check the order when the user returns.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("shop.api", "http://test.shop.example/api/") + "Pays/PayNewUserBuy?token=" + userAccount.getToken() + "&id=" + (long) orderHistory.getId()));
        waitingForPay = true;
        startActivity(intent);
    }

    public void onPayCreditClick() {
        // Opens a wait dialog only if none is already showing, so repeated taps do not stack
        // dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        ApiClient apiClient = ApiClient.getInstance(this);
        String token = userAccount.getToken();
        int id = orderHistory.getId();
        apiClient.api.payWithCredit(token, id).enqueue(new PayWithCreditCallback(apiClient));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWithCreditsEvent(final PayWithCreditEvent event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        switch (event.resolveStatusCode()) {
            case 200:
                // A 200 reply can still be a refusal: only a status of 1 in the body counts as
                // paid, and anything else shows the server's message.
                if (event.firstItem().getStatus() == 1)
                    showPaymentSuccess();
                else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage(event.firstItem().getMessage());
                    dialog.setPositiveButton(R.string.action_ok, null);
                    dialog.show();
                }
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                showSnackbar(mBtnPayWithInternet, R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showSnackbar(mBtnPayWithInternet, R.string.msg_error_internet, true);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the order is saved, so waitingForPay and handlingResult start out false after the
        // screen is recreated.
        outState.putParcelable("mOrderData", orderHistory);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets RESULT_OK, so the caller sees success no matter which path reported the payment.
     */
    public final void showPaymentSuccess() {
        setResult(RESULT_OK);
        //Paid
        mLayoutPrice.setVisibility(View.GONE);
        mLayoutSuccess.setVisibility(View.VISIBLE);
    }
}
