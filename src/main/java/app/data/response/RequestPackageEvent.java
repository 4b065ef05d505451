/*
 * An ApiEvent carrying one ResponseGeneric, created from an HTTP code with the reply body or from
 * a code with the Throwable of a failed call.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class RequestPackageEvent extends ApiEvent<ResponseGeneric> {

    public RequestPackageEvent(int httpStatusCode, ResponseGeneric data) {
        super(httpStatusCode, data);
    }

    public RequestPackageEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
