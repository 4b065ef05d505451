/*
 * Shows the user's withdraw requests in a list and lets them file a new one through a dialog.
 * onCreate registers with EventBus, which can hand over an earlier sticky RequestListEvent at
 * once. loadRequests then picks a status from that cache and starts a fresh fetch.
 * onGetAllWithdrawRequests writes each list event it receives into the shared requests field, and
 * the adapter reads that field on every bind, so replacing it and calling notifyDataSetChanged is
 * how rows change. A money request reply arrives as a RequestMoneyEvent, which clears the
 * sendingRequest guard and reloads the list.
 */
package com.peltavel.paksazan.customer.activity.increaseCredit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.moneyRequest.RequestMoneyBody;
import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestHistoryJm;
import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestList;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.RequestMoneyEvent;
import app.data.response.RequestListEvent;
import app.network.callback.ApiClient;
import app.network.callback.RequestMoneyCallback;
import app.network.callback.GetAllRequestsCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityWithdraw extends BaseActivity {

    public Toolbar mToolbar;

    public LoadingView mLoadingView;

    public RecyclerView mRecyclerView;

    public TextView mTvAdd;

    public ProgressBar mProgressbar;

    /**
     * Rows the adapter shows. This code replaces the list and never mutates it, because it may be
     * the list held by the sticky event.
     */
    public List<WithdrawRequestHistoryJm> requests;
    public WithdrawAdapter adapter;
    /**
     * Only the refresh menu item sets this, so one toast confirms that refresh, while retry and
     * post-request reloads stay silent.
     */
    public boolean refreshRequested;
    /**
     * True when loadRequests found a non-empty cached list; it lets a failed fetch keep the cached
     * rows instead of showing the failed state.
     */
    public boolean showingCache;
    /**
     * Holds the most recent withdraw dialog; an accepted request reply dismisses it.
     */
    public AlertDialog dialog;
    /**
     * Blocks a second submit until a RequestMoneyEvent arrives.
     */
    public boolean sendingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before the adapter is attached, because getItemCount reads it.
        requests = new ArrayList<>();


        mLoadingView.setMessageEmptyList(R.string.msg_no_withdraw);

        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry forces a network load and leaves refreshRequested false, so no update
                // toast follows.
                loadRequests(true);
            }
        });

        mRecyclerView.setHasFixedSize(true);
        // A one-column grid lays the items out as a plain vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new WithdrawAdapter();
        mRecyclerView.setAdapter(adapter);

        // Registration must come after the adapter exists: on the main thread, the sticky list
        // handler can run inside this call, and it calls adapter.notifyDataSetChanged.
        EventBus.getDefault().register(this);

        // Passing false lets a cached list from the sticky event stay visible while the fresh copy
        // loads.
        loadRequests(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_increase_credit, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    /**
     * Because it is sticky, this also runs for the last list posted before this activity
     * registered. Status 1 in the first item means the list was accepted; a null or empty data
     * list then gives status 30, and any other list becomes the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetAllWithdrawRequests(RequestListEvent event) {
        switch (event.resolveStatusCode()) {
            case 200:
                if (event.firstItem().getStatus() == 1) {
                    if (event.firstItem().getData() == null || event.firstItem().getData().isEmpty()) {
                        mLoadingView.setStatus(30);

                    } else {
                        requests = event.firstItem().getData();
                        adapter.notifyDataSetChanged();

                        mLoadingView.setStatus(0);
                    }
                } else {
                    // A refused list shows the failed state with its retry button.
                    mLoadingView.setStatus(20);
                }
                break;

            case 404:
            case ApiStatus.ERROR_CODE:
                // A cached list is kept (status 0) only if loadRequests showed one and status 30
                // is not current; otherwise the failed state with retry appears. Example: on first
                // open with cached rows, a 404 keeps them. After a refresh, showingCache is false,
                // so the same 404 gives status 20.
                if (showingCache && mLoadingView.getStatus() != 30) {
                    mLoadingView.setStatus(0);
                } else {
                    mLoadingView.setStatus(20);
                }
                break;

            case -200:
            case -100:
                // The -200 and -100 codes follow the same rule as the server errors above.
                if (showingCache && mLoadingView.getStatus() != 30) {
                    mLoadingView.setStatus(0);
                } else {
                    mLoadingView.setStatus(20);
                }
                break;

        }

        // This runs after every code, including failures and codes no case matches, so the toast
        // marks that the refresh finished, not that it succeeded.
        if (refreshRequested) {
            Toast.makeText(this, R.string.list_updated, Toast.LENGTH_SHORT).show();
            refreshRequested = false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnRequestMoneyEvent(RequestMoneyEvent event) {
        // Cleared before the switch so every reply, even one with an unmatched code, re-enables
        // the OK button.
        sendingRequest = false;
        switch (event.resolveStatusCode()) {
            case 200:
                if (event.firstItem().getStatus() == 1) {
                    Toast.makeText(this, event.firstItem().getMessage(), Toast.LENGTH_SHORT).show();
                    // Only an accepted request closes the dialog; a refused one shows the server
                    // message in an alert on top and leaves the dialog open.
                    dialog.dismiss();

                } else {
                    new AlertDialog.Builder(ActivityWithdraw.this)
                            .setMessage(event.firstItem().getMessage())
                            .setPositiveButton(R.string.action_ok, null).show();
                }
                // Any 200 reply forces a fresh fetch so the list reflects the outcome; error codes
                // leave the list as it is.
                loadRequests(true);
                break;

            case 404:
            case ApiStatus.ERROR_CODE:
                Toast.makeText(this, R.string.msg_error_server, Toast.LENGTH_SHORT).show();
                break;

            case -200:
            case -100:
                Toast.makeText(this, R.string.msg_error_internet, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (item.getItemId() == R.id.action_refresh) {
            // Set before loading so the list handler shows the update toast once.
            refreshRequested = true;
            loadRequests(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void loadRequests(boolean refresh) {
        // Reuse the sticky result unless a fresh load is asked for
        RequestListEvent cache = EventBus.getDefault().getStickyEvent(RequestListEvent.class);
        // The cache counts only when its first item holds a non-empty list; a sticky event with an
        // empty list goes to the clearing branch.
        if (!refresh
                && cache != null
                && cache.data != null && cache.firstItem() != null
                && cache.firstItem().getData() != null
                && !cache.firstItem().getData().isEmpty()) {

            // The rows were already filled from the sticky event during registration, so status 0
            // just reveals them.
            showingCache = true;
            mLoadingView.setStatus(0);

        } else {
            // Without a usable cache the rows are cleared before the loading status is set, so old
            // rows never remain under the spinner. A new list is taken, since the old one may be
            // the sticky event's own.
            requests = new ArrayList<>();
            adapter.notifyDataSetChanged();
            mLoadingView.setStatus(10);
            showingCache = false;
        }


        // Both branches start the fetch; the cache only decides what is shown while it runs.
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.api
                .getAllWithdrawRequests()
                .enqueue(new GetAllRequestsCallback(apiClient));
    }

    public void addNewWithdrawRequest() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Each call builds a new dialog and overwrites this field, so the reply handler dismisses
        // the newest one.
        dialog = dialogBuilder.create();

        EditText etValue = dialogView.findViewById(R.id.dialog_withdraw_value);
        Button btnOk = dialogView.findViewById(R.id.dialog_withdraw_btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.dialog_withdraw_btn_cancel);
        ProgressBar progressBar = dialogView.findViewById(R.id.dialog_withdraw_progress_bar);

        btnOk.setOnClickListener(v -> {

            if(!sendingRequest) {
                // Only empty input is rejected; otherwise the text is sent as typed, so "50000"
                // becomes new RequestMoneyBody("50000").
                if (etValue.getText().toString().isEmpty()) {
                    etValue.setError(getString(R.string.msg_fill_this));

                } else {
                    // Set before enqueueing, so a tap during the call reaches the wait toast
                    // instead of sending twice.
                    sendingRequest = true;
                    ApiClient apiClient = ApiClient.getInstance(this);
                    apiClient.api
                            .requestMoney(
                                    new RequestMoneyBody(etValue.getText().toString())
                            )
                            .enqueue(new RequestMoneyCallback(apiClient));
                }
            } else {
                Toast.makeText(this, R.string.wait, Toast.LENGTH_SHORT).show();
            }
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    public class WithdrawAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_withdraw_list,
                    parent,
                    false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The row is read from the requests field at bind time, the same field getItemCount
            // sizes, so the two stay consistent.
            WithdrawRequestHistoryJm request = requests.get(position);

            // Time and date are joined as "time - date", and the digits are converted to Persian.
            viewHolder.mTvRegisterDate.setText(
                    PersianNumberFormatter.toPersianDigits(
                            request.getCreateTime() + " - " + request.getCreateDate()
                    )
            );

            viewHolder.mTvAmount.setText(PersianNumberFormatter.formatAmount(
                    request.getValue(), true, true, ActivityWithdraw.this
            ));

            viewHolder.mTvStatusDetail.setText(
                    request.getStatusText(ActivityWithdraw.this)
            );

            viewHolder.mTvRefId.setText(
                    PersianNumberFormatter.formatNumber(request.getRequestMoneyId())
            );

        }

        @Override
        public int getItemCount() {
            // Zero after the clearing branch of loadRequests, which empties the visible list.
            return requests.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mLayout;

        public TextView mTvRegisterDate;



        public TextView mTvAmount;

        public TextView mTvStatusDetail;

        public TextView mTvRefId;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above from the row view through
            // ActivityWithdraw$ViewHolder_ViewBinding, which ButterKnife finds by this class's
            // name.
            ButterKnife.bind(this, itemView);
        }
    }
}
