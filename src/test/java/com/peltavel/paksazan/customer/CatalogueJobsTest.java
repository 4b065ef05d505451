/*
 * Robolectric tests that drive the shop's catalogue screens against the recording test server from
 * ShopTestBase: category and brand grids, product lists with sorting, product detail with cart,
 * favourites and buying, reviews, search, product suggestions, the full-screen photo and the
 * favourite-store picker. Each test starts an activity, waits on the main looper until rows,
 * dialogs or loading states appear, and then checks both what the screen shows and which request
 * lines the server recorded. The helpers turn Persian digits into ASCII, scroll rows into view
 * before reading them, and find the last request for a path. The two @Before methods reset state
 * that is static and would otherwise carry over from one test to the next.
 */
package com.peltavel.paksazan.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.activity.category.ActivityBrands;
import com.peltavel.paksazan.customer.activity.category.ActivityCategory;
import com.peltavel.paksazan.customer.activity.favouriteList.ActivityFavouriteList;
import com.peltavel.paksazan.customer.activity.fullscreenPhoto.ActivityFullscreenPhoto;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.product.ActivityCustomProductList;
import com.peltavel.paksazan.customer.activity.product.ActivityProducts;
import com.peltavel.paksazan.customer.activity.product.ActivityUserReview;
import com.peltavel.paksazan.customer.activity.productDetails.ActivityProductDetail;
import com.peltavel.paksazan.customer.activity.productSuggest.ActivityProductSuggest;
import com.peltavel.paksazan.customer.activity.search.ActivitySearch;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.response.ProductListResultEvent;
import app.network.callback.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, brands, product lists, detail, reviews, search, suggestions, photo, favourite stores. */
public class CatalogueJobsTest extends ShopTestBase {
    /**
     * Login number used by the tests that need a signed-in user; tests that never call login run
     * as a guest.
     */
    private static final String PHONE = "09120000001";

