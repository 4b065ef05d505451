/*
 * Holds ERROR_CODE, a negative status no HTTP reply can have, marking calls that got no reply.
 */
package app.network.callback;

public abstract class ApiStatus {

    public static final int ERROR_CODE = -150;

}
