package app.network.callback;

import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryList;

import app.data.response.PackageListEvent;

import i.a.a.c_2;

import j.a.a_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageRequestsCallback implements Callback<PackageHistoryList> {
    public PackageRequestsCallback(ApiClient owner) {}

    /**
     * Receives success and error statuses alike; the list body is null whenever the status is not
     * 2xx.
     */
    @Override
    public void onResponse(Call<PackageHistoryList> call, Response<PackageHistoryList> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().b(new PackageListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<PackageHistoryList> call, Throwable t) {
        // -150 marks a call that ended without a reply, such as a network or parsing error.
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
        c_2.c().a(new PackageListEvent(-150, t));
    }
}
