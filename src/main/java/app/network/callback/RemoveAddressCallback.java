package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.RemoveAddressEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveAddressCallback implements Callback<ResponseGeneric> {

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        EventBus.getDefault().post(new RemoveAddressEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        EventBus.getDefault().post(new RemoveAddressEvent(-150, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
