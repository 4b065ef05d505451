/*
 * Update-check reply or error; with a non-200 code, an IOException error makes resolveStatusCode
 * return -200 and a null error 404.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.other.CheckForUpdateResponse;

public class CheckForUpdateEvent extends ApiEvent<CheckForUpdateResponse> {


    public CheckForUpdateEvent(int status, CheckForUpdateResponse items) {

        super(status,items);
    }

    public CheckForUpdateEvent(int code, Throwable error) {

        super(code, error);
    }
}
