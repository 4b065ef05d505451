/*
 * An ApiEvent carrying one ResponseGeneric, created from an HTTP code with the reply body or from
 * a code with a failure's Throwable.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class RequestMoneyEvent extends ApiEvent<ResponseGeneric> {

    public RequestMoneyEvent(int httpStatusCode, ResponseGeneric data) {
        super(httpStatusCode, data);
    }

    public RequestMoneyEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
