/*
 * Similar-products event with status 0 and null data; the cast selects the list constructor.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class SimilarProductsEvent extends ApiEvent<ProductJM> {

    public SimilarProductsEvent() {
        super(0,(List<ProductJM>) null);
    }
}
