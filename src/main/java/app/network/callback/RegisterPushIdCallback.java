/*
 * Relays the outcome of registering a push id as a PushIdRegisteredEvent on the default EventBus,
 * with Timber logging of status and URL.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.PushIdRegisteredEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPushIdCallback implements Callback<ResponseGeneric> {
    public RegisterPushIdCallback(ApiClient owner) {}

    /**
     * Replies go out as PushIdRegisteredEvent for every status; a non-2xx reply gives a null body.
     */
    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().post(new PushIdRegisteredEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // Transport or conversion failures post the same event type with ApiStatus.ERROR_CODE and
        // the Throwable, so subscribers tell them from replies by the code.
        EventBus.getDefault().post(new PushIdRegisteredEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
