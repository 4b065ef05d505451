/*
 * Survey list kept as given, or an error; status 200 with a null list resolves to 404.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.survey.SurveyJM;

import java.util.List;

public class SurveysEvent extends ApiEvent<SurveyJM>{

    public SurveysEvent(int status, List<SurveyJM> items) {

        super(status, items);
    }

    public SurveysEvent(int code, Throwable error) {

        super(code, error);
    }
}
