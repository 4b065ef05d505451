/*
 * Shows the wallet balance and lets the user view or register bank details or move to the credit
 * and withdrawal screens. onCreate registers on the event bus and then calls refresh, and the
 * sticky UserCreditResponse subscriber writes the balance text. getBankInfo enqueues a request
 * whose result onGetBankInfoEvent shows in a dialog. registerBankInfo builds an input dialog and
 * stores it and its progress bar in fields, which onRegisterBankInfoEvent later uses to hide the
 * bar and close the dialog, so that handler depends on registerBankInfo having run first.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.moneyRequest.RegisterBankInfoBody;

import app.network.callback.ApiClient;
import app.network.callback.BankInfoCallback;
import app.network.callback.RegisterBankInfoCallback;
import app.network.callback.ApiStatus;

import app.image.BaseActivity;
import app.data.response.BankInfoEvent;
import app.data.response.RegisterBankInfoEvent;
import app.data.response.UserCreditResponse;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityWallet extends BaseActivity {

    public Toolbar mToolbar;
    public TextView mCurrentBalance;

    /**
     * Replaced by each registerBankInfo call; onRegisterBankInfoEvent closes it when the server
     * reports status 1.
     */
    public AlertDialog bankInfoDialog;

    /**
     * Lives inside the register dialog and doubles as the busy flag: while it is visible, both
     * dialog buttons refuse to act.
     */
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // Registered before refresh so a sticky credit result can be delivered to this activity.
        EventBus.getDefault().register(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The balance arrives as a sticky UserCreditResponse.
        refresh();
    }

    /**
     * Unlike ActivityIncreaseCredit, there is no in-flight guard here, so each call sends a new
     * request.
     */
    public final void refresh() {
        ApiClient.getInstance(this).fetchUserCredit();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void getBankInfo() {
        ApiClient apiClient = ApiClient.getInstance(this);
        // Asynchronous; nothing is shown until a BankInfoEvent reaches onGetBankInfoEvent.
        apiClient.api.getBankInfo().enqueue(new BankInfoCallback(apiClient));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBankInfoEvent(BankInfoEvent event) {
        // ERROR_CODE and 404 share the server-error message, -200 and -100 share the no-internet
        // message, and other codes show nothing.
        switch (event.resolveStatusCode()) {
            case 200:
                // Status 1 means details can be shown; any other status falls through to the
                // server's own message below.
                if (event.firstItem().getStatus() == 1) {
                    RegisterBankInfoBody body = event.firstItem().getBankInfo();
                    // If the body or any one of its three fields is null, a no-bank-info dialog is
                    // shown and break leaves the switch.
                    if (body == null || body.getOwnerName() == null || body.getBankName() == null
                            || body.getCardNumber() == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWallet.this);
                        builder.setMessage(R.string.msg_no_bank_info);
                        builder.setPositiveButton(R.string.action_ok, null);
                        builder.show();
                        break;
                    }
                    // The message puts a title first, then each label on its own line followed by
                    // its value, with a blank line between entries.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    final String message = getString(R.string.bank_info) +
                            "\n\n" +
                            getString(R.string.card_number) +
                            ":\n" +
                            event.firstItem().getBankInfo().getCardNumber() +
                            "\n\n" +
                            getString(R.string.bank_name) +
                            ":\n" +
                            event.firstItem().getBankInfo().getBankName() +
                            "\n\n" +
                            getString(R.string.owner_name) +
                            ":\n" +
                            event.firstItem().getBankInfo().getOwnerName();
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.action_ok, null);
                    builder.show();

                    break;
                }
                // Shows the server's message for a non-1 status.
                showSnackbar(mToolbar,
                        event.firstItem().getMessage(), true);
                break;
            case ApiStatus.ERROR_CODE:
                showSnackbar(mToolbar,
                        R.string.msg_error_server, true);
                break;
            case 404:
                showSnackbar(mToolbar,
                        R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showSnackbar(mToolbar,
                        R.string.msg_error_internet, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetUserCredit(UserCreditResponse event) {
        // Unlike ActivityIncreaseCredit, this handler keeps no flag or progress bar and stores no
        // credit; it only writes the text on 200.
        switch (event.resolveStatusCode()) {
            case 200:
                mCurrentBalance.setText(getString(R.string.current_credit) +
                        ": " + PersianNumberFormatter.formatAmount(event.firstItem().getCredit(), true, true,
                        this));
                break;
            case ApiStatus.ERROR_CODE:
                AppUtils.showToast(getString(R.string.msg_error_server),
                        this);
                break;
            case 404:
                AppUtils.showToast(getString(R.string.msg_error_server),
                        this);
                break;
            case -200:
            case -100:
                AppUtils.showToast(getString(R.string.msg_error_internet),
                        this);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterBankInfoEvent(RegisterBankInfoEvent event) {
        // Hidden before the switch whatever the status, which lets the dialog buttons work again.
        progressBar.setVisibility(View.INVISIBLE);
        switch (event.resolveStatusCode()) {
            case 200:
                showSnackbar(mToolbar,
                        event.firstItem().getMessage(), true);
                // Only status 1 closes the dialog; otherwise it stays open with the typed values
                // so the user can correct them.
                if (event.firstItem().getStatus() == 1)
                bankInfoDialog.dismiss();
                break;
            case ApiStatus.ERROR_CODE:
                showSnackbar(mToolbar,
                        R.string.msg_error_server, true);
                break;
            case 404:
                showSnackbar(mToolbar,
                        R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showSnackbar(mToolbar,
                        R.string.msg_error_internet, true);
                break;
        }
    }

    public void onViewClicked(View view) {
        // Both buttons share this handler, which is wired by the binding class and chooses the
        // target screen by view id.
        switch (view.getId()) {
            case R.id.wallet_btn_increase_credit:
                startActivity(new Intent(ActivityWallet.this, ActivityIncreaseCredit.class));
                break;
            case R.id.wallet_btn_withdraw_money:
                Intent withdrawActivity = new Intent(ActivityWallet.this,
                        ActivityWithdraw.class);
                startActivity(withdrawActivity);
                break;
        }
    }

    public void registerBankInfo() {
        // Inflated without a parent because the dialog provides the container once setView is
        // called.
        View bankInfoView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_register_bank_info, null);

        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this);
        dialogBuilder.setView(bankInfoView);
        // Stored in the field before the listeners are set, because the cancel listener and
        // onRegisterBankInfoEvent both dismiss it through the field.
        bankInfoDialog = dialogBuilder.create();

        EditText bankNameEdit = bankInfoView.findViewById(
                R.id.dialog_bank_info_bank_name);
        EditText cardNumberEdit = bankInfoView.findViewById(
                R.id.dialog_bank_info_card_number);
        EditText ownerNameEdit = bankInfoView.findViewById(
                R.id.dialog_bank_info_owner_name);
        Button btnOk = bankInfoView.findViewById(
                R.id.dialog_bank_info_btn_ok);
        Button btnCancel = bankInfoView.findViewById(
                R.id.dialog_bank_info_btn_cancel);
        progressBar = bankInfoView.findViewById(
                R.id.dialog_bank_info_progress_bar);

        btnOk.setOnClickListener((v) -> {
            // A request is still in flight, so the tap only shows a wait notice.
            if (progressBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, R.string.wait, Toast.LENGTH_SHORT).show();
                return;
            }

            // Stops when AppUtils.hasEmptyFields reports true for the three inputs, passing the
            // fill-this message to it.
            if (AppUtils.hasEmptyFields(getString(R.string.msg_fill_this),
                    new EditText[]{bankNameEdit, cardNumberEdit, ownerNameEdit}))
                return;
            // Only length is checked: 15 characters are rejected, while 16 or more pass to the
            // request.
            if (cardNumberEdit.getText().toString().length() < 16) {
                cardNumberEdit.setError(getString(R.string.msg_card_must_be_16));
                return;
            }

            // Made visible before the request is sent, so both buttons stay blocked until
            // onRegisterBankInfoEvent hides it.
            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = ApiClient.getInstance(this);
            // Arguments go in the order bank name, owner name, card number, which differs from the
            // order the fields are read above.
            RegisterBankInfoBody body = new RegisterBankInfoBody(bankNameEdit.getText().toString(),
                    ownerNameEdit.getText().toString(),
                    cardNumberEdit.getText().toString()
            );
            apiClient.api.registerBankInfo(body).enqueue(new RegisterBankInfoCallback(apiClient));
        });
        btnCancel.setOnClickListener((v) -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, R.string.wait, Toast.LENGTH_SHORT).show();
                return;
            }
            // Closes without sending anything; the blocked case above keeps the dialog open while
            // a request is pending.
            bankInfoDialog.dismiss();
        });

        bankInfoDialog.show();
    }
}
