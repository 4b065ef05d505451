/*
 * Runs phone-number login: the user enters a number, the activity asks the API for a login code,
 * and the replies arrive as EventBus events handled on the main thread. When a code is sent, a
 * verification dialog opens that cannot be cancelled and has a 120-second resend countdown. Four
 * characters, typed or filled in from an SMS, are sent for checking, and a reply with a token is
 * saved before the main screen opens. A number that is not registered leads to a registration
 * dialog, and when that succeeds the verification dialog opens. The dialog views, the shared
 * handler and phoneNumber are fields used by all these paths, and the phone number and whether the
 * dialog was showing are saved so the dialog can be rebuilt after recreation.
 */
package com.peltavel.paksazan.customer.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.login.LoginResponse;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.data.register.RegisterBody;

import app.network.callback.ApiClient;
import app.network.callback.ApiStatus;
import app.image.BaseActivity;
import app.data.response.RegisterUserEvent;
import app.data.response.LoginVerifyEvent;
import app.data.response.LoginCodeRequestEvent;
import app.sms.SmsReceiver;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityLogin extends BaseActivity {

    /**
     * Started in onCreate, and stopped and cleared in onDestroy; its callback writes lastSmsCode
     * and, while the verification dialog is showing, the code field.
     */
    public SmsReceiver smsHelper;
    // Verification code read from the last received SMS
    public String lastSmsCode = "";

    /**
     * Seconds until resending is allowed; the resend button is enabled only once this reaches 0,
     * and hideVerifyLoading checks it for the same reason.
     */
    public int secondsLeft = 120;
    /**
     * Created in onCreate before any dialog can post to it; countdown ticks run on it, and
     * onDestroy removes every pending post.
     */
    public Handler handler;
    public Runnable countdownRunnable;
    public TextView tvVerifyStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        handler = new Handler();

        // The number is restored first because the rebuilt verification dialog shows it in its
        // status text; the flag is false when no dialog was ever built, since Bundle.getBoolean
        // returns false for a missing key.
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString("phone_number");
            boolean isVerifyShown = savedInstanceState.getBoolean("is_verify_dialog_shown");
            if (isVerifyShown) {
                showVerifyDialog();
            }
        }

        smsHelper = new SmsReceiver(this);
        smsHelper.startListening(null, messageBody -> {
            lastSmsCode = SmsReceiver.extractVerifyCode(messageBody);
            // An SMS that arrives before the dialog opens is only kept in lastSmsCode, and
            // showVerifyDialog fills it in when it opens the dialog.
            if (edtCode != null && verifyDialog != null && verifyDialog.isShowing()) {
                edtCode.setText(SmsReceiver.extractVerifyCode(messageBody));
            }
        });
    }

    // Resets the resend countdown; the caller posts the runnable to start it
    public final void startCountdown() {
        secondsLeft = 120;
        // Removes any pending tick, so restarting during a running countdown does not leave two
        // chains decrementing secondsLeft at once.
        handler.removeCallbacksAndMessages(null);

        if (btnSendAgain != null) {
            btnSendAgain.setText(getString(R.string.action_send_code_again) + " (" + secondsLeft + ")");
            btnSendAgain.setEnabled(false);
        }

        // Each run takes one second off and reposts itself after 1000 ms while time remains;
        // starting from 120, the 120th run reaches 0, drops the number from the label, enables the
        // button and ends the chain.
        countdownRunnable = () -> {
            secondsLeft--;
            if (secondsLeft > 0) {
                btnSendAgain.setText(getString(R.string.action_send_code_again) + " (" + secondsLeft + ")");
                btnSendAgain.setEnabled(false);
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                btnSendAgain.setText(getString(R.string.action_send_code_again));
                btnSendAgain.setEnabled(true);
            }
        };
    }

    public final void showVerifyLoading() {
        // The verification dialog views are null until showVerifyDialog builds them, so before
        // that this method and hideVerifyLoading do nothing.
        if (btnSendAgain != null && progressVerify != null && edtCode != null) {
            btnSendAgain.setEnabled(false);
            progressVerify.setVisibility(View.VISIBLE);
            edtCode.setEnabled(false);
        }
    }

    public final void hideVerifyLoading() {
        if (btnSendAgain != null && progressVerify != null && edtCode != null) {
            // Resend stays disabled while the countdown runs and is enabled here only if time has
            // already run out.
            if (secondsLeft <= 0) {
                btnSendAgain.setEnabled(true);
            }
            progressVerify.setVisibility(View.INVISIBLE);
            edtCode.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A recreated screen rebuilds the dialog and restarts the countdown from onCreate.
        handler.removeCallbacksAndMessages(null);
        if (verifyDialog != null) verifyDialog.dismiss();
        if (smsHelper != null) {
            smsHelper.stopListening();
            smsHelper = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginCodeRequestEvent event) {
        // Undoes showLoading on the phone entry screen, and hideVerifyLoading undoes a resend's
        // loading state; both run whatever the result.
        mProgressBar.setVisibility(View.GONE);
        mEdtPhoneNumber.setEnabled(true);
        mBtnLayout.setEnabled(true);
        mTvLoginText.setVisibility(View.VISIBLE);
        hideVerifyLoading();

        // Codes -100 and -200 are shown as internet errors, and 404 and ApiStatus.ERROR_CODE as
        // server errors; any other code shows nothing.
        switch (event.resolveStatusCode()) {
            case 200:
                if (event.firstItem().getStatusCode() == LoginResponse.STATUS_VERIFY_CODE_SENT) {
                    showVerifyDialog();
                } else if (event.firstItem().getStatusCode() == LoginResponse.STATUS_NOT_REGISTERED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.msg_you_are_not_registered);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.action_register_new_user, (dialog, which) -> {
                        View view = LayoutInflater.from(this).inflate(R.layout.dialog_register_user, null);
                        AlertDialog.Builder registerBuilder = new AlertDialog.Builder(this);
                        registerBuilder.setView(view);
                        registerBuilder.setCancelable(false);
                        // Register views are kept in fields because onRegisterUserEvent enables
                        // them again and closes the dialog when the reply arrives.
                        registerDialog = registerBuilder.create();
                        btnRegister = view.findViewById(R.id.register_btn);
                        btnRegisterCancel = view.findViewById(R.id.register_btn_cancel);
                        edtRegisterPhone = view.findViewById(R.id.register_phone_number);
                        edtRegisterName = view.findViewById(R.id.register_name);
                        edtRegisterLastName = view.findViewById(R.id.register_last_name);
                        edtInviteCode = view.findViewById(R.id.register_invite_code);
                        edtHomeNumber = view.findViewById(R.id.register_home_number);
                        spnUserType = view.findViewById(R.id.register_spinner_user_type);
                        progressRegister = view.findViewById(R.id.register_progress);

                        spnUserType.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_simple, RegisterBody.getUserTypeText(this)));

                        edtRegisterPhone.setText(phoneNumber);
                        btnRegister.setOnClickListener(v -> {
                            // Only 11 or more characters starting with 0 pass; for example, 10
                            // characters or a leading 9 stop here before any request is sent.
                            if (edtRegisterPhone.getText().toString().length() < 11 || edtRegisterPhone.getText().toString().charAt(0) != '0') {
                                edtRegisterPhone.setError(getString(R.string.msg_phone_number_must_be_11_digits));
                                return;
                            }
                            EditText[] editTexts = new EditText[]{
                                    edtRegisterName,
                                    edtRegisterLastName
                            };
                            if (AppUtils.hasEmptyFields(getString(R.string.msg_fill_this), editTexts)) {
                                return;
                            }
                            // The home number is optional: empty passes, 1 to 5 characters are
                            // rejected, and 6 or more pass.
                            if (edtHomeNumber.getText().toString().length() > 0 && edtHomeNumber.getText().toString().length() < 6) {
                                edtHomeNumber.setError(getString(R.string.msg_home_number_error));
                                return;
                            }
                            // Position 0 counts as no choice; otherwise the selected position
                            // itself is sent as the user type.
                            if (spnUserType.getSelectedItemPosition() == 0) {
                                Toast.makeText(this, R.string.msg_error_choose_user_type, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            progressRegister.setVisibility(View.VISIBLE);
                            btnRegisterCancel.setEnabled(false);
                            btnRegister.setEnabled(false);

                            // The number typed here replaces phoneNumber, so the verification
                            // dialog opened after registration shows and verifies this number.
                            phoneNumber = edtRegisterPhone.getText().toString();

                            ApiClient.getInstance(this).register(
                                    phoneNumber,
                                    edtRegisterName.getText().toString(),
                                    edtRegisterLastName.getText().toString(),
                                    edtHomeNumber.getText().toString(),
                                    spnUserType.getSelectedItemPosition(),
                                    edtInviteCode.getText().toString());
                        });
                        btnRegisterCancel.setOnClickListener(v -> registerDialog.dismiss());

                        registerDialog.show();

                    });
                    builder.setNegativeButton(R.string.action_change_number, null);
                    builder.show();
                } else {
                    // Any other status shows the server's message unchanged.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(event.firstItem().getMessage());
                    builder.setPositiveButton(R.string.action_ok, null);
                    builder.show();
                }
                break;
            case -100:
            case -200:
                showSnackbar(mEdtPhoneNumber, R.string.msg_error_internet, true);
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                showSnackbar(mEdtPhoneNumber, R.string.msg_error_server, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginVerifyEvent(LoginVerifyEvent event) {
        hideVerifyLoading();

        switch (event.resolveStatusCode()) {
            case 200:
                // Status 1 is success; the account is saved only when the reply also carries a
                // non-empty token, and this activity finishes after starting the main screen.
                if (event.firstItem().getStatusCode() == 1) {
                    UserAccountJM userAccountJM = event.firstItem().getUserAccountJM();

                    if (userAccountJM.getToken() != null && !userAccountJM.getToken().equals("")) {
                        SPrefs.getInstance(getApplicationContext()).saveUserAccount(userAccountJM);
                        AppUtils.showToast(getString(R.string.login_successful), this);
                        startActivity(new Intent(this, ActivityMain.class));
                        verifyDialog.dismiss();
                        finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(R.string.msg_error_server);
                        builder.setPositiveButton(R.string.action_ok, null);
                        builder.show();
                    }
                } else {
                    // Clearing the field fires the text watcher, but at length 0 it sends nothing,
                    // so the user can type the code again.
                    edtCode.setText("");
                    tvVerifyStatus.setText(R.string.verification_code_wrong);
                }
                break;
            case -100:
            case -200:
                showSnackbar(mEdtPhoneNumber, R.string.msg_error_internet, true);
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                showSnackbar(mEdtPhoneNumber, R.string.msg_error_server, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterUserEvent(RegisterUserEvent event) {
        // Relies on the registration dialog's views having been set, as they are when the request
        // comes from its button; they are enabled again whatever the result.
        btnRegister.setEnabled(true);
        btnRegisterCancel.setEnabled(true);
        progressRegister.setVisibility(View.INVISIBLE);

        switch (event.resolveStatusCode()) {
            case 200:
                // On success, the registration dialog closes and the verification dialog opens for
                // the phoneNumber set during registration.
                if (event.firstItem().getStatusCode() == 1) {
                    registerDialog.dismiss();
                    showVerifyDialog();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(event.firstItem().getMessage())
                            .setPositiveButton(R.string.action_ok, (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
                break;
            case -100:
            case -200:
                Toast.makeText(this, R.string.msg_error_internet, Toast.LENGTH_SHORT).show();
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                Toast.makeText(this, R.string.msg_error_server, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs after the SMS permission prompt from sendNumber; the grant results are not checked,
        // so the number is validated and sent either way.
        if (mEdtPhoneNumber.getText().toString().length() < 11) {
            showSnackbar(mEdtPhoneNumber, PersianNumberFormatter.toPersianDigits(getString(R.string.msg_phone_number_must_be_11_digits)), true);
            return;
        }
        phoneNumber = mEdtPhoneNumber.getText().toString();
        ApiClient.getInstance(this).requestLoginCode(phoneNumber);
        showLoading();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back in onCreate; the flag is stored only once a verification dialog has been
        // built.
        outState.putString("phone_number", phoneNumber);
        if (verifyDialog != null) {
            outState.putBoolean("is_verify_dialog_shown", verifyDialog.isShowing());
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Views of the verification dialog; they are null until showVerifyDialog first inflates it and
     * are replaced each time it is rebuilt.
     */
    public EditText edtCode;

    public Button btnSendAgain;
    public ProgressBar progressVerify;
    public AlertDialog verifyDialog;

    public TextInputEditText mEdtPhoneNumber;
    public Button btnChangeNumber;

    public final void showVerifyDialog() {

        // A dialog that is already showing means the resend button sent a new code, so the same
        // dialog is reused with new status text and a restarted countdown instead of a second one
        // being inflated.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            hideVerifyLoading();
            tvVerifyStatus.setText(getString(R.string.code_sent_again, phoneNumber));
            startCountdown();
            handler.postDelayed(countdownRunnable, 1_000);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_verification_code, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Not cancelable, so the user can leave it only through the change-number button or a
        // successful login.
        builder.setCancelable(false);

        verifyDialog = builder.create();
        btnSendAgain = view.findViewById(R.id.code_btn_send_again);
        btnChangeNumber = view.findViewById(R.id.code_btn_change_number);
        progressVerify = view.findViewById(R.id.verify_progress);
        edtCode = view.findViewById(R.id.code_edt);
        tvVerifyStatus = view.findViewById(R.id.verify_tv_status);
        tvVerifyStatus.setText(getString(R.string.code_sent, phoneNumber));

        // The first tick is posted one second later, so the label starts at 120 and reads 119
        // after that tick.
        startCountdown();
        handler.postDelayed(countdownRunnable, 1_000);


        // Clickable only after the countdown has run out; the reply comes back through
        // onLoginEvent.
        btnSendAgain.setOnClickListener(v -> {
            ApiClient.getInstance(this).requestLoginCode(phoneNumber);
            showVerifyLoading();
        });

        btnChangeNumber.setOnClickListener(v -> {
            // the code kept for this number must not be sent for the next one
            lastSmsCode = null;
            verifyDialog.dismiss();
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The verification code has four digits
                if (editable.toString().length() == 4) {
                    // A request is sent only when the text is exactly four characters long;
                    // shorter or longer text sends nothing.
                    tvVerifyStatus.setText("");
                    ApiClient.getInstance(ActivityLogin.this).verifyLoginCode(phoneNumber, editable.toString());
                    showVerifyLoading();
                }
            }
        });

        verifyDialog.show();
        // Filling in a stored SMS code fires the watcher, so a four-digit code is sent for
        // verification without any typing.
        if (lastSmsCode != null && !lastSmsCode.isEmpty()) {
            edtCode.setText(lastSmsCode);
        }
    }

    /**
     * Called on a click of the button layout, as wired in ActivityLogin_ViewBinding; only the
     * length is checked here, not the leading 0 that registration requires.
     */
    public void sendNumber() {
        if (mEdtPhoneNumber.getText().toString().length() < 11) {
            showSnackbar(mEdtPhoneNumber, PersianNumberFormatter.toPersianDigits(getString(R.string.msg_phone_number_must_be_11_digits)), true);
            return;
        }

        // Explain and ask for the SMS permission first so the code can be filled in automatically
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The positive button asks for the permission and leaves sending to
            // onRequestPermissionsResult; the negative button sends the number at once without it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.msg_read_sms_permission_explain);
            builder.setPositiveButton(R.string.action_give_permission, (dialog, which) -> {
                smsHelper.requestSmsPermission(this);
            });
            builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {
                phoneNumber = mEdtPhoneNumber.getText().toString();
                ApiClient.getInstance(this).requestLoginCode(phoneNumber);
                showLoading();
            });
            builder.show();

        } else {
            // Below Android M, or when the permission is already granted, the request is sent
            // directly.
            phoneNumber = mEdtPhoneNumber.getText().toString();
            ApiClient.getInstance(this).requestLoginCode(phoneNumber);
            showLoading();
        }
    }
    public LinearLayout mBtnLayout;
    public LinearLayout mPhoneNumberLayout;
    public TextView mTvLoginText;
    public ProgressBar mProgressBar;

    /**
     * onLoginEvent undoes this when the reply to requestLoginCode arrives.
     */
    public final void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mEdtPhoneNumber.setEnabled(false);
        mBtnLayout.setEnabled(false);
        mTvLoginText.setVisibility(View.INVISIBLE);
    }

    /**
     * Set only when the registration dialog is built from the not-registered prompt.
     */
    public AlertDialog registerDialog;
    public Button btnRegister, btnRegisterCancel;
    public EditText edtRegisterPhone, edtRegisterName, edtRegisterLastName, edtInviteCode, edtHomeNumber;
    public Spinner spnUserType;
    public ProgressBar progressRegister;
    /**
     * The number that the current login or registration is for; it is set when a request is sent,
     * saved across recreation and shown in the verification status text.
     */
    public String phoneNumber;

}
