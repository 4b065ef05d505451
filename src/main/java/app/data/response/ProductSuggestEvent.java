/*
 * Product suggestion reply or error; a non-null reply becomes a one-item list, a null one leaves
 * data null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class ProductSuggestEvent extends ApiEvent<ResponseGeneric>{

    public ProductSuggestEvent(int status, ResponseGeneric items) {

        super(status,items);
    }

    public ProductSuggestEvent(int code, Throwable error) {

        super(code, error);
    }
}
