/*
 * An ApiEvent carrying one BankInfoResponse, built from an HTTP code with the data or from a code
 * with the Throwable of a failed call.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.moneyRequest.BankInfoResponse;

public class BankInfoEvent extends ApiEvent<BankInfoResponse> {

    public BankInfoEvent(int httpStatusCode, BankInfoResponse data) {
        super(httpStatusCode, data);
    }

    public BankInfoEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }
}
