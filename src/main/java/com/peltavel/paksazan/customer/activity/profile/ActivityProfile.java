/*
 * Shows and edits the user's profile, both for a signed-in user and for one finishing sign-up, and
 * sends the edited name, last name, email and presenter code to the server. onCreate fills the
 * fields from a copy of the stored account. onClickDone validates them, writes them into that copy
 * and enqueues the update behind a blocking progress dialog. onProfileUpdateResponseEvent,
 * received on the main thread over EventBus, saves the copy to preferences only on success.
 * sourceMode, set in onCreate, decides whether the stored values are shown and whether success
 * opens the main screen.
 */
package com.peltavel.paksazan.customer.activity.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.data.response.ProfileUpdateEvent;
import app.network.callback.ApiClient;
import app.network.callback.ProfileUpdateCallback;
import app.network.callback.ApiStatus;
import app.image.BaseActivity;
import app.text.util.helper.StringHelper;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.AdapterMyAddress;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityProfile extends BaseActivity {

    /**
     * Working copy of the stored account; changed by onClickDone and written back only in the
     * success case of onProfileUpdateResponseEvent.
     */
    public UserAccountJM userAccount;

    public EditText mEdtPhoneNumber;

    public EditText mEdtName;

    public EditText mEdtLastName;

    public EditText mEdtEmail;

    public EditText mEdtPresenterCode;

    /**
     * Null until the first onClickDone, so both places that dismiss it check for null.
     */
    public ProgressDialog progressDialog;

    // 20: signed-in user, 10: user still completing sign-up
    public int sourceMode = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);


        // Chosen from sign-in state on every creation, replacing the field's default.
        if (UserManager.getInstance(this).isAuthenticated()) {
            sourceMode = 20;
        } else {
            sourceMode = 10;
        }

        // A copy is edited, so the stored account changes only when the server accepts the update.
        UserAccountJM stored = SPrefs.getInstance(this).getUserAccount();
        // The Gson round trip gives an object that shares no state with the stored one. With no
        // stored account, a new empty account is used instead.
        userAccount = stored != null ? new Gson().fromJson(new Gson().toJson(stored), UserAccountJM.class) : new UserAccountJM();

        mEdtPhoneNumber.setText(userAccount.getMobile());
        // In sign-up mode only the phone number is filled; the other fields start empty even if
        // the stored account holds values.
        if (sourceMode != 10) {
            if (userAccount.getName() != null)
                mEdtName.setText(userAccount.getName());

            if (userAccount.getEmail() != null)
                mEdtEmail.setText(userAccount.getEmail());

            if (userAccount.getLastName() != null)
                mEdtLastName.setText(userAccount.getLastName());

            // A non-empty presenter code is shown locked, so it can only be entered once; an empty
            // or missing code leaves the field editable.
            if (userAccount.getPresenterCode() != null && !userAccount.getPresenterCode().equals("")) {
                mEdtPresenterCode.setText(userAccount.getPresenterCode());
                mEdtPresenterCode.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismissed here too, so a dialog still showing when the activity is destroyed does not
        // outlive it.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    public void gotoMyAddress() {
        Intent myAddressIntent = new Intent(this, ActivityMyAddress.class);
        // View mode: the address screen was opened from the profile, not for an order.
        myAddressIntent.putExtra("mode", AdapterMyAddress.EMode.VIEW_ADDRESS);
        startActivity(myAddressIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both required fields are checked before returning, so an empty name and an empty last name
     * are marked at once. Email and presenter code may be left empty.
     */
    public void onClickDone() {
        boolean hasEmptyField = false;

        if (mEdtName.getText().toString().equals("")) {
            mEdtName.setError(getString(R.string.msg_fill_this));
            hasEmptyField = true;
        }
        if (mEdtLastName.getText().toString().equals("")) {
            mEdtLastName.setError(getString(R.string.msg_fill_this));
            hasEmptyField = true;
        }


        if (hasEmptyField)
            return;

        // The copy is changed before the request; it is saved to preferences only when the server
        // accepts it.
        userAccount.setName(mEdtName.getText().toString());
        userAccount.setLastName(mEdtLastName.getText().toString());
        userAccount.setEmail(mEdtEmail.getText().toString());
        userAccount.setPresenterCode(mEdtPresenterCode.getText().toString());

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.api.updateProfile(
                StringHelper.concat(userAccount.getToken(), ""),
                StringHelper.concat(userAccount.getName(), ""),
                StringHelper.concat(userAccount.getLastName(), ""),
                StringHelper.concat(userAccount.getEmail(), ""),
                StringHelper.concat(userAccount.getPresenterCode(), "")
        ).enqueue(new ProfileUpdateCallback(apiClient));

        // The dialog cannot be cancelled by the back key or an outside touch, so the user can
        // neither submit again nor leave until a response event dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdateResponseEvent(ProfileUpdateEvent event) {
        // Dismissed for every code, though codes with no case below show no message. A screen
        // recreated while the request ran has no dialog.
        if (progressDialog != null)
            progressDialog.dismiss();

        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                showSnackbar(mEdtName, R.string.msg_error_internet, true);
                break;

            case ApiStatus.ERROR_CODE:
            case 404:
                showSnackbar(mEdtName, R.string.msg_error_server, true);
                break;

            case 200:
                // With a status other than 1 the server's message is shown and nothing is saved;
                // since the dialog is already gone, the user can edit and submit again.
                if (event.firstItem().getStatus() != 1) {
                    showSnackbar(mEdtName, event.firstItem().getMessage(), true);
                    break;
                }
                SPrefs.getInstance(this).saveUserAccount(userAccount);
                AppUtils.showToast(getString(R.string.profile_updated_successfully), this);
                // A user finishing sign-up is sent on to the main screen; a signed-in user just
                // leaves this screen.
                if (sourceMode == 10) {
                    startActivity(new Intent(this, ActivityMain.class));
                }
                finish();
                break;
        }
    }


}
