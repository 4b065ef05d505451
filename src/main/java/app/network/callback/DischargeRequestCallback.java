/*
 * Relays the ResponseGeneric outcome of a discharge request as a DischargeResultEvent on the
 * default EventBus, with Timber logging of status and URL.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.DischargeResultEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DischargeRequestCallback implements Callback<ResponseGeneric> {
    public DischargeRequestCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Subscribers get the raw HTTP code and must check it, since non-2xx replies arrive here
        // too, with a null body.
        EventBus.getDefault().post(new DischargeResultEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        EventBus.getDefault().post(new DischargeResultEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
