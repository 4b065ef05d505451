/*
 * Text reply or error; an IOException error under a non-200 code makes resolveStatusCode return
 * -200.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGenericData;

public class TextEvent extends ApiEvent<ResponseGenericData> {

    public TextEvent(int status, ResponseGenericData items) {

        super(status, items);
    }

    public TextEvent(int code, Throwable error) {

        super(code, error);
    }
}
