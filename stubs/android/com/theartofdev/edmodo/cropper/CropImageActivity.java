// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper): a plain stand-in written for this project.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without a crop screen. It takes the source Uri from the intent's bundle, or, when that is
 * null, asks another app for an image (ACTION_GET_CONTENT, image/*, request
 * CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE). It decodes the image (turned upright by its EXIF
 * orientation), centre-crops it to aspectRatioX:aspectRatioY if fixAspectRatio is set, sizes it
 * by outputRequestSizeOptions, writes it (JPEG by default) to options.outputUri or a new file in
 * the cache dir, and finishes with RESULT_OK and a CropImage.ActivityResult under
 * CropImage.CROP_IMAGE_EXTRA_RESULT; with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error if
 * the image cannot be read or written; with RESULT_CANCELED if no image was picked.
 * The app's manifest must declare this activity.
 */
public class CropImageActivity extends Activity {
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = null;
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) options = new CropImageOptions();
        if (savedInstanceState != null) return; // recreated while the picker is open

        // Unlike the library's activity, which shows a crop view where the user moves and sizes
        // the crop window before pressing the crop button, a given source is cropped at once with
        // no screen, and without fixAspectRatio the whole image is kept.
        if (source != null) {
            cropAndFinish(source);
            return;
        }
        // The library's picker also offers camera apps, so a new photo can be taken; this stub
        // only sends ACTION_GET_CONTENT and offers no camera.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            finishWithError(null, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) return;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            cropAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void cropAndFinish(Uri source) {
        try {
            Bitmap bitmap = resize(cropToRatio(decode(source)));
            Uri out = write(bitmap);
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, out, null));
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(source, e);
        } catch (OutOfMemoryError e) {
            finishWithError(source, new IOException("Image too large to decode: " + source, e));
        }
    }

    private void finishWithError(Uri source, Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, null, error));
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }

    private byte[] readAll(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        byte[] data = readAll(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
            throw new IOException("Failed to decode image: " + uri);

        // Power-of-two sampling while the image stays at least the requested size.
        int sample = 1;
        int reqW = options.outputRequestWidth, reqH = options.outputRequestHeight;
        if (options.outputRequestSizeOptions != CropImageView.RequestSizeOptions.NONE && reqW > 0 && reqH > 0) {
            while (bounds.outWidth / (sample * 2) >= reqW && bounds.outHeight / (sample * 2) >= reqH) sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (bitmap == null) throw new IOException("Failed to decode image: " + uri);

        int degrees = 0;
        try {
            degrees = new ExifInterface(new ByteArrayInputStream(data)).getRotationDegrees();
        } catch (IOException | RuntimeException ignored) {
            // no EXIF: keep as decoded
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * In the library the user places the crop window; here it is always the largest centred
     * rectangle of the ratio. For example, 4000x3000 at 1:1 gives 3000/3000 (1.0), which is below
     * 4000/3000 (1.33), so cw = 3000 and ch = 3000, cut from x = 500, y = 0.
     */
    private Bitmap cropToRatio(Bitmap src) {
        if (!options.fixAspectRatio) return src;
        int w = src.getWidth(), h = src.getHeight();
        double ratio = (double) options.aspectRatioX / options.aspectRatioY;
        int cw = w, ch = h;
        if ((double) w / h > ratio) cw = Math.max(1, (int) Math.round(h * ratio));
        else ch = Math.max(1, (int) Math.round(w / ratio));
        if (cw == w && ch == h) return src;
        return Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private Bitmap resize(Bitmap src) {
        int reqW = options.outputRequestWidth, reqH = options.outputRequestHeight;
        if (reqW <= 0 || reqH <= 0) return src;
        int w = src.getWidth(), h = src.getHeight();
        switch (options.outputRequestSizeOptions) {
            case RESIZE_EXACT:
                return (w == reqW && h == reqH) ? src : Bitmap.createScaledBitmap(src, reqW, reqH, true);
            case RESIZE_INSIDE:
                if (w <= reqW && h <= reqH) return src;
                // fall through: scale down to fit
            case RESIZE_FIT:
                double scale = Math.min((double) reqW / w, (double) reqH / h);
                int nw = Math.max(1, (int) Math.round(w * scale)), nh = Math.max(1, (int) Math.round(h * scale));
                return (nw == w && nh == h) ? src : Bitmap.createScaledBitmap(src, nw, nh, true);
            default:
                return src;
        }
    }

    private Uri write(Bitmap bitmap) throws IOException {
        Uri out = options.outputUri;
        if (out == null) {
            String ext = options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg"
                    : options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
            out = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
        }
        OutputStream os = "file".equals(out.getScheme())
                ? new FileOutputStream(out.getPath())
                : getContentResolver().openOutputStream(out);
        if (os == null) throw new IOException("Cannot write " + out);
        try {
            if (!bitmap.compress(options.outputCompressFormat, options.outputCompressQuality, os))
                throw new IOException("Failed to encode the cropped image");
        } finally {
            os.close();
        }
        return out;
    }
}
