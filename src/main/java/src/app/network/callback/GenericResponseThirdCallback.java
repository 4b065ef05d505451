package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.GenericResponseBox;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericResponseThirdCallback implements Callback<ResponseGeneric> {
    public GenericResponseThirdCallback(ApiClient owner) {}

    /**
     * Any HTTP reply ends here, including 4xx and 5xx, whose body is null.
     */
    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new GenericResponseBox(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // -150 signals that no status exists for this call; the Throwable carries the cause.
        c_2.c().a(new GenericResponseBox(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
