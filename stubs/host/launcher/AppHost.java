// The host's part of running the app under Robolectric (not a test): it starts the stand-in shop
// server, points the server setting at it, delivers its SMS messages as Android would, idles the
// main looper while requests run, and reads or draws what the screen shows.
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavel.paksazan.customer.activity.category.CategoryRepository;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import app.network.callback.ApiClient;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    public static final ConcurrentLinkedQueue<String> pendingSms = new ConcurrentLinkedQueue<>();

    private AppHost() {
    }

    /** Starts the server, sets the server setting and forgets what a previous run cached. */
    public static ShopServer startServer() throws IOException {
        ShopServer server = ShopServer.start();
        System.setProperty("shop.api", server.apiUrl());
        System.setProperty("shop.images", server.host());
        System.setProperty("shop.web", "http://" + server.host() + "/");
        pendingSms.clear();
        server.sms = (phone, text) -> pendingSms.add(text);
        ApiClient.instance = null;
        SPrefs.mInstance = null;
        UserManager.mInstance = null;
        ShoppingCart.mInstance = null;
        CategoryRepository.instance = null;
        return server;
    }

    /** Idles the main looper until the condition holds, letting network threads answer meanwhile. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets requests in flight answer, for a quiet period of about the given time. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Delivers the server's SMS messages as SMS_RECEIVED broadcasts. */
    public static int deliverSms(Context context) {
        int count = 0;
        for (String text; (text = pendingSms.poll()) != null; count++) {
            Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
            intent.putExtra("pdus", new Object[]{pdu(ShopServer.SMS_SENDER, text)});
            intent.putExtra("format", "3gpp");
            context.sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return count;
    }

    /** A GSM SMS-DELIVER PDU with 7-bit text (plain ASCII letters, digits and punctuation). */
    static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0x04);
        out.write(from.length());
        out.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            int low = from.charAt(i) - '0';
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | low);
        }
        out.write(0);
        out.write(0);
        byte[] time = {0x62, 0x21, (byte) 0x81, 0x21, 0x00, 0x00, 0x00};
        out.write(time, 0, time.length);
        out.write(text.length());
        int bits = 0;
        int buffer = 0;
        for (int i = 0; i < text.length(); i++) {
            buffer |= (text.charAt(i) & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(buffer & 0xFF);
                buffer >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) out.write(buffer & 0xFF);
        return out.toByteArray();
    }

    /** The texts of every shown TextView (buttons and fields included) below the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The dialog in front, if one is showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the activity's window, and a dialog in front of it, into a PNG file. */
    public static void png(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View front = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((width - front.getWidth()) / 2f, (height - front.getHeight()) / 2f);
            front.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream file = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
