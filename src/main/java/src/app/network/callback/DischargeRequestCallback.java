package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.DischargeResultEvent;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DischargeRequestCallback implements Callback<ResponseGeneric> {
    public DischargeRequestCallback(ApiClient owner) {}

    /**
     * Replies go out as DischargeResultEvent whatever their status; non-2xx ones have a null body.
     */
    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new DischargeResultEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // -150 cannot be a real HTTP status, so receivers can tell this case apart.
        c_2.c().a(new DischargeResultEvent(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
