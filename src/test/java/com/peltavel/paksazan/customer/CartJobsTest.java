/*
 * Drives the cart, checkout, payment, order history and detail, and survey screens under
 * Robolectric against the `server` field's HTTP API. Orders, addresses and credit are seeded or
 * read back with plain HTTP requests through `http` and `json`, and the product list is put
 * straight into the ShoppingCart singleton. Taps go through `click`, which idles the main looper
 * around them. List rows are forced into layout by `row` before they are read. Amounts are
 * compared as formatted strings from `toman`, so the expected values are worked out from prices in
 * the test: for example, two items at 45000 give 90000.
 */
package com.peltavel.paksazan.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.AdapterMyAddress;
import com.peltavel.paksazan.customer.activity.checkout.ActivityCheckout;
import com.peltavel.paksazan.customer.activity.checkout.ActivityOrderResult;
import com.peltavel.paksazan.customer.activity.fullscreenPhoto.ActivityFullscreenPhoto;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.myOrders.ActivityMyOrderDetail;
import com.peltavel.paksazan.customer.activity.myOrders.ActivityMyOrders;
import com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAddSendMethod;
import com.peltavel.paksazan.customer.activity.productDetails.ActivityProductDetail;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.activity.survey.ActivitySurvey;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.PersianNumberFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, payment, order history and detail, surveys: each job from its screen. */
public class CartJobsTest extends ShopTestBase {
    /**
     * The number every signed-in test logs in with. Its wallet starts at 250000.
     */
    private static final String PHONE = "09120000001";

    // ------------------------------------------------------------------ helpers

    private static String toman(long amount) {
        // Formats exactly as the screens do, so results compare as equal strings.
        return PersianNumberFormatter.formatAmount(amount, true, true, RuntimeEnvironment.getApplication());
    }

    private static ProductJM product(long id, String name, long price) {
        // Builds a product with the given id, name and price; its image name is derived from the
        // id.
        return new ProductJM(id, 5, name, "", "p" + id + ".jpg", price);
    }

    /** A tap; the looper runs before and after it, as ButterKnife's debouncing waits for that. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Checkout loads the account from a runnable posted with a delay: the clock is moved on. */
    private ActivityCheckout checkout(Intent intent) {
        ActivityCheckout checkout = start(ActivityCheckout.class, intent);
        // Moves the main looper's clock 10 ms so the delayed load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Either the order answer arrives or the screen shows an alert, as it does when the server
        // refuses the order.
        waitFor(() -> checkout.orderResponse != null || dialog() instanceof AlertDialog);
        return checkout;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no view holders before layout, so
        // `findViewHolderForAdapterPosition` would return null. Measuring and laying it out at
        // 1080x1800 binds the visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void press(int which) {
        // Fails if no AlertDialog is showing. `settle` then lets the button's handler finish.
        click(((AlertDialog) dialog()).getButton(which));
        settle();
    }

    /** A request to the stand-in server as another client would send it; the answer's text. */
    private String http(String method, String path, String body, String type, String token) throws IOException {
        // Absolute URLs, such as a payment page from an intent, are used as given; other paths are
        // relative to the API root.
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.apiUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no header. Form requests such as `order` put the token in the body
        // instead.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Only the normal stream is read. A status of 400 or above makes `getInputStream` throw,
        // which fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // An empty body gives "" instead of a NoSuchElementException.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    private JsonObject json(String method, String path, String body, String type, String token) throws IOException {
        return new Gson().fromJson(http(method, path, body, type, token), JsonObject.class);
    }

    private void addAddress(String token) throws IOException {
        // A single address, which checkout tests use as the delivery address.
        json("POST", "MyRequest/AddAddress", "{\"FullAddress\":\"Elm Street 5\",\"Lat\":35.7,\"Lng\":51.4,\"Phase\":\"1\"}", "application/json", token);
    }

