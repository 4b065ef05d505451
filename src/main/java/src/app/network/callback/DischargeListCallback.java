package app.network.callback;

import com.peltavel.paksazan.customer.data.requestPackage.DischargeHistoryList;

import app.data.response.DischargeListEvent;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DischargeListCallback implements Callback<DischargeHistoryList> {
    public DischargeListCallback(ApiClient owner) {}

    /**
     * The HTTP code is passed on unchecked, so receivers see 4xx and 5xx here too, with a null
     * body.
     */
    @Override
    public void onResponse(Call<DischargeHistoryList> call, Response<DischargeHistoryList> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().b(new DischargeListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<DischargeHistoryList> call, Throwable t) {
        // The -150 code marks a call that failed without any HTTP reply.
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
        c_2.c().a(new DischargeListEvent(-150, t));
    }
}
