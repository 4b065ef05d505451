/*
 * Order detail reply or error; an IOException error under a non-200 code resolves to -200.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.order.OrderResponse;

public class OrderDetailResponse extends ApiEvent<OrderResponse> {

    public OrderDetailResponse(int code, Throwable error) {

        super(code, error);
    }

    public OrderDetailResponse(int status, OrderResponse items) {

        super(status, items);
    }
}
