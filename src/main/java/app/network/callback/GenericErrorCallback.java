package app.network.callback;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.model.event.GenericStatusEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts GenericStatusEvent for every outcome, distinguishing them only by code.
 */
public class GenericErrorCallback implements Callback<ResponseGeneric> {
    public GenericErrorCallback(ApiClient presenter) {

    }

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        j.a.a_2.c.a("Network Response ---> " + response.toString() + " " + call.request().a, new Object[0]);
        // Error statuses reach here with a null body.
        EventBus.getDefault().post(new GenericStatusEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // -150 marks a transport failure.
        EventBus.getDefault().post(new GenericStatusEvent(-150, t));
        j.a.a_2.c.a("Network Response ---> Failed " + call.request().a, new Object[0]);
        t.printStackTrace();
    }
}
