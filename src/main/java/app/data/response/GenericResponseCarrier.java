package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

/**
 * A single generic response; a null item with status 200 resolves to 404.
 */
public class GenericResponseCarrier extends ApiEvent<ResponseGeneric>{

    public GenericResponseCarrier(int status, ResponseGeneric items) {

        super(status,items);
    }

    public GenericResponseCarrier(int code, Throwable error) {

        super(code, error);
    }
}
