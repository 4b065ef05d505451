/*
 * Relays the ResponseGeneric outcome of a cancel-order call as a CancelOrderEvent on the default
 * EventBus, logging the status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.CancelOrderEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrderCallback implements Callback<ResponseGeneric> {
    public CancelOrderCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Every HTTP status reaches this method, so a rejected cancellation arrives as an event
        // with its error code and a null body.
        EventBus.getDefault().post(new CancelOrderEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        EventBus.getDefault().post(new CancelOrderEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
