/*
 * Relays the ResponseGeneric outcome of a problem report as a ReportProblemEvent on the default
 * EventBus, logging status and URL with Timber.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.ReportProblemEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportProblemCallback implements Callback<ResponseGeneric> {
    public ReportProblemCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Every HTTP status reaches here, so a rejected report arrives as an event with its code
        // and a null body.
        EventBus.getDefault().post(new ReportProblemEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        EventBus.getDefault().post(new ReportProblemEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
