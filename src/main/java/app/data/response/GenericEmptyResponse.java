package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import java.util.List;

public class GenericEmptyResponse extends ApiEvent<ResponseGeneric> {

    /**
     * The List cast selects the list constructor; status 0 resolves to 404.
     */
    public GenericEmptyResponse() {
        super(0,(List<ResponseGeneric>) null);
    }
}
