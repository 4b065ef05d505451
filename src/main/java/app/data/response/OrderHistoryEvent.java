/*
 * An ApiEvent carrying a list of OrderHistoryJM; ApiClient.fetchOrders posts it with the reply
 * code and list, or with ERROR_CODE and the Throwable, and a protected constructor gives status 0
 * and no list.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;

import java.util.List;

public class OrderHistoryEvent extends ApiEvent<OrderHistoryJM> {

    protected OrderHistoryEvent() {
        super(0, (List<OrderHistoryJM>) null);
    }

    public OrderHistoryEvent(int status, List<OrderHistoryJM> orders) {
        super(status, orders);
    }

    public OrderHistoryEvent(int status, Throwable error) {
        super(status, error);
    }
}
