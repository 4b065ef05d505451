package app.data.response;

import app.data.BaseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of an API call: a status code with either the returned items or the error.
 * @param <T> type of the returned items
 */
public abstract class ApiEvent<T> extends BaseModel {

    /**
     * -200 is a local code, not an HTTP status, marking IOException failures.
     */
    private static final int HTTP_OK = 200;
    private static final int HTTP_NOT_FOUND = 404;
    private static final int HTTP_IO_EXCEPTION = -200;

    public Throwable error;
    public List<T> data;
    public int statusCode;


    public ApiEvent(int status, List<T> items) {

        super();
        this.data = items;
        this.statusCode = status;
    }

    /**
     * A null item leaves data null, so status 200 later resolves to 404.
     */
    public ApiEvent(int status, T item) {

        super();
        this.statusCode = status;

        if (item != null) {
            data = new ArrayList<>();
            data.add(item);
        }
    }

    /**
     * data stays null in this constructor.
     */
    public ApiEvent(int status, Throwable error) {
        this.statusCode = status;
        this.error = error;
    }

    /**
     * Requires data to be non-null and non-empty; otherwise this throws.
     */
    public T firstItem() {
        return data.get(0);
    }

    /**
     * Overwrites statusCode and returns it; calling it again gives the same result. For example:
     * 200 with null data gives 404, 500 with an IOException gives -200, 500 with another error
     * stays 500, and 200 with an empty list stays 200.
     */
    public int resolveStatusCode() {

            if (statusCode == HTTP_OK) {
                if (data == null)
                    statusCode = HTTP_NOT_FOUND;
            } else {
                if (error == null)
                    statusCode = HTTP_NOT_FOUND;
                else {
                    if (error instanceof IOException) {
                        statusCode = HTTP_IO_EXCEPTION;
                    }
                }
            }

        return statusCode;
    }

    /** The single item, or null when the reply carried none (sticky events are read before any reply). */
    public T getData() {
        return data == null || data.isEmpty() ? null : data.get(0);
    }
}
