package app.network.callback;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import app.data.response.OrderDetailResponse;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderResponseCallback implements Callback<OrderResponse> {
    public OrderResponseCallback(ApiClient owner) {}

    /**
     * Runs for any HTTP reply, error statuses included; body() is null unless the status is 2xx.
     */
    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new OrderDetailResponse(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        // -150 is never an HTTP status, so it marks a call that got no reply.
        c_2.c().a(new OrderDetailResponse(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
        t.printStackTrace();
    }
}
