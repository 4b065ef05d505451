/*
 * An ApiEvent carrying a list of ProductJM; ApiClient.fetchProducts posts it sticky on a reply and
 * plain, with ERROR_CODE and the Throwable, on failure.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class ProductListResultEvent extends ApiEvent<ProductJM> {

    public ProductListResultEvent(int httpStatusCode, List<ProductJM> data) {
        super(httpStatusCode, data);
    }

    public ProductListResultEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }
}
