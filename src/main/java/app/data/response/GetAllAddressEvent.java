/*
 * Address list reply kept as given, or an error; with status 200 and a null list,
 * resolveStatusCode returns 404.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.profile.AddressJM;

import java.util.List;

public class GetAllAddressEvent extends ApiEvent<AddressJM>{

    public GetAllAddressEvent(int status, List<AddressJM> items) {

        super(status, items);
    }

    public GetAllAddressEvent(int code, Throwable error) {

        super(code, error);
    }
}
