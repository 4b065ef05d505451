// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.common.api;

/** Names an API that a GoogleApiClient is built with (e.g. LocationServices.API). */
public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Api{" + name + "}";
    }
}
