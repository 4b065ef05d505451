/*
 * Favourite-removal event built with status 0 and null data; the cast selects ApiEvent's list
 * constructor.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

import java.util.List;

public class RemoveFavouriteEvent extends ApiEvent<ResponseGeneric> {

    public RemoveFavouriteEvent() {
        super(0,(List<ResponseGeneric>) null);
    }
}
