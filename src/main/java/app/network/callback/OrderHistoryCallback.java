/*
 * Turns the result of an order-history call into an OrderHistoryResponse event on the default
 * EventBus, carrying the HTTP code and body, or ApiStatus.ERROR_CODE and the Throwable when no
 * reply came.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.buy.history.OrderHistoryListJM;

import app.data.response.OrderHistoryResponse;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryCallback implements Callback<OrderHistoryListJM> {
    public OrderHistoryCallback(ApiClient owner) {}

    /**
     * Error statuses arrive here too, with a null body; only the code tells them apart.
     */
    @Override
    public void onResponse(Call<OrderHistoryListJM> call, Response<OrderHistoryListJM> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Posted sticky, so a subscriber that registers later still gets the latest reply; each
        // new reply replaces the earlier one.
        EventBus.getDefault().postSticky(new OrderHistoryResponse(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<OrderHistoryListJM> call, Throwable t) {
        Timber.d("Network Response ---> Failed " + call.request().url());
        // A plain post is not kept, so the last sticky reply stays in place for late subscribers
        // even after this failure.
        EventBus.getDefault().post(new OrderHistoryResponse(ApiStatus.ERROR_CODE, t));
    }
}
