/*
 * Turns the outcome of a Retrofit call returning ResponseGenericData into an AboutEvent on the
 * default EventBus, logging status and URL with Timber. Replies of any HTTP status are posted
 * sticky, and failures are posted plainly.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGenericData;

import app.data.response.AboutEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutCallback implements Callback<ResponseGenericData> {
    public AboutCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGenericData> call, Response<ResponseGenericData> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Sticky, so a subscriber that registers after the reply still gets the latest AboutEvent;
        // a non-2xx status arrives with a null body.
        EventBus.getDefault().postSticky(new AboutEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGenericData> call, Throwable t) {
        EventBus.getDefault().post(new AboutEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
