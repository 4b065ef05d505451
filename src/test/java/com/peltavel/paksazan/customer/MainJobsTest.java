/*
 * Robolectric tests that drive the customer app's main screen and its push handling, then check
 * that the EventBus subscriber index matches the @Subscribe methods on the class path. Tests log
 * in and start screens through the base class, act through small helpers that click, advance the
 * main looper's clock or draw frames, and then read the queue of started intents and the fake
 * server's request log. Both the intent queue and the request log persist across steps, so most
 * tests drain intents with clearStarted before the action they check, and count requests by path
 * prefix rather than by position.
 */
package com.peltavel.paksazan.customer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;

import com.peltavel.paksazan.customer.activity.about.ActivityAbout;
import com.peltavel.paksazan.customer.activity.address.addAddress.ActivityAddAddress;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityDischargePackage;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityMyDischargePackages;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityWallet;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.myOrders.ActivityMyOrders;
import com.peltavel.paksazan.customer.activity.present.ActivityPresent;
import com.peltavel.paksazan.customer.activity.product.ActivityProducts;
import com.peltavel.paksazan.customer.activity.profile.ActivityProfile;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityMyPackages;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;
import com.peltavel.paksazan.customer.activity.splash.ActivitySplash;
import com.peltavel.paksazan.customer.activity.textActivity.ActivityText;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.base.BaseApp;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.SubscriberMethod;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.Map;

