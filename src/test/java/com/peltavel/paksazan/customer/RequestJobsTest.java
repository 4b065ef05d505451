/*
 * Robolectric tests drive the customer app's request screens against an HTTP server that
 * ShopTestBase starts before each test, then check both what the screens show and what the server
 * logged. Each test first calls login(PHONE), which stores the account the screens read, and keeps
 * the returned token in the token field. The call and newPrescriptionOrder helpers send that token
 * when they create data straight through the API, so login must come before them. Screen launches
 * are read from a queue with nextStarted, and request looks up the newest line the server logged
 * for a path. The click, waitFor and settle helpers run queued main-looper work so that
 * asynchronous replies arrive before the assertions.
 */
package com.peltavel.paksazan.customer;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.checkout.ActivityOrderResult;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityDischargePackage;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityMyDischargePackages;
import com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAdd;
import com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAddSendMethod;
import com.peltavel.paksazan.customer.activity.packageDetail.ActivityPackageDetail;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityMyPackages;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.requestPackage.DischargePackageHistoryJM;
import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryJM;
import com.peltavel.paksazan.customer.widget.LoadingView;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import app.util.PersianNumberFormatter;
import launcher.AppHost;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prescription orders, send method, discharge and package requests, and package detail with its driver. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestJobsTest extends ShopTestBase {
    /**
     * The single phone number every test logs in with; login reads the code the server sent to
     * this number.
     */
    private static final String PHONE = "09120000001";

    /**
     * Set at the start of every test from the login reply; call and newPrescriptionOrder read it,
     * so they must run after it is assigned, or they send a null token.
     */
    private String token;

    // ------------------------------------------------------------------ where the main screen joins the jobs

    @Test
    public void theMainScreenOpensTheRequestScreens() throws IOException {
        // The token must be set before addAddress, because call puts it in the Authorization
        // header.
        token = login(PHONE).getToken();
        addAddress();
        login(PHONE);   // the stored account now has an address
        ActivityMain main = start(ActivityMain.class);
        // nextStarted removes the intent from the queue, so each assertion sees only the launch
        // caused by the click just before it.
        click(main.findViewById(R.id.card_view_request_package));
        assertEquals(ActivityRequestPackage.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.card_view_discharge));
        assertEquals(ActivityDischargePackage.class.getName(), nextStarted().getComponent().getClassName());
        Menu drawer = main.mNavigationView.getMenu();
        // items[i] pairs with screens[i], so the two arrays must keep the same length and order.
        int[] items = {R.id.nav_new_order, R.id.nav_my_packages, R.id.nav_my_discharge_requests};
        Class<?>[] screens = {ActivityOrderAdd.class, ActivityMyPackages.class, ActivityMyDischargePackages.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the drawer's item handler the same way a tap on the
            // menu entry would.
            drawer.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    // ------------------------------------------------------------------ 1. new prescription order

    @Test
    public void newOrderCropsThePhotoSendsItAndOpensTheAddressPicker() throws IOException {
        token = login(PHONE).getToken();
        ActivityOrderAdd screen = start(ActivityOrderAdd.class);
        // A 1600x1200 source comes back as an 800x600 file, as the next lines check: both sides
        // are halved and the 4:3 shape is kept.
        Uri cropped = pickAndCrop(screen, 1600, 1200);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With bounds-only decoding, BitmapFactory fills only outWidth and outHeight and allocates
        // no pixels.
        size.inJustDecodeBounds = true;
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(cropped.getPath()).toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        assertEquals(800, size.outWidth);
        assertEquals(600, size.outHeight);
        // imageUrl is set some time after the crop result arrives, so the test polls for it before
        // tapping register.
        waitFor(() -> screen.imageUrl != null);

        click(screen.findViewById(R.id.add_order_radio_rare));
        assertTrue(screen(screen).contains(screen.getString(R.string.order_type_desc_rare)));
        click(screen.findViewById(R.id.order_add_btn_register));
        Intent next = waitForStarted();
        assertEquals(ActivityMyAddress.class.getName(), next.getComponent().getClassName());
        // The address picker must be opened with mode 10 and the id of the order the server just
        // created.
        assertEquals(10, next.getIntExtra("mode", 0));
        assertTrue(next.getIntExtra("order_id", 0) > 0);
        // request returns the newest logged call for the path, so this checks the form field sent
        // by this tap: the rare option sends type=2.
        assertTrue(request("Users/NewMedicineRequest").contains("type=2"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newOrderNeedsAPhotoIgnoresAnEmptyCropAndShowsTheServerRefusal() throws IOException {
        token = login(PHONE).getToken();
        ActivityOrderAdd screen = start(ActivityOrderAdd.class);
        click(screen.findViewById(R.id.order_add_btn_register));
        // Without a photo, register only shows a toast and nothing is sent.
        assertEquals(screen.getString(R.string.msg_choose_prescribe_image), ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.order_add_btn_choose_image));
        // A RESULT_OK that carries no data intent is ignored, so imageUri stays null.
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        assertNull(screen.imageUri);

        pickAndCrop(screen, 300, 200);
        waitFor(() -> screen.imageUrl != null);
        // A favourite-store order needs favourite stores, which this user has not chosen.
        click(screen.findViewById(R.id.add_order_radio_favorite));
        click(screen.findViewById(R.id.order_add_btn_register));
        waitFor(() -> dialog() != null);
        assertTrue(dialogText().contains("Choose your favourite stores first."));
        // The favourite option sends type=3, and the server's refusal text is shown in a dialog.
        assertTrue(request("Users/NewMedicineRequest").contains("type=3"));

        // a second photo is the one sent, even when register is tapped before it is encoded
        String first = request("Users/NewMedicineRequest");
        pickAndCrop(screen, 120, 90);
        // Register is tapped right after the crop, without waiting for imageUrl as the earlier
        // taps did.
        click(screen.findViewById(R.id.order_add_btn_register));
        waitFor(() -> !request("Users/NewMedicineRequest").equals(first));
    }

    // ------------------------------------------------------------------ 2. send method

    @Test
    public void sendMethodInPlaceOpensPaymentAndPassesItsResultUp() throws IOException {
        token = login(PHONE).getToken();
        // The order is made through the API, so this test does not depend on the new-order screen.
        OrderHistoryJM order = newPrescriptionOrder();
        Intent intent = new Intent(app(), ActivityOrderAddSendMethod.class).putExtra("mOrderData", order);
        ActivityOrderAddSendMethod screen = start(ActivityOrderAddSendMethod.class, intent);
        click(screen.findViewById(R.id.order_add_send_method_radio_in_place));
        click(screen.findViewById(R.id.order_add_send_method_btn_register));

        Intent next = waitForStarted();
        assertEquals(ActivityOrderResult.class.getName(), next.getComponent().getClassName());
        // The payment screen gets the same order, passed as the parcelable extra under the key
        // mOrderData.
        assertEquals(order.getId(), ((OrderHistoryJM) next.getParcelableExtra("mOrderData")).getId());
        // The in-place option sends sendMethod=1 in the form body.
        assertTrue(request("Users/NewMedicineRequest").contains("sendMethod=1"));
        // Handing RESULT_OK back from the payment screen makes this screen finish with the same
        // result code.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void sendMethodToAnAddressShowsTheServerRefusalAndClosesOnOk() throws IOException {
        token = login(PHONE).getToken();
        Intent intent = new Intent(app(), ActivityOrderAddSendMethod.class).putExtra("mOrderData", newPrescriptionOrder());
        ActivityOrderAddSendMethod screen = start(ActivityOrderAddSendMethod.class, intent);
        click(screen.findViewById(R.id.order_add_send_method_radio_send));
        assertTrue(screen(screen).contains(screen.getString(R.string.send_method_send_to_address_description)));
        click(screen.findViewById(R.id.order_add_send_method_btn_register));
        waitFor(() -> dialog() != null);
        assertTrue(dialogText().contains("Choose an address for order"));
        // A refusal launches no screen; the dialog is the only response.
        assertNull(nextStarted());
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ 3. discharge pickup

    @Test
    public void dischargeRequestSendsTodaysPersianDateAndTimeAndClosesOnOk() throws IOException {
        token = login(PHONE).getToken();
        addAddress();
        ActivityDischargePackage screen = start(ActivityDischargePackage.class);
        // today is worked out before the picker opens; pickDate accepts the date the picker
        // offers, and that date is today.
        String today = today();
        pickDate(screen, R.id.package_request_layout_date);
        pickTime(screen, R.id.package_request_request_layout_time, 9, 5);
        assertTrue(screen(screen).contains(today));
        assertTrue(screen(screen).contains("09:05"));

        click(screen.findViewById(R.id.package_request_btn_register));
        waitFor(() -> dialog() != null);
        String sent = request("MyRequest/DemandRequest");
        // The whole logged request is the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(sent, sent.contains("DeliveryDay=" + today) && sent.contains("DeliveryTime=09:05"));
        assertTrue(dialogText().contains("Your discharge request for " + today + " at 09:05 was recorded."));
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void dischargeRequestNeedsDateAndTimeFromTodayAndStaysOpenOnARefusal() throws IOException {
        token = login(PHONE).getToken();   // no address yet: the server refuses
        ActivityDischargePackage screen = start(ActivityDischargePackage.class);
        click(screen.findViewById(R.id.package_request_btn_register));
        assertEquals(screen.getString(R.string.msg_choose_date), ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.package_request_layout_date));
        DatePickerDialog picker = (DatePickerDialog) shownFragment(screen, "DatePickerDialog");
        picker.setSelectedDate(1300, 0, 1);   // earlier than today: held at today
        // The picker's month counts from zero, so one is added to match today's format; for
        // example, month index 0 becomes "1".
        assertEquals(today(), picker.getSelectedYear() + "/" + (picker.getSelectedMonth() + 1) + "/" + picker.getSelectedDay());
        click(((android.app.AlertDialog) picker.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        click(screen.findViewById(R.id.package_request_btn_register));
        // After a date is picked, the next missing field is the time, and it gets its own toast.
        assertEquals(screen.getString(R.string.msg_choose_time), ShadowToast.getTextOfLatestToast());

        pickTime(screen, R.id.package_request_request_layout_time, 17, 30);
        click(screen.findViewById(R.id.package_request_btn_register));
        waitFor(() -> dialog() != null);
        assertTrue(dialogText().contains("Add an address before making a request."));
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Unlike the success path, closing the refusal dialog leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    // ------------------------------------------------------------------ 4. my discharge requests

    @Test
    public void myDischargeRequestsListsRowsAndOpensTheDetail() throws IOException {
        token = login(PHONE).getToken();
        addAddress();
        // Creates one discharge request straight through the JSON API with a fixed day and time,
        // so the list has exactly one row with known text.
        call("POST", "MyRequest/DemandRequest", "{\"DeliveryDay\":\"1405/2/3\",\"DeliveryTime\":\"10:15\"}");
        ActivityMyDischargePackages screen = start(ActivityMyDischargePackages.class);
        RecyclerView list = screen.findViewById(R.id.my_discharges_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        String row = AppHost.texts(list.getChildAt(0)).toString();
        // Rows show the time, then the day, in Persian digits, for example "10:15 - 1405/2/3".
        assertTrue(row, row.contains(PersianNumberFormatter.toPersianDigits("10:15 - 1405/2/3")));
        // The row also shows the creation date, which the server derives from the local date;
        // today() uses UTC.
        assertTrue(row.contains(PersianNumberFormatter.toPersianDigits(ShopServer.persianDate(LocalDate.now()))));
        assertTrue(row.contains(screen.getString(R.string.status_order_confirmed)));

        click(list.getChildAt(0));
        Intent next = nextStarted();
        assertEquals(ActivityPackageDetail.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the row's object under the key discharge_package_data.
        DischargePackageHistoryJM sent = next.getParcelableExtra("discharge_package_data");
        assertEquals("1405/2/3", sent.getDeliveryDay());
    }

    @Test
    public void myDischargeRequestsShowsTheEmptyAndTheRetryState() throws IOException {
        token = login(PHONE).getToken();
        ActivityMyDischargePackages screen = start(ActivityMyDischargePackages.class);
        LoadingView loading = screen.findViewById(R.id.my_discharges_loading_view);
        waitFor(() -> loading.getStatus() == 30);
        assertTrue(screen(screen).contains(screen.getString(R.string.msg_discharge_request)));

        // With the server stopped, every later load fails.
        server.stop();
        // The retry button and the refresh menu item both start a reload.
        click(loading.mFailed_Btn_Retry);   // reloads
        // A RoboMenuItem carrying only the id is enough, because the handler looks only at the
        // item id.
        screen.onOptionsItemSelected(menuItem(R.id.action_refresh));
        waitFor(() -> loading.getStatus() == 20);
        assertTrue(loading.mFailed_Btn_Retry.isShown());
    }

    // ------------------------------------------------------------------ 5. package request and my packages

    @Test
    public void packageRequestIsSentListedAndOpensTheDetail() throws IOException {
        token = login(PHONE).getToken();
        addAddress();
        ActivityRequestPackage request = start(ActivityRequestPackage.class);
        click(request.findViewById(R.id.package_request_btn_register));
        assertEquals(request.getString(R.string.msg_choose_date), ShadowToast.getTextOfLatestToast());
        pickDate(request, R.id.package_request_layout_date);
        pickTime(request, R.id.package_request_request_layout_time, 11, 0);
        click(request.findViewById(R.id.package_request_btn_register));
        waitFor(() -> dialog() != null);
        // The package request sends the picked day in the same unpadded format that today()
        // builds.
        assertTrue(request("MyRequest/RequestPackage").contains("DeliveryDay=" + today()));
        assertTrue(dialogText().contains("Your package request for " + today() + " at 11:00 was recorded."));
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(request.isFinishing());

        ActivityMyPackages mine = start(ActivityMyPackages.class);
        RecyclerView list = mine.findViewById(R.id.my_discharges_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        // The new request shows up in the packages list in the same time-then-day format.
        assertTrue(AppHost.texts(list.getChildAt(0)).toString().contains(PersianNumberFormatter.toPersianDigits("11:00 - " + today())));
        click(list.getChildAt(0));
        Intent next = nextStarted();
        assertEquals(ActivityPackageDetail.class.getName(), next.getComponent().getClassName());
        // Package rows go to the detail screen under package_data, not discharge_package_data.
        assertEquals(today(), ((PackageHistoryJM) next.getParcelableExtra("package_data")).getDeliveryDay());
    }

    // ------------------------------------------------------------------ 6. package detail and driver

    @Test
    public void packageDetailShowsStatusDatesAndTheDriver() throws IOException {
        token = login(PHONE).getToken();
        addAddress();
        call("POST", "MyRequest/RequestPackage", "{\"DeliveryDay\":\"1405/3/4\",\"DeliveryTime\":\"08:30\"}");
        // The list reply's data array is read with Gson into the same class the app parcels, so
        // the screen gets exactly what the app would.
        PackageHistoryJM pack = new Gson().fromJson(call("GET", "MyRequest/GetAllRequestBag", null)
                .getAsJsonArray("data").get(0), PackageHistoryJM.class);
        // The server gave this request driver id 1, which the detail screen then looks up.
        assertEquals(1, pack.getDriverId());
        ActivityPackageDetail screen = start(ActivityPackageDetail.class,
                new Intent(app(), ActivityPackageDetail.class).putExtra("package_data", pack));
        // The driver's details come from a second request after the screen opens, so the test
        // waits for the driver's name before reading the screen.
        waitFor(() -> screen(screen).contains("Ahmadi Reza"));
        String shown = screen(screen);
        assertTrue(shown, shown.contains("White van"));
        assertTrue(shown.contains(PersianNumberFormatter.toPersianDigits("09125550101")));
        // The phone number and the plate are shown in Persian digits.
        assertTrue(shown.contains(PersianNumberFormatter.toPersianDigits("12 B 345 - 67")));
        assertTrue(shown.contains(screen.getString(R.string.status_order_confirmed)));
        assertTrue(shown.contains(PersianNumberFormatter.toPersianDigits("08:30 - 1405/3/4")));
        // Logged requests begin with the HTTP method, so this confirms the driver lookup was a
        // GET.
        assertTrue(request("MyRequest/GetDriverById/1").startsWith("GET"));
    }

    @Test
    public void dischargeDetailShowsItsDatesWithoutADriverAndAnUnknownDriverShowsTheMessage() throws IOException {
        token = login(PHONE).getToken();
        // Built locally with no driver id set, so the screen can be checked without any server
        // data.
        DischargePackageHistoryJM discharge = new DischargePackageHistoryJM();
        discharge.setDeliveryDay("1405/5/6");
        discharge.setDeliveryTime("07:45");
        discharge.setDate("1405/5/1");
        discharge.setTime("12:00");
        ActivityPackageDetail screen = start(ActivityPackageDetail.class,
                new Intent(app(), ActivityPackageDetail.class).putExtra("discharge_package_data", discharge));
        String shown = screen(screen);
        assertTrue(shown, shown.contains(PersianNumberFormatter.toPersianDigits("07:45 - 1405/5/6")));
        assertTrue(shown.contains(PersianNumberFormatter.toPersianDigits("12:00 - 1405/5/1")));
        assertTrue(shown.contains(screen.getString(R.string.status_order_waiting)));
        // Without a driver id, the driver section stays hidden.
        assertFalse(screen.findViewById(R.id.package_detail_driver_layout).isShown());

        // With driver id 9 set, a newly started screen asks the server for that driver and shows
        // the server's "not found" text.
        discharge.setDriverId(9);
        ActivityPackageDetail other = start(ActivityPackageDetail.class,
                new Intent(app(), ActivityPackageDetail.class).putExtra("discharge_package_data", discharge));
        waitFor(() -> screen(other).contains("No driver has the number 9."));
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks as a user does, letting the click's follow-up posts run. */
    private void click(View view) {
        // performClick runs the listener at once; idling the main looper then runs whatever the
        // listener posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private android.app.Application app() {
        // Robolectric's application for the current test, used as the context for explicit
        // intents.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private Intent waitForStarted() {
        // nextStarted removes the intent it returns, so a found intent must be kept here rather
        // than read again after the wait.
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            Intent i = nextStarted();
            if (i != null) started.add(i);
            return !started.isEmpty();
        });
        return started.get(0);
    }

    /** The last request the server got on the path, as "METHOD /api/path fields". */
    private String request(String path) {
        // Holds the request list's lock while scanning it, so the walk is not disturbed by
        // requests arriving at the same time.
        synchronized (server.requests) {
            // Walks from the end so that the newest matching request wins when a path was called
            // more than once.
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                String r = server.requests.get(i);
                if (r.contains("/api/" + path)) return r;
            }
        }
        // Returns an empty string when nothing matches, so contains checks simply fail instead of
        // throwing.
        return "";
    }

    /** Today's Persian date as the app writes it (month counted from 1, no padding), in GMT as the calendar keeps it. */
    private static String today() {
        // parseInt drops any leading zeros, so a part such as "02" becomes "2"; this matches how
        // the screens write dates.
        String[] p = ShopServer.persianDate(LocalDate.now(ZoneOffset.UTC)).split("/");
        return Integer.parseInt(p[0]) + "/" + Integer.parseInt(p[1]) + "/" + Integer.parseInt(p[2]);
    }

    /** Chooses an image through the crop screen as a user would, and hands the crop back to the screen. */
    private Uri pickAndCrop(ActivityOrderAdd screen, int width, int height) throws IOException {
        // The choose button starts the cropper, and the cropper in turn asks for a picker through
        // ACTION_GET_CONTENT.
        click(screen.findViewById(R.id.order_add_btn_choose_image));
        Intent cropIntent = nextStarted();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // setup drives the cropper through its start, and that is when it queues the picker intent
        // read on the next line.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A plain red PNG of the requested size, saved in the screen's cache, is handed back as
        // the picked image.
        File photo = new File(screen.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The cropper finishes with RESULT_OK straight after receiving the image, and its result
        // intent carries the crop.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The cropper's own result is forwarded to the order screen as the answer to the intent it
        // launched.
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, result);
        // The crop's file URI lets callers read the saved output.
        return ((CropImage.ActivityResult) result.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)).getUri();
    }

    private Fragment shownFragment(Activity screen, String tag) {
        // settle runs first, so a picker shown by the preceding click can be found by its tag.
        settle();
        Fragment f = screen.getFragmentManager().findFragmentByTag(tag);
        // Fails with the tag in the message if nothing with that tag is shown.
        assertNotNull(tag + " not shown", f);
        return f;
    }

    /** Opens the date picker and accepts the date it offers (today). */
    private void pickDate(Activity screen, int row) {
        click(screen.findViewById(row));
        DialogFragment picker = (DialogFragment) shownFragment(screen, "DatePickerDialog");
        // The positive button confirms the date the picker already holds, which is today unless a
        // test changed it.
        click(((android.app.AlertDialog) picker.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        settle();
    }

    private void pickTime(Activity screen, int row, int hour, int minute) {
        click(screen.findViewById(row));
        TimePickerDialog picker = (TimePickerDialog) shownFragment(screen, "TimePickerDialog");
        // The time is set on the picker before confirming, so the screen gets exactly the hour and
        // minute given.
        picker.setSelectedTime(hour, minute);
        click(((android.app.AlertDialog) picker.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        settle();
    }

    private android.view.MenuItem menuItem(int id) {
        return new org.robolectric.fakes.RoboMenuItem(id);
    }

    /** A prescription order made on the server as the app makes it, read back as the app reads orders. */
    private OrderHistoryJM newPrescriptionOrder() throws IOException {
        // A 20x20 PNG is enough for the server to accept a prescription image.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // DEFAULT Base64 output can contain '+', '/', '=' and line breaks, so it is URL-encoded
        // before going into the form body.
        String image = android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.DEFAULT);
        // Sends type=1 as a form body (the body does not start with "{"), and turns the reply's
        // data into the order class the app parcels.
        JsonObject reply = call("POST", "Users/NewMedicineRequest", "token=" + token + "&type=1&image="
                + java.net.URLEncoder.encode(image, "UTF-8"));
        return new Gson().fromJson(reply.get("data"), OrderHistoryJM.class);
    }

    private void addAddress() throws IOException {
        // The body starts with "{", so call sends it as JSON.
        call("POST", "MyRequest/AddAddress", "{\"FullAddress\":\"12 Park Street\",\"Lat\":35.7,\"Lng\":51.4}");
    }

    /** One request to the stand-in server with the user's token; a body starting with { is sent as JSON. */
    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        // GET calls pass a null body and so send no content.
        if (body != null) {
            c.setDoOutput(true);
            // The content type depends only on the first character: "{" means JSON, anything else
            // means a URL-encoded form.
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        // Any reply whose status is not 1 fails the test, with the reply as the message.
        assertTrue(reply.toString(), reply.get("status").getAsInt() == 1);
        return reply;
    }
}
