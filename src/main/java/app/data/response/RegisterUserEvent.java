/*
 * Registration reply or error; a non-null reply is wrapped in a one-item list for getData().
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.login.LoginResponse;

public class RegisterUserEvent extends ApiEvent<LoginResponse> {

    public RegisterUserEvent(int status, LoginResponse items) {

        super(status,items);
    }

    public RegisterUserEvent(int code, Throwable error) {

        super(code, error);
    }
}