    /** Places an order of two of product 101 at store pickup, as checkout does; its id. */
    private int placeOrder(String token) throws IOException {
        // The order's price is 2 × 45000 = 90000, which history and detail tests expect.
        JsonObject o = json("POST", "Users/Buy", "{\"OrderType\":1,\"Items\":[{\"ObjectId\":101,\"Count\":2,\"Price\":45000}]}", "application/json", token);
        return o.getAsJsonObject("data").get("id").getAsInt();
    }

    private OrderHistoryJM order(String token, int id) throws IOException {
        String list = http("POST", "Users/UserBuyRecords", "token=" + token + "&id=" + id, "application/x-www-form-urlencoded", null);
        // The record list is filtered by id and the first entry is taken; an empty list throws
        // ArrayIndexOutOfBoundsException.
        return new Gson().fromJson(list, OrderHistoryJM[].class)[0];
    }

    private long credit(String token) throws IOException {
        // The wallet balance as a number, e.g. 250000 before any payment.
        return json("POST", "MyRequest/BalanceWallet", "", "application/json", token).get("data").getAsLong();
    }

    private boolean received(String request) {
        synchronized (server.requests) {
            for (String r : server.requests) if (r.contains(request)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ 1. cart

    @Test
    public void cartShowsProductsFromTheProductScreenAndChangesThem() {
        ProductJM ibuprofen = product(101, "Ibuprofen 400 mg tablets", 45000);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ActivityProductDetail.class).putExtra("product", ibuprofen);
        ActivityProductDetail productScreen = start(ActivityProductDetail.class, detail);
        // Tapping increase on the product screen adds one to the cart.
        click(productScreen, R.id.item_product_increase);
        // The second product is added straight to the singleton, the way the product list adapter
        // adds it.
        ShoppingCart.getInstance(productScreen).increaseQuantity(product(103, "Cold relief syrup", 65000), "AdapterProducts");

        ActivityShoppingCart cart = start(ActivityShoppingCart.class);
        // Laying out row 1 binds both rows, so their text is in the screen before it is read.
        row(cart.recyclerView, 1);
        // The screen shows the name's digits in Persian form.
        assertTrue(screen(cart).contains(PersianNumberFormatter.toPersianDigits("Ibuprofen 400 mg tablets")));
        assertTrue(screen(cart).contains("Cold relief syrup"));
        // 45000 + 65000 = 110000.
        assertEquals(toman(110000), ((TextView) cart.findViewById(R.id.total_price)).getText().toString());

        // Row 0 goes from 1 to 2. Its line price becomes 2 × 45000 = 90000 and the total 90000 +
        // 65000 = 155000.
        click(row(cart.recyclerView, 0).findViewById(R.id.item_cart_increase));
        assertEquals(PersianNumberFormatter.formatNumber(2),
                ((TextView) row(cart.recyclerView, 0).findViewById(R.id.item_cart_tv_product_quantity)).getText().toString());
        assertEquals(toman(90000), ((TextView) row(cart.recyclerView, 0).findViewById(R.id.item_cart_product_price)).getText().toString());
        assertEquals(toman(155000), ((TextView) cart.findViewById(R.id.total_price)).getText().toString());

        // Decreasing a quantity of 1 removes the row, leaving only the 90000 line.
        click(row(cart.recyclerView, 1).findViewById(R.id.item_cart_decrease));
        settle();
        assertEquals(1, cart.recyclerView.getAdapter().getItemCount());
        assertEquals(toman(90000), ((TextView) cart.findViewById(R.id.total_price)).getText().toString());

        click(cart, R.id.shopping_cart_img_clear_all);
        assertTrue(dialogText().contains("Remove everything from the cart?"));
        // Cancelling the confirmation keeps the cart.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, ShoppingCart.getInstance(cart).getProductList().size());
        click(cart, R.id.shopping_cart_img_clear_all);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShoppingCart.getInstance(cart).getProductList().isEmpty());
        assertEquals(toman(0), ((TextView) cart.findViewById(R.id.total_price)).getText().toString());

        click(cart, R.id.btn_back);
        // The back button finishes the screen.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void cartTotalIsSummedWithoutOverflow() {
        ShoppingCart cart = ShoppingCart.getInstance(RuntimeEnvironment.getApplication());
        // 1500000000 twice is 3000000000, which is above Integer.MAX_VALUE (2147483647). The total
        // therefore only comes out right if it is summed as a long.
        ProductJM big = product(109, "Baby diapers size 3", 1500000000L);
        cart.increaseQuantity(big, "AdapterProducts");
        cart.increaseQuantity(big, "AdapterProducts");
        assertEquals(3000000000L, cart.getTotalPrice());
    }

    // ------------------------------------------------------------------ 2. checkout

    @Test
    public void cartButtonSendsAGuestToLoginAndAnEmptyCartShowsItsMessage() throws IOException {
        ActivityShoppingCart guest = start(ActivityShoppingCart.class);
        // With no account the cart shows a login prompt, and its button opens the login screen.
        assertTrue(screen(guest).contains("Log in or register"));
        click(guest, R.id.selectAddress);
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());

        login(PHONE);
        ActivityShoppingCart empty = start(ActivityShoppingCart.class);
        // Logged in with an empty cart, the button shows the empty message instead of going on.
        click(empty, R.id.selectAddress);
        settle();
        assertTrue(screen(empty).contains("Your cart is empty"));
    }

