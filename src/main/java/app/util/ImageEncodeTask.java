/*
 * Compresses a Bitmap to PNG and Base64-encodes it on a background thread, then hands the text to
 * the callback on the main thread. A null bitmap or any exception during encoding gives the
 * callback null.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageEncodeTask extends AsyncTask {

    public Bitmap bitmap;
    public ImageEncodeCallback callback;
    public String encodedImage;

    public ImageEncodeTask(Bitmap bitmap, ImageEncodeCallback callback){
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {

            if (bitmap != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect and photos can
                // produce large output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] image = stream.toByteArray();
                // DEFAULT wraps the output with newlines every 76 characters.
                encodedImage = Base64.encodeToString(image, Base64.DEFAULT);
            }

        } catch (Exception e) {

            encodedImage = null;
        }

        return encodedImage;
    }

    @Override
    public void onPostExecute(Object s) {
        callback.onEncoded(encodedImage);
    }
}
