/*
 * Relays a BankInfoResponse call's outcome as a BankInfoEvent on the default EventBus; replies
 * keep their HTTP code and body, and failures get ApiStatus.ERROR_CODE and the Throwable.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.moneyRequest.BankInfoResponse;

import app.data.response.BankInfoEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankInfoCallback implements Callback<BankInfoResponse> {
    public BankInfoCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<BankInfoResponse> call, Response<BankInfoResponse> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Posted non-sticky, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new BankInfoEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<BankInfoResponse> call, Throwable t) {
        EventBus.getDefault().post(new BankInfoEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
