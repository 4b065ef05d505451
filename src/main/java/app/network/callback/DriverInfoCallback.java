/*
 * Relays a DriverHeaderJM fetch as a PackageDriverEvent on the default EventBus; replies carry
 * code and body, and failures carry ApiStatus.ERROR_CODE and the Throwable.
 */
package app.network.callback;

import com.peltavel.paksazan.customer.data.driver.DriverHeaderJM;

import app.data.response.PackageDriverEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverInfoCallback implements Callback<DriverHeaderJM> {
    public DriverInfoCallback(ApiClient owner) {}

    @Override
    public void onResponse(Call<DriverHeaderJM> call, Response<DriverHeaderJM> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().post(new PackageDriverEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<DriverHeaderJM> call, Throwable t) {
        // Logged before posting, so the log line comes before any subscriber work that runs
        // synchronously on the posting thread.
        Timber.d("Network Response ---> Failed " + call.request().url());
        EventBus.getDefault().post(new PackageDriverEvent(ApiStatus.ERROR_CODE, t));
    }
}
