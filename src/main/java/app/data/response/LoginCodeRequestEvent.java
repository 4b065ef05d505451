/*
 * Login code request reply or error; a non-null reply is wrapped into a one-item list read by
 * getData().
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.login.LoginResponse;

public class LoginCodeRequestEvent extends ApiEvent<LoginResponse> {

    public LoginCodeRequestEvent(int status, LoginResponse items) {

        super(status,items);
    }

    public LoginCodeRequestEvent(int code, Throwable error) {

        super(code, error);
    }

}