import app.events.index.CustomerEventSubscriberIndex;
import brimevio.core.internal.storage.prefs.StorageHelper;
import co.ronash.pushe.Pushe;
import co.ronash.pushe.activities.PopupDialogActivity;
import co.ronash.pushe.activities.WebviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends ShopTestBase {

    /**
     * The running Robolectric application, used for preferences, broadcasts, strings and the files
     * folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test that needs a signed-in user goes through here, so the same phone number and
     * account are used each time.
     */
    private ActivityMain main() throws Exception {
        login("09120000001");
        return start(ActivityMain.class);
    }

    /**
     * settle follows each click so the work the click posts has run before the test asserts.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * idleFor moves the main looper's clock forward by ms and runs every task due by then, so
     * delayed callbacks fire without real waiting.
     */
    private void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the drawer's slide run: it moves as the window is drawn. */
    private void drawFrames(Activity activity) {
        // Ten frames at 100 ms each advance the clock by one second in total; the bitmap only
        // gives draw a canvas to render into.
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            later(100);
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    /**
     * Pops started intents until none remain, so the next nextScreen or nextStarted sees only what
     * the following step starts.
     */
    private void clearStarted() {
        while (nextStarted() != null) ;
    }

    /**
     * Returns null when nothing was started, so a test can assert that no screen opened.
     */
    private String nextScreen() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Matches by prefix, so requests("Users/UserBuyRecords") counts every logged line starting
     * "POST /api/Users/UserBuyRecords", whatever follows it.
     */
    private long requests(String path) {
        return server.requests.stream().filter(r -> r.startsWith("POST /api/" + path)).count();
    }

    /**
     * The cast means the dialog on screen must be an AlertDialog; which is one of the
     * AlertDialog.BUTTON_ constants.
     */
    private void button(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        settle();
    }

    /** Delivers a push message as the push service does. */
    private void push(String action, String data) throws Exception {
        // FileProvider keeps the files folder of the app of an earlier test in its static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The private field is read by name, so a renamed field makes getDeclaredField throw and
        // fails every push test.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The message travels as an ordinary broadcast with the action and data as string extras,
        // and settle lets the receiver finish.
        Intent message = new Intent("co.ronash.pushe.MESSAGE");
        message.putExtra("action", action);
        message.putExtra("data", data);
        app.sendBroadcast(message);
        settle();
    }

    private String downloadUrl(String name) {
        return "http://" + server.host() + "/download/" + name;
    }

    // 1. dashboard

    @Test
    public void dashboardShowsTheUserAndOpensTheCardScreens() throws Exception {
        ActivityMain main = main();
        assertEquals("Sara Karimi", ((TextView) main.mNavigationView.getHeaderView(0).findViewById(R.id.nav_tv_name)).getText().toString());
        // Drops intents started while the dashboard came up, so each nextScreen below belongs to
        // its card.
        clearStarted();

        click(main, R.id.card_view_products);
        assertEquals(ActivityProducts.class.getName(), nextScreen());
        click(main, R.id.card_view_wallet);
        assertEquals(ActivityWallet.class.getName(), nextScreen());
        click(main, R.id.card_view_discharge);
        assertEquals(ActivityDischargePackage.class.getName(), nextScreen());

        assertTrue(screen(main).contains("Menu"));
        // The same toolbar button first opens the drawer and then closes it.
        click(main, R.id.main_toolbar_img_btn_drawer);
        drawFrames(main);
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        click(main, R.id.main_toolbar_img_btn_drawer);
        drawFrames(main);
        assertFalse(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void requestPackageNeedsAnAddressFirst() throws Exception {
        ActivityMain main = main();
        clearStarted();
        click(main, R.id.card_view_request_package);
        assertTrue(dialogText().contains("Please add an address first"));
        button(AlertDialog.BUTTON_POSITIVE);
        // The address screen is started for a result, so it is read from the for-result queue, not
        // from nextStarted.
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActivityAddAddress.class.getName(), add.getComponent().getClassName());

        // A RESULT_OK with no data is fed back; the second click must then go straight to the
        // request screen with no dialog.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        later(1000);
        click(main, R.id.card_view_request_package);
        assertEquals(ActivityRequestPackage.class.getName(), nextScreen());
    }

    @Test
    public void backTwiceWithinThreeAndAHalfSecondsLeaves() throws Exception {
        ActivityMain main = main();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 3600 ms is past the 3.5 s window, so the next press counts as a first press again and
        // the screen stays open.
        later(3600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Only 1000 ms after that press, still within the window, so this press finishes the
        // screen.
        later(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedOrderLoadShowsRetryThatLoadsAgain() throws Exception {
        UserAccountJM account = login("09120000001");
        // The account read back is changed to carry a bad token and saved, so the first order load
        // fails on the server.
        UserAccountJM stale = SPrefs.getInstance(app).getUserAccount();
        String token = account.getToken();
        stale.setToken("expired");
        SPrefs.getInstance(app).saveUserAccount(stale);
        ActivityMain main = start(ActivityMain.class);
        assertEquals(20, main.mLoadingView.getStatus());
        assertEquals(1, requests("Users/UserBuyRecords"));

        // The valid token is put back on the same saved object before retrying, and waitFor polls
        // until the second request and the status of 0 are both seen.
        stale.setToken(token);
        click(main, R.id.loading_btn_failed_retry);
        waitFor(() -> requests("Users/UserBuyRecords") == 2 && main.mLoadingView.getStatus() == 0);
    }

    // 2. drawer

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        ActivityMain main = main();
        // Maps each drawer item to the screen it must start; items missing from the map only need
        // to start some screen.
        Map<Integer, Class<?>> items = new HashMap<>();
        items.put(R.id.nav_profile, ActivityProfile.class);
        items.put(R.id.nav_increase_credit, ActivityWallet.class);
        items.put(R.id.nav_my_address, ActivityAddAddress.class);
        items.put(R.id.nav_products, ActivityProducts.class);
        items.put(R.id.nav_my_packages, ActivityMyPackages.class);
        items.put(R.id.nav_my_discharge_requests, ActivityMyDischargePackages.class);
        items.put(R.id.nav_my_orders, ActivityMyOrders.class);
        items.put(R.id.nav_present, ActivityPresent.class);
        items.put(R.id.nav_rules, ActivityText.class);
        items.put(R.id.nav_about, ActivityAbout.class);
        Menu menu = main.mNavigationView.getMenu();
        clearStarted();
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            // For a signed-in user every item except login is visible.
            assertEquals(id != R.id.nav_login, menu.getItem(i).isVisible());
            if (id == R.id.nav_login || id == R.id.nav_logout) continue;
            menu.performIdentifierAction(id, 0);
            settle();
            // The address item starts its screen for a result, so its intent sits in a different
            // queue from the others.
            Intent intent = id == R.id.nav_my_address ? shadowOf(main).getNextStartedActivityForResult().intent : nextStarted();
            assertNotNull(menu.getItem(i).getTitle() + " opens a screen", intent);
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            if (items.containsKey(id)) assertEquals(items.get(id), screen);
            // The rules item reuses the text screen and picks its text by the message_id extra,
            // which must be 2.
            if (id == R.id.nav_rules) assertEquals(2, intent.getIntExtra("message_id", 0));
            // Each opened screen is also started with its intent and must not finish at once,
            // which catches screens that reject their extras.
            @SuppressWarnings("unchecked")
            Activity shown = start((Class<Activity>) screen, intent);
            assertFalse(screen.getSimpleName() + " stays open", shown.isFinishing());
            clearStarted();
        }
    }

    @Test
    public void aGuestIsSentToTheStartAndSeesOnlyLogin() {
        // With no login, the main screen sends the user to the splash screen and finishes.
        ActivityMain main = start(ActivityMain.class);
        assertEquals(ActivitySplash.class.getName(), nextScreen());
        assertTrue(main.isFinishing());
        assertNull("a guest is asked nothing about logging out", dialog());
        Menu menu = main.mNavigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        assertFalse(menu.findItem(R.id.nav_profile).isVisible());
        assertEquals("Guest user", ((TextView) main.mNavigationView.getHeaderView(0).findViewById(R.id.nav_tv_name)).getText().toString());
        clearStarted();
        menu.performIdentifierAction(R.id.nav_login, 0);
        assertEquals(ActivityLogin.class.getName(), nextScreen());
    }

    // 3. logout

    @Test
    public void logoutStoresAnEmptyAccountAndOpensLogin() throws Exception {
        ActivityMain main = main();
        clearStarted();
        // settle is needed because the logout item shows its question through posted work.
        main.mNavigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        settle();
        assertTrue(dialogText().contains("Do you want to log out?"));
        button(AlertDialog.BUTTON_POSITIVE);
        assertNull("no second logout question", dialog());
        assertNull(SPrefs.getInstance(app).getUserAccount().getToken());
        // Clearing the singleton makes the next getInstance read the stored preferences anew,
        // proving the empty account was saved and not just cached.
        SPrefs.mInstance = null;
        assertNull(SPrefs.getInstance(app).getUserAccount().getToken());
        assertEquals(ActivityLogin.class.getName(), nextScreen());
        assertTrue(main.isFinishing());
    }

    // 4. push registration

    @Test
    public void theMainScreenRegistersThePushIdOnce() throws Exception {
        ActivityMain main = main();
        String pushId = Pushe.getPusheId(app);
        assertNotNull(pushId);
        // The "brimevio_init" flag is only awaited here; the request must carry both the account
        // token and the push id.
        waitFor(() -> SPrefs.getInstance(app).isUsed("brimevio_init"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /api/Users/UserPhoneId")
                && r.contains("token=" + main.userAccount.getToken()) && r.contains("phoneId=" + pushId)));

        // A second main screen with the flag set must not send the push id again, so the count
        // stays at 1.
        start(ActivityMain.class);
        assertEquals(1, requests("Users/UserPhoneId"));
    }

    @Test
    public void aRefusedPushIdShowsTheMessageAndRetries() throws Exception {
        // A single space is stored under "$instance_id" before startup, and the test expects the
        // server's "push id is empty" reply and no flag.
        StorageHelper.getInstance(app).preferences.edit().putString("$instance_id", " ").commit();
        main();
        assertEquals(1, requests("Users/UserPhoneId"));
        assertTrue(dialogText().contains("The push id is empty."));
        assertFalse(SPrefs.getInstance(app).isUsed("brimevio_init"));

        // A usable id is stored before the positive button retries, so the second request succeeds
        // and the flag is set.
        StorageHelper.getInstance(app).preferences.edit().putString("$instance_id", "pid_0001").commit();
        button(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> SPrefs.getInstance(app).isUsed("brimevio_init"));
        assertEquals(2, requests("Users/UserPhoneId"));
    }

    @Test
    public void aFailedPushIdRequestOffersRetryOrExit() throws Exception {
        UserAccountJM account = login("09120000001");
        // The token is changed only on the returned object, yet the test still expects the
        // internet-error dialog.
        account.setToken("expired");
        ActivityMain main = start(ActivityMain.class);
        assertTrue(dialogText().contains(app.getString(R.string.msg_error_internet)));
        // The negative button on the error dialog must close the main screen, and the flag must
        // stay unset.
        button(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertFalse(SPrefs.getInstance(app).isUsed("brimevio_init"));
    }

    // 5. push actions

    @Test
    public void pushMessagesLaunchTheAppOpenTheRatingPageOrAreDismissed() throws Exception {
        clearStarted();
        push("app", "{}");
        Intent launch = nextStarted();
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());

        // The rating action must start an edit intent with this app's store URI, limited to one
        // target package.
        push("cafe_bazaar_rate", "{}");
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("bazaar://details?id=" + app.getPackageName(), rate.getDataString());
        assertEquals("com.farsitel.bazaar", rate.getPackage());

        push("dismiss", "{}");
        assertNull(nextStarted());
    }

    @Test
    public void aDownloadMessageFetchesTheFileThenOffersToInstallIt() throws Exception {
        clearStarted();
        push("download", "{\"\": \"" + downloadUrl("customer.apk") + "\"}");
        Intent install = nextStarted();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The install intent points at temp.apk through the push library's content provider, not
        // at a file path.
        assertEquals("content://" + app.getPackageName() + ".co.ronash.pushe.pusheprovider/files/temp.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The downloaded file must hold exactly the bytes the server returned for customer.apk.
        assertEquals("Stand-in package customer.apk, version 11",
                new String(Files.readAllBytes(new File(app.getFilesDir(), "temp.apk").toPath()), "UTF-8"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        // A failed download must start nothing and post no notification.
        push("download", "{\"\": \"" + downloadUrl("missing.apk") + "\"}");
        assertNull(nextStarted());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aWebviewMessageOpensThePageThenDownloads() throws Exception {
        clearStarted();
        String url = downloadUrl("customer.apk");
        push("download_and_webview", "{\"\": \"" + url + "\"}");
        assertEquals("android.intent.action.INSTALL_PACKAGE", nextStarted().getAction());
        Intent page = nextStarted(); // started before the install intent
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The page intent carries the URL under the same empty key that the payload used.
        assertEquals(url, page.getStringExtra(""));
        WebviewActivity shown = start(WebviewActivity.class, page);
        assertEquals(url, shadowOf(shown.webView).getLastLoadedUrl());
    }

    @Test
    public void aDialogMessageShowsOnePopupAtATime() throws Exception {
        clearStarted();
        push("dialog", "{\"\": \"Twenty percent off today\"}");
        Intent popup = nextStarted();
        assertEquals(PopupDialogActivity.class.getName(), popup.getComponent().getClassName());
        push("dialog", "{\"\": \"Another offer\"}");
        // While the first popup is pending, a second dialog message starts nothing.
        assertNull(nextStarted());

        ActivityController<PopupDialogActivity> shown = Robolectric.buildActivity(PopupDialogActivity.class, popup).setup();
        assertTrue(dialogText().contains("Twenty percent off today"));
        // Only after the shown popup is destroyed may the next dialog message start another one.
        shown.destroy();
        push("dialog", "{\"\": \"Another offer\"}");
        assertEquals(PopupDialogActivity.class.getName(), nextScreen());
        PopupDialogActivity.i = false;
    }

    // the EventBus index

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void theAppInstallsAnIndexListingExactlyTheSubscribers() throws Exception {
        // Finds the compiled-classes folder from the index's own .class file: for the path
        // /out/classes/app/events/index/CustomerEventSubscriberIndex.class, cutting off the
        // relative name leaves /out/classes/.
        String self = CustomerEventSubscriberIndex.class.getName().replace('.', '/') + ".class";
        String url = CustomerEventSubscriberIndex.class.getClassLoader().getResource(self).getPath();
        File root = new File(url.substring(0, url.length() - self.length()));
        Set<String> declared = new TreeSet<>();
        for (File file : Files.walk(root.toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
            String name = root.toPath().relativize(file.toPath()).toString();
            if (!name.endsWith(".class")) continue;
            Class<?> type;
            try {
                // The loader is told not to initialise classes, so walking the folder runs no
                // static code; the 6 trimmed characters are ".class".
                type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, getClass().getClassLoader());
                for (Method method : type.getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    // Each subscriber becomes one line of the form Type.method(EventType) MODE
                    // sticky=bool; the TreeSet sorts them, so both sides compare in the same
                    // order.
                    if (subscribe != null) declared.add(type.getName() + "." + method.getName() + "("
                            + method.getParameterTypes()[0].getName() + ") " + subscribe.threadMode() + " sticky=" + subscribe.sticky());
                }
            } catch (Throwable notLoadable) {
                // classes whose libraries are not on the test class path hold no subscribers
            }
        }
        Set<String> indexed = new TreeSet<>();
        for (SubscriberInfo info : CustomerEventSubscriberIndex.SUBSCRIBER_INDEX.values()) {
            for (SubscriberMethod method : info.getSubscriberMethods()) {
                // SubscriberMethod keeps these values in fields that are read here by reflection,
                // and they are formatted exactly as the declared lines above.
                indexed.add(info.getSubscriberClass().getName() + "." + ((Method) field(method, "method")).getName() + "("
                        + ((Class<?>) field(method, "eventType")).getName() + ") " + field(method, "threadMode")
                        + " sticky=" + field(method, "sticky"));
            }
        }
        // Joining both sets makes a failure show the whole difference, so a missing or extra
        // subscriber is easy to spot.
        assertEquals(String.join("\n", declared), String.join("\n", indexed));
        assertTrue(app instanceof BaseApp);
    }
}
