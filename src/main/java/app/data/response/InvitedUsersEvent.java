/*
 * An ApiEvent carrying a list of InvitedUserJM, created from an HTTP code with the list or from a
 * code with the Throwable of a failed call.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.invite.InvitedUserJM;

import java.util.List;

public class InvitedUsersEvent extends ApiEvent<InvitedUserJM> {

    public InvitedUsersEvent(int httpStatusCode, List<InvitedUserJM> data) {
        super(httpStatusCode, data);
    }

    public InvitedUsersEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }
}
