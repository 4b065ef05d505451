/*
 * Drives the account screens under Robolectric against the `server` field's HTTP API and checks
 * what each screen shows and which requests reached it. Before each test the user is signed in and
 * sticky EventBus events are cleared. Tests then seed data with `call`, `form` and `json`, which
 * send requests the way the app does. Next they start a screen, tap views, and wait on background
 * loads with `waitFor` and `settle`. Results are read back through the same helpers or found by
 * substring in the server's request log with `sent`. The nested provider answers the contact
 * picker with one settable phone number.
 */
package com.peltavel.paksazan.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltavel.paksazan.customer.activity.about.ActivityAbout;
import com.peltavel.paksazan.customer.activity.address.addAddress.ActivityAddAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityIncreaseCredit;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityWallet;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityWithdraw;
import com.peltavel.paksazan.customer.activity.present.ActivityPresent;
import com.peltavel.paksazan.customer.activity.present.ActivityRevenueStatistics;
import com.peltavel.paksazan.customer.activity.profile.ActivityProfile;
import com.peltavel.paksazan.customer.activity.reportProblem.ActivityReportProblem;
import com.peltavel.paksazan.customer.activity.textActivity.ActivityText;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestHistoryJm;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.PersianNumberFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: addresses, wallet, credit, withdrawals, invitations, revenue, profile, reports, texts. */
public class AccountJobsTest extends ShopTestBase {
    /**
     * Phone number the signed-in user logs in with. Also typed into the invite screen to trigger
     * the "already has an account" reply.
     */
    private static final String SARA = "09120000001";
    /**
     * The account returned by `login`, replaced before every test. Its token authorises every
     * helper request.
     */
    private UserAccountJM sara;

    /**
     * Sticky events stay in the default EventBus across tests, so they are removed first.
     * Otherwise a screen started here could receive an event posted in an earlier test.
     */
    @Before
    public void signIn() throws IOException {
        EventBus.getDefault().removeAllStickyEvents();
        sara = login(SARA);
    }

    // ---------------------------------------------------------------- helpers

    /** A request to the stand-in server as the app sends it; the reply body. */
    private String call(String method, String path, String type, String body) throws IOException {
        // Paths are relative to the API root, e.g. "Users/ShowUserAddress".
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token goes in the header for every request. `form` also repeats it in the body.
        c.setRequestProperty("Authorization", "Bearer " + sara.getToken());
        // With a null body nothing is written and no Content-Type is set, so the request carries
        // no body.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and above, `getInputStream` throws. The error stream is read instead, so
        // the caller still gets the server's reply text.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The "\\A" delimiter makes the whole stream a single token, so `next()` returns the full
        // body.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private String form(String path, String body) throws IOException {
        // The token is placed first in the body. A non-empty `body` must therefore start with a
        // field name, and an empty one leaves a trailing "&".
        return call("POST", path, "application/x-www-form-urlencoded", "token=" + sara.getToken() + "&" + body);
    }

    private String json(String path, String body) throws IOException {
        // The body is sent as given, so callers build valid JSON themselves.
        return call("POST", path, "application/json", body);
    }

    /**
     * `text` is pasted into the JSON unescaped, so it must not contain quotes or backslashes. The
     * reply is the user's whole address list as a JSON array, which callers index to get ids.
     */
    private String addressOnServer(String text) throws IOException {
        json("MyRequest/AddAddress", "{\"FullAddress\":\"" + text + "\",\"HouseType\":\"1\",\"Phase\":\"2\",\"Lat\":35.7,\"Lng\":51.4}");
        return form("Users/ShowUserAddress", "");
    }

    /**
     * Substring match over every logged request, so a field like "address=1" also matches
     * "address=12". The list is locked while it is iterated.
     */
    private boolean sent(String fragment) {
        synchronized (server.requests) {
            for (String r : server.requests) if (r.contains(fragment)) return true;
        }
        return false;
    }

