/*
 * Builds one RequestPackageBody, starting at today's Persian date and 00:00, and lets the user
 * change the date and time through Persian picker dialogs. The body is then posted with a
 * RequestPackageCallback. The requesting, dateSelected and timeSelected flags gate the register
 * button and decide whether the labels show the body's values or the "choose" text. showLoading
 * marks the start of a request, and onRequestPackageEvent ends it by hiding the loading state and
 * reacting to the response status.
 */
package com.peltavel.paksazan.customer.activity.requestPackage;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.util.AppUtils;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.requestPackage.RequestPackageBody;

import app.data.response.RequestPackageEvent;
import app.image.BaseActivity;
import app.network.callback.ApiClient;
import app.network.callback.RequestPackageCallback;
import app.network.callback.ApiStatus;
import app.request.picker.DeliveryDateListener;
import app.request.picker.DeliveryTimeListener;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for requesting a package with a delivery date and time, on the lines of the discharge
 * request: both must be chosen before the request is sent.
 */
public class ActivityRequestPackage extends BaseActivity {

  public Toolbar mToolbar;
  public TextView mTvDate;
  public TextView mTvTime;
  public TextView mTvRegister;
  public ProgressBar mProgressbar;

  /**
   * True from showLoading until the next RequestPackageEvent, guarding against a second request
   * while one is in flight.
   */
  public boolean requesting;
  public RequestPackageBody requestBody;
  public boolean timeSelected;
  public boolean dateSelected;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_package_discharge);
    mToolbar = findViewById(R.id.toolbar);
    mTvDate = findViewById(R.id.package_request_request_tv_date);
    mTvTime = findViewById(R.id.package_request_request_tv_time);
    mTvRegister = findViewById(R.id.package_request_tv_register);
    mProgressbar = findViewById(R.id.package_request_progressbar);
    findViewById(R.id.package_request_layout_date).setOnClickListener(this::onViewClicked);
    findViewById(R.id.package_request_request_layout_time).setOnClickListener(this::onViewClicked);
    findViewById(R.id.package_request_btn_register).setOnClickListener(this::onViewClicked);
    EventBus.getDefault().register(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.title_request_package);

    // The drawable is wrapped and mutated before tinting, so the white tint applies to this
    // progress bar only.
    mProgressbar.setIndeterminateDrawable(AppUtils.tintDrawable(mProgressbar.getIndeterminateDrawable(), getResources().getColor(R.color.colorWhite)));

    // PersianCalendar works in GMT, so today is the GMT date. Its month counts from 0, so the
    // first month goes into the body as 0.
    PersianCalendar today = new PersianCalendar();
    requestBody = new RequestPackageBody();
    requestBody.setDeliveryDate(today.persianYear, today.persianMonth, today.persianDay);
    // Placeholder time; timeSelected is still false, so the label shows the choose text instead.
    requestBody.setDeliveryTime(0, 0);

    refreshLabels();
  }

  @Override
  public void onDestroy() {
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

  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both pickers open at the body's current values. The minimum date is now, so earlier days
      // cannot be chosen.
      case R.id.package_request_layout_date:
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DeliveryDateListener(this),
          requestBody.getYear(),
          requestBody.getMonth(),
          requestBody.getDay());
        dpd.setMinDate(new PersianCalendar());
        dpd.show(getFragmentManager(), "DatePickerDialog");
        break;
      case R.id.package_request_request_layout_time:
        TimePickerDialog.newInstance(new DeliveryTimeListener(this),
          requestBody.getHour(),
          requestBody.getMinute(),
          true).show(getFragmentManager(), "TimePickerDialog");
        break;
      case R.id.package_request_btn_register:
        // The checks run in this order, so a tap shows at most one toast. The request is sent only
        // when nothing is in flight and both date and time are chosen.
        if (requesting)
          Toast.makeText(this, R.string.msg_wait, Toast.LENGTH_SHORT).show();
        else if (!dateSelected)
          Toast.makeText(this, R.string.msg_choose_date, Toast.LENGTH_LONG).show();
        else if (!timeSelected)
          Toast.makeText(this, R.string.msg_choose_time, Toast.LENGTH_LONG).show();
        else {
          showLoading();
          ApiClient client = ApiClient.getInstance(this);
          client.api.requestPackage(requestBody).enqueue(new RequestPackageCallback(client));
        }
        break;
    }
  }

  /**
   * Not sticky, so a response posted while this screen is not registered is not delivered here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRequestPackageEvent(RequestPackageEvent event) {
    // Called before the switch, so the register button comes back for every status, including
    // codes with no case.
    hideLoading();
    switch (event.resolveStatusCode()) {
      case 200:
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(event.firstItem().getMessage());
        // Status 1 closes the screen with RESULT_OK; otherwise the form stays open.
        b.setPositiveButton(R.string.action_ok, (dialog, id) -> {
          if (event.firstItem().getStatus() == 1) {
            setResult(RESULT_OK);
            finish();
          }
        });
        b.show();
        break;
      // 404 and ApiStatus.ERROR_CODE count as server errors; -100 and -200 count as connection
      // errors.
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
   * Each label shows the body's formatted value only once its flag is set.
   */
  public void refreshLabels() {
    mTvTime.setText(timeSelected ? requestBody.getDeliveryTime() : getString(R.string.choose));
    mTvDate.setText(dateSelected ? requestBody.getDeliveryDate() : getString(R.string.choose));
  }
}
