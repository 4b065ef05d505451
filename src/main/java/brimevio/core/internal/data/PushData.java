/*
 * HashMap of message values, with a copying constructor and a string getter.
 */
package brimevio.core.internal.data;

import java.util.HashMap;

/**
 * The key-value data of a push message.
 */
public class PushData extends HashMap<String, Object> {

    public PushData() {
    }

    public PushData(PushData data) {
        super(data);
    }

    /**
     * A missing key or null value gives defaultValue; anything else goes through String.valueOf,
     * so 5 becomes "5".
     */
    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
