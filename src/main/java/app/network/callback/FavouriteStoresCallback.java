/*
 * Retrofit callback that reports a favourite-store list request as a FavouriteStoresEvent on the
 * default EventBus. The event carries the requestTag given at construction so subscribers can
 * match it to the call that made it. Completed exchanges carry the HTTP code and body, and
 * transport failures carry ApiStatus.ERROR_CODE and the Throwable.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.store.FavouriteStoreJM;

import app.data.response.FavouriteStoresEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteStoresCallback implements Callback<List<FavouriteStoreJM>> {

    public final String requestTag;

    public FavouriteStoresCallback(ApiClient presenter, String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Call<List<FavouriteStoreJM>> call, Response<List<FavouriteStoreJM>> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        // The body is null for a non-2xx status, so subscribers must check the code before reading
        // the list.
        EventBus.getDefault().post(new FavouriteStoresEvent(response.code(), response.body(), requestTag));
    }

    @Override
    public void onFailure(Call<List<FavouriteStoreJM>> call, Throwable t) {
        EventBus.getDefault().post(new FavouriteStoresEvent(ApiStatus.ERROR_CODE, t, requestTag));
        Timber.d("Network Response ---> Failed " + call.request().url());
        t.printStackTrace();
    }
}
