package app.network.callback;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import app.data.response.BrandListEvent;

import i.a.a.c_2;

import j.a.a_2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandListRetryCallback implements Callback<List<BrandJM>> {
    public BrandListRetryCallback(ApiClient owner) {}

    /**
     * Unlike BrandListCallback, this keeps nothing on the ApiClient; error statuses pass a null
     * list.
     */
    @Override
    public void onResponse(Call<List<BrandJM>> call, Response<List<BrandJM>> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        c_2.c().a(new BrandListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<BrandJM>> call, Throwable t) {
        // -150 is outside the HTTP status range, marking a call with no reply.
        c_2.c().a(new BrandListEvent(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
