/*
 * Both Retrofit outcomes end in one SendMethodEvent, posted to the default EventBus through
 * different constructors. onResponse passes the status code and the OrderResponse; onFailure
 * passes the Throwable.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import app.data.response.SendMethodEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the reply to a send-method choice as a SendMethodEvent; ERROR_CODE when no reply arrived.
 */
public class SendMethodCallback implements Callback<OrderResponse> {
    public SendMethodCallback(ApiClient presenter) {
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // For non-2xx codes Retrofit's body() returns null, so subscribers must check the code
        // before using the item.
        EventBus.getDefault().post(new SendMethodEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        EventBus.getDefault().post(new SendMethodEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
