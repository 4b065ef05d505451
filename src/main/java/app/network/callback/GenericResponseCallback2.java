package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.GenericResponseFailover;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps every outcome in GenericResponseFailover; the client argument is not kept.
 */
public class GenericResponseCallback2 implements Callback<ResponseGeneric> {

    public GenericResponseCallback2(ApiClient client) {
    }

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        j.a.a_2.c.a("Network Response ---> " + response.code() + " " + call.request().a, new Object[0]);
        // The body may be null for non-2xx statuses; the event carries it unchanged.
        i.a.a.c_2.c().a(new GenericResponseFailover(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable error) {
        // No response exists here, so ERROR_CODE stands in for the status; the stack trace is
        // printed too.
        i.a.a.c_2.c().a(new GenericResponseFailover(ApiResultEvent.ERROR_CODE, error));
        j.a.a_2.c.a("Network Response ---> " + "Failed" + " " + call.request().a, new Object[0]);
        error.printStackTrace();
    }
}
