package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class ProductEmptyResponseAlt extends ApiEvent<ProductJM> {

    /**
     * The List cast selects the list constructor, because a bare null is ambiguous.
     */
    public ProductEmptyResponseAlt() {
        super(0,(List<ProductJM>) null);
    }
}
