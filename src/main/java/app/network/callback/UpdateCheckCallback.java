/*
 * Relays a CheckForUpdateResponse fetch as a CheckForUpdateEvent on the default EventBus, logging
 * the status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.other.CheckForUpdateResponse;

import app.data.response.CheckForUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateCheckCallback implements Callback<CheckForUpdateResponse> {
    public UpdateCheckCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<CheckForUpdateResponse> call, Response<CheckForUpdateResponse> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Non-sticky, so only subscribers registered now receive it; a non-2xx reply carries a
        // null body.
        EventBus.getDefault().post(new CheckForUpdateEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<CheckForUpdateResponse> call, Throwable t) {
        // Failures carry ApiStatus.ERROR_CODE and the Throwable, since no HTTP status was
        // received.
        EventBus.getDefault().post(new CheckForUpdateEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