    @Test
    public void checkoutPlacesTheCartForTheChosenAddressTakesADiscountAndPaysAtTheStore() throws IOException {
        String token = login(PHONE).getToken();
        addAddress(token);
        ShoppingCart.getInstance(RuntimeEnvironment.getApplication()).increaseQuantity(product(101, "Ibuprofen 400 mg tablets", 45000), "AdapterProducts");
        ActivityShoppingCart cart = start(ActivityShoppingCart.class);
        click(cart, R.id.selectAddress);
        Intent toAddress = nextStarted();
        // The cart opens the address list in order mode 10.
        assertEquals(10, toAddress.getIntExtra("mode", 0));

        ActivityMyAddress picker = start(ActivityMyAddress.class, toAddress);
        AdapterMyAddress.ViewHolder address = (AdapterMyAddress.ViewHolder) picker.mRecyclerView.findViewHolderForAdapterPosition(0);
        // The holder is null until the list has been laid out, so the row is laid out first if
        // needed.
        if (address == null) {
            row(picker.mRecyclerView, 0);
            address = (AdapterMyAddress.ViewHolder) picker.mRecyclerView.findViewHolderForAdapterPosition(0);
        }
        click(address.mMainCard);
        click(picker, R.id.select_payment_method);
        Intent toCheckout = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActivityCheckout.class.getName(), toCheckout.getComponent().getClassName());

        ActivityCheckout checkout = checkout(toCheckout);
        // Checkout has sent the order to the server.
        assertTrue(received("POST /api/Users/Buy"));
        assertEquals(toman(45000), checkout.mTvPrice.getText().toString());
        // With an address chosen the send price is 15000, so the total is 45000 + 15000 = 60000.
        assertEquals(toman(15000), checkout.mTvSendPrice.getText().toString());
        assertEquals(toman(60000), checkout.mTvTotalPrice.getText().toString());

        checkout.mEdtDiscountCode.setText("SPRING10");
        click(checkout, R.id.checkout_btn_discount);
        waitFor(() -> checkout.orderResponse.getOrderResponseData().getDiscount() > 0);
        // SPRING10 gives 4500, which is 10% of the item price 45000 only, not of the 60000 total.
        // The total becomes 60000 − 4500 = 55500.
        assertEquals(toman(4500), checkout.mTvTotalPriceDiscount.getText().toString());
        assertEquals(toman(55500), checkout.mTvTotalPrice.getText().toString());

