/*
 * Lets the user choose how an existing order is delivered, either in place or sent to the address,
 * and submits that choice. submitSendMethod sends the order id and the chosen method.
 * onPlaceOrderEvent handles each SendMethodEvent: on STATUS_SEND_METHOD_ADDED it copies the
 * returned prices into order and opens ActivityOrderResult with request code 200. An OK result
 * from that screen closes this one with OK, passing the result back to its caller. busy blocks
 * repeat submits while a request is pending.
 */
package com.peltavel.paksazan.customer.activity.newOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.checkout.ActivityOrderResult;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.order.OrderResponse;
import com.peltavel.paksazan.customer.data.order.OrderResponseData;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.image.BaseActivity;
import app.data.response.SendMethodEvent;

import app.network.callback.ApiClient;
import app.network.callback.SendMethodCallback;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityOrderAddSendMethod extends BaseActivity {
    public TextView mTvDescription;
    public RadioGroup mRadioGroup;
    public TextView mTvRegisterButtonText;
    public ProgressBar mProgressbar;

    /**
     * Read from the "mOrderData" extra in setupView, updated with the prices from the reply, and
     * passed on to the result screen.
     */
    public OrderHistoryJM order;
    public boolean busy;
    public UserAccountJM userAccount;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 matches the one used when starting ActivityOrderResult, so only that
        // screen's OK result finishes this one.
        if(requestCode==200 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_send_method);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        setupView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(SendMethodEvent event){
        // busy is cleared first for any reply, because there is no label check here and every
        // SendMethodEvent posted while registered lands in this method.
        busy=false;
        switch (event.resolveStatusCode()){
            case -200:
            case -100:{
                Toast.makeText(this,R.string.msg_error_internet,Toast.LENGTH_SHORT).show();
            }break;

            case ApiStatus.ERROR_CODE:
            case 404:{
                Toast.makeText(this,R.string.msg_error_server,Toast.LENGTH_SHORT).show();
            }break;

            case 200:{
                if(event.getData().getStatus()==OrderResponse.STATUS_SEND_METHOD_ADDED){
                    // The reply's order carries the price with the chosen send method.
                    order.setPrice(event.getData().getOrderResponseData().getPrice());
                    order.setDiscount(event.getData().getOrderResponseData().getDiscount());
                    order.setLastPrice(event.getData().getOrderResponseData().getLastPrice());
                    Intent intent=new Intent(this, ActivityOrderResult.class);
                    // The updated order goes to the result screen under the same extra key this
                    // screen reads it from.
                    intent.putExtra("mOrderData",order);
                    startActivityForResult(intent,200);
                }else{
                    // For any other status the server's message is shown, and OK closes this
                    // screen.
                    String msg=event.getData().getMessage();
                    new AlertDialog.Builder(this)
                            .setMessage(msg)
                            .setPositiveButton(R.string.action_ok,(dialog, which) -> finish())
                            .show();
                }
            }break;
        }
        // The button comes back after every reply, including after the result screen has been
        // started.
        showRegisterButton();
    }

    public void onViewClicked(View view) {
        if(busy)
            Toast.makeText(this,R.string.msg_wait, Toast.LENGTH_SHORT).show();
        else{
            submitSendMethod();
        }
    }

    public final void setupView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The order is read once. Later changes are made to this copy and sent on through the
        // intent.
        order=getIntent().getParcelableExtra("mOrderData");

        mProgressbar.setIndeterminateDrawable(
                AppUtils.tintDrawable(mProgressbar.getIndeterminateDrawable(),
                        ContextCompat.getColor(this, android.R.color.white)
                )
        );
        userAccount= SPrefs.getInstance(this).getUserAccount();

        // The description follows the selection each time it changes.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> updateDescription());

        updateDescription();
    }

    public void updateDescription() {
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.order_add_send_method_radio_in_place:
                mTvDescription.setText(R.string.send_method_in_place_description);
                break;
            case R.id.order_add_send_method_radio_send:
                mTvDescription.setText(R.string.send_method_send_to_address_description);
                break;
        }
    }

    public void submitSendMethod() {
        // In place is the default, so with no radio checked (id -1) the order is still sent as
        // SEND_METHOD_IN_PLACE.
        int sendMethod = OrderResponseData.SEND_METHOD_IN_PLACE;
        if(mRadioGroup.getCheckedRadioButtonId()==R.id.order_add_send_method_radio_in_place)
            sendMethod=OrderResponseData.SEND_METHOD_IN_PLACE;
        else if(mRadioGroup.getCheckedRadioButtonId()==R.id.order_add_send_method_radio_send)
            sendMethod=OrderResponseData.SEND_METHOD_SEND_TO_USER;

        // Progress shows before the request is queued, so a second tap meets busy and only gets a
        // wait message.
        showProgress();
        busy=true;
        ApiClient apiClient = ApiClient.getInstance(this);
        // The request carries the saved account's token, the order id from the intent, and the
        // chosen method.
        apiClient.api.addSendMethodToOrder(
                userAccount.getToken(),
                order.getId(),
                sendMethod).enqueue(new SendMethodCallback(apiClient));
    }

    public void showProgress() {
        mTvRegisterButtonText.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        busy=true;
    }

    /**
     * The progress is hidden and busy is cleared together, so a visible register button always
     * means a new submit is allowed.
     */
    public void showRegisterButton() {
        mTvRegisterButtonText.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        busy=false;
    }
}
