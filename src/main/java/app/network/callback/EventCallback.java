package app.network.callback;

import app.data.response.ApiEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the given event with the answer (HTTP code and body, or ERROR_CODE and the failure) and
 * posts it, so each answer reaches only the screen that subscribes to that event class.
 */
public class EventCallback<T> implements Callback<T> {

    public final ApiEvent event;

    public EventCallback(ApiEvent event) {
        this.event = event;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
        event.statusCode = response.code();
        T body = response.body();
        if (body instanceof List) {
            event.data = (List) body;
        } else if (body != null) {
            event.data = new ArrayList();
            event.data.add(body);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        event.statusCode = ApiStatus.ERROR_CODE;
        event.error = t;
        EventBus.getDefault().post(event);
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