        // Paying at the store places the order without a payment screen.
        checkout.mRadioPayAtPlace.setChecked(true);
        click(checkout, R.id.checkout_layout_pay);
        settle();
        assertTrue(dialogText().contains("Your order was placed"));
        // After the order is placed the cart is emptied and the cart screen is finished as well.
        assertTrue(ShoppingCart.getInstance(checkout).getProductList().isEmpty());
        assertTrue(cart.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void checkoutShowsTheServersReasonsForAWrongCodeAndARefusedOrder() throws IOException {
        login(PHONE);
        ShoppingCart.getInstance(RuntimeEnvironment.getApplication()).increaseQuantity(product(101, "Ibuprofen 400 mg tablets", 45000), "AdapterProducts");
        ActivityCheckout checkout = checkout(new Intent(RuntimeEnvironment.getApplication(), ActivityCheckout.class));
        // With no address chosen the send price is 0.
        assertEquals(toman(0), checkout.mTvSendPrice.getText().toString());
        checkout.mEdtDiscountCode.setText("NOPE");
        click(checkout, R.id.checkout_btn_discount);
        waitFor(() -> dialogText().contains("The discount code NOPE is not valid."));
        // A refused code leaves the total at 45000, and the screen stays open after the dialog.
        assertEquals(toman(45000), checkout.mTvTotalPrice.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(checkout.isFinishing());

        // Clearing the singleton starts a new cart, holding the product at a stale price of 40000.
        ShoppingCart.mInstance = null;
        ShoppingCart.getInstance(checkout).increaseQuantity(product(101, "Ibuprofen 400 mg tablets", 40000), "AdapterProducts");
        ActivityCheckout stale = checkout(new Intent(RuntimeEnvironment.getApplication(), ActivityCheckout.class));
        // The server refuses the order with its current price. The screen shows the reason and
        // closes once it is confirmed.
        assertTrue(dialogText().contains("The price of Ibuprofen 400 mg tablets has changed to 45000."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(stale.isFinishing());
    }

    // ------------------------------------------------------------------ 3. payment

    private ActivityController<ActivityOrderResult> payScreen(String token) throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderResult.class)
                .putExtra("mOrderData", order(token, placeOrder(token)));
        ActivityController<ActivityOrderResult> controller = Robolectric.buildActivity(ActivityOrderResult.class, intent).setup();
        settle();
        return controller;
    }

    @Test
    public void checkoutPayNowOpensThePaymentScreenWhichPaysFromTheWallet() throws IOException {
        String token = login(PHONE).getToken();
        ShoppingCart.getInstance(RuntimeEnvironment.getApplication()).increaseQuantity(product(101, "Ibuprofen 400 mg tablets", 45000), "AdapterProducts");
        ActivityCheckout checkout = checkout(new Intent(RuntimeEnvironment.getApplication(), ActivityCheckout.class));
        // Without a pay-at-store choice, pay opens the payment screen.
        click(checkout, R.id.checkout_layout_pay);
        Intent toPay = nextStarted();
        assertEquals(ActivityOrderResult.class.getName(), toPay.getComponent().getClassName());

        ActivityOrderResult pay = start(ActivityOrderResult.class, toPay);
        assertEquals(toman(45000), pay.mTvPrice.getText().toString());
        // The screen shows the wallet's 250000, which covers the 45000, so paying with credit is
        // enabled.
        assertEquals(toman(250000), pay.mTvCredit.getText().toString());
        assertTrue(pay.mBtnPayWithCredit.isEnabled());
        click(pay, R.id.order_result_btn_pay_with_credit);
        waitFor(() -> pay.mLayoutSuccess.getVisibility() == View.VISIBLE);
        assertTrue(received("POST /api/Pays/PayWithUserCash"));
        // 250000 − 45000 = 205000 remains on the server.
        assertEquals(205000, credit(token));
    }

    @Test
    public void paymentScreenShowsTheFreshCreditAndRefusesCreditWhenItIsShort() throws IOException {
        UserAccountJM account = login(PHONE);
        // The wallet drops to 250000 − 240000 = 10000.
        server.addCredit(PHONE, -240000);
        ActivityOrderResult pay = payScreen(account.getToken()).get();
        // The credit is loaded from the server rather than from the cached account.
        waitFor(() -> pay.mTvCredit.getText().toString().equals(toman(10000)));
        // 10000 is less than the order's 90000, so paying with credit is disabled.
        assertFalse(pay.mBtnPayWithCredit.isEnabled());
    }

    @Test
    public void onlinePaymentOpensThePaymentPageAndShowsItsUnpaidAnswer() throws IOException {
        String token = login(PHONE).getToken();
        ActivityController<ActivityOrderResult> controller = payScreen(token);
        ActivityOrderResult pay = controller.get();
        click(pay, R.id.order_result_btn_pay_with_internet);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String page = browser.getData().toString();
        // The page URL carries the token, so the server knows whose order is paid.
        assertTrue(page.startsWith(server.apiUrl() + "Pays/PayNewUserBuy?token=" + token));

        // Back from the browser without its link: the order is asked for and is not paid.
        controller.pause().resume();
        waitFor(() -> dialogText().contains("The order is not paid yet"));
        assertTrue(received("POST /api/Users/BuyInforamtion"));
        press(DialogInterface.BUTTON_POSITIVE);

        // The page's link back to the app.
        Matcher link = Pattern.compile("href=\"(shopapp://[^\"]+)\"").matcher(http("GET", page, null, null, null));
        assertTrue(link.find());
        // The page's link is delivered as a new intent. The screen reports that payment was not
        // made and keeps the price layout visible.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1).replace("&amp;", "&"))));
        settle();
        assertTrue(dialogText().contains("was not made"));
        assertEquals(View.VISIBLE, pay.mLayoutPrice.getVisibility());
    }

    // ------------------------------------------------------------------ 4. order history

    @Test
    public void orderHistoryListsTheOrdersAndOpensOneInDetail() throws IOException {
        String token = login(PHONE).getToken();
        int id = placeOrder(token);
        ActivityMyOrders orders = start(ActivityMyOrders.class);
        waitFor(() -> orders.orders.size() == 1);
        String shown = screen(orders);
        assertTrue(shown.contains(PersianNumberFormatter.formatNumber(id)));
        // The order's id and its price, 2 × 45000 = 90000, appear on the screen.
        assertTrue(shown.contains(toman(90000)));
        assertTrue(shown.contains("Waiting for payment"));

        shadowOf(orders).clickMenuItem(R.id.action_refresh);
        // The refresh item loads the list again; status 0 is the loading view's state after it
        // loads.
        waitFor(() -> received("GET /api/shop/GetAllOrders") && orders.mLoadingView.getStatus() == 0);

        // Tapping the row opens the detail screen with that order.
        click(row(orders.mRecyclerView, 0));
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ActivityMyOrderDetail.class.getName(), detail.getComponent().getClassName());
        OrderHistoryJM order = detail.getParcelableExtra("order");
        assertEquals(id, order.getId());
        assertEquals(90000, order.getLastPrice());
    }

    @Test
    public void listsShowTheConnectionErrorWhenTheServerIsDown() throws IOException {
        login(PHONE);
        server.stop();
        ActivityMyOrders orders = start(ActivityMyOrders.class);
        waitFor(() -> orders.mLoadingView.getStatus() == 20);
        ActivitySurvey survey = start(ActivitySurvey.class);
        waitFor(() -> survey.mLoadingView.getStatus() == 20);
    }

    // ------------------------------------------------------------------ 5. order detail

    private ActivityMyOrderDetail detail(String token, int id) throws IOException {
        // The detail screen takes the order read back from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMyOrderDetail.class).putExtra("order", order(token, id));
        return start(ActivityMyOrderDetail.class, intent);
    }

    @Test
    public void orderDetailTakesADiscountCodeAndShowsTheDiscount() throws IOException {
        String token = login(PHONE).getToken();
        ActivityMyOrderDetail detail = detail(token, placeOrder(token));
        // A placed order shows that a store accepted it.
        assertTrue(screen(detail).contains("A store accepted your order"));
        detail.mEdtDiscount.setText("NOPE");
        click(detail, R.id.order_detail_discount_btn);
        // A refused code leaves the price at 90000 once the request is no longer pending.
        waitFor(() -> !detail.requestPending);
        assertEquals(90000, detail.order.getLastPrice());

        detail.mEdtDiscount.setText("SPRING10");
        click(detail, R.id.order_detail_discount_btn);
        // SPRING10 gives 10% of 90000 = 9000, so the total is 90000 − 9000 = 81000.
        waitFor(() -> detail.order.getDiscount() == 9000);
        assertEquals(toman(9000), detail.mTvDiscountDesc.getText().toString());
        assertEquals(toman(81000), detail.mTvTotalPriceDesc.getText().toString());
    }

    @Test
    public void orderDetailCancelsTheOrderAfterAsking() throws IOException {
        String token = login(PHONE).getToken();
        int id = placeOrder(token);
        ActivityMyOrderDetail detail = detail(token, id);
        click(detail, R.id.order_detail_btn_cancel_order);
        assertTrue(dialogText().contains("Cancel this order?"));
        // The server marks the order cancelled once confirmed; the screen closes after the result
        // dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogText().contains("The order was cancelled"));
        assertTrue(order(token, id).isCanceled());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void orderDetailRejectsTheStoresOffer() throws IOException {
        String token = login(PHONE).getToken();
        int id = placeOrder(token);
        int store = order(token, id).getStore().getId();
        ActivityMyOrderDetail detail = detail(token, id);
        click(detail, R.id.order_detail_btn_cancel_this_store);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogText().contains("rejected"));
        // Rejecting the store moves the order to a different store on the server.
        assertTrue(store != order(token, id).getStore().getId());
    }

    @Test
    public void orderDetailPaysThroughTheSendMethodScreenAndReachesTheStore() throws IOException {
        String token = login(PHONE).getToken();
        int id = placeOrder(token);
        ActivityMyOrderDetail detail = detail(token, id);

        click(detail, R.id.order_detail_btn_pay_order);
        Intent pay = nextStarted();
        assertEquals(ActivityOrderAddSendMethod.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, ((OrderHistoryJM) pay.getParcelableExtra("mOrderData")).getId());
        // The send-method screen is started for result with request code 200.
        assertEquals(200, shadowOf(detail).getNextStartedActivityForResult().requestCode);

        // RESULT_OK from the send-method screen closes the detail screen.
        shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sendToAddressPaysTheAmountWithTheSendPrice() throws IOException {
        String token = login(PHONE).getToken();
        addAddress(token);
        // A prescription request made directly with an image field; its id is read from data.id.
        int id = json("POST", "Users/NewMedicineRequest", "token=" + token + "&type=1&image=aGVsbG8=",
                "application/x-www-form-urlencoded", null).getAsJsonObject("data").get("id").getAsInt();
        // Attaches address id 1 to the request, which assumes the address just added got id 1.
        http("POST", "Users/NewMedicineRequest", "token=" + token + "&buyId=" + id + "&address=1", "application/x-www-form-urlencoded", null);
        ActivityMyOrderDetail detail = detail(token, id);
        click(detail, R.id.order_detail_btn_pay_order);
        ActivityOrderAddSendMethod send = start(ActivityOrderAddSendMethod.class, nextStarted());
        // Choosing delivery adds the send price, so the payment screen shows 100000.
        send.mRadioGroup.check(R.id.order_add_send_method_radio_send);
        click(send, R.id.order_add_send_method_btn_register);
        waitFor(() -> shadowOf(send).peekNextStartedActivity() != null);

        ActivityOrderResult pay = start(ActivityOrderResult.class, shadowOf(send).getNextStartedActivity());
        assertEquals(toman(100000), pay.mTvPrice.getText().toString());
        click(pay, R.id.order_result_btn_pay_with_credit);
        waitFor(() -> pay.mLayoutSuccess.getVisibility() == View.VISIBLE);
        // 250000 − 100000 = 150000.
        assertEquals(150000, credit(token));
    }

    @Test
    public void paidOrderDetailCallsAndNavigatesToTheStore() throws IOException {
        String token = login(PHONE).getToken();
        int id = placeOrder(token);
        // The order is paid from the wallet before the detail opens, so the call and navigate
        // buttons are shown.
        http("POST", "Pays/PayWithUserCash", "token=" + token + "&requestId=" + id, "application/x-www-form-urlencoded", null);
        ActivityMyOrderDetail detail = detail(token, id);
        assertTrue(detail.mBtnNavigate.isShown());
        click(detail.mBtnNavigate);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent maps = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Navigation goes through a chooser to a navigation URI with the store's position.
        assertTrue(maps.getData().toString().startsWith("google.navigation:q=35."));

        click(detail, R.id.order_detail_btn_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is 0 followed by a digit 1-9 and nine more digits, eleven digits in all.
        assertTrue(dial.getDataString(), dial.getDataString().matches("tel:0[1-9][0-9]{9}"));
    }

    @Test
    public void orderDetailShowsAPrescriptionPhotoFullScreen() throws IOException {
        String token = login(PHONE).getToken();
        // URL-encoded because the value contains '+', '/' and '=', which form decoding would
        // change.
        String png = URLEncoder.encode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", "UTF-8");
        JsonObject sent = json("POST", "Users/NewMedicineRequest", "token=" + token + "&type=1&image=" + png,
                "application/x-www-form-urlencoded", null);
        ActivityMyOrderDetail detail = detail(token, sent.getAsJsonObject("data").get("id").getAsInt());
        // The photo is loaded from the server before it can be tapped.
        waitFor(() -> detail.mImgMedicine.getDrawable() != null);
        click(detail, R.id.order_detail_img_medicine);
        Intent photo = nextStarted();
        assertEquals(ActivityFullscreenPhoto.class.getName(), photo.getComponent().getClassName());
        // The full-screen view gets the photo's URL under the server's prescription folder.
        assertTrue(photo.getStringExtra("image_uri").startsWith("http://" + server.host() + "/img/Prescription/"));
    }

    // ------------------------------------------------------------------ 6. survey

    @Test
    public void surveyNeedsALogin() {
        ActivitySurvey survey = start(ActivitySurvey.class);
        // Without a login the screen asks to log in, and declining closes it.
        assertTrue(dialogText().contains("You must log in first"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(survey.isFinishing());
    }

    @Test
    public void surveyListsSurveysAndSendsTheChosenAnswer() throws IOException {
        login(PHONE);
        ActivityMain main = start(ActivityMain.class);
        // Selects the drawer item directly, as a tap would.
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_survey));
        Intent toSurvey = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySurvey.class.getName(), toSurvey.getComponent().getClassName());
        ActivitySurvey survey = start(ActivitySurvey.class, toSurvey);
        waitFor(() -> survey.adapter.getItemCount() == 2);
        assertTrue(screen(survey).contains("How fast was your last delivery?"));

        click(row(survey.mRecyclerView, 0));
        Dialog answers = dialog();
        assertNotNull(answers);
        assertTrue(dialogText().contains("On time"));
        ((AlertDialog) answers).getListView().performItemClick(null, 1, 1);
        waitFor(() -> received("POST /api/Users/AnswerToSurvey"));
        // `settle` lets the reply's thanks message reach the screen.
        settle();
        assertTrue(received("answerId=12"));
        assertTrue(screen(survey).contains("Thank you, your answer was sent"));
    }
}
