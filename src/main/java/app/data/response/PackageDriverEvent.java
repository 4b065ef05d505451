/*
 * An ApiEvent carrying one DriverHeaderJM, created from an HTTP code with the data or from a code
 * with the Throwable of a failed call.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.driver.DriverHeaderJM;

public class PackageDriverEvent extends ApiEvent<DriverHeaderJM> {

    public PackageDriverEvent(int httpStatusCode, DriverHeaderJM data) {
        super(httpStatusCode, data);
    }

    public PackageDriverEvent(int httpStatusCode, Throwable error) {
        super(httpStatusCode, error);
    }

}
