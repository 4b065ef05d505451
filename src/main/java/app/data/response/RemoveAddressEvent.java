/*
 * An ApiEvent of one ResponseGeneric, built from a status with the item or with a Throwable; the
 * protected no-argument constructor gives status 0 and a null list.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import java.util.List;

public class RemoveAddressEvent extends ApiEvent<ResponseGeneric> {

    protected RemoveAddressEvent() {
        super(0, (List<ResponseGeneric>) null);
    }

    public RemoveAddressEvent(int status, ResponseGeneric item) {
        super(status, item);
    }

    public RemoveAddressEvent(int status, Throwable error) {
        super(status, error);
    }
}
