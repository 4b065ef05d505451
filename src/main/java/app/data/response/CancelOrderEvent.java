/*
 * Cancel-order reply or error; an IOException error with a non-200 code makes resolveStatusCode
 * return -200.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class CancelOrderEvent extends ApiEvent<ResponseGeneric>{

    public CancelOrderEvent(int code, ResponseGeneric items) {

        super(code,items);
    }

    public CancelOrderEvent(int code, Throwable error) {

        super(code, error);
    }
}
