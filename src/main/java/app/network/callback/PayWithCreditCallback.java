/*
 * A Retrofit callback for a ResponseGeneric call that posts PayWithCreditEvent with the HTTP code
 * and body on a reply, or ERROR_CODE and the Throwable on failure.
 */
package app.network.callback;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.PayWithCreditEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps every outcome in PayWithCreditEvent; the client argument is not kept.
 */
public class PayWithCreditCallback implements Callback<ResponseGeneric> {

    public PayWithCreditCallback(ApiClient client) {
    }

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Posted plain, not sticky, so only subscribers registered when the reply arrives see it;
        // a non-2xx reply carries a null body.
        EventBus.getDefault().post(new PayWithCreditEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable error) {
        EventBus.getDefault().post(new PayWithCreditEvent(ApiStatus.ERROR_CODE, error));
        Timber.d("Network Response ---> Failed " + call.request().url());
        // The stack trace goes to standard error after the event has already been posted.
        error.printStackTrace();
    }
}
