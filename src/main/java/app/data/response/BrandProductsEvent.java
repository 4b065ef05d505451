/*
 * Product event built with status 0 and no data; the cast selects ApiEvent's list constructor.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class BrandProductsEvent extends ApiEvent<ProductJM> {

    public BrandProductsEvent() {
        super(0,(List<ProductJM>) null);
    }
}
