/*
 * Collects a product name and brand from the user and submits them as a product suggestion,
 * attaching the saved account token only when a user is signed in. The progress bar doubles as the
 * in-flight flag: sendSuggestion shows it after enqueueing the request and refuses to run while it
 * is visible, and onEventProductSuggest hides it when the result arrives over EventBus. The
 * activity is registered on the default EventBus from onCreate to onDestroy, which is the window
 * in which that result can reach it.
 */
package com.peltavel.paksazan.customer.activity.productSuggest;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;

import app.data.response.ProductSuggestEvent;
import app.network.callback.ApiClient;
import app.network.callback.ProductSuggestCallback;
import app.network.callback.ApiStatus;
import app.image.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityProductSuggest extends BaseActivity {

    /**
     * Filled in by ActivityProductSuggest_ViewBinding when ButterKnife.bind runs in onCreate; null
     * before that.
     */
    public ProgressBar mProgressbar;
    public TextInputEditText mEdtName;
    public TextInputEditText mEdtBrand;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_suggest);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //show the backPress arrow on toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

    public void sendSuggestion() {

        // A visible bar means a request is still pending, so a second tap sends nothing.
        if(mProgressbar.getVisibility() == View.VISIBLE)
            return;


        String name = mEdtName.getText().toString();
        // Only a truly empty name is rejected; a name of spaces passes. The name is checked before
        // the brand, so with both empty only the name field shows an error.
        if(name.equals(""))
        {
            mEdtName.setError(getString(R.string.msg_fill_this));
            return;
        }

        String brand = mEdtBrand.getText().toString();
        if(brand.equals(""))
        {
            mEdtBrand.setError(getString(R.string.msg_fill_this));
            return;
        }

        String token;

        // Signed-out users send an empty token.
        if(UserManager.getInstance(this).isAuthenticated())
            token= SPrefs.getInstance(this).getUserAccount().getToken();
        else
            token="";

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.api.suggestProduct(token,name,brand).enqueue(new ProductSuggestCallback(apiClient));
        // Shown only after the request is enqueued, so a failed validation never leaves the bar
        // visible and blocking.
        mProgressbar.setVisibility(View.VISIBLE);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProductSuggest(ProductSuggestEvent event)
    {
        // Hidden before the switch so that every result, including codes with no case, lets the
        // user send again.
        mProgressbar.setVisibility(View.INVISIBLE);

        switch (event.resolveStatusCode())
        {
            case -200:
            case -100:
                Snackbar.make(mProgressbar,R.string.msg_error_internet,Snackbar.LENGTH_LONG).show();
                break;

            case ApiStatus.ERROR_CODE:
                Snackbar.make(mProgressbar,R.string.msg_error_server,Snackbar.LENGTH_LONG).show();
                break;

            // HTTP 200 alone is not success: the first item's status must be 1. Otherwise the
            // server's message is shown and both fields keep their text for another try.
            case 200:
                if(event.firstItem().getStatus()==1)
                {
                    mEdtName.setText("");
                    mEdtBrand.setText("");
                    Toast.makeText(this,R.string.msg_request_sent_successfuly,Toast.LENGTH_LONG).show();
                    finish();
                }
                else
                    Toast.makeText(this,event.firstItem().getMessage(),Toast.LENGTH_LONG).show();
                break;

            // Codes with no case show no message.
            case 404:
                Snackbar.make(mProgressbar,R.string.msg_error_server,Snackbar.LENGTH_LONG).show();
                break;

        }
    }
}
