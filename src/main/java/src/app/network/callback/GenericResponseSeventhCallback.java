package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.GenericResponseCarrier;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericResponseSeventhCallback implements Callback<ResponseGeneric> {
    public GenericResponseSeventhCallback(ApiClient owner) {}

    /**
     * 4xx and 5xx replies are delivered here as well, each wrapped with a null body.
     */
    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new GenericResponseCarrier(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // -150 lies below every HTTP status, marking a network or parsing failure.
        c_2.c().a(new GenericResponseCarrier(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
