/*
 * Publishes a ResponseGenericData fetch as a TextEvent on the default EventBus. Replies are posted
 * sticky, so later subscribers still get them, and failures are posted plainly.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGenericData;

import app.data.response.TextEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextCallback implements Callback<ResponseGenericData> {
    public TextCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGenericData> call, Response<ResponseGenericData> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().postSticky(new TextEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGenericData> call, Throwable t) {
        // A plain post here does not replace an earlier sticky TextEvent, which later subscribers
        // will still receive.
        EventBus.getDefault().post(new TextEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
