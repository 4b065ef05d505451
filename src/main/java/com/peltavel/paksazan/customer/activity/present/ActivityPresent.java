/*
 * Lets the user share their invite code and send an invite SMS. onCreate loads the stored account,
 * shows its presenter code and wires three buttons: share code (through the binding class), send
 * SMS and the revenue screen. Sending validates the typed number; with the field empty it opens
 * the contact picker, and onActivityResult normalises the picked number and puts it back in the
 * field, so a second tap sends it. The send call disables the button until onSendInviteSMSEvent,
 * delivered on the main thread through the default EventBus, re-enables it and shows the outcome.
 */
package com.peltavel.paksazan.customer.activity.present;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.image.BaseActivity;
import app.data.response.InviteSmsEvent;
import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.network.callback.ApiStatus;
import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityPresent extends BaseActivity {
  /**
   * Request code shared by the picker launch in onClickSendSms and the check in onActivityResult.
   */
  private static final int PICK_CONTACT = 200;

  public TextView mTvCode;
  public EditText mEdtPhone;
  public Button mBtnSendSMS;
  public ProgressBar mProgressBar;

  /**
   * Read from SPrefs in onCreate; its presenter code is shown and shared, and its token is sent
   * with the SMS request.
   */
  public UserAccountJM userAccount;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == PICK_CONTACT) {
      if (resultCode == RESULT_OK && data != null) {
        Uri uri = data.getData();
        Cursor c = null;
        try {
          String number = null;
          String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
          if (uri != null) {
            // The picker was launched on phone-number rows, so the returned URI points at one
            // number and only that column is queried.
            c = getContentResolver().query(uri, projection, null, null, null);
            if (c != null) {
              if (c.moveToFirst()) {
                number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Spaces and hyphens are removed first, so "+98 900-000-0000" becomes
                // "+989000000000".
                number = number.replaceAll("[\\s-]", "");
                // turn an international Iranian number into the local form
                String prefix = (number + "    ").substring(0, 3);
                if (prefix.equals("+98"))
                  number = "0" + number.substring(3);
                else {
                  prefix = (number + "    ").substring(0, 4);
                  if (prefix.equals("0098")) {
                    number = "0" + number.substring(4);
                  }
                }
                mEdtPhone.setText(number + "");
              }
              c.close();
            }
          }
        } catch (Exception e) {
          // a contact without a readable number leaves the field empty, with a word why
          showSnackbar(mEdtPhone, R.string.msg_error_unknown, true);
        } finally {
          // On the normal path the cursor is already closed; this closes it only when a step after
          // the query threw first.
          if (c != null && !c.isClosed())
            c.close();
        }
      }
    }
  }

  /**
   * Builds a five-line message: app label and name, invite-code label, the code, download label
   * and a store link. It then offers the message through a chooser to any app that accepts
   * plain-text ACTION_SEND.
   */
  public void onClickShareCode() {
    String code = userAccount.getPresenter();
    StringBuilder builder = new StringBuilder();
    builder.append(getString(R.string.application) + " " + getResources().getString(R.string.app_name)).append("\n");
    builder.append(getString(R.string.invite_code)).append("\n");
    builder.append(code).append("\n");
    builder.append(getString(R.string.download)).append("\n");
    builder.append("https://cafebazaar.ir/app/com.peltavel.paksazan.customer");

    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "اشتراک برنامه");
    sendIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
    startActivity(Intent.createChooser(sendIntent, "اشتراک با..."));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_present);
    ButterKnife.bind(this);
    // subscribe to the event bus
    EventBus.getDefault().register(this);

    userAccount = SPrefs.getInstance(this).getUserAccount();

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mTvCode.setText(userAccount.getPresenter());
    mBtnSendSMS.setOnClickListener(v -> onClickSendSms());
    findViewById(R.id.present_btn_revenue).setOnClickListener(v -> startActivity(new Intent(this, ActivityRevenueStatistics.class)));
  }

  /**
   * Sends the invite SMS to the typed number; with the field empty it opens the contact picker.
   */
  public void onClickSendSms() {
    String phone = mEdtPhone.getText().toString().trim();
    if (phone.isEmpty()) {
      Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
      startActivityForResult(pick, PICK_CONTACT);
      return;
    }
    // Only 10 to 13 ASCII digits pass, so a "+98" number is refused here, and Long.parseLong below
    // can never overflow or throw.
    if (!phone.matches("\\d{10,13}")) {
      mEdtPhone.setError(getString(R.string.msg_wrong_phone));
      return;
    }
    // The button stays disabled until resetSendButton runs from the event handler, which blocks a
    // second send while a request is pending.
    mBtnSendSMS.setEnabled(false);
    mProgressBar.setVisibility(View.VISIBLE);
    ApiClient apiClient = ApiClient.getInstance(this);
    // The InviteSmsEvent handed to EventCallback starts with status 0 and no response.
    apiClient.api.sendInviteSMS(userAccount.getToken(), Long.parseLong(phone)).enqueue(new EventCallback<>(new InviteSmsEvent(0, (ResponseGeneric) null)));
  }

  @Override
  public void onDestroy() {
    // unsubscribe from the event bus
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSendInviteSMSEvent(InviteSmsEvent event) {
    // The reset comes before the switch, so the button is re-enabled even for a code not listed
    // below.
    resetSendButton();

    switch (event.resolveStatusCode()) {
      case 200: {
        showSnackbar(mEdtPhone, event.firstItem().getMessage(), true);
        break;
      }
      case 404:
      case ApiStatus.ERROR_CODE: {
        showSnackbar(mEdtPhone, R.string.msg_error_server, true);
        break;
      }
      case -200:
      case -100: {
        showSnackbar(mEdtPhone, R.string.msg_error_internet, true);
        break;
      }
    }
  }

  public void resetSendButton() {
    mBtnSendSMS.setEnabled(true);
    mProgressBar.setVisibility(View.INVISIBLE);
  }

}
