package app.network.callback;

import com.peltavel.paksazan.customer.data.profile.AddAddressResponseJm;

import app.data.response.AddAddressEvent;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressCallback implements Callback<AddAddressResponseJm> {
    public AddAddressCallback(ApiClient owner) {}

    /**
     * A rejected request still arrives here with its error status and a null body, not through
     * onFailure.
     */
    @Override
    public void onResponse(Call<AddAddressResponseJm> call, Response<AddAddressResponseJm> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new AddAddressEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<AddAddressResponseJm> call, Throwable t) {
        // -150 flags a call that produced no HTTP reply at all.
        c_2.c().a(new AddAddressEvent(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
