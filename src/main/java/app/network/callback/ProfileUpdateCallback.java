/*
 * Relays the ResponseGeneric outcome of a profile update as a ProfileUpdateEvent on the default
 * EventBus, logging status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.ProfileUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateCallback implements Callback<ResponseGeneric> {
    public ProfileUpdateCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().post(new ProfileUpdateEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // There is no HTTP status after a failure, so the event carries ApiStatus.ERROR_CODE with
        // the Throwable instead of a body.
        EventBus.getDefault().post(new ProfileUpdateEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
