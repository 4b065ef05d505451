package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.GenericResponseContainer;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericResponseCallback3 implements Callback<ResponseGeneric> {
    public GenericResponseCallback3(ApiClient owner) {}

    /**
     * Both 2xx and error replies end here; only 2xx replies carry a parsed body, others pass null
     * on.
     */
    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new GenericResponseContainer(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // Failures use -150, a value no HTTP status can take.
        c_2.c().a(new GenericResponseContainer(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
