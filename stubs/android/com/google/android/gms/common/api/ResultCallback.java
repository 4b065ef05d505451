// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.common.api;

/** Receives the answer of a PendingResult on the main thread. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