    /**
     * `settle` runs after the tap so handlers and anything they posted have run before the caller
     * asserts.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Fails with ClassCastException if the open dialog is not an AppCompat AlertDialog.
     */
    private AlertDialog alert() {
        return (AlertDialog) dialog();
    }

    /**
     * Formats the value exactly as the screens do, so it can be searched for in their text. For
     * example, `amount(250000)` is the balance string the wallet shows.
     */
    private String amount(long value) {
        return PersianNumberFormatter.formatAmount(value, true, true, RuntimeEnvironment.getApplication());
    }

    /**
     * Mode 20 lists addresses without an order. Mode 10, which the cart passes, is the order mode
     * that sends the chosen address with an order.
     */
    private Intent myAddresses(int mode) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivityMyAddress.class).putExtra("mode", mode);
    }

    // ---------------------------------------------------------------- 1-3 addresses

    @Test
    public void addressListShowsEachAddressAndReloadsAfterAdding() throws IOException {
        // The address exists on the server before the screen loads, so the first load must show
        // it.
        addressOnServer("12 Rose Street");
        ActivityMyAddress screen = start(ActivityMyAddress.class, myAddresses(20));
        waitFor(() -> screen(screen).contains("12 Rose Street"));

        // The floating button must open the add-address screen rather than add anything itself.
        click(screen, R.id.fab);
        Intent add = nextStarted();
        assertEquals(ActivityAddAddress.class.getName(), add.getComponent().getClassName());
        // The second address is added on the server while the list screen stays open. The list can
        // only show it by loading again.
        addressOnServer("3 Lily Lane");
        // Delivering RESULT_OK for the add-address request is what makes the list reload and show
        // "3 Lily Lane".
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> screen(screen).contains("3 Lily Lane"));
    }

    @Test
    public void orderModeSendsTheChosenAddressWithTheOrder() throws IOException {
        String reply = addressOnServer("12 Rose Street");
        // The first element of the returned list is the address just added; its "Id" is the value
        // expected in the order request.
        int addressId = new JsonParser().parse(reply).getAsJsonArray().get(0).getAsJsonObject().get("Id").getAsInt();
        JsonObject order = new JsonParser().parse(json("shop/AddToOrder", "{\"ProductId\":101,\"Count\":1}")).getAsJsonObject();
        // The new order's id, read from data.id, which the screen receives as "order_id".
        int orderId = order.getAsJsonObject("data").get("id").getAsInt();

        ActivityMyAddress screen = start(ActivityMyAddress.class, myAddresses(10).putExtra("order_id", orderId));
        waitFor(() -> screen(screen).contains("12 Rose Street"));
        click(screen, R.id.select_payment_method);
        // Pressing the button before any card is picked must send no order request.
        assertFalse(sent("NewMedicineRequest"));   // nothing chosen yet

        // Picking a card marks that address as the chosen one for the order.
        screen.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_address_main_card).performClick();
        click(screen, R.id.select_payment_method);
        waitFor(() -> dialogText().contains("registered"));
        // Each fragment is checked separately against the request log, so the two could in
        // principle match different requests.
        assertTrue(sent("buyId=" + orderId) && sent("address=" + addressId));
        // Confirming the success dialog closes the screen.
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingAnAddressAsksThenRemovesItOnTheServer() throws IOException {
        addressOnServer("12 Rose Street");
        ActivityMyAddress screen = start(ActivityMyAddress.class, myAddresses(20));
        waitFor(() -> screen(screen).contains("12 Rose Street"));

        // The delete icon only asks first; nothing may be sent until the dialog is confirmed.
        screen.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address_img_delete).performClick();
        assertFalse(sent("RemoveAddress"));
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The adapter empties after the server confirms the removal.
        waitFor(() -> screen.mAdapter.getItemCount() == 0);
        assertTrue(sent("RemoveAddress"));
        // The server's list is empty afterwards, so the removal was real and not just local.
        assertEquals("[]", form("Users/ShowUserAddress", ""));
    }

    @Test
    public void addingAnAddressSendsTheMapCentreAndTheDialogFields() throws IOException {
        // Without the fine-location permission the screen cannot get a fix. Granting it lets the
        // simulated fix below reach the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.70);
        fix.setLongitude(51.42);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix at 35.70, 51.42 becomes the map position, and those coordinates are
        // expected in the saved address.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ActivityAddAddress screen = start(ActivityAddAddress.class);
        // One marker means the map has placed the user's position.
        waitFor(() -> screen.map != null && screen.map.getMarkers().size() == 1);
        click(screen, R.id.add_address_btn_register);
        AlertDialog form = alert();
        form.findViewById(R.id.add_address_btn_ok).performClick();
        // An empty address text is refused with an error on the field.
        assertNotNull(((EditText) form.findViewById(R.id.add_address_edt_address)).getError());

        type(form.getWindow().getDecorView(), R.id.add_address_edt_address, "7 Tulip Road");
        type(form.getWindow().getDecorView(), R.id.add_address_edt_unit_count, "4");
        ((Spinner) form.findViewById(R.id.add_address_spinner_house_type)).setSelection(2);
        form.findViewById(R.id.add_address_btn_ok).performClick();
        // Address and house type are set but no phase is chosen, so nothing may be sent yet.
        assertFalse(sent("AddAddress"));   // no phase chosen
        ((Spinner) form.findViewById(R.id.add_address_spinner_phase)).setSelection(5);
        form.findViewById(R.id.add_address_btn_ok).performClick();
        waitFor(screen::isFinishing);

        // RESULT_OK is what the address list waits for to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject saved = new JsonParser().parse(form("Users/ShowUserAddress", "")).getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals("7 Tulip Road", saved.get("FullAddress").getAsString());
        assertEquals("2", saved.get("HouseType").getAsString());
        assertEquals("7", saved.get("Phase").getAsString());
        assertEquals("4", saved.get("NumberUnits").getAsString());
        // The saved coordinates equal the simulated fix, within 1e-9.
        assertEquals(35.70, saved.get("Lat").getAsDouble(), 1e-9);
        assertEquals(51.42, saved.get("Lng").getAsDouble(), 1e-9);
    }

    @Test
    public void leavingTheMapBeforeAFixStopsItsLocationClient() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // `setup()` runs the activity up to resumed, so the location client starts connecting.
        ActivityController<ActivityAddAddress> controller = Robolectric.buildActivity(ActivityAddAddress.class).setup();
        ActivityAddAddress screen = controller.get();
        waitFor(() -> screen.googleApiClient != null && screen.googleApiClient.isConnected());
        // The screen is left before any fix arrives; its teardown must disconnect the client.
        controller.pause().stop().destroy();
        assertFalse(screen.googleApiClient.isConnected());
    }

    @Test
    public void aPositionAtZeroIsRefusedAndNothingIsSent() {
        ActivityAddAddress screen = start(ActivityAddAddress.class);
        waitFor(() -> screen.mapReady);
        // Moving the camera to 0,0 makes the map centre read as 0,0. A centre of exactly 0,0 is
        // treated as no position.
        screen.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        click(screen, R.id.add_address_btn_register);
        AlertDialog form = alert();
        type(form.getWindow().getDecorView(), R.id.add_address_edt_address, "Nowhere");
        ((Spinner) form.findViewById(R.id.add_address_spinner_house_type)).setSelection(1);
        ((Spinner) form.findViewById(R.id.add_address_spinner_phase)).setSelection(1);
        form.findViewById(R.id.add_address_btn_ok).performClick();
        settle();
        // The dialog explains the position could not be read, and no AddAddress request is made.
        assertTrue(dialogText().contains("could not be read"));
        assertFalse(sent("AddAddress"));
    }

    // ---------------------------------------------------------------- 4-6 wallet

    @Test
    public void walletShowsTheBalanceAndRegistersAndShowsBankInfo() {
        ActivityWallet screen = start(ActivityWallet.class);
        // The balance the server holds for this user is 250000, shown in formatted form.
        waitFor(() -> screen(screen).contains(amount(250000)));
        click(screen, R.id.wallet_btn_view_bank_info);
        // Before any bank info is registered, viewing it shows the screen's "no bank info" string.
        waitFor(() -> dialogText().contains(screen.getString(R.string.msg_no_bank_info)));
        dialog().dismiss();

        click(screen, R.id.wallet_btn_register_bank_info);
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.dialog_bank_info_bank_name, "Melli");
        type(form, R.id.dialog_bank_info_owner_name, "Sara Karimi");
        // A 12-digit card number is refused with a field error and nothing is sent.
        type(form, R.id.dialog_bank_info_card_number, "603799112233");
        form.findViewById(R.id.dialog_bank_info_btn_ok).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.dialog_bank_info_card_number)).getError());
        assertFalse(sent("InsertBankInfo"));

        // A 16-digit number is accepted and the dialog closes once the server answers.
        type(form, R.id.dialog_bank_info_card_number, "6037991122334455");
        form.findViewById(R.id.dialog_bank_info_btn_ok).performClick();
        waitFor(() -> dialog() == null);

        click(screen, R.id.wallet_btn_view_bank_info);
        // Viewing again reloads the info from the server, so both the card and bank name appear.
        waitFor(() -> dialogText().contains("6037991122334455") && dialogText().contains("Melli"));
    }

    @Test
    public void increaseCreditOpensThePaymentPageOfTheServerSetting() throws IOException {
        ActivityController<ActivityIncreaseCredit> controller = Robolectric.buildActivity(ActivityIncreaseCredit.class).setup();
        ActivityIncreaseCredit screen = controller.get();
        waitFor(() -> screen(screen).contains(amount(250000)));
        // Typing "5000" must show "5,000", so the field groups thousands as it is edited.
        type(screen.getWindow().getDecorView(), R.id.credit_edt_increase_value, "5000");
        assertEquals("5,000", screen.mEdtPaymentValue.getText().toString());
        click(screen, R.id.credit_layout_pay);

        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = browser.getDataString();
        // The URL has the token and the plain amount 5000, not the grouped "5,000" text.
        assertEquals("http://" + server.host() + "/Pay/OnlinePay/?token=" + sara.getToken() + "&amount=5000", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The page reports the payment was not made, since nothing was paid.
        assertTrue(html.contains("was not made"));

        // The page's link back to the app is taken by the open top-up screen, which asks for the credit again.
        Matcher link = Pattern.compile("href=\"(shopapp://[^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // The link in the HTML has "&amp;" entities; they are turned back into "&" before the link
        // is used as a URI.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1).replace("&amp;", "&")));
        ActivityInfo taker = screen.getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(ActivityIncreaseCredit.class.getName(), taker.name);
        // Single-top launch mode sends the link to the open instance's onNewIntent instead of
        // creating a second screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, taker.launchMode);
        // The credit is raised on the server first, so the reload can show 250000 + 5000 = 255000.
        server.addCredit(SARA, 5000);
        controller.newIntent(back);
        waitFor(() -> screen(screen).contains(amount(255000)));
    }

    @Test
    public void creditAmountsThatAreNotPositiveWholeNumbersAreRefused() {
        ActivityIncreaseCredit screen = start(ActivityIncreaseCredit.class);
        // "12a" is not a whole number: the field gets an error and no browser is started.
        type(screen.getWindow().getDecorView(), R.id.credit_edt_increase_value, "12a");
        click(screen, R.id.credit_layout_pay);
        assertNotNull(screen.mEdtPaymentValue.getError());
        assertNull(nextStarted());

        // "0" parses but is below the minimum of 1. No browser starts, and the screen shows the
        // minimum message followed by the formatted 1.
        type(screen.getWindow().getDecorView(), R.id.credit_edt_increase_value, "0");
        click(screen, R.id.credit_layout_pay);
        assertNull(nextStarted());
        assertTrue(screen(screen).contains(screen.getString(R.string.msg_minimum_credit_to_increase) + " " + PersianNumberFormatter.formatNumber(1L)));
    }

    @Test
    public void withdrawalRequestClosesTheDialogAndReloadsTheList() throws IOException {
        // Withdrawals need bank info, so it is registered on the server before the screen opens.
        json("MyRequest/InsertBankInfo", "{\"bankName\":\"Melli\",\"userAccountName\":\"Sara\",\"cardNumber\":\"6037991122334455\"}");
        ActivityWithdraw screen = start(ActivityWithdraw.class);
        // The list has finished its load before the add button is used.
        waitFor(() -> screen.mLoadingView.getStatus() == 30);

        click(screen, R.id.withdraw_btn_add);
        View form = dialog().getWindow().getDecorView();
        // 300000 is more than the 250000 wallet balance, so the server's refusal is shown in an
        // alert and the form stays open.
        type(form, R.id.dialog_withdraw_value, "300000");
        form.findViewById(R.id.dialog_withdraw_btn_ok).performClick();
        waitFor(() -> dialogText().contains("more than your wallet"));
        alert().dismiss();

        // The same form is reused after the alert is dismissed; 40000 is within the balance.
        type(form, R.id.dialog_withdraw_value, "40000");
        form.findViewById(R.id.dialog_withdraw_btn_ok).performClick();
        waitFor(() -> screen.requests.size() == 1);
        // After a successful request the form dialog closes and the list reloads with the one new
        // request.
        assertFalse(screen.dialog.isShowing());
        assertEquals(40000, screen.requests.get(0).getValue());
        waitFor(() -> screen(screen).contains(amount(40000)));

        // once the shop has confirmed and then paid it, the request reads as paid
        WithdrawRequestHistoryJm request = screen.requests.get(0);
        // Setting both flags locally is enough for `getStatusText` to return "Paid"; no server
        // call is involved.
        request.orderConfirmation = true;
        request.payment = true;
        assertEquals("Paid", request.getStatusText(screen));
    }

    // ---------------------------------------------------------------- 7-8 invitations

    @Test
    public void inviteShowsTheOwnCodeAndSendsAnSmsToATypedNumber() {
        ActivityPresent screen = start(ActivityPresent.class);
        // The user's own invite code is shown on opening.
        assertTrue(screen(screen).contains("SARA2024"));

        click(screen, R.id.present_btn_share_code);
        Intent chooser = nextStarted();
        // The share intent is wrapped in a chooser, and its text carries the code.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("SARA2024"));

        type(screen.getWindow().getDecorView(), R.id.present_edt_phone, "09351234567");
        click(screen, R.id.present_btn_send_sms);
        // `lastSms` returns null until the server has sent a message to that number.
        waitFor(() -> server.lastSms("09351234567") != null);
        assertTrue(server.lastSms("09351234567").contains("SARA2024"));

        // The signed-in user's own number is registered, so the server refuses to invite it.
        type(screen.getWindow().getDecorView(), R.id.present_edt_phone, SARA);   // already a customer
        click(screen, R.id.present_btn_send_sms);
        // The button is re-enabled once the reply arrives, so the refusal text can be checked
        // then.
        waitFor(() -> screen.mBtnSendSMS.isEnabled());
        assertTrue(screen(screen).contains("already has an account"));
    }

    @Test
    public void anEmptyNumberPicksAContactWhoseNumberIsCleanedUp() {
        // Registers the provider below under the contacts authority, so the screen's query of the
        // picked URI reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityPresent screen = start(ActivityPresent.class);
        // With the phone field empty, the button opens the contact picker instead of sending.
        click(screen, R.id.present_btn_send_sms);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Contacts.number = "+98 935-123 4567";
        // "+98 935-123 4567" becomes "09351234567": the country prefix is replaced by 0 and spaces
        // and dashes are dropped.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("09351234567", screen.mEdtPhone.getText().toString());
        Contacts.number = "12";
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        // "12" does not have that form and is put in unchanged.
        assertEquals("12", screen.mEdtPhone.getText().toString());
        // The screen closed the cursor from its last query.
        assertTrue(Contacts.closed);
    }

    @Test
    public void revenueListsInvitedUsersAndTheirTotal() throws IOException {
        // The invited user registers with this user's code, so they appear in the revenue list.
        registerReza();
        ActivityPresent present = start(ActivityPresent.class);
        click(present, R.id.present_btn_revenue);
        Intent next = nextStarted();
        assertEquals(ActivityRevenueStatistics.class.getName(), next.getComponent().getClassName());

        ActivityRevenueStatistics screen = start(ActivityRevenueStatistics.class, next);
        waitFor(() -> screen(screen).contains("Reza Ahmadi"));
        // The total is the server's sum for invited users, shown as a formatted amount.
        assertEquals(amount(10000), screen.mTvTotal.getText().toString());
    }

    @Test
    public void listsShowTheFailedStateWhenTheServerIsDown() {
        // With the server stopped, every list load fails; status 20 is the failed state each
        // screen reaches.
        server.stop();
        ActivityMyAddress addresses = start(ActivityMyAddress.class, myAddresses(20));
        waitFor(() -> addresses.mProfileLoadingView.getStatus() == 20);
        ActivityRevenueStatistics revenue = start(ActivityRevenueStatistics.class);
        waitFor(() -> revenue.mLoadingView.getStatus() == 20);
        ActivityWithdraw withdraw = start(ActivityWithdraw.class);
        waitFor(() -> withdraw.mLoadingView.getStatus() == 20);
    }

    // ---------------------------------------------------------------- 9 profile

    @Test
    public void profileSavesNamesAndKeepsTheCachedAccountUntilAccepted() {
        ActivityProfile screen = start(ActivityProfile.class);
        assertEquals("Sara", screen.mEdtName.getText().toString());
        // An empty name is refused with a field error and no update is sent.
        type(screen.getWindow().getDecorView(), R.id.profile_edt_name, "");
        click(screen, R.id.profile_img_done);
        assertNotNull(screen.mEdtName.getError());
        assertFalse(sent("UpdateUser"));

        type(screen.getWindow().getDecorView(), R.id.profile_edt_name, "Sarah");
        // A presenter code the server rejects: the update is sent but the screen stays open.
        type(screen.getWindow().getDecorView(), R.id.profile_presenter_code, "NOPE");
        click(screen, R.id.profile_img_done);
        waitFor(() -> sent("UpdateUser"));
        settle();
        assertFalse(screen.isFinishing());
        // The cached account keeps the old name, because it is only replaced once the server
        // accepts.
        assertEquals("Sara", SPrefs.getInstance(screen).getUserAccount().getName());

        // With the code cleared the update succeeds. The screen closes and the cache then holds
        // "Sarah".
        type(screen.getWindow().getDecorView(), R.id.profile_presenter_code, "");
        click(screen, R.id.profile_img_done);
        waitFor(screen::isFinishing);
        assertEquals("Sarah", SPrefs.getInstance(screen).getUserAccount().getName());
    }

    @Test
    public void aProfileAnswerReachesTheScreenRecreatedMeanwhile() {
        ActivityController<ActivityProfile> controller = Robolectric.buildActivity(ActivityProfile.class).setup();
        type(controller.get().getWindow().getDecorView(), R.id.profile_edt_name, "Sarah");
        synchronized (server) {   // the server answers once the screen is recreated
            controller.get().findViewById(R.id.profile_img_done).performClick();
            waitFor(() -> sent("UpdateUser"));
            // Recreating destroys the screen that sent the request. The answer must reach the new
            // instance from `controller.get()`, which then finishes.
            controller.recreate();
        }
        ActivityProfile screen = controller.get();
        waitFor(screen::isFinishing);
    }

    @Test
    public void aSetPresenterCodeIsLocked() throws IOException {
        registerReza();
        // Signs in as the invited user, whose presenter code was set at registration.
        login("09350000002");
        ActivityProfile screen = start(ActivityProfile.class);
        assertEquals("SARA2024", screen.mEdtPresenterCode.getText().toString());
        // A code already set is shown but the field is disabled so it cannot be changed.
        assertFalse(screen.mEdtPresenterCode.isEnabled());
    }

    private void registerReza() throws IOException {
        call("POST", "Auth/Register", "application/json",
                "{\"name\":\"Reza\",\"family\":\"Ahmadi\",\"mobileNumber\":\"09350000002\",\"userType\":1,\"reagentCode\":\"SARA2024\"}");
    }

    @Test
    public void profileOpensWithoutAStoredAccount() {
        // Clears the stored account so the profile opens with no cached data.
        SPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUserAccount(null);
        ActivityProfile screen = start(ActivityProfile.class);
        // With no account, fields are empty instead of the screen failing.
        assertEquals("", screen.mEdtName.getText().toString());
        click(screen, R.id.profile_my_address);
        assertEquals(ActivityMyAddress.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 10 report a problem

    @Test
    public void aProblemReportIsSentAndClosesTheScreen() {
        ActivityReportProblem screen = start(ActivityReportProblem.class);
        // An empty description sends nothing.
        click(screen, R.id.report_problem_btn_send);
        assertFalse(sent("NewSuggest"));

        type(screen.getWindow().getDecorView(), R.id.report_problem_edt_problem_description, "The map is blank");
        click(screen, R.id.report_problem_btn_send);
        waitFor(screen::isFinishing);
        // The description is sent in the "what" field.
        assertTrue(sent("what=The map is blank"));
        assertEquals(screen.getString(R.string.report_problem_sent_successfully), ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- 11 texts and about

    @Test
    public void textPagesShowRulesTutorialAndTheBundledLicence() {
        // Message id 2 loads the rules text from the server.
        ActivityText rules = start(ActivityText.class, text(2));
        waitFor(() -> rules.mTv.getText().toString().startsWith("Orders are prepared"));
        ActivityText tutorial = start(ActivityText.class, text(1));
        waitFor(() -> tutorial.mTv.getText().toString().startsWith("Pick products"));
        // Status 0 is the loading view's state once the text is shown.
        assertEquals(0, tutorial.mLoadingView.getStatus());
        ActivityText licence = start(ActivityText.class, text(3));
        // Id 3 is the bundled licence, read right away without waiting for the server.
        assertTrue(licence.mTv.getText().toString().contains("Apache License"));
    }

    @Test
    public void aboutShowsTheServerTextAndOpensTheLicence() {
        ActivityAbout screen = start(ActivityAbout.class);
        waitFor(() -> screen(screen).contains("nearby stores"));
        click(screen, R.id.about_btn_open_source);
        Intent next = nextStarted();
        assertEquals(ActivityText.class.getName(), next.getComponent().getClassName());
        // The open-source button opens the text screen with the licence id 3.
        assertEquals(3, next.getIntExtra("message_id", 0));
    }

    @Test
    public void theDrawerOpensTheReportAndTutorialScreens() {
        ActivityMain main = start(ActivityMain.class);
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Drawer items are fired through the menu, as a tap would, without opening the drawer.
        drawer.performIdentifierAction(R.id.nav_report_problem, 0);
        assertEquals(ActivityReportProblem.class.getName(), nextStarted().getComponent().getClassName());
        drawer.performIdentifierAction(R.id.nav_tutorial, 0);
        // The tutorial item opens the text screen with id 1.
        assertEquals(1, nextStarted().getIntExtra("message_id", 0));
    }

    private Intent text(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivityText.class).putExtra("message_id", id);
    }

    /** The contacts provider, answering one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; tests set the number here
         * before the screen queries it.
         */
        static String number;
        /**
         * Set when the returned cursor is closed, so a test can check the screen released it.
         */
        static boolean closed;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Reset on each query so the flag reflects only the latest cursor.
            closed = false;
            // A single row holding `number`. The row has one value, so the projection must name
            // exactly one column or addRow throws.
            return new MatrixCursor(projection) {
                {
                    addRow(new Object[]{number});
                }

                @Override
                public void close() {
                    // Records the close before releasing the cursor's data.
                    closed = true;
                    super.close();
                }
            };
        }

        @Override
        public String getType(Uri uri) {
            // Query is the only operation the picker needs; the others do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
