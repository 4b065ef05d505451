/*
 * Wraps one package history list reply or the error; firstItem() needs a stored reply, getData()
 * tolerates none.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryList;

public class PackageListEvent extends ApiEvent<PackageHistoryList> {

    public PackageListEvent(int code, PackageHistoryList items) {

        super(code,items);
    }

    public PackageListEvent(int code, Throwable error) {

        super(code, error);
    }
}
