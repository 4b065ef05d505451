/*
 * An ApiEvent of one ResponseGeneric, built from a status with the item or with a Throwable; the
 * protected no-argument constructor gives status 0 and a null list.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import java.util.List;

public class InviteSmsEvent extends ApiEvent<ResponseGeneric> {

    protected InviteSmsEvent() {
        super(0, (List<ResponseGeneric>) null);
    }

    public InviteSmsEvent(int status, ResponseGeneric item) {
        super(status, item);
    }

    public InviteSmsEvent(int status, Throwable error) {
        super(status, error);
    }
}
