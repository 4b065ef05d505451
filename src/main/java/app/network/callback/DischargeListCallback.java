/*
 * Publishes a DischargeHistoryList fetch as a DischargeListEvent. Replies are posted sticky and
 * failures plainly, each with a Timber log of the URL.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.requestPackage.DischargeHistoryList;

import app.data.response.DischargeListEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DischargeListCallback implements Callback<DischargeHistoryList> {
    public DischargeListCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<DischargeHistoryList> call, Response<DischargeHistoryList> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        // Sticky keeps this event on the bus, so a screen that registers later still receives the
        // latest list.
        EventBus.getDefault().postSticky(new DischargeListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<DischargeHistoryList> call, Throwable t) {
        Timber.d("Network Response ---> Failed " + call.request().url());
        // Not sticky, so a later subscriber gets the earlier sticky reply, if any, rather than
        // this error.
        EventBus.getDefault().post(new DischargeListEvent(ApiStatus.ERROR_CODE, t));
    }
}
