/*
 * Login verification reply or error; status 200 without a reply resolves to 404 in
 * resolveStatusCode.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.login.LoginResponse;

public class LoginVerifyEvent extends ApiEvent<LoginResponse> {

    public LoginVerifyEvent(int status, LoginResponse items) {

        super(status,items);
    }

    public LoginVerifyEvent(int code, Throwable error) {

        super(code, error);
    }
}
