/*
 * Lists the user's saved addresses and, when opened for an order, lets the user pick one. The
 * chosen address is then either sent to an existing order or passed on to checkout. onCreate reads
 * the mode and order id extras, shows the loading view, requests the address list and registers
 * both itself and the adapter on the default EventBus. Replies arrive as events on the main
 * thread, and both registrations are dropped again in onDestroy. The selection lives in
 * AdapterMyAddress, which addAddressToOrder reads.
 */
package com.peltavel.paksazan.customer.activity.address.myAddress;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.address.addAddress.ActivityAddAddress;
import com.peltavel.paksazan.customer.activity.checkout.ActivityCheckout;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.profile.AddressJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.GetAllAddressEvent;
import app.data.response.OrderEvent;
import app.network.callback.ApiClient;
import app.network.callback.OrderCallback;
import app.network.callback.ApiStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMyAddress extends BaseActivity {
    /**
     * Shared between addAddressToOrder, which shows it, and onPlaceOrderEvent, which dismisses it
     * when the order reply arrives.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Request codes told apart in onActivityResult: 100 for the add-address screen, 200 for
     * checkout.
     */
    public static final int REQ_CODE_ADD_ADDRESS = 100;
    public static final int REQ_CODE_ORDER_REGISTER_DETAIL = 200;

    public AdapterMyAddress mAdapter;
    public RecyclerView mRecyclerView;
    public Toolbar mToolbar;
    public LoadingView mProfileLoadingView;
    public LinearLayout mBtnSelectPaymentMethod;
    public LinearLayout mLayoutCheckout;
    public TextView mTvPostCost;
    public TextView mTvExplain;
    public FloatingActionButton mFab;
    //  EMode : ViewAddress or ShowAddress for Order
    public int mMode;
    /**
     * Zero when no "order_id" extra was passed, in which case addAddressToOrder goes to checkout
     * instead of calling the order API.
     */
    public int mOrderId;

    public void showMessage(String message) {
        showSnackbar(mRecyclerView, message, true);
    }

    /**
     * Wired to the select_payment_method button by the view binding; it sends the chosen address
     * either to checkout or straight to the server.
     */
    public void addAddressToOrder() {
        if (mAdapter.getSelectedAddress() == null) {
            Toast.makeText(this, R.string.select_your_address, Toast.LENGTH_LONG).show();
            return;
        }
        // From the cart there is no order yet: checkout places it for the chosen address.
        if (mOrderId == 0) {
            Intent checkoutIntent = new Intent(this, ActivityCheckout.class);
            checkoutIntent.putExtra("addressId", mAdapter.getSelectedAddress().getId());
            startActivityForResult(checkoutIntent, REQ_CODE_ORDER_REGISTER_DETAIL);
            return;
        }

        //show progress dialog
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.wait), true, false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        ApiClient apiClient = ApiClient.getInstance(this);
        String token = SPrefs.getInstance(this).getUserAccount().getToken();
        // The reply is matched in onPlaceOrderEvent by this same simple class name, which is
        // passed to OrderCallback as its label.
        apiClient.api.addAddressToOrder(token, mOrderId, mAdapter.getSelectedAddress().getId())
                .enqueue(new OrderCallback(apiClient, ActivityMyAddress.class.getSimpleName()));
    }

    public void gotoAddAddressActivity() {
        Intent addAddressIntent = new Intent(this, ActivityAddAddress.class);
        startActivityForResult(addAddressIntent, REQ_CODE_ADD_ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from either child screen has an effect; a cancelled screen leaves the
        // list and this activity as they were.
        if (requestCode == REQ_CODE_ADD_ADDRESS) {
            if (resultCode == RESULT_OK) {
                showSnackbar(mRecyclerView, R.string.msg_address_added_successfuly, true);
                // The list is fetched again so the new address appears, with the loading view
                // reset to the same status onCreate uses before its first fetch.
                mProfileLoadingView.setStatus(10);
                ApiClient apiClient = ApiClient.getInstance(this);
                String token = SPrefs.getInstance(this).getUserAccount().getToken();
                apiClient.fetchAddresses(token);
            }
        } else if (requestCode == REQ_CODE_ORDER_REGISTER_DETAIL) {
            if (resultCode == RESULT_OK) {
                // A completed checkout closes this screen as well.
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        EventBus.getDefault().register(this);
        // Binding must run before the mode block below, because mLayoutCheckout, mTvExplain and
        // mFab are set only by the view binding; the toolbar is not bound and so is looked up by
        // id.
        ButterKnife.bind(this);

        // With no extras the screen opens in EMode.VIEW_ADDRESS and mOrderId is 0.
        mMode = getIntent().getIntExtra("mode", AdapterMyAddress.EMode.VIEW_ADDRESS);
        mOrderId = getIntent().getIntExtra("order_id", 0);

        // init toolbar
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (mMode == AdapterMyAddress.EMode.SHOW_ADDRESS_FOR_ORDER) {
            getSupportActionBar().setTitle(R.string.select_your_address);
            mLayoutCheckout.setVisibility(View.VISIBLE);
            mTvExplain.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams fabParams = (ViewGroup.MarginLayoutParams) mFab.getLayoutParams();
            // setMargins takes left, top, right, bottom, so the FAB gets a 16dp right margin and a
            // 72dp bottom margin while the checkout layout is shown.
            fabParams.setMargins(0, 0, (int) AppUtils.dpToPx(16), (int) AppUtils.dpToPx(72));
        }

        mAdapter = new AdapterMyAddress(this, mMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mProfileLoadingView.setStatus(10);

        String token = SPrefs.getInstance(this).getUserAccount().getToken();
        ApiClient.getInstance(this).fetchAddresses(token);
        
        // The adapter is registered only after it is built, since it receives the
        // RemoveAddressEvent replies for deletes.
        EventBus.getDefault().register(mAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(mAdapter);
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


    //region EventBus


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnGetAllAddressEvent(GetAllAddressEvent event) {

        // Status codes not listed below leave the loading view unchanged.
        switch (event.resolveStatusCode()) {
            case 200:
                List<AddressJM> addresses = event.data;
                mAdapter.setAddresses(addresses);
                // setAddresses turns a null list into an empty one, so a null list and an empty
                // list both end on the no-address message with status 30.
                if (addresses != null && !addresses.isEmpty()) {
                    mProfileLoadingView.setStatus(0);
                } else {
                    mProfileLoadingView.setMessageEmptyList(R.string.msg_no_address);
                    mProfileLoadingView.setStatus(30);
                }
                break;

            case 404:
                mProfileLoadingView.setStatus(20);
                break;

            // 404, ApiStatus.ERROR_CODE, -100 and -200 all leave the loading view at status 20.
            case ApiStatus.ERROR_CODE:
            case -100:
            case -200:
                mProfileLoadingView.setStatus(20);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(OrderEvent event) {
        // Order replies that carry another label are ignored before the dialog is touched.
        if (!event.label.equals(ActivityMyAddress.class.getSimpleName()))
            return;
        // The dialog is dismissed for every reply with this label, including codes the switch
        // below does not handle.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        switch (event.resolveStatusCode()) {
            case 200:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // A server status of 2 shows the fixed success text, and any other status shows
                // the server's own message; both dialogs close the activity from their button.
                if (event.firstItem().getStatus() == 2) {
                    builder.setMessage(R.string.msg_order_registered_successfully_detail);
                    builder.setPositiveButton(R.string.action_ok, (dialog, which) -> finish());
                    builder.show();

                } else {
                    builder.setMessage(event.firstItem().getMessage());
                    builder.setPositiveButton(R.string.action_exit, (dialog, which) -> finish());
                    builder.show();
                }
                Log.d("Place Order ", event.firstItem().toJson());
                break;
            case 404:
                Toast.makeText(this, R.string.msg_error_server, Toast.LENGTH_SHORT).show();
                break;

            case ApiStatus.ERROR_CODE:
                Toast.makeText(this, R.string.msg_error_server, Toast.LENGTH_SHORT).show();
                break;
            // Unlike the address list handler, -100 and -200 here give the internet error text,
            // while 404 and ERROR_CODE give the server error text.
            case -100:
            case -200:
                Toast.makeText(this, R.string.msg_error_internet, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //endregion
}