    /**
     * The default EventBus keeps sticky events across tests, so one posted by an earlier test,
     * such as the empty product answer below, would otherwise reach the next screen that
     * registers.
     */
    @Before
    public void forgetStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** ButterKnife's click debounce is global and re-armed by a main-looper post, which a test may have left unrun. */
    @Before
    public void armClicks() throws ReflectiveOperationException {
        // The field is static, so it is set with a null receiver; setAccessible is needed because
        // ButterKnife keeps it private.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks as a user does, letting the click's follow-up posts run. */
    private static void click(View view) {
        // performClick only dispatches the click, and idling the main looper then runs whatever
        // the listener posted, including the debounce re-arm.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types as a user does and lets the typing delay pass. */
    private static void type(EditText field, String text) {
        field.setText(text);
        // Advances the paused main-looper clock by 600 ms, so delayed work posted while the text
        // changed, with any shorter delay, runs before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The app shows digits in Persian; the tests compare them as ASCII. */
    private static String ascii(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            // Only the Persian digit range is shifted and every other character is left alone; for
            // example U+06F3 becomes '0' + 3, which is '3'.
            if (c >= '\u06f0' && c <= '\u06f9') sb.setCharAt(i, (char) ('0' + c - '\u06f0'));
        }
        return sb.toString();
    }

    /**
     * Takes the whole screen text from the base class's screen helper and normalises its digits,
     * so assertions can use plain ASCII.
     */
    private String shown(Activity activity) {
        return ascii(screen(activity));
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The titles the list shows, read from its rows. */
    private List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is fetched through row, which scrolls first, because a RecyclerView
            // only binds view holders for rows on screen and would otherwise return null for the
            // later ones.
            out.add(ascii(((TextView) row(list, i).findViewById(textId)).getText().toString()));
        }
        return out;
    }

    private View row(RecyclerView list, int position) {
        // Scrolling happens before the wait because the holder for an off-screen position only
        // appears after a layout pass; the final lookup relies on waitFor having seen it non-null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void waitForRows(RecyclerView list, int count) {
        // Compares the adapter count exactly, so a list that overshoots the expected count keeps
        // the test waiting.
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    private String lastRequest(String path) {
        String last = null;
        // Holds the list's monitor while scanning it and keeps overwriting last, so the newest
        // matching line wins; null means no request for the path was recorded, which tests use to
        // assert that nothing was sent.
        synchronized (server.requests) {
            for (String line : server.requests) if (line.contains(path)) last = line;
        }
        return last;
    }

    private Class<?> nextScreen() throws ClassNotFoundException {
        Intent intent = nextStarted();
        // Returns null when no further activity was started, so an assertEquals against an
        // expected class fails instead of throwing.
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    private static ProductJM product(long id, String name, long price) {
        // The description is always "Pain relief", which the detail test looks for on screen; the
        // image name is built from the id, so 101 gives "p101.jpg".
        return new ProductJM(id, 5, name, "Pain relief", "p" + id + ".jpg", price);
    }

    private ActivityProductDetail detail(ProductJM product) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProductDetail.class);
        // The detail screen receives its product as a Parcelable extra under the key "product";
        // the review screen test below uses the same key.
        intent.putExtra("product", product);
        return start(ActivityProductDetail.class, intent);
    }

    private AlertDialog alert() {
        // Waits until the base class reports any showing dialog and then assumes it is an
        // AppCompat AlertDialog.
        waitFor(() -> dialog() != null);
        return (AlertDialog) dialog();
    }

    // ------------------------------------------------------------------ joining

    @Test
    public void drawerOpensTheCatalogueScreens() throws Exception {
        // Logging in before starting the main screen; the loop then drains every intent main
        // started on its own, so nextScreen only sees the ones the drawer taps produce.
        login(PHONE);
        ActivityMain main = start(ActivityMain.class);
        while (nextStarted() != null) ;
        int[] items = {R.id.nav_categories, R.id.nav_brands, R.id.nav_product_suggest, R.id.nav_favourite_list};
        Class<?>[] screens = {ActivityCategory.class, ActivityBrands.class, ActivityProductSuggest.class, ActivityFavouriteList.class};
        for (int i = 0; i < items.length; i++) {
            // Each drawer item is fired in turn and must start exactly the screen at the same
            // index of screens, so the two arrays have to stay aligned.
            main.mNavigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], nextScreen());
        }
    }

    // ------------------------------------------------------------------ 1. categories

    @Test
    public void categoryGridOpensTheProductsOfTheTappedCategory() throws Exception {
        // The test server answers with three categories; a loading-view status of 0 is what the
        // test expects once they are shown.
        ActivityCategory categories = start(ActivityCategory.class);
        RecyclerView grid = list(categories, R.id.category_list_recycler_view);
        waitForRows(grid, 3);
        assertEquals("[Medicine, Skin care, Baby care]", rows(grid, R.id.item_category_tv).toString());
        assertEquals(0, categories.mLoadingView.status);

        // Taps the second row, "Skin care", whose products are then asked for with id=3 and come
        // back as four rows.
        click(row(grid, 1));
        Intent intent = nextStarted();
        assertEquals(ActivityProducts.class.getName(), intent.getComponent().getClassName());
        ActivityProducts products = start(ActivityProducts.class, intent);
        RecyclerView productGrid = list(products, R.id.products_recycler_view);
        waitForRows(productGrid, 4);
        assertTrue(lastRequest("Users/CategoryObjects").contains("id=3"));
        assertEquals("[Moisturizing cream 50 ml, Night repair cream, Sunscreen SPF 50, Tinted sunscreen SPF 30]",
                rows(productGrid, R.id.item_product_tv_title).toString());
    }

    /**
     * Points the API at a local address the test expects to be unreachable, and clears the cached
     * ApiClient each time the property changes so the old address is not reused.
     */
    @Test
    public void categoryGridOffersRetryWhenTheServerIsUnreachable() {
        System.setProperty("shop.api", "http://127.0.0.1:9/api/");
        ApiClient.instance = null;
        ActivityCategory categories = start(ActivityCategory.class);
        // Waits until the loading view reaches the status this test expects after the failed load.
        waitFor(() -> categories.mLoadingView.status == 20);

        System.setProperty("shop.api", server.apiUrl());
        ApiClient.instance = null;
        // Uses performClick rather than the click helper, because click idles the looper and could
        // let the answer arrive before the in-progress status is read.
        categories.mLoadingView.mFailed_Btn_Retry.performClick();   // read before the answer can arrive
        assertEquals(10, categories.mLoadingView.status);
        RecyclerView grid = list(categories, R.id.category_list_recycler_view);
        waitForRows(grid, 3);
        assertEquals(0, categories.mLoadingView.status);
    }

    /**
     * Category 99 has no products on the test server, so the screen is expected to land on status
     * 30 and show the empty message.
     */
    @Test
    public void categoryWithoutProductsShowsTheEmptyMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProducts.class);
        intent.putExtra("categoryId", 99);
        ActivityProducts products = start(ActivityProducts.class, intent);
        waitFor(() -> products.mLoadingView.status == 30);
        assertTrue(shown(products).contains("No products found"));
    }

    // ------------------------------------------------------------------ 2. brands

    @Test
    public void brandsListTheirCategoriesAndOpenTheBrandCategoryProducts() throws Exception {
        // Four brands on the first level; the same RecyclerView is reused for a brand's
        // categories, and the toolbar title switches between "Brands" and the brand's name.
        ActivityBrands brands = start(ActivityBrands.class);
        RecyclerView grid = list(brands, R.id.brands_recycler_view);
        waitForRows(grid, 4);
        assertEquals("Brands", brands.toolbar.getTitle().toString());

        click(row(grid, 1));                              // Solbright
        waitFor(() -> "Solbright".contentEquals(brands.toolbar.getTitle()) && grid.getAdapter().getItemCount() == 2);
        assertEquals("[Creams, Sunscreen]", rows(grid, R.id.brand_tv_name).toString());

        // Back from the category level must go back to the brand list inside the same activity
        // rather than finishing it.
        brands.onBackPressed();
        waitForRows(grid, 4);
        assertEquals("Brands", brands.toolbar.getTitle().toString());
        assertFalse(brands.isFinishing());

        click(row(grid, 1));
        waitForRows(grid, 2);
        // The second category of Solbright, "Sunscreen", opens the shared custom product list in
        // "brandProducts" mode instead of a new brands level.
        click(row(grid, 1));                              // Sunscreen
        Intent intent = nextStarted();
        assertEquals(ActivityCustomProductList.class.getName(), intent.getComponent().getClassName());
        assertEquals("brandProducts", intent.getStringExtra("type"));

        // a reload of the categories asks for the selected brand, not for the category tapped last
        click(brands.mLoadingView.mFailed_Btn_Retry);
        // The trailing space in the path below keeps BrandCatObjects lines from matching, so only
        // the category reload request is read.
        settle();
        assertTrue(lastRequest("Users/BrandCat ").contains("id=2"));

        ActivityCustomProductList list = start(ActivityCustomProductList.class, intent);
        RecyclerView products = list(list, R.id.favourite_list_recycler_view);
        waitForRows(products, 2);
        // The list screen combines brand and category ids in one request; this pairing gives the
        // two sunscreen products.
        assertTrue(lastRequest("Users/BrandCatObjects").matches(".*brandId=2&groupId=8.*"));
        assertEquals("[Sunscreen SPF 50, Tinted sunscreen SPF 30]", rows(products, R.id.item_product_tv_title).toString());
    }

    // ------------------------------------------------------------------ 3. product grid

    @Test
    public void productGridShowsAllProductsInTwoColumnsWithTheCartTotal() throws Exception {
        // Seeds the cart with one Ibuprofen at 45000 so the floating button must show that total,
        // formatted with Persian digits.
        ShoppingCart.getInstance(RuntimeEnvironment.getApplication()).increaseQuantity(product(101, "Ibuprofen", 45000), "test");
        ActivityProducts products = start(ActivityProducts.class);
        RecyclerView grid = list(products, R.id.products_recycler_view);
        waitForRows(grid, 10);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(app.util.PersianNumberFormatter.formatNumber(45000), products.mFab.getText().toString());
        while (nextStarted() != null) ;

        // The cart button opens the cart screen; tapping the inner products_layout of the third
        // row opens detail with that row's product.
        click(products.mFab);
        assertEquals(ActivityShoppingCart.class, nextScreen());
        click(row(grid, 2).findViewById(R.id.products_layout));
        Intent intent = nextStarted();
        assertEquals(ActivityProductDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("Cold relief syrup", ((ProductJM) intent.getParcelableExtra("product")).getName());
    }

    @Test
    public void productGridCopesWithAnEmptyStickyAnswerAndCategoriesIgnoreTheFullList() {
        // The null list is cast to pick the constructor overload; the screen must ignore this
        // empty sticky answer and still load all ten products.
        EventBus.getDefault().postSticky(new ProductListResultEvent(500, (List<ProductJM>) null));
        ActivityProducts all = start(ActivityProducts.class);
        waitForRows(list(all, R.id.products_recycler_view), 10);

        // Category 4 must show only its own two products and not the full ten-product list fetched
        // just before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProducts.class);
        intent.putExtra("categoryId", 4);
        ActivityProducts baby = start(ActivityProducts.class, intent);
        RecyclerView grid = list(baby, R.id.products_recycler_view);
        waitForRows(grid, 2);
        assertEquals("[Baby diapers size 3, Baby wipes]", rows(grid, R.id.item_product_tv_title).toString());
    }

    // ------------------------------------------------------------------ 4. typed list with sorting

    @Test
    public void typedListLoadsItsListAndReloadsWithTheChosenSort() {
        // The "type" extra picks which list the shared screen asks for; "discountedProducts" loads
        // five rows with sort 0 first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCustomProductList.class);
        intent.putExtra("type", "discountedProducts");
        ActivityCustomProductList screen = start(ActivityCustomProductList.class, intent);
        RecyclerView products = list(screen, R.id.favourite_list_recycler_view);
        waitForRows(products, 5);
        assertTrue(lastRequest("Users/DiscountedObjects").contains("sortBy=0"));

        click(screen.findViewById(R.id.btn_sort));
        ListView items = alert().getListView();
        assertEquals("Cheapest", items.getAdapter().getItem(3).toString());
        // Selecting the fourth sort item, "Cheapest", must send sortBy=3 and reload the same five
        // products with the cheapest first.
        items.performItemClick(items.getAdapter().getView(3, null, items), 3, 3);
        waitFor(() -> lastRequest("Users/DiscountedObjects").contains("sortBy=3") && products.getAdapter().getItemCount() == 5);
        assertEquals("Paracetamol 500 mg tablets", rows(products, R.id.item_product_tv_title).get(0));

        click(screen.findViewById(R.id.main_toolbar_btn_search));
        assertEquals(ActivitySearch.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newAndSpecialListsAskForTheirOwnProducts() {
        // The two types expect four and three rows respectively; the request assertions afterwards
        // prove each type hit its own path.
        for (String type : new String[]{"newProducts", "specialProducts"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCustomProductList.class);
            intent.putExtra("type", type);
            ActivityCustomProductList screen = start(ActivityCustomProductList.class, intent);
            waitForRows(list(screen, R.id.favourite_list_recycler_view), type.equals("newProducts") ? 4 : 3);
        }
        assertNotNull(lastRequest("Users/NewObjects"));
        assertNotNull(lastRequest("Users/SpecialObjects"));
    }

    // ------------------------------------------------------------------ 5. product detail

    @Test
    public void detailShowsTheProductChangesTheCartAndBuys() throws Exception {
        // Signed in, so buying can reach the order request; quantity starts at zero, which the
        // button shows as "Buy".
        login(PHONE);
        ActivityProductDetail screen = detail(product(101, "Ibuprofen 400 mg tablets", 45000));
        assertTrue(shown(screen).contains("Ibuprofen 400 mg tablets"));
        assertTrue(shown(screen).contains("Pain relief"));
        assertEquals("Buy", screen.mBtnAddToBasket.getText().toString());

        // The button doubles as the quantity label: two increases show "2" and one decrease brings
        // it back to "1", matching the cart entry.
        click(screen.findViewById(R.id.item_product_increase));
        click(screen.findViewById(R.id.item_product_increase));
        assertEquals("2", screen.mBtnAddToBasket.getText().toString());
        click(screen.findViewById(R.id.item_product_decrease));
        assertEquals("1", screen.mBtnAddToBasket.getText().toString());
        assertEquals(1, ShoppingCart.getInstance(screen).findProductById(101).getQuantity());
        // a product handed on between screens keeps its quantity
        Parcel parcel = Parcel.obtain();
        ShoppingCart.getInstance(screen).findProductById(101).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(1, ProductJM.CREATOR.createFromParcel(parcel).getQuantity());

        // similar products: same group or brand
        RecyclerView similar = list(screen, R.id.product_detail_similar_products_recycler_view);
        waitForRows(similar, 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.product_detail_card_similar_products).getVisibility());

        // The buy dialog takes its own count, 3 here, which is what AddToOrder sends regardless of
        // the cart quantity of 1.
        click(screen.mBtnAddToBasket);
        ((EditText) screen.buyDialog.findViewById(R.id.buy_edt_quantity)).setText("3");
        click(screen.buyDialog.findViewById(R.id.buy_btn_ok));
        waitFor(() -> dialogText().contains("The product was added to your order"));
        assertTrue(lastRequest("shop/AddToOrder").contains("ProductId=101&Count=3"));
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() throws Exception {
        login(PHONE);
        ActivityProductDetail screen = detail(product(105, "Moisturizing cream 50 ml", 98000));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The heart menu item and the initial favourite lookup both have to be in place, and
        // settle lets that answer apply before isFavourite is read.
        waitFor(() -> lastRequest("Users/UserFancies") != null && toolbar.getMenu().findItem(R.id.action_favorite_add_remove) != null);
        settle();
        assertFalse(screen.isFavourite);

        // Each tap toggles isFavourite through a request; waiting for favouriteInProgress to clear
        // makes sure the menu title was updated after the answer.
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite_add_remove, 0);
        waitFor(() -> screen.isFavourite && !screen.favouriteInProgress);
        assertTrue(lastRequest("Users/AddFancy").contains("objectId=105"));
        assertEquals("Remove from favourites", toolbar.getMenu().getItem(0).getTitle().toString());

        toolbar.getMenu().performIdentifierAction(R.id.action_favorite_add_remove, 0);
        waitFor(() -> !screen.isFavourite && !screen.favouriteInProgress);
        assertTrue(lastRequest("Users/RemoveFancy").contains("objectId=105"));
        assertEquals("Add to favourites", toolbar.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void guestHeartAsksToLogInAndAProductWithoutSimilarsHidesTheStrip() {
        // No login here, and product 999 has no similar products on the test server, so the
        // similar-products card must become GONE.
        ActivityProductDetail screen = detail(product(999, "Unknown", 1000));
        waitFor(() -> screen.findViewById(R.id.product_detail_card_similar_products).getVisibility() == View.GONE);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_favorite_add_remove) != null);
        // A guest tapping the heart gets the login message and no AddFancy request is sent.
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite_add_remove, 0);
        waitFor(() -> shown(screen).contains("You must log in first"));
        assertNull(lastRequest("Users/AddFancy"));
    }

    // ------------------------------------------------------------------ 6. reviews

    @Test
    public void reviewDialogSendsTheTextAndTheRecommendation() throws Exception {
        login(PHONE);
        ActivityProductDetail detail = detail(product(103, "Cold relief syrup", 65000));
        while (nextStarted() != null) ;
        click(detail.findViewById(R.id.product_detail_btn_user_review));
        Intent intent = nextStarted();
        assertEquals(ActivityUserReview.class.getName(), intent.getComponent().getClassName());
        ActivityUserReview reviews = start(ActivityUserReview.class, intent);
        assertEquals("Cold relief syrup", reviews.mTvProductName.getText().toString());

        // Opens the add-review dialog from the options menu; the text and the recommended radio
        // make up the NewComment request.
        shadowOf(reviews).clickMenuItem(R.id.action_add_review);
        AlertDialog dialog = alert();
        ((EditText) dialog.findViewById(R.id.dialog_add_comment_edt)).setText("Works well");
        ((RadioButton) dialog.findViewById(R.id.dialog_add_comment_radio_recommended)).setChecked(true);
        // The dialog must close on OK before the answer arrives; the checked radio is sent as
        // isRecommended=1.
        click(dialog.findViewById(R.id.dialog_add_comment_btn_ok));
        assertFalse(dialog.isShowing());
        waitFor(() -> shown(reviews).contains("Your review was sent"));
        String sent = lastRequest("Users/NewComment");
        assertTrue(sent, sent.contains("objectId=103") && sent.contains("comment=Works well") && sent.contains("isRecommended=1"));
    }

    @Test
    public void reviewRefusedByTheServerShowsItsMessage() throws Exception {
        login(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserReview.class);
        intent.putExtra("product", product(103, "Cold relief syrup", 65000));
        ActivityUserReview reviews = start(ActivityUserReview.class, intent);
        // Opens the dialog directly and confirms with an empty comment and no recommendation,
        // which goes out as isRecommended=0 and comes back with the server's refusal text.
        reviews.showAddReviewDialog();
        click(alert().findViewById(R.id.dialog_add_comment_btn_ok));
        waitFor(() -> shown(reviews).contains("Write your comment."));
        assertTrue(lastRequest("Users/NewComment").contains("isRecommended=0"));
    }

    // ------------------------------------------------------------------ 7. search

    @Test
    public void typingSearchesAndResultsCarryCartControls() {
        ActivitySearch search = start(ActivitySearch.class);
        // Typing and letting the delay pass triggers the search request with the typed text; two
        // sunscreen products come back.
        type(search.mEdtSearch, "sunscreen");
        RecyclerView results = search.mRecyclerView;
        waitForRows(results, 2);
        assertTrue(lastRequest("Users/Search").contains("text=sunscreen"));
        assertEquals("[Sunscreen SPF 50, Tinted sunscreen SPF 30]", rows(results, R.id.item_product_tv_title).toString());

        // The result rows carry the same cart controls as the grid: one increase puts product 107
        // in the cart with quantity 1, and the floating button follows the cart total.
        click(row(results, 0).findViewById(R.id.item_product_increase));
        settle();
        assertEquals(1, ShoppingCart.getInstance(search).findProductById(107).getQuantity());
        assertEquals(app.util.PersianNumberFormatter.formatNumber(1),
                ((TextView) row(results, 0).findViewById(R.id.item_product_quantity)).getText().toString());
        assertEquals(app.util.PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(search).getTotalPrice()),
                search.mFab.getText().toString());
        // Decreasing back to zero removes the product from the cart entirely rather than keeping a
        // zero-quantity entry.
        click(row(results, 0).findViewById(R.id.item_product_decrease));
        settle();
        assertNull(ShoppingCart.getInstance(search).findProductById(107));
    }

    @Test
    public void anAnswerForAnOlderQueryIsDropped() {
        ActivitySearch search = start(ActivitySearch.class);
        // Starts a "baby" search by hand and then types "cream" before its answer is handled; any
        // answer for "baby" that arrives later must not replace the "cream" results.
        search.searchQuery = "baby";
        search.search("baby");
        type(search.mEdtSearch, "cream");              // typed before the answer for "baby" came
        waitFor(() -> lastRequest("text=cream") != null);
        settle();
        List<String> titles = rows(search.mRecyclerView, R.id.item_product_tv_title);
        assertFalse(titles.isEmpty());
        for (String title : titles) assertFalse(title, title.startsWith("Baby"));
    }

    @Test
    public void voiceStartsOnlyWithARecognizerAndBackClearsTheTextFirst() {
        ActivitySearch search = start(ActivitySearch.class);
        while (nextStarted() != null) ;
        // With no activity resolving the speech intent, the voice button must start nothing.
        click(search.findViewById(R.id.main_btn_voice));
        assertNull(nextStarted());

        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "voice.app";
        info.activityInfo.name = "Recognizer";
        // Registers a fake recognizer so the package manager resolves the speech intent, after
        // which the button starts it for a result.
        shadowOf(search.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), info);
        click(search.findViewById(R.id.main_btn_voice));
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(search).getNextStartedActivityForResult().intent.getAction());

        search.mEdtSearch.setText("milk");
        // The first back press only clears non-empty search text; the second, with empty text,
        // finishes the screen.
        search.onBackPressed();
        assertEquals("", search.mEdtSearch.getText().toString());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    // ------------------------------------------------------------------ 8. suggest a product

    @Test
    public void suggestionNeedsNameAndBrandAndClosesWhenSent() {
        ActivityProductSuggest suggest = start(ActivityProductSuggest.class);
        // Name is checked first and brand second; no suggestion request is sent while either is
        // empty.
        click(suggest.findViewById(R.id.product_suggest_btn_send));
        assertEquals("Fill this in", suggest.mEdtName.getError().toString());
        suggest.mEdtName.setText("Zinc tablets");
        suggest.sendSuggestion();
        assertEquals("Fill this in", suggest.mEdtBrand.getError().toString());
        assertNull(lastRequest("Users/ProductSuggest"));

        suggest.mEdtBrand.setText("Nordhaven Labs");
        suggest.sendSuggestion();
        // Once both fields are filled, a successful send shows a toast and finishes the activity.
        waitFor(suggest::isFinishing);
        assertEquals("Your suggestion was sent", ShadowToast.getTextOfLatestToast());
        assertTrue(lastRequest("Users/ProductSuggest").contains("productName=Zinc tablets&brandName=Nordhaven Labs"));
    }

    @Test
    public void suggestionRefusedByTheServerShowsItsMessageAndStays() {
        ActivityProductSuggest suggest = start(ActivityProductSuggest.class);
        // The test expects this name of only spaces to reach the server, show its refusal text as
        // a toast and leave the screen open.
        suggest.mEdtName.setText("   ");
        suggest.mEdtBrand.setText("Solbright");
        suggest.sendSuggestion();
        waitFor(() -> "Write the name of the product.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(suggest.isFinishing());
    }

    // ------------------------------------------------------------------ 9. full-screen photo

    @Test
    public void fullscreenPhotoShowsTheImageOfTheUri() throws Exception {
        // Writes a small solid-colour PNG to a temp file and passes its file URI as a string; the
        // test passes once the image view has any drawable.
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00796B);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFullscreenPhoto.class);
        intent.putExtra("image_uri", Uri.fromFile(file).toString());
        ActivityFullscreenPhoto photo = start(ActivityFullscreenPhoto.class, intent);
        waitFor(() -> photo.mFullscreenPhotoImg.getDrawable() != null);
    }

    // ------------------------------------------------------------------ 10. favourite stores

    @Test
    public void favouriteStoresAreAddedByCodeAndDeletedAfterConfirmation() throws Exception {
        login(PHONE);
        ActivityFavouriteList screen = start(ActivityFavouriteList.class);
        // The store cards are shown once loading ends; all three start empty with the "Tap to add
        // a store" label.
        waitFor(() -> screen.mLoadingView.status == 0 && screen.mLayoutFavourite.getVisibility() == View.VISIBLE);
        assertEquals("Tap to add a store", screen.mTvStoreName1.getText().toString());

        click(screen.mFavouriteCard2);
        AlertDialog add = alert();
        ((EditText) add.findViewById(R.id.dialog_add_shop_edt)).setText("1002");
        click(add.findViewById(R.id.dialog_add_shop_btn_ok));
        waitFor(() -> screen.mTvStoreName2.getText().toString().contains("Park Pharmacy"));
        assertTrue(lastRequest("Users/UpdateUser").contains("choicePharmacyFirstId=0&choicePharmacySecondId=1002&choicePharmacyThirdId=0"));
        assertEquals("Store code: 1002\nStore name: Park Pharmacy", screen.mTvStoreName2.getText().toString());
        assertEquals(View.VISIBLE, screen.mImgStoreDelete2.getVisibility());
        assertEquals("Tap to add a store", screen.mTvStoreName1.getText().toString());

        // Deleting asks for confirmation first; after the positive button the second slot is sent
        // as 0 and the card returns to its empty label with the delete icon GONE.
        click(screen.mImgStoreDelete2);
        AlertDialog confirm = alert();
        assertTrue(dialogText().contains("Park Pharmacy will be removed"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> lastRequest("Users/UpdateUser").contains("choicePharmacySecondId=0") && screen.mLoadingView.status == 0);
        settle();
        assertEquals("Tap to add a store", screen.mTvStoreName2.getText().toString());
        assertEquals(View.GONE, screen.mImgStoreDelete2.getVisibility());
    }

    @Test
    public void unknownStoreCodeShowsTheServerMessage() throws Exception {
        login(PHONE);
        ActivityFavouriteList screen = start(ActivityFavouriteList.class);
        waitFor(() -> screen.mLoadingView.status == 0);
        click(screen.mFavouriteCard1);
        AlertDialog add = alert();
        ((EditText) add.findViewById(R.id.dialog_add_shop_edt)).setText("99999999999");   // past an int
        // A code that cannot be parsed is rejected inside the dialog: it stays open with an error
        // text, loading does not start and no UpdateUser request is made.
        click(add.findViewById(R.id.dialog_add_shop_btn_ok));
        assertTrue(add.isShowing());
        assertEquals("Enter the store code", ((TextView) add.findViewById(R.id.dialog_add_shop_tv_error)).getText().toString());
        assertEquals(0, screen.mLoadingView.status);
        assertNull(lastRequest("Users/UpdateUser"));

        ((EditText) add.findViewById(R.id.dialog_add_shop_edt)).setText("1234");
        // A well-formed code the server does not know comes back as a server message, and the card
        // keeps its empty label.
        click(add.findViewById(R.id.dialog_add_shop_btn_ok));
        waitFor(() -> dialogText().contains("No store has the number 1234."));
        assertEquals("Tap to add a store", screen.mTvStoreName1.getText().toString());
    }
}
