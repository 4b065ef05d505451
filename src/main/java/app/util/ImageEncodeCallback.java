/*
 * Receives the Base64 text of an image, or null when encoding produced nothing.
 */
package app.util;

public interface ImageEncodeCallback {
    void onEncoded(String encodedImage);
}
