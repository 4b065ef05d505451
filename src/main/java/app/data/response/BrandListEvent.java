package app.data.response;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import java.util.List;

/**
 * Typed on the element BrandJM; the success constructor takes the whole brand list.
 */
public class BrandListEvent extends ApiEvent<BrandJM> {

    public BrandListEvent(int httpStatusCode, List<BrandJM> data) {
        super(httpStatusCode, data);
    }

    public BrandListEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }
}
