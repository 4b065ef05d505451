/*
 * Publishes a PackageHistoryList fetch as a PackageListEvent. Replies are posted sticky, so late
 * subscribers still get the last list, and failures are posted plainly.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryList;

import app.data.response.PackageListEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageRequestsCallback implements Callback<PackageHistoryList> {
    public PackageRequestsCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<PackageHistoryList> call, Response<PackageHistoryList> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().postSticky(new PackageListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<PackageHistoryList> call, Throwable t) {
        Timber.d("Network Response ---> Failed " + call.request().url());
        // Not sticky: a failure reaches only current subscribers and leaves any earlier sticky
        // list on the bus for later ones.
        EventBus.getDefault().post(new PackageListEvent(ApiStatus.ERROR_CODE, t));
    }
}
