package brimevio.core.internal.data;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids, a new one on every call.
 */
public final class IdGenerator {
    public static final AtomicInteger lastId = new AtomicInteger(1000);

    public static int generateId() {
        return lastId.incrementAndGet();
    }
}
