/*
 * Package request list screen built around a sticky PackageListEvent. Registering on the EventBus
 * delivers any cached event at once, and each later event updates the packages field that
 * PackageAdapter reads. loadPackages picks the LoadingView status from that cached event, then
 * starts the network request with a PackageRequestsCallback. The LoadingView status codes 0, 10,
 * 20 and 30 are chosen only in loadPackages and onGetPackageList. The refresh menu item sets
 * refreshRequested, so the next event shows a snackbar.
 */
package com.peltavel.paksazan.customer.activity.requestPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.packageDetail.ActivityPackageDetail;
import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.data.response.PackageListEvent;
import app.image.BaseActivity;
import app.network.callback.ApiClient;
import app.network.callback.PackageRequestsCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's package requests, on the lines of the discharge request list; a row opens the
 * package detail.
 */
public class ActivityMyPackages extends BaseActivity {

  public Toolbar mToolbar;
  public LoadingView mLoadingView;
  public RecyclerView mRecyclerView;

  public PackageAdapter adapter;
  public List<PackageHistoryJM> packages;
  public boolean hasPackages;
  /**
   * Set by the refresh menu item and cleared when the next PackageListEvent is handled, so the
   * snackbar shows once per refresh.
   */
  public boolean refreshRequested;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_discharge_packages);
    mToolbar = findViewById(R.id.toolbar);
    mLoadingView = findViewById(R.id.my_discharges_loading_view);
    mRecyclerView = findViewById(R.id.my_discharges_recycler_view);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.title_my_packages);

    packages = new ArrayList<>();
    mLoadingView.setOnRetryClickListener((view) -> loadPackages());
    mLoadingView.setMessageEmptyList(R.string.msg_package_request);

    adapter = new PackageAdapter();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);

    // Registered before loadPackages, so a cached sticky event is handled first and the list can
    // show while the request runs.
    EventBus.getDefault().register(this);
    loadPackages();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_generic_refresh, menu);
    return true;
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onGetPackageList(PackageListEvent event) {
    switch (event.resolveStatusCode()) {
      case 404:
      case ApiStatus.ERROR_CODE:
      case -100:
      case -200:
        // Errors keep the list visible (0) only when cached packages existed at load time and the
        // view is not at status 30. Otherwise status 20 is set.
        mLoadingView.setStatus(!hasPackages || mLoadingView.getStatus() == 30 ? 20 : 0);
        break;
      case 200:
        // A 200 whose item status is not 1 just sets 0. A status of 1 with a null or empty data
        // list sets 30.
        if (event.firstItem().getStatusCode() == 1) {
          if (event.firstItem().getDataList() == null || event.firstItem().getDataList().isEmpty())
            mLoadingView.setStatus(30);
          else {
            // The adapter reads the packages field itself, so replacing the reference and
            // notifying is enough.
            packages = event.firstItem().getDataList();
            adapter.notifyDataSetChanged();
            mLoadingView.setStatus(0);
          }
        } else
          mLoadingView.setStatus(0);
        break;
    }
    // Runs after every status, including errors and codes the switch does not handle.
    if (refreshRequested) {
      Snackbar.make(mLoadingView, R.string.list_updated, Snackbar.LENGTH_SHORT).show();
      refreshRequested = false;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    if (item.getItemId() == R.id.action_refresh) {
      refreshRequested = true;
      loadPackages();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public final void loadPackages() {
    // Reads the last sticky event, not the network, so hasPackages reflects the cached data from
    // before this request.
    PackageListEvent cacheEvent = EventBus.getDefault().getStickyEvent(PackageListEvent.class);
    hasPackages = cacheEvent != null && cacheEvent.firstItem() != null
      && cacheEvent.firstItem().getDataList() != null && !cacheEvent.firstItem().getDataList().isEmpty();
    // With cached items the list stays shown (0); otherwise 10 is set until an event arrives.
    mLoadingView.setStatus(hasPackages ? 0 : 10);

    ApiClient client = ApiClient.getInstance(this);
    client.api.getAllPackageRequests().enqueue(new PackageRequestsCallback(client));
  }

  public class PackageAdapter extends RecyclerView.Adapter<ViewHolder> {

    @Override
    public int getItemCount() {
      // The list is never null: it starts as an empty ArrayList and is only replaced by a
      // non-empty data list.
      return packages.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
      PackageHistoryJM req = packages.get(position);
      vh.mTvRegisterDate.setText(PersianNumberFormatter.toPersianDigits(req.getDate()));
      vh.mTvDate.setText(PersianNumberFormatter.toPersianDigits(req.getDeliveryTime() + " - " + req.getDeliveryDay()));
      vh.mTvStatusDetail.setText(req.getStatusText(ActivityMyPackages.this));
      // The listener captures this row's item, so the detail screen gets the package bound at this
      // position under "package_data".
      vh.itemView.setOnClickListener(v -> {
        Intent intent = new Intent(ActivityMyPackages.this, ActivityPackageDetail.class);
        intent.putExtra("package_data", req);
        startActivity(intent);
      });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_packages, parent, false));
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvRegisterDate;
    public TextView mTvDate;
    public TextView mTvStatusDetail;

    public ViewHolder(View itemView) {
      super(itemView);
      mTvRegisterDate = itemView.findViewById(R.id.discharge_register_date);
      mTvDate = itemView.findViewById(R.id.discharge_date_detail);
      mTvStatusDetail = itemView.findViewById(R.id.discharge_status_detail);
    }
  }
}
