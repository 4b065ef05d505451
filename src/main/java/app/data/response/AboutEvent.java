/*
 * ApiEvent carrying one generic-data reply or an error; a null reply leaves data null, so
 * getData() returns null.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGenericData;

public class AboutEvent extends ApiEvent<ResponseGenericData>{

    public AboutEvent(int code, ResponseGenericData items) {

        super(code,items);
    }

    public AboutEvent(int code, Throwable error) {

        super(code, error);
    }
}
