/*
 * A Retrofit callback that turns a WithdrawRequestList call into a RequestListEvent: a reply is
 * posted sticky with its HTTP code and body, a failure plain with ApiStatus.ERROR_CODE and the
 * Throwable.
 */
package app.network.callback;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestList;

import app.data.response.RequestListEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllRequestsCallback implements Callback<WithdrawRequestList> {
    public GetAllRequestsCallback(ApiClient client) {
    }

    @Override
    public void onResponse(Call<WithdrawRequestList> call, Response<WithdrawRequestList> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Sticky, so a screen that registers after the reply still gets the last list; for a
        // non-2xx reply the body is null.
        EventBus.getDefault().postSticky(new RequestListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<WithdrawRequestList> call, Throwable error) {
        EventBus.getDefault().post(new RequestListEvent(ApiStatus.ERROR_CODE, error));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
