/*
 * Relays the result of an add-address Retrofit call as an AddAddressEvent on the default EventBus,
 * logging each reply's status and URL and each failure's URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.profile.AddAddressResponseJm;

import app.data.response.AddAddressEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressCallback implements Callback<AddAddressResponseJm> {
    public AddAddressCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<AddAddressResponseJm> call, Response<AddAddressResponseJm> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Retrofit calls onResponse for every HTTP status, so subscribers must check the code;
        // non-2xx replies carry a null body.
        EventBus.getDefault().post(new AddAddressEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<AddAddressResponseJm> call, Throwable t) {
        EventBus.getDefault().post(new AddAddressEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
