package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

/**
 * Typed on ProductJM; the success constructor takes the whole product list, possibly null.
 */
public class ProductsEvent extends ApiEvent<ProductJM> {

    public ProductsEvent(int httpStatusCode, List<ProductJM> data) {
        super(httpStatusCode, data);
    }

    public ProductsEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
