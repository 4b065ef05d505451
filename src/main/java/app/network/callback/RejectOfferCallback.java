/*
 * Retrofit callback for a reject-offer request with a ResponseGeneric reply. It relays the outcome
 * to EventBus subscribers rather than to a listener held by the caller.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.RejectOfferEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts RejectOfferEvent for every outcome, distinguishing them only by code.
 */
public class RejectOfferCallback implements Callback<ResponseGeneric> {
    public RejectOfferCallback(ApiClient presenter) {

    }

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        // The body is null when the server returns a non-2xx status, so the event's code is the
        // reliable success signal.
        EventBus.getDefault().post(new RejectOfferEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // ERROR_CODE marks a request that produced no usable HTTP response, such as a timeout or a
        // body that could not be converted.
        EventBus.getDefault().post(new RejectOfferEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
        t.printStackTrace();
    }
}
