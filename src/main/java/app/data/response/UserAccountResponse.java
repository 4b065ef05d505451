/*
 * User account reply or error; a null reply leaves data null, so getData() returns null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

public class UserAccountResponse extends ApiEvent<UserAccountJM> {

    public UserAccountResponse(int status, UserAccountJM items) {

        super(status, items);
    }

    public UserAccountResponse(int code, Throwable error) {

        super(code, error);
    }
}
