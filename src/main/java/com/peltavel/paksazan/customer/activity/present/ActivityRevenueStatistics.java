/*
 * Lists the users invited with the stored account and totals their revenue. onCreate sets up a
 * one-column grid adapter, shows a zero total and calls loadInvitedUsers, which sets the loading
 * view to status 10 and enqueues the request with the account token. onGetInvitedUsersEvent,
 * delivered on the main thread through the default EventBus until onDestroy, fills the list,
 * toggles the header and recomputes the total. On error codes, the retry listener reruns
 * loadInvitedUsers.
 */
package com.peltavel.paksazan.customer.activity.present;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.invite.InvitedUserJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.InvitedUsersEvent;
import app.network.callback.ApiClient;
import app.network.callback.InvitedUsersCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityRevenueStatistics extends BaseActivity {
  public LoadingView mLoadingView;
  public RecyclerView mRecyclerView;
  public LinearLayout mLayoutHeader;
  public TextView mTvTotal;

  public AdapterInvitedUsers invitedUsersAdapter;
  public UserAccountJM userAccount;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_revenue_statistics);
    ButterKnife.bind(this);
    // subscribe to the event bus
    EventBus.getDefault().register(this);

    userAccount = SPrefs.getInstance(this).getUserAccount();

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mLoadingView.setOnRetryClickListener(view -> loadInvitedUsers());

    invitedUsersAdapter = new AdapterInvitedUsers(this);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    mRecyclerView.setAdapter(invitedUsersAdapter);

    // Shows a formatted zero before the request returns, so the total field is never blank.
    mTvTotal.setText(PersianNumberFormatter.formatAmount(0, true, true, this));

    loadInvitedUsers();
  }

  @Override
  public void onDestroy() {
    // unsubscribe from the event bus
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetInvitedUsersEvent(InvitedUsersEvent event) {
    // Status 0 is applied first for every code; a 200 with no users then overrides it with status
    // 30.
    mLoadingView.setStatus(0);

    switch (event.resolveStatusCode()) {
      case 200: {
        List<InvitedUserJM> users = event.data;
        // A null or empty list hides the header but still runs the code below, so the adapter is
        // cleared and the total shows zero.
        if (users == null || users.isEmpty()) {
          mLoadingView.setStatus(30);
          mLayoutHeader.setVisibility(View.GONE);
        }
        else mLayoutHeader.setVisibility(View.VISIBLE);

        // The adapter replaces a null list with an empty one; the guard below protects the sum.
        invitedUsersAdapter.setItems(users);
        invitedUsersAdapter.notifyDataSetChanged();
        if(users == null)
          users = new ArrayList<>();

        // Sums every user's getRevenue; for example, revenues 1500 and 2500 give 4000, which
        // formatAmount then renders.
        int total = 0;
        for (InvitedUserJM invitedUser : users) {
          total += invitedUser.getRevenue();
        }
        mTvTotal.setText(PersianNumberFormatter.formatAmount(total, true, true, this));
        break;
      }
      case 404:
      case -200:
      case ApiStatus.ERROR_CODE:
      case -100: {
        // These codes set status 20 and leave the list and total from any earlier load in place.
        mLoadingView.setStatus(20);
        break;
      }
    }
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

  /**
   * The token comes from the account read in onCreate, so this must not run before that.
   */
  public final void loadInvitedUsers() {
    mLoadingView.setStatus(10);

    ApiClient apiClient = ApiClient.getInstance(this);
    apiClient.api.getInvitedUsers(userAccount.getToken()).enqueue(new InvitedUsersCallback(apiClient));
  }
}
