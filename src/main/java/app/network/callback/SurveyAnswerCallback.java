/*
 * Retrofit callback for submitting a survey answer. It turns both outcomes into a
 * SurveyAnswerEvent on the default EventBus so the screen that sent the answer can react.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import app.data.response.SurveyAnswerEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts SurveyAnswerEvent for both outcomes, keyed by the response code.
 */
public class SurveyAnswerCallback implements Callback<ResponseGeneric> {
    public SurveyAnswerCallback(ApiClient presenter) {

    }

    @Override
    public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        // A rejected answer still comes through here with its HTTP code and a null body, not
        // through onFailure.
        EventBus.getDefault().post(new SurveyAnswerEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<ResponseGeneric> call, Throwable t) {
        // Reached only when no HTTP response could be used, for example because the connection
        // dropped or the reply could not be converted.
        EventBus.getDefault().post(new SurveyAnswerEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
