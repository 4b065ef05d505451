/*
 * Drives the splash screen and the phone login through Robolectric against a local test server,
 * and counts the request strings that server records in server.requests to see which API calls
 * went out. The splash tests advance the main looper past the splash delay, then wait for the
 * update check, the profile fetch for a stored session, or a dialog. They read the class of the
 * next started activity to see where the app went. Server fields, the stored account file and the
 * shop.api property are set before the splash starts. The login tests type a number, press the
 * button, then follow the verify and register dialogs.
 */
package com.peltavel.paksazan.customer;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.peltavel.paksazan.customer.activity.checkout.ActivityCheckout;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.splash.ActivitySplash;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.response.UserAccountResponse;
import app.network.callback.ApiClient;

import launcher.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash and update check) and the phone login with registration. */
public class StartJobsTest extends ShopTestBase {

    /**
     * Matches a path anywhere in the request text, so a path under another base, such as the
     * missing/ prefix used for the failed check, is counted as well.
     */
    private long count(String path) {
        return server.requests.stream().filter(r -> r.contains(path)).count();
    }

    /** Starts the splash and lets its delay run out, so the update check goes and is answered. */
    private ActivitySplash splash() {
        ActivitySplash splash = start(ActivitySplash.class);
        // idleFor runs only main-looper tasks due within these seven seconds, so a splash delay
        // longer than that would leave the update check unsent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle();
        return splash;
    }

