// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.common.api;

/** Any answer delivered through a PendingResult. */
public interface Result {
    Status getStatus();
}
