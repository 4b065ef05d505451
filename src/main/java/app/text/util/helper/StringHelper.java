package app.text.util.helper;

public final class StringHelper {

    private StringHelper() {
    }

    /** Joins the two texts, a null one counting as empty. */
    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
