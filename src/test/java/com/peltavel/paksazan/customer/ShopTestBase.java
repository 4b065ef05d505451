package com.peltavel.paksazan.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.login.Login2Body;
import com.peltavel.paksazan.customer.data.login.LoginBody;
import com.peltavel.paksazan.customer.data.login.LoginResponse;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import launcher.AppHost;
import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for each test and gives the tests a few ways to drive the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws IOException {
        server = AppHost.startServer();
    }

    /** Runs what the screens left queued and drops Glide, so the next test's application sets up its own. */
    @After
    public void stopServer() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected void waitFor(BooleanSupplier condition) {
        assertTrue("timed out waiting; requests: " + server.requests, AppHost.waitFor(condition, 10000));
    }

    /** Lets the requests in flight answer. */
    protected void settle() {
        AppHost.settle(400);
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected Dialog dialog() {
        return AppHost.shownDialog();
    }

    protected String screen(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView()).toString();
    }

    protected String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : AppHost.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** Logs the user in on the server as the app does and stores the account as the app does. */
    protected UserAccountJM login(String phone) throws IOException {
        post("Auth/Login1", new LoginBody(phone));
        String code = server.lastSms(phone).replaceAll("\\D", "");
        UserAccountJM account = post("Auth/Login2", new Login2Body(phone, code)).getUserAccountJM();
        SPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUserAccount(account);
        return account;
    }

    private LoginResponse post(String path, Object body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), LoginResponse.class);
    }
}
