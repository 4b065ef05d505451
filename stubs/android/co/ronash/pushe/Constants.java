// Stands in for co.ronash.pushe.Constants, whose a(...) decodes the SDK's hidden strings; the stand-in decodes nothing.
package co.ronash.pushe;

public final class Constants {

    public static String a(String s) {
        return s;
    }
}
