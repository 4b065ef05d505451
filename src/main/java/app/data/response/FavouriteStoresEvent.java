/*
 * An ApiEvent carrying a list of FavouriteStoreJM; both constructors take an extra String and hand
 * only the code and the list or Throwable to ApiEvent.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.store.FavouriteStoreJM;

import java.util.List;

public class FavouriteStoresEvent extends ApiEvent<FavouriteStoreJM> {

    public FavouriteStoresEvent(int httpStatusCode, List<FavouriteStoreJM> data, String value) {
        super(httpStatusCode, data);
    }

    public FavouriteStoresEvent(int httpStatusCode, Throwable error, String value) {
        super(httpStatusCode, error);
    }

}
