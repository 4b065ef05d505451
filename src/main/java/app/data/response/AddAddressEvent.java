/*
 * Wraps one add-address reply or the error; a non-null reply becomes a one-item list read by
 * firstItem() or getData().
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.profile.AddAddressResponseJm;

public class AddAddressEvent extends ApiEvent<AddAddressResponseJm> {

    public AddAddressEvent(int status, AddAddressResponseJm items) {

        super(status, items);
    }

    public AddAddressEvent(int code, Throwable error) {

        super(code, error);
    }
}
