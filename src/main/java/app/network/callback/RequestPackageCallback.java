/*
 * Relays the ResponseGeneric outcome of a package request as a RequestPackageEvent on the default
 * EventBus, logging status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.RequestPackageEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestPackageCallback implements Callback<ResponseGeneric> {
    public RequestPackageCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Non-2xx replies also arrive here, with a null body, so subscribers must check the code.
        EventBus.getDefault().post(new RequestPackageEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // Posted before the failure is logged, so the log line follows any synchronous subscriber
        // handling.
        EventBus.getDefault().post(new RequestPackageEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
