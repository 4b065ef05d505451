/*
 * An ApiEvent of ResponseGeneric that can only be built empty, with status 0 and a null list.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import java.util.List;

public class SendReviewEvent extends ApiEvent<ResponseGeneric> {

    public SendReviewEvent() {
        super(0, (List<ResponseGeneric>) null);
    }

}
