/*
 * Order reply or error, plus a label supplied by the caller that travels with the event.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

public class OrderEvent extends ApiEvent<OrderResponse>{

    /**
     * Copied from the constructor argument in both paths, reply and error.
     */
    public String label;

    public OrderEvent(int status, Throwable error,String label) {

        super(status,error);
        this.label = label;
    }

    public OrderEvent(int code, OrderResponse items,String label) {

        super(code,items);
        this.label = label;
    }
}
