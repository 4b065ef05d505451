/*
 * Product search event created with status 0 and null data; label starts null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import java.util.List;

public class SearchEvent extends ApiEvent<ProductJM> {

    public String label;

    public SearchEvent() {
        super(0,(List<ProductJM>) null);
    }
}
