/*
 * Wraps one withdraw request list reply or the error; firstItem() needs a stored reply, getData()
 * returns null without one.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestList;

public class RequestListEvent extends ApiEvent<WithdrawRequestList>{

    public RequestListEvent(int code, WithdrawRequestList items) {

        super(code,items);
    }

    public RequestListEvent(int code, Throwable error) {

        super(code, error);
    }
}
