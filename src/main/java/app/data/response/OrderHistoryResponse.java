/*
 * Wraps one order history list reply or the error; a null reply leaves data null and getData()
 * returns null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.buy.history.OrderHistoryListJM;

public class OrderHistoryResponse extends ApiEvent<OrderHistoryListJM> {

    public OrderHistoryResponse(int status, OrderHistoryListJM items) {

        super(status, items);
    }

    public OrderHistoryResponse(int code, Throwable error) {

        super(code, error);
    }
}
