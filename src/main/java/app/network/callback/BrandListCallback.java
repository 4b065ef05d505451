/*
 * Receives a brand list from Retrofit, stores it in the owning ApiClient's brands field, then
 * posts a BrandListResponse, so subscribers and later readers of the client share one list.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import app.data.response.BrandListResponse;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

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
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Written before posting, so subscribers reading owner.brands see the new list; a non-2xx
        // reply overwrites it with null.
        owner.brands = response.body();
        EventBus.getDefault().post(new BrandListResponse(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<BrandJM>> call, Throwable t) {
        // A failure leaves owner.brands holding whatever it held before.
        EventBus.getDefault().post(new BrandListResponse(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
