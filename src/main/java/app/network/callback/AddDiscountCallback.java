/*
 * Relays the OrderResponse outcome of a Retrofit call as an AddDiscountEvent on the default
 * EventBus, after logging the status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import app.data.response.AddDiscountEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDiscountCallback implements Callback<OrderResponse> {
    public AddDiscountCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().post(new AddDiscountEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        // On a transport or conversion failure there is no HTTP status, so the event carries
        // ApiStatus.ERROR_CODE and the Throwable instead of a body.
        EventBus.getDefault().post(new AddDiscountEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
