/*
 * Favourite-store update reply or error in an ApiEvent; a non-null reply becomes a one-item list,
 * a null one leaves data null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class FavouriteStoreUpdateEvent extends ApiEvent<ResponseGeneric> {

    public FavouriteStoreUpdateEvent(int status, ResponseGeneric items,String label) {

        super(status, items);
    }

    public FavouriteStoreUpdateEvent(int code, Throwable error,String label) {

        super(code, error);
    }
}
