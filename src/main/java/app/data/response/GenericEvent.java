package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

/**
 * Result carrying a ResponseGeneric body, or the error when no response arrived.
 */
public class GenericEvent extends ApiEvent<ResponseGeneric> {

    public GenericEvent(int httpStatusCode, ResponseGeneric data) {
        super(httpStatusCode, data);
    }

    public GenericEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
