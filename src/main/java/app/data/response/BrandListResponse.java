/*
 * ApiEvent for a brand list, stored as given, so an empty list still counts as data for
 * resolveStatusCode.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.product.BrandJM;

import java.util.List;

public class BrandListResponse extends ApiEvent<BrandJM>{

    public BrandListResponse(int status, List<BrandJM> items) {

        super(status,items);
    }

    public BrandListResponse(int code, Throwable error) {

        super(code, error);
    }
}
