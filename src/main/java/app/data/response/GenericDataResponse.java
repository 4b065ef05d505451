package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGenericData;

/**
 * A single item; a null item with status 200 resolves to 404.
 */
public class GenericDataResponse extends ApiEvent<ResponseGenericData> {

    public GenericDataResponse(int status, ResponseGenericData items) {

        super(status, items);
    }

    public GenericDataResponse(int code, Throwable error) {

        super(code, error);
    }
}
