/*
 * Retrofit callback for a request that returns a product list. It stores the body on the ApiClient
 * passed in and posts a FavouriteProductsEvent on the default EventBus with the status code. A
 * transport failure posts the event with ApiStatus.ERROR_CODE and the Throwable instead.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import app.data.response.FavouriteProductsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the product list on the shared client and broadcasts it as a FavouriteProductsEvent; HTTP error
 * codes still arrive through onResponse.
 */
public class FavouriteProductsCallback implements Callback<List<ProductJM>> {

    public final ApiClient presenter;

    public FavouriteProductsCallback(ApiClient presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<ProductJM>> call, Response<List<ProductJM>> response) {
        // Retrofit gives a null body for a non-2xx status, so an error reply replaces any earlier
        // list with null.
        presenter.favouriteProducts = response.body();
        Timber.d("Network Response ---> " + response + " " + call.request().url());
        EventBus.getDefault().post(new FavouriteProductsEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<ProductJM>> call, Throwable t) {
        // The stored list is not touched here, so it keeps whatever the last completed response
        // left.
        EventBus.getDefault().post(new FavouriteProductsEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
