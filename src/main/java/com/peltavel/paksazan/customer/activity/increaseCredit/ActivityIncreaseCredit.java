/*
 * Credit is shown from the credit field and refreshed on resume, on a new intent or from the
 * refresh menu item; each refresh goes through requestUserCredit, which raises canRequest's guard
 * and shows the progress bar. The sticky UserCreditResponse subscriber lowers the guard, hides the
 * bar and, on status 200, stores the new credit and redraws it. onClickPay checks the typed amount
 * and then hands the user's token and the amount to an external browser. The event bus
 * registration in onCreate must come after ButterKnife.bind, since a sticky event can be delivered
 * at once and touches the bound views.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.network.callback.ApiClient;
import app.network.callback.ApiStatus;

import app.image.BaseActivity;
import app.data.response.UserCreditResponse;
import app.util.PersianNumberFormatter;
import app.client.core.common.ui.text.AmountTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the current credit and opens a browser payment page for the amount typed in; credit
 * arrives through sticky UserCreditResponse posts.
 */
public class ActivityIncreaseCredit extends BaseActivity {

    public Toolbar mToolbar;
    public EditText mEdtPaymentValue;
    public TextView mTvCurrentCredit;
    public ProgressBar mProgressBar;

    /**
     * Last credit from a 200 response; it stays 0 until one arrives, so the first updateCreditText
     * call in onCreate can show zero.
     */
    public long credit;
    /**
     * True lets requestUserCredit send, false means a request is in flight.
     * onGetUserCredit sets it back to true.
     */
    public boolean canRequest = true;
    /**
     * Read once in onCreate; its token is put into the payment URL in onClickPay.
     */
    public UserAccountJM userAccount;

    @Override
    public void onBackPressed() {
        // When this activity is the task root, or the parent should be rebuilt, the parent stack
        // is built and started instead of simply popping this screen; otherwise the default back
        // behaviour runs.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(upIntent);
            stackBuilder.startActivities();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks the typed amount, then opens the payment page. The 1 to 18 digit rule means the
     * largest accepted value, 999999999999999999, is below Long.MAX_VALUE, so parseLong below
     * cannot throw.
     */
    public void onClickPay() {
        // An empty field, or one that is not a whole number, is rejected here.
        if (!AmountTextWatcher.removeSeparators(mEdtPaymentValue.getText().toString()).matches("\\d{1,18}")) {
            mEdtPaymentValue.setError(getString(R.string.msg_fill_price));
            return;
        }

        // Separators are stripped before parsing, e.g. "50,000" becomes 50000.
        long paymentValue = Long.parseLong(AmountTextWatcher
                .removeSeparators(mEdtPaymentValue.getText().toString()));

        // Amounts of zero go to the message below, which names 1 as the minimum.
        if (paymentValue >= 0 && paymentValue != 0) {
            // The base comes from the shop.web system property, or the built-in default when it is
            // unset; e.g. token T and amount 50000 give a path ending in
            // Pay/OnlinePay/?token=T&amount=50000.
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse
                    (System.getProperty("shop.web", "https://web.shop.example/") + "Pay/OnlinePay/?token=" +
                            userAccount.getToken() + "&amount=" + paymentValue));
            startActivity(browser);
        } else {
            // Reached only for zero, since the digit check above already rules out negatives.
            showSnackbar(mEdtPaymentValue,
                    getString(R.string.msg_minimum_credit_to_increase)
                            + " " + PersianNumberFormatter.formatNumber(1L)
                            + " " + getString(R.string.tooman) + " " +
                            getString(R.string.msg_minimum_credit_to_increase_2),
                    true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_credit);
        ButterKnife.bind(this);
        // Registered before the toolbar and the views are used because the sticky
        // UserCreditResponse may be delivered right away.
        EventBus.getDefault().register(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before updateCreditText so the token is ready for onClickPay.
        userAccount = SPrefs.getInstance(this).getUserAccount();

        // Finishes the activity at once if the user is no longer authenticated.
        updateCreditText();

        // onClickPay strips separators with the same class's removeSeparators before it validates.
        mEdtPaymentValue.addTextChangedListener(
                new AmountTextWatcher(mEdtPaymentValue));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_increase_credit, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops bus events from reaching a destroyed activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetUserCredit(UserCreditResponse event) {
        // Reset before the switch, so every status, including ones the switch does not list,
        // allows the next request; unlisted codes show no message.
        canRequest = true;
        mProgressBar.setVisibility(View.INVISIBLE);
        // ERROR_CODE and 404 share the server-error toast, and -200 and -100 share the no-internet
        // toast.
        switch (event.resolveStatusCode()) {
            case 200:
                credit = event.firstItem().getCredit();
                updateCreditText();
                break;
            case ApiStatus.ERROR_CODE:
                AppUtils.showToast(getString(R.string.msg_error_server),
                        ActivityIncreaseCredit.this);
                break;
            case 404:
                AppUtils.showToast(getString(R.string.msg_error_server),
                        ActivityIncreaseCredit.this);
                break;
            case -200:
            case -100:
                AppUtils.showToast(getString(R.string.msg_error_internet),
                        ActivityIncreaseCredit.this);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Subject to the canRequest guard, so it is dropped while another request is pending.
        requestUserCredit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_refresh) {
            requestUserCredit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // onResume and onNewIntent can both fire on a return to this screen; the guard keeps it to
        // one request until a response is handled.
        requestUserCredit();
        super.onResume();
    }

    public final void requestUserCredit() {
        // Guard against overlapping requests; only onGetUserCredit lowers it again.
        if (!canRequest)
            return;
        canRequest = false;
        mProgressBar.setVisibility(View.VISIBLE);
        ApiClient apiClient = ApiClient.getInstance(this);
        // Nothing is returned here; the outcome is only seen when onGetUserCredit receives a
        // UserCreditResponse.
        apiClient.fetchUserCredit();
    }

    public final void updateCreditText() {
        // The same check runs from onCreate and after each 200 response, so a lost login closes
        // the screen at either point.
        if (UserManager.getInstance(this).isAuthenticated()) {
            mTvCurrentCredit.setText(getString(R.string.current_credit) +
                    ": " + PersianNumberFormatter.formatAmount(credit, true, true,
                    this));
        } else {
            AppUtils.showToast(getString(R.string.msg_login_again),
                    ActivityIncreaseCredit.this);
            finish();
        }
    }
}
