/*
 * Screen where a customer picks a delivery date and time and submits a discharge request. onCreate
 * seeds a RequestPackageBody with today's Persian date and 00:00, and the date and time pickers
 * are built from that body's current values, through listener objects that are given this
 * activity. The register button sends the body through the shared ApiClient. The answer comes back
 * as a DischargeResultEvent on the main thread via EventBus, where the loading state is cleared
 * and the outcome is shown. The requesting flag is set by showLoading and cleared by hideLoading,
 * so a second submit is refused while one is pending.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.requestPackage.RequestPackageBody;

import app.image.BaseActivity;
import app.data.response.DischargeResultEvent;
import app.network.callback.ApiClient;
import app.network.callback.DischargeRequestCallback;
import app.network.callback.ApiStatus;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityDischargePackage extends BaseActivity {

  public Toolbar mToolbar;
  public TextView mTvDate;

  public TextView mTvTime;

  public TextView mTvRegister;

  public ProgressBar mProgressbar;

  public boolean requesting;
  public RequestPackageBody requestBody;
  /**
   * Both flags start false, so updateDateTimeViews shows the choose prompt and the register button
   * refuses to send until each one is set to true.
   */
  public boolean timeChosen;
  public boolean dateChosen;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_package_discharge);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mProgressbar.setIndeterminateDrawable(AppUtils.tintDrawable(mProgressbar.getIndeterminateDrawable(), getResources().getColor(R.color.colorWhite)));

    PersianCalendar today = new PersianCalendar();
    requestBody = new RequestPackageBody();

    // The body is filled here because the pickers read their initial values from it, so the first
    // open shows today at 00:00.
    requestBody.setDeliveryDate(today.persianYear, today.persianMonth, today.persianDay);
    requestBody.setDeliveryTime(0, 0);

    updateDateTimeViews();
  }

  @Override
  public void onDestroy() {
    // Paired with the register call in onCreate, and done before super.onDestroy.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.package_request_layout_date:
        PersianCalendar today = new PersianCalendar();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DeliveryDateListener(this),
          requestBody.getYear(),
          requestBody.getMonth(),
          requestBody.getDay());
        // Days before today cannot be picked, while today itself stays selectable.
        dpd.setMinDate(today);
        dpd.show(getFragmentManager(), "DatePickerDialog");
        break;
      case R.id.package_request_request_layout_time:
        // The final argument, true, asks for 24-hour mode.
        TimePickerDialog.newInstance(new DeliveryTimeListener(this),
          requestBody.getHour(),
          requestBody.getMinute(),
          true).show(getFragmentManager(), "TimePickerDialog");
        break;
      case R.id.package_request_btn_register:
        // The checks run in order: a pending request first, then the date, then the time, so only
        // the first problem found is reported.
        if (requesting)
          Toast.makeText(this, R.string.msg_wait, Toast.LENGTH_SHORT).show();
        else if (!dateChosen)
          Toast.makeText(this, R.string.msg_choose_date, Toast.LENGTH_LONG).show();
        else if (!timeChosen)
          Toast.makeText(this, R.string.msg_choose_time, Toast.LENGTH_LONG).show();
        else {
          // showLoading runs before enqueue, so requesting is already true if the button is tapped
          // again while the call is in flight.
          showLoading();
          ApiClient client = ApiClient.getInstance(this);
          client.api.requestDischarge(requestBody).enqueue(new DischargeRequestCallback(client));
        }
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onِDischargePackageEvent(DischargeResultEvent event) {
    hideLoading();
    // Any code without a case here only clears the loading state and shows no message.
    switch (event.resolveStatusCode()) {
      case 200:
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(event.firstItem().getMessage());
        // OK closes the screen with RESULT_OK only when the first item's status is 1; otherwise
        // the dialog just dismisses and the screen stays open.
        b.setPositiveButton(R.string.action_ok, (dialog, id) -> {
          if(event.firstItem().getStatus() == 1) {
            setResult(RESULT_OK);
            finish();
          }
        });
        b.show();
        break;

      case 404:
      case ApiStatus.ERROR_CODE:
        Toast.makeText(this, R.string.msg_error_server, Toast.LENGTH_SHORT).show();
        break;

      case -100:
      case -200:
        Toast.makeText(this, R.string.msg_error_internet, Toast.LENGTH_SHORT).show();
        break;
    }
  }

  public void showLoading() {
    requesting = true;
    mTvRegister.setVisibility(View.GONE);
    mProgressbar.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    requesting = false;
    mTvRegister.setVisibility(View.VISIBLE);
    mProgressbar.setVisibility(View.GONE);
  }

  /**
   * Each view shows the body's formatted value once its flag is set, and the choose prompt before
   * that.
   */
  public void updateDateTimeViews() {
    if (timeChosen)
      mTvTime.setText(requestBody.getDeliveryTime());
    else
      mTvTime.setText(R.string.choose);

    if (dateChosen)
      mTvDate.setText(requestBody.getDeliveryDate());
    else
      mTvDate.setText(R.string.choose);
  }
}
