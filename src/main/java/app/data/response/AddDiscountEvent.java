/*
 * Holds one order reply for a discount call, or the error; with status 200 and no reply,
 * resolveStatusCode gives 404.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

public class AddDiscountEvent extends ApiEvent<OrderResponse> {

    public AddDiscountEvent(int status, OrderResponse items) {

        super(status, items);
    }

    public AddDiscountEvent(int code, Throwable error) {

        super(code, error);
    }
}
