/*
 * An ApiEvent carrying a list of BrandJM, built from an HTTP code with the list or from a code
 * with the Throwable of a failed call.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import java.util.List;

public class BrandCategoryEvent extends ApiEvent<BrandJM> {

    public BrandCategoryEvent(int httpStatusCode, List<BrandJM> data) {
        super(httpStatusCode, data);
    }

    public BrandCategoryEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }
}
