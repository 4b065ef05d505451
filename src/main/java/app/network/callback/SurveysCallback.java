/*
 * Retrofit callback for the survey list request. It posts a SurveysEvent on the default EventBus
 * with the status code and list on a completed exchange, or with ApiStatus.ERROR_CODE and the
 * Throwable on failure.
 */
package app.network.callback;

import timber.log.Timber;

import com.peltavel.paksazan.customer.data.survey.SurveyJM;

import app.data.response.SurveysEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveysCallback implements Callback<List<SurveyJM>> {
    public SurveysCallback(ApiClient presenter) {

    }

    @Override
    public void onResponse(Call<List<SurveyJM>> call, Response<List<SurveyJM>> response) {
        Timber.d("Network Response ---> " + response.toString() + " " + call.request().url());
        // The list is null whenever the status is not 2xx, so subscribers should check the code
        // first.
        EventBus.getDefault().post(new SurveysEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<List<SurveyJM>> call, Throwable t) {
        EventBus.getDefault().post(new SurveysEvent(ApiStatus.ERROR_CODE, t));
        Timber.d("Network Response ---> Failed " + call.request().url());
    }
}