    private String next() {
        Intent intent = nextStarted();
        // Null when nothing was started; otherwise the started activity's class name, which the
        // tests compare with a screen class's name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startSendsUpdateCheckThenOpensLogin() {
        ActivitySplash splash = splash();
        waitFor(() -> count("CheckUserAppVersion") == 1);
        waitFor(() -> ActivityLogin.class.getName().equals(next()));
        // The splash hands over to login only after the check is answered, and it finishes itself
        // as it does.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateLaterGoesOnToAuthCheck() {
        // A latest version above the app's, with no raised minimum, makes the update optional, so
        // its dialog has a negative button that carries on.
        server.latestVersion = 12;
        splash();
        waitFor(() -> dialog() != null);
        assertTrue(dialogText().contains("A new version is available"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ActivityLogin.class.getName().equals(next()));
    }

    @Test
    public void forcedUpdateLeavesOnlyInstallOrExit() {
        // With the minimum raised to 12 as well, the installed app is below the minimum and the
        // update is forced.
        server.minimumVersion = 12;
        server.latestVersion = 12;
        ActivitySplash splash = splash();
        waitFor(() -> dialog() != null);
        AlertDialog dialog = (AlertDialog) dialog();
        assertTrue(dialogText().contains("no longer supported"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Install starts an ACTION_VIEW intent yet leaves the dialog showing, so the only way out
        // is the negative button, which finishes the splash and opens no screen.
        assertTrue(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(splash.isFinishing());
        assertNull(next());
    }

    @Test
    public void storedSessionAcceptedOpensMain() throws Exception {
        // A stored session for this number makes the splash fetch the profile instead of opening
        // login.
        login("09120000001");
        // Built with a controller rather than start() so the test can destroy the splash further
        // down.
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(() -> count("GetUserInfo") == 1);
        waitFor(() -> ActivityMain.class.getName().equals(next()));
        assertTrue(splash.get().isFinishing());

        // Once Android has closed the splash, a later profile fetch (checkout's) opens no second main.
        splash.destroy();
        // One product is put in the cart before checkout starts; checkout's own profile fetch is
        // the second GetUserInfo request awaited below.
        ShoppingCart.getInstance(RuntimeEnvironment.getApplication()).increaseQuantity(new ProductJM(101, 5, "Ibuprofen 400 mg tablets", "", "p101.jpg", 45000), "AdapterProducts");
        start(ActivityCheckout.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        waitFor(() -> count("GetUserInfo") == 2);
        settle();
        // No started activity shows that the second profile answer was not taken as the splash's.
        assertNull(next());
    }

    @Test
    public void storedSessionTheServerNoLongerKnowsOpensLogin() {
        // A token the test server does not know, saved as the stored account before the splash
        // runs.
        UserAccountJM stale = new UserAccountJM();
        stale.setToken("forgotten");
        SPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUserAccount(stale);
        splash();
        waitFor(() -> count("GetUserInfo") == 1);
        waitFor(() -> ActivityLogin.class.getName().equals(next()));
    }

    @Test
    public void anUnreadableStoredAccountCountsAsNoneAndOpensLogin() throws Exception {
        // The account file gets truncated JSON that cannot be parsed.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("UserAccount.txt", Context.MODE_PRIVATE)) {
            out.write("{\"token\":\"abc".getBytes(StandardCharsets.UTF_8));
        }
        // Clearing the singleton makes SPrefs read the file again instead of reusing an account it
        // already holds.
        SPrefs.mInstance = null;
        splash();
        waitFor(() -> ActivityLogin.class.getName().equals(next()));
        // No profile request shows the unreadable account was treated as no account, not as a
        // session to check.
        assertEquals(0, count("GetUserInfo"));
    }

    /** Hears the profile answers as a screen does. */
    public static class ProfileListener {
        /**
         * A copy-on-write list, since the bus may add answers on another thread while the test
         * thread polls the size.
         */
        public final List<UserAccountResponse> answers = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onProfile(UserAccountResponse event) {
            answers.add(event);
        }
    }

    @Test
    public void aProfileAnswerAfterTheStorageWasClearedIsDeliveredAndSavesNothing() throws Exception {
        login("09120000001");
        Context app = RuntimeEnvironment.getApplication();
        ProfileListener listener = new ProfileListener();
        EventBus.getDefault().register(listener);
        synchronized (server) {   // the server answers once the storage is cleared
            ApiClient.getInstance(app).fetchUserProfile();
            // The request is seen first, so the answer can only come after both the file and the
            // cached account are gone.
            waitFor(() -> count("GetUserInfo") == 1);
            app.deleteFile("UserAccount.txt");
            SPrefs.getInstance(app).mUserAccount = null;
        }
        waitFor(() -> listener.answers.size() == 1);
        EventBus.getDefault().unregister(listener);
        // The event still arrives with status 200, yet with no stored account nothing may be saved
        // back.
        assertEquals(200, listener.answers.get(0).resolveStatusCode());
        assertNull(SPrefs.getInstance(app).getUserAccount());
    }

    @Test
    public void leavingTheSplashEarlySendsNoUpdateCheck() {
        // The splash is destroyed before its delay runs out; idling afterwards checks that its
        // delayed start is dropped.
        Robolectric.buildActivity(ActivitySplash.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle();
        assertEquals(0, count("CheckUserAppVersion"));
        assertNull(next());
    }

    @Test
    public void failedCheckOffersRetryThatSendsAgain() {
        // Pointing the API base at a path the server does not serve makes the update check fail,
        // which brings up the retry dialog.
        System.setProperty("shop.api", server.apiUrl() + "missing/");
        splash();
        waitFor(() -> dialog() != null);
        assertTrue(dialogText().contains("Retry"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two requests to that path: the failed check and the one Retry sends.
        waitFor(() -> count("missing/Users/CheckUserAppVersion") == 2);
    }

    private ActivityLogin loginScreen(String phone) {
        // Granted before the screen starts, so it runs as if the user had already allowed SMS
        // reading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        ActivityLogin login = start(ActivityLogin.class);
        login.mEdtPhoneNumber.setText(phone);
        login.mBtnLayout.performClick();
        return login;
    }

    @Test
    public void phoneLoginFillsSmsCodeAndOpensMain() {
        ActivityLogin login = loginScreen("09120000001");
        waitFor(() -> login.verifyDialog != null && login.verifyDialog.isShowing());
        // Retried until at least one pending SMS reaches the screen, which takes the code from it
        // and goes on.
        waitFor(() -> AppHost.deliverSms(login) > 0);
        assertEquals(4, login.lastSmsCode.length());
        waitFor(() -> ActivityMain.class.getName().equals(next()));
        assertEquals("09120000001", SPrefs.getInstance(login).getUserAccount().getMobile());
        assertFalse(SPrefs.getInstance(login).getUserAccount().getToken().isEmpty());
    }

    @Test
    public void shortNumberAndWrongCodeShowTheirMessages() {
        ActivityLogin login = loginScreen("0912");
        // The four-digit number is rejected on the screen, so no login request goes out.
        waitFor(() -> screen(login).contains("must have"));
        assertEquals(0, count("Auth/Login1"));

        login.mEdtPhoneNumber.setText("09120000001");
        login.mBtnLayout.performClick();
        waitFor(() -> login.verifyDialog != null && login.verifyDialog.isShowing());
        // Pending messages are dropped so the real code cannot arrive and replace the wrong one
        // typed next.
        AppHost.pendingSms.clear();
        // No button is pressed after the code; typing it is enough for the status text to show the
        // verdict.
        login.edtCode.setText("0000");
        waitFor(() -> login.tvVerifyStatus.getText().toString().equals("The code is wrong"));
        assertNull(next());
    }

    @Test
    public void unknownNumberRegistersThenAsksForTheCode() {
        // A number the test server has not registered makes login offer registration.
        ActivityLogin login = loginScreen("09351112233");
        waitFor(() -> dialogText().contains("not registered"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.registerDialog != null && login.registerDialog.isShowing());
        Dialog register = login.registerDialog;
        // With the name empty, registering marks that field and sends nothing.
        login.btnRegister.performClick();
        assertEquals("Fill this in", login.edtRegisterName.getError().toString());
        assertEquals(0, count("Auth/Register"));

        ((EditText) register.findViewById(R.id.register_name)).setText("Sara");
        ((EditText) register.findViewById(R.id.register_last_name)).setText("Karimi");
        ((EditText) register.findViewById(R.id.register_home_number)).setText("02188776655");
        ((EditText) register.findViewById(R.id.register_invite_code)).setText("SARA2024");
        ((Spinner) register.findViewById(R.id.register_spinner_user_type)).setSelection(2);
        login.btnRegister.performClick();
        waitFor(() -> login.verifyDialog != null && login.verifyDialog.isShowing());
        // The register request's recorded text holds the form fields as name=value pairs, and each
        // expected pair is looked for in it; spinner position 2 must go out as userType=2.
        String sent = server.requests.stream().filter(r -> r.contains("Auth/Register")).findFirst().get();
        for (String field : new String[]{"name=Sara", "family=Karimi", "homeNumber=02188776655", "userType=2", "reagentCode=SARA2024", "mobileNumber=09351112233"}) {
            assertTrue(sent, sent.contains(field));
        }
    }
}
