/*
 * Wraps one discharge history list reply or the error; firstItem() fails when no reply was stored,
 * getData() returns null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.requestPackage.DischargeHistoryList;

public class DischargeListEvent extends ApiEvent<DischargeHistoryList> {

    public DischargeListEvent(int code, DischargeHistoryList items) {

        super(code,items);
    }

    public DischargeListEvent(int code, Throwable error) {

        super(code, error);
    }
}
