/*
 * Relays an OrderResponse fetch as an OrderDetailResponse event on the default EventBus, logging
 * replies and failures with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import app.data.response.OrderDetailResponse;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderResponseCallback implements Callback<OrderResponse> {
    public OrderResponseCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Non-2xx replies also land here, with a null body.
        EventBus.getDefault().post(new OrderDetailResponse(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        EventBus.getDefault().post(new OrderDetailResponse(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
        // Prints the full stack trace after the event is posted, since the Timber line above
        // records only the URL.
        t.printStackTrace();
    }
}
