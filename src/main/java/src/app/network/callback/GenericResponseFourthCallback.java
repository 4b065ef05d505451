package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.CancelOrderEvent;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericResponseFourthCallback implements Callback<ResponseGeneric> {
    public GenericResponseFourthCallback(ApiClient owner) {}

    /**
     * Replies go out as CancelOrderEvent; error statuses come here too and carry a null body.
     */
    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new CancelOrderEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // -150 stands in for the status when the call failed before any reply.
        c_2.c().a(new CancelOrderEvent(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
