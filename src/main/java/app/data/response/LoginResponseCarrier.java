package app.data.response;

import com.peltavel.paksazan.customer.data.login.LoginResponse;

/**
 * A single login result; a null item with status 200 resolves to 404.
 */
public class LoginResponseCarrier extends ApiEvent<LoginResponse> {

    public LoginResponseCarrier(int status, LoginResponse items) {

        super(status,items);
    }

    public LoginResponseCarrier(int code, Throwable error) {

        super(code, error);
    }
}
