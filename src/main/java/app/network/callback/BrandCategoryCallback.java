/*
 * Relays a brand-list Retrofit call as a BrandCategoryEvent on the default EventBus, without
 * keeping the list anywhere, and logs the status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import app.data.response.BrandCategoryEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandCategoryCallback implements Callback<List<BrandJM>> {
    public BrandCategoryCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<List<BrandJM>> call, Response<List<BrandJM>> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // A non-2xx status still lands here with a null list, so subscribers must check the code
        // before reading it.
        EventBus.getDefault().post(new BrandCategoryEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<BrandJM>> call, Throwable t) {
        EventBus.getDefault().post(new BrandCategoryEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
