/*
 * Shows the customer's discharge requests as a single-column list and keeps it in step with the
 * server. loadPackages picks the loading-view state from any sticky DischargeListEvent already
 * held by EventBus, then always asks the API for a fresh list. The answer arrives in
 * onGetDischargeList, which swaps in the new list, notifies the inner adapter and sets the
 * loading-view status. Because the subscription is sticky, registering also delivers the last
 * cached event at once. The refresh menu item reruns loadPackages and flags that a confirmation
 * snackbar should follow the next result.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.packageDetail.ActivityPackageDetail;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.requestPackage.DischargePackageHistoryJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.DischargeListEvent;
import app.network.callback.ApiClient;
import app.network.callback.DischargeListCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityMyDischargePackages extends BaseActivity {

  public Toolbar mToolbar;

  public LoadingView mLoadingView;

  public RecyclerView mRecyclerView;

  public DischargePackageAdapter adapter;
  public List<DischargePackageHistoryJM> packages;
  /**
   * hasPackages records whether the cache held a non-empty list when loading began.
   * refreshRequested is set by the refresh action and cleared once the snackbar is shown.
   */
  public boolean hasPackages;
  public boolean refreshRequested;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_discharge_packages);
    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    SPrefs.getInstance(this).getUserAccount();
    packages = new ArrayList<>();

    // Retry reruns the whole load, including the cache check.
    mLoadingView.setOnRetryClickListener((view) -> loadPackages());
    mLoadingView.setMessageEmptyList(R.string.msg_discharge_request);

    adapter = new DischargePackageAdapter();
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    mRecyclerView.setAdapter(adapter);

    // Called after the adapter and packages exist, because onGetDischargeList touches both.
    EventBus.getDefault().register(this);

    loadPackages();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_generic_refresh, menu);
    return true;
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onGetDischargeList(DischargeListEvent event) {
    switch (event.resolveStatusCode()) {
      case 404:
      case ApiStatus.ERROR_CODE:
      case -100:
      case -200:
        // On failure an existing list stays visible with status 0. Status 20 is set only when
        // nothing was cached, or when the view already holds the status 30 that is set for an
        // empty reply. Example: the cache held 5 packages and the network fails, so hasPackages is
        // true, status becomes 0 and the list remains.
        if (!hasPackages || mLoadingView.getStatus() == 30)
          mLoadingView.setStatus(20);
        else {
          mLoadingView.setStatus(0);
        }
        break;

      case 200:
        // A status code other than 1 inside a 200 reply still sets status 0 and leaves the current
        // list as it was.
        if (event.firstItem().getStatusCode() == 1) {
          if (event.firstItem().getDischargePackages() == null ||
            event.firstItem().getDischargePackages().isEmpty())
            mLoadingView.setStatus(30);
          else {
            // The field is replaced, not filled, so the adapter picks up the new list on its next
            // getItemCount and onBindViewHolder.
            packages = event.firstItem().getDischargePackages();
            adapter.notifyDataSetChanged();
            mLoadingView.setStatus(0);
          }
        } else
          mLoadingView.setStatus(0); // TODO: show error here
        break;
    }

    // This runs after every reply, error or success, so the snackbar also appears after a failed
    // refresh.
    if (refreshRequested) {
      Snackbar.make(mLoadingView, R.string.list_updated, Snackbar.LENGTH_SHORT)
        .show();
      refreshRequested = false;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    if (id == R.id.action_refresh) {
      refreshRequested = true;
      loadPackages();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public final void loadPackages() {
    // getStickyEvent returns the last sticky DischargeListEvent or null, so a first visit with
    // nothing cached shows status 10 while the request runs.
    DischargeListEvent cacheEvent = EventBus.getDefault().getStickyEvent(DischargeListEvent.class);
    if (cacheEvent != null &&
      cacheEvent.firstItem() != null &&
      cacheEvent.firstItem().getDischargePackages() != null &&
      !cacheEvent.firstItem().getDischargePackages().isEmpty()) {

      hasPackages = true;
      mLoadingView.setStatus(0);
    } else {
      mLoadingView.setStatus(10);
      hasPackages = false;
    }

    ApiClient client = ApiClient.getInstance(this);
    // The request is sent even when the cache is usable, so the cached rows are replaced once the
    // reply arrives.
    client.api.getAllDischargeRequests().enqueue(new DischargeListCallback(client));
  }

  public class DischargePackageAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
      // Reads the field on each call because onGetDischargeList replaces the list object.
      return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder vh = (ViewHolder) holder;
      // req is captured by the click listener below, so each row opens the package it was last
      // bound to.
      DischargePackageHistoryJM req = packages.get(position);

      vh.mTvRegisterDate.setText(PersianNumberFormatter.toPersianDigits(req.getDate()));
      // Shows the delivery time, then the day, joined by " - ", with the digits turned into
      // Persian ones.
      vh.mTvDate.setText(PersianNumberFormatter.toPersianDigits(req.getDeliveryTime()  +" - "+ req.getDeliveryDay()));
      vh.mTvStatusDetail.setText(req.getStatusText(ActivityMyDischargePackages.this));
      // A tap opens the request's detail.
      vh.itemView.setOnClickListener(v -> {
        Intent intent = new Intent(ActivityMyDischargePackages.this, ActivityPackageDetail.class);
        intent.putExtra("discharge_package_data", req);
        startActivity(intent);
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_packages, parent, false);
      return new ViewHolder(itemView);
    }

  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvRegisterDate;

    public TextView mTvDate;

    public TextView mTvStatusDetail;

    public ViewHolder(View itemView) {
      super(itemView);
      // Looks up this holder's bound views inside itemView rather than in the activity.
      ButterKnife.bind(this, itemView);
    }
  }
}
