package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

/**
 * Result carrying a ResponseGeneric body, or the error when no response arrived.
 */
public class GenericStatusEvent extends ApiEvent<ResponseGeneric> {

    public GenericStatusEvent(int httpStatusCode, ResponseGeneric data) {
        super(httpStatusCode, data);
    }

    public GenericStatusEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
