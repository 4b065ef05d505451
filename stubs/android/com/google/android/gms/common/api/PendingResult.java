// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * An answer that is already known. A callback set on it is run on the main looper (posted, as the
 * real client delivers it), once.
 */
public class PendingResult<R extends Result> {
    private final R result;
    private boolean consumed;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        if (consumed) throw new IllegalStateException("Result has already been consumed.");
        consumed = true;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    public R await() {
        if (consumed) throw new IllegalStateException("Result has already been consumed.");
        consumed = true;
        return result;
    }
}
