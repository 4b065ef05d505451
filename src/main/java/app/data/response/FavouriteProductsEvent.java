/*
 * An ApiEvent carrying a list of ProductJM, created from an HTTP code with the list or from a code
 * with the Throwable of a failed call.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class FavouriteProductsEvent extends ApiEvent<ProductJM> {

    public FavouriteProductsEvent(int httpStatusCode, List<ProductJM> data) {
        super(httpStatusCode, data);
    }

    public FavouriteProductsEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
