/*
 * An ApiEvent of ProductJM that can only be built empty, with status 0 and a null list.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class CustomProductsEvent extends ApiEvent<ProductJM> {

    public CustomProductsEvent() {
        super(0, (List<ProductJM>) null);
    }
}
