/*
 * Survey answer reply or error; a non-null reply becomes a one-item list, a null one leaves data
 * null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class SurveyAnswerEvent extends ApiEvent<ResponseGeneric>{

    public SurveyAnswerEvent(int status, ResponseGeneric items) {

        super(status,items);
    }

    public SurveyAnswerEvent(int code, Throwable error) {

        super(code, error);
    }
}
