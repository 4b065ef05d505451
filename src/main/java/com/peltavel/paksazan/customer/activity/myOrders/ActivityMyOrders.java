/*
 * Shows the signed-in user's order history as a single-column list and opens an order's detail
 * when a row is tapped. loadOrders picks the loading-view state from whatever sticky
 * OrderHistoryResponse EventBus already holds, then enqueues a fresh fetch. onGetOrderList is a
 * sticky main-thread subscriber: it turns each OrderHistoryResponse into a loading-view state and,
 * on success, a new orders list. The adapter reads the shared orders field, so that field is
 * replaced before notifyDataSetChanged is called. A row tap makes a second request for the full
 * order and passes its first result to ActivityMyOrderDetail.
 */
package com.peltavel.paksazan.customer.activity.myOrders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.buy.history.MyOrderHistoryJM;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.OrderHistoryResponse;
import app.util.PersianNumberFormatter;

import app.network.callback.ApiClient;
import app.network.callback.OrderHistoryCallback;
import app.network.callback.ApiStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyOrders extends BaseActivity
{
    /**
     * These three views are filled from the layout by ActivityMyOrders_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    public Toolbar mToolbar;
    public LoadingView mLoadingView;
    public RecyclerView mRecyclerView;

    /**
     * Set by loadOrders when the sticky event held a non-empty history; a later failure then keeps
     * the list visible instead of showing the failure state.
     */
    public boolean hasCachedOrders;
    /**
     * Starts empty, so the adapter shows no rows until a successful reply replaces this list.
     */
    public List<MyOrderHistoryJM> orders;
    public MyOrdersAdapter adapter;
    /**
     * Set only by the refresh menu item; the next reply handled by onGetOrderList clears it.
     */
    public boolean showRefreshed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SPrefs.getInstance(this).getUserAccount();

        orders=new ArrayList<>();

        // Retry reruns the whole load, so the cached-orders check is made again.
        mLoadingView.setOnRetryClickListener(view -> loadOrders());
        mLoadingView.setMessageEmptyList(R.string.msg_no_order_history);


        adapter=new MyOrdersAdapter();
        mRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays rows out one per line, like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(adapter);

        // Registering before loadOrders means a sticky OrderHistoryResponse already held by
        // EventBus is delivered to onGetOrderList at once, so earlier results show before the new
        // fetch returns.
        EventBus.getDefault().register(this);
        loadOrders();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_generic_refresh,menu);
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onGetOrderList(OrderHistoryResponse event){
        // The four failure codes share one branch; any status not listed here changes nothing but
        // may still show the refresh snackbar.
        switch (event.resolveStatusCode()){
            case -200:
            case -100:
            case ApiStatus.ERROR_CODE:
            case 404:{
                // On failure the list stays visible (status 0) only if cached orders exist and the
                // screen is not showing the empty-history status 30. For example, with a cached
                // list and a failed refresh the rows stay. With no cache the view switches to
                // status 20.
                if(hasCachedOrders && mLoadingView.getStatus()!=30)
                    mLoadingView.setStatus(0);
                else mLoadingView.setStatus(20);
                // a failed refresh updated nothing
                showRefreshed=false;
            }break;

            case 200:{
                // Only a body status code of 1 is read as a list; any other code just clears the
                // loading state and keeps the current rows.
                if(event.getData().getStatusCode()==1){
                    if(event.getData().getMyOrderHistory()==null || event.getData().getMyOrderHistory().isEmpty()){
                        // A null or empty history shows the empty-list status and leaves orders as
                        // it was.
                        mLoadingView.setStatus(30);
                    }else{
                        orders=event.getData().getMyOrderHistory();
                        adapter.notifyDataSetChanged();
                        mLoadingView.setStatus(0);
                    }
                }else{
                    mLoadingView.setStatus(0);
                }
            }break;
        }
        // The failure branch has already cleared the flag, so a failed refresh shows no "updated"
        // snackbar.
        if(showRefreshed){
            Snackbar.make(mLoadingView,R.string.list_updated,Snackbar.LENGTH_SHORT).show();
            showRefreshed=false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }else if(item.getItemId()==R.id.action_refresh){
            // The flag is set before the request goes out, so the reply that answers it sees the
            // flag.
            showRefreshed=true;
            loadOrders();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadOrders(){
        // getStickyEvent returns the last OrderHistoryResponse posted as sticky, or null if there
        // is none. Each link down to the list is null-checked before the list is counted as
        // cached.
        OrderHistoryResponse cachedEvent= EventBus.getDefault().getStickyEvent(OrderHistoryResponse.class);
        if(cachedEvent!=null && cachedEvent.getData()!=null &&
                cachedEvent.getData().getMyOrderHistory()!=null && !cachedEvent.getData().getMyOrderHistory().isEmpty()){
            hasCachedOrders=true;
            mLoadingView.setStatus(0);
        } else{
            mLoadingView.setStatus(10);
            hasCachedOrders=false;
        }
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.api.getAllOrders().enqueue(new OrderHistoryCallback(apiClient));
    }

    /**
     * The list rows carry no order detail: the order is fetched by its id (Users/UserBuyRecords)
     * and handed to the detail screen.
     */
    public final void openOrderDetail(MyOrderHistoryJM order) {
        ApiClient apiClient = ApiClient.getInstance(this);
        // The detail request needs the saved account's token as well as the order id.
        String token = SPrefs.getInstance(this).getUserAccount().getToken();
        apiClient.api.getOrders(token, (int) order.getOrderId()).enqueue(new Callback<List<OrderHistoryJM>>() {
            @Override
            public void onResponse(Call<List<OrderHistoryJM>> call, Response<List<OrderHistoryJM>> response) {
                // A null or empty body is treated as a server error, and nothing is opened.
                if (response.body() == null || response.body().isEmpty()) {
                    Snackbar.make(mLoadingView, R.string.msg_error_server, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(ActivityMyOrders.this, ActivityMyOrderDetail.class);
                // Only the first order in the reply is passed on. It goes as an extra, so
                // OrderHistoryJM must be Parcelable or Serializable.
                intent.putExtra("order", response.body().get(0));
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<List<OrderHistoryJM>> call, Throwable t) {
                // onFailure covers transport failures such as no connection, so the internet-error
                // message is shown.
                Snackbar.make(mLoadingView, R.string.msg_error_internet, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the activity's orders field directly, so each change to that field needs a notify call
     * before the list redraws.
     */
    public class MyOrdersAdapter extends RecyclerView.Adapter{
        @Override
        public int getItemCount() {
            return orders.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orders, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MyOrderHistoryJM order = orders.get(position);

            viewHolder.mTvDateDetail.setText(PersianNumberFormatter.toPersianDigits(order.getDate()));
            viewHolder.mTvReferCodeDetail.setText(PersianNumberFormatter.formatNumber(order.getOrderId()));
            // The context comes from the row's own view, because formatAmount needs one and the
            // adapter keeps none.
            viewHolder.mTvTotalPriceDetail.setText(PersianNumberFormatter.formatAmount(order.getTotalPrice(), true, true, viewHolder.mTvDateDetail.getContext()));
            // Canceled is checked first. An order flagged both canceled and paid shows as
            // canceled, and one with neither flag shows as waiting for payment.
            viewHolder.mTvStatusDetail.setText(order.mIsCanceled ? R.string.order_status_canceled
                    : order.mIsPayed ? R.string.order_status_payed : R.string.order_status_waiting_for_pay);
            // The listener is set again on every bind because rows are recycled. Each lambda
            // captures the order for this position.
            viewHolder.itemView.setOnClickListener(view -> openOrderDetail(order));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTvReferCodeDetail;
        public TextView mTvDateDetail;
        public TextView mTvStatusDetail;
        public TextView mTvTotalPriceDetail;


        public ViewHolder(View view) {
            super(view);
            // bind fills the four text fields through ActivityMyOrders$ViewHolder_ViewBinding
            // using this row's view.
            ButterKnife.bind(this, view);
        }
    }
}
