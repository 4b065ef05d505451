/*
 * Relays the ResponseGeneric outcome of a product-suggestion call as a ProductSuggestEvent on the
 * default EventBus, with Timber logging of status and URL.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.ProductSuggestEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSuggestCallback implements Callback<ResponseGeneric> {
    public ProductSuggestCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Subscribers receive the HTTP code as it is; a non-2xx reply arrives here as well, with a
        // null body.
        EventBus.getDefault().post(new ProductSuggestEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        EventBus.getDefault().post(new ProductSuggestEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
