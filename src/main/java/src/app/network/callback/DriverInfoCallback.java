package app.network.callback;

import com.peltavel.paksazan.customer.data.driver.DriverHeaderJM;

import app.data.response.PackageDriverEvent;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverInfoCallback implements Callback<DriverHeaderJM> {
    public DriverInfoCallback(ApiClient owner) {}

    /**
     * A non-2xx reply still lands here, and the event then holds a null driver header.
     */
    @Override
    public void onResponse(Call<DriverHeaderJM> call, Response<DriverHeaderJM> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new PackageDriverEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<DriverHeaderJM> call, Throwable t) {
        // -150 is used in place of a status because no reply was received.
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
        c_2.c().a(new PackageDriverEvent(-150, t));
    }
}
