package app.data.response;

import com.peltavel.paksazan.customer.data.login.LoginResponse;

/**
 * A single login result; a null item with status 200 resolves to 404.
 */
public class LoginResponseWrapper extends ApiEvent<LoginResponse> {

    public LoginResponseWrapper(int status, LoginResponse items) {

        super(status,items);
    }

    public LoginResponseWrapper(int code, Throwable error) {

        super(code, error);
    }

}
