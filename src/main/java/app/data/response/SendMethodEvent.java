/*
 * An ApiEvent of one OrderResponse, built from a code with the item or with a Throwable; a
 * protected constructor gives status 0 and a null list.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import java.util.List;

public class SendMethodEvent extends ApiEvent<OrderResponse> {

    protected SendMethodEvent() {
        super(0, (List<OrderResponse>) null);
    }

    public SendMethodEvent(int code, OrderResponse item) {
        super(code, item);
    }

    public SendMethodEvent(int code, Throwable error) {
        super(code, error);
    }
}
