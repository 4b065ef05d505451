/*
 * Purchase reply or error in an ApiEvent; a null reply leaves data null and getData() returns
 * null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class BuyProductEvent extends ApiEvent<ResponseGeneric>{

    public BuyProductEvent(int status, ResponseGeneric items) {

        super(status,items);
    }

    public BuyProductEvent(int code, Throwable error) {

        super(code, error);
    }
}
