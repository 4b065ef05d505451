/*
 * Retrofit callback that reports the invited-users list request as an InvitedUsersEvent on the
 * default EventBus. Any finished HTTP exchange, successful or not, goes through onResponse with
 * its status code and body. A network or conversion failure goes through onFailure with
 * ApiStatus.ERROR_CODE and the Throwable.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.invite.InvitedUserJM;

import app.data.response.InvitedUsersEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitedUsersCallback implements Callback<List<InvitedUserJM>> {
    public InvitedUsersCallback(ApiClient presenter) {

    }

    @Override
    public void onResponse(Call<List<InvitedUserJM>> call, Response<List<InvitedUserJM>> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        EventBus.getDefault().post(new InvitedUsersEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<InvitedUserJM>> call, Throwable t) {
        EventBus.getDefault().post(new InvitedUsersEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
