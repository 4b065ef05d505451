package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

/**
 * Result carrying a ResponseGeneric body, or the error when no response arrived.
 */
public class DriverStatusEvent extends ApiEvent<ResponseGeneric> {
    public DriverStatusEvent(int httpStatusCode, ResponseGeneric data) {
        super(httpStatusCode, data);
    }

    public DriverStatusEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
