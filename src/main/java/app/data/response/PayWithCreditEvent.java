/*
 * Credit payment reply or error; with a non-200 code and a null error, resolveStatusCode reports
 * 404.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class PayWithCreditEvent  extends ApiEvent<ResponseGeneric>{

    public PayWithCreditEvent(int code, Throwable error) {

        super(code,error);
    }

    public PayWithCreditEvent(int status, ResponseGeneric items) {

        super(status, items);
    }
}
