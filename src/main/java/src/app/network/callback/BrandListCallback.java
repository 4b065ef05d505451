package app.network.callback;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import app.data.response.BrandListResponse;

import i.a.a.c_2;

import j.a.a_2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the fetched brands in the owning ApiClient and broadcasts them.
 */
public class BrandListCallback implements Callback<List<BrandJM>> {

    public final ApiClient owner;

    public BrandListCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<List<BrandJM>> call, Response<List<BrandJM>> response) {
        a_2.c.a("Network Response ---> " + response.code() + " " + call.request().url(), new Object[0]);
        // Stored before the event goes out; an error status stores null, replacing any earlier
        // list.
        owner.brands = response.body();
        c_2.c().a(new BrandListResponse(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<BrandJM>> call, Throwable t) {
        // On failure the stored brands are left as they were; -150 marks the missing reply.
        c_2.c().a(new BrandListResponse(-150, t));
        a_2.c.a("Network Response ---> Failed " + call.request().url(), new Object[0]);
    }
}
