/*
 * Retrofit callback for a money-request call with a ResponseGeneric reply, relaying the outcome to
 * EventBus subscribers.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.RequestMoneyEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Broadcasts every outcome as a RequestMoneyEvent; subscribers tell success from failure by the code.
 */
public class RequestMoneyCallback implements Callback<ResponseGeneric> {
    public RequestMoneyCallback(ApiClient presenter) {

    }

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        // Any HTTP status lands here, including 4xx and 5xx. For those, body() is null and only
        // the code tells the subscriber what happened.
        EventBus.getDefault().post(new RequestMoneyEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // Carries the Throwable instead of a body, so a subscriber reading the body for an
        // ERROR_CODE event gets nothing from the server.
        EventBus.getDefault().post(new RequestMoneyEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
