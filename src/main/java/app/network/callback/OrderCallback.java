/*
 * Retrofit callback for an order request that posts an OrderEvent on the default EventBus. The
 * event carries the requestTag given at construction so subscribers can tell which request a reply
 * belongs to.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import app.data.response.OrderEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCallback implements Callback<OrderResponse> {

    public final String requestTag;

    public OrderCallback(ApiClient presenter, String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        // The status code is passed as it is, and a 4xx or 5xx reply arrives here with a null body
        // rather than in onFailure.
        EventBus.getDefault().post(new OrderEvent(response.code(), response.body(), requestTag));
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        EventBus.getDefault().post(new OrderEvent(ApiStatus.ERROR_CODE, t, requestTag));
        Timber.d("Network Response ---> Failed " + call.request().url());
        // The stack trace goes to standard error in addition to the Timber line above.
        t.printStackTrace();
    }
}
