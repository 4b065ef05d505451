package app.data.response;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

import java.util.List;

public class OrderEvent2 extends ApiEvent<OrderResponse> {

    /**
     * Status 0 and no data; the cast selects the list overload over others.
     */
    protected OrderEvent2() {
        super(0, (List<OrderResponse>) null);
    }

    public OrderEvent2(int code, OrderResponse item) {
        super(code, item);
    }

    public OrderEvent2(int code, Throwable error) {
        super(code, error);
    }
}
