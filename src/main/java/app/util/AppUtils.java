package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

import app.image.ImageManager;

/**
 * Static helpers shared by the screens: Glide's typed entry, toasts, field checks and the Persian
 * calendar arithmetic.
 */
public final class AppUtils {

    /** Persian day 1/1/1 as a day number on the scale of PersianCalendar's epoch days. */
    private static final long PERSIAN_EPOCH = 1948321L;

    private AppUtils() {
    }

    public static ImageManager glideWith(FragmentActivity activity) {
        return (ImageManager) Glide.with(activity);
    }

    public static ImageManager glideWith(Context context) {
        return (ImageManager) Glide.with(context);
    }

    public static <T> T checkNotNull(T object, String message) {
        return Preconditions.checkNotNull(object, message);
    }

    /** A push message's data as intent extras (PopupDialogAction). */
    public static android.os.Bundle toBundle(brimevio.core.internal.data.PushData data) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (java.util.Map.Entry<String, Object> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the message as the error of every empty field; true when any field is empty.
     */
    public static boolean hasEmptyFields(String message, EditText[] fields) {
        boolean empty = false;
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(message);
                empty = true;
            }
        }
        return empty;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Encodes the bitmap as Base64 PNG in the background and hands the string to the callback.
     */
    public static void encodeBase64Png(android.graphics.Bitmap bitmap, ImageEncodeCallback callback) {
        new ImageEncodeTask(bitmap, callback).execute();
    }

    /**
     * Day number of a Persian date; the month counts from 0. The first six months have 31 days,
     * the next five 30, and leap years follow the 2820-year cycle.
     */
    public static long persianToJulianDay(long year, int month, int day) {
        long cycleYear = year - 474L;
        long yearInCycles = floorMod(cycleYear, 2820.0) + 474L;
        long daysBeforeMonth = month < 7 ? 31L * month : 30L * month + 6L;
        return day + daysBeforeMonth
                + (long) Math.floor((yearInCycles * 682L - 110L) / 2816.0)
                + (yearInCycles - 1L) * 365L
                + (long) Math.floor(cycleYear / 2820.0) * 1029983L
                + PERSIAN_EPOCH - 1L;
    }

    /**
     * Remainder of value over divisor, never negative for a positive divisor.
     */
    public static long floorMod(double value, double divisor) {
        return (long) (value - divisor * Math.floor(value / divisor));
    }
}
