/*
 * Bank info registration reply or error; an IOException error under a non-200 code resolves to
 * -200.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class RegisterBankInfoEvent extends ApiEvent<ResponseGeneric>{

    public RegisterBankInfoEvent(int status, ResponseGeneric items) {

        super(status,items);
    }

    public RegisterBankInfoEvent(int code, Throwable error) {

        super(code, error);
    }
}
