/*
 * Relays the ResponseGeneric outcome of a bank-info registration as a RegisterBankInfoEvent on the
 * default EventBus, logging status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.RegisterBankInfoEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterBankInfoCallback implements Callback<ResponseGeneric> {
    public RegisterBankInfoCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Posted non-sticky, so a subscriber that registers after this reply never sees it.
        EventBus.getDefault().post(new RegisterBankInfoEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // Failures go through the same event type and are told apart by ApiStatus.ERROR_CODE.
        EventBus.getDefault().post(new RegisterBankInfoEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
