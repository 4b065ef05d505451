/*
 * User credit reply or error; status 200 without a reply resolves to 404 in resolveStatusCode.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.wallet.UserCreditJm;

public class UserCreditResponse extends ApiEvent<UserCreditJm> {

    public UserCreditResponse(int status, UserCreditJm items) {

        super(status, items);
    }

    public UserCreditResponse(int code, Throwable error) {

        super(code, error);
    }
}
