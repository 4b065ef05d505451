/*
 * Shows one product passed in the launching Intent and lets the user change its cart quantity, buy
 * a chosen quantity, mark it as a favourite and browse similar products. Network calls are
 * enqueued and their answers come back as EventBus events handled on the main thread, so the
 * activity registers in onCreate and unregisters in onDestroy. The flags buying and
 * favouriteInProgress refuse a second request while one is pending and are cleared by the matching
 * handlers. Favourite state lives in isFavourite, favouriteProducts and the first options menu
 * item, which the handlers keep in step. refreshProductInfo re-reads the product from the shopping
 * cart after every quantity change.
 */
package com.peltavel.paksazan.customer.activity.productDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.product.ActivityUserReview;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;
import com.peltavel.paksazan.customer.widget.LoadingView;

import com.peltavel.paksazan.customer.activity.product.ProductAdapter;
import app.image.BaseActivity;
import app.data.response.SimilarProductsEvent;
import app.data.response.AddFavouriteEvent;
import app.data.response.BuyProductEvent;
import app.data.response.RemoveFavouriteEvent;
import app.data.response.FavouriteProductsEvent;
import app.util.PersianNumberFormatter;
import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.network.callback.FavouriteProductsCallback;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityProductDetail extends BaseActivity {

    /**
     * Starts as the Intent's parcel and is swapped by refreshProductInfo for the cart's copy when
     * the cart holds the same id.
     */
    public ProductJM product;
    /**
     * Read once in onCreate; its token goes with the favourite list, add and remove calls.
     */
    public UserAccountJM userAccount;
    /**
     * Kept from onCreateOptionsMenu so the event handlers can change item 0, the favourite action,
     * after the server answers.
     */
    public Menu optionsMenu;
    /**
     * Chooses which request the favourite action sends: set true by a successful add or by a
     * matching id in the favourite list, false by a successful remove.
     */
    public boolean isFavourite;
    /**
     * Set when an add or remove is sent and cleared first thing in either handler, whatever the
     * status.
     */
    public boolean favouriteInProgress;
    /**
     * Stays empty until a FavouriteProductsEvent with status 200 arrives, so the heart can be tapped before
     * the list has loaded.
     */
    public List<ProductJM> favouriteProducts = new ArrayList<>();

    /**
     * True from a buy request until its answer arrives, so a second request is refused while one is
     * pending.
     */
    public boolean buying;
    /**
     * Both refer to the latest dialog built by onClickAddToBasket, so onBuyEvent can hide the bar
     * and close that dialog when the answer comes.
     */
    public AlertDialog buyDialog;
    public ProgressBar buyProgressBar;

    public ImageView mImgProduct;
    public TextView mTvName;
    public TextView mTvBrand;
    public TextView mTvDescription;
    public TextView mTvDiscountedPrice;
    public TextView mTvCurrentPrice;
    public TextView mTvSpecialOfferLabel;
    public TextView mTvUnavailable;
    public TextView mTvReviewCount;
    public Button mBtnAddToBasket;
    public LinearLayout mLayoutProductDetail;
    public RecyclerView mRecyclerViewSimilarProducts;
    public LoadingView mLoadingViewSimilarProducts;
    public View mLayoutMain;

    public ProductAdapter similarProductsAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Registration comes before the similar products request below, so its answer has a
        // subscriber.
        EventBus.getDefault().register(this);
        // Runs the generated binding, which fills the view fields and click listeners that every
        // later step uses; it has to follow setContentView.
        ButterKnife.bind(this);

        // The caller must put a ProductJM under the key product, since every later step reads it
        // with no null check.
        product = getIntent().getParcelableExtra("product");

        // Product image fades in over 300 ms
        AppUtils.glideWith(this).asDrawable()
                .transition(new DrawableTransitionOptions().transition(
                        new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .load(product.getImgUrl())
                .placeholder(getResources().getDrawable(R.drawable.ic_placeholder_shop_150dp))
                .centerCrop()
                .into(mImgProduct);

        Toolbar toolbar = findViewById(R.id.toolbar);

        similarProductsAdapter = new ProductAdapter(this, R.layout.item_product_small_horizontal);
        // Similar products scroll horizontally with the small item layout; setHasFixedSize tells
        // RecyclerView that adapter changes do not change its own size.
        mRecyclerViewSimilarProducts.setHasFixedSize(true);
        mRecyclerViewSimilarProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewSimilarProducts.setAdapter(similarProductsAdapter);

        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userAccount = SPrefs.getInstance(this).getUserAccount();

        // Requests 10 similar items starting at 0; the loading view gets status 0 here and again
        // on success, and 20 on any failure.
        mLoadingViewSimilarProducts.setStatus(0);
        ApiClient.getInstance(this).api.getSimilarProducts((int) product.getId(), 0, 10)
                .enqueue(new EventCallback<>(new SimilarProductsEvent()));
        refreshProductInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onIncreaseClick() {
        // Quantity changes go through the ShoppingCart singleton, then refreshProductInfo reloads
        // the product from it so the button shows the new count.
        ShoppingCart.getInstance(this).increaseQuantity(product, "ProductDetail");
        refreshProductInfo();
    }

    public void onDecreaseClick() {
        ShoppingCart.getInstance(this).decreaseQuantity(product, "ProductDetail");
        refreshProductInfo();
    }

    public void gotoUserReview() {
        Intent intent = new Intent(this, ActivityUserReview.class);
        intent.putExtra("product", product);
        startActivity(intent);
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so only its own buttons close it, and the
     * cancel button refuses while a purchase is pending.
     */
    public void onClickAddToBasket() {
        View viewBuyDialog = LayoutInflater.from(this).inflate(R.layout.dialog_buy, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewBuyDialog);
        builder.setCancelable(false);
        buyDialog = builder.create();

        final EditText edtQuantity = viewBuyDialog.findViewById(R.id.buy_edt_quantity);
        final Button btnOk = viewBuyDialog.findViewById(R.id.buy_btn_ok);
        final Button btnCancel = viewBuyDialog.findViewById(R.id.buy_btn_cancel);
        buyProgressBar = viewBuyDialog.findViewById(R.id.buy_progress_bar);

        btnOk.setOnClickListener(v -> {
            // buying stays true until onBuyEvent runs, so a second tap shows a wait message
            // instead of sending another purchase.
            if (buying) {
                Toast.makeText(ActivityProductDetail.this, R.string.wait, Toast.LENGTH_SHORT).show();
                return;
            }

            // Stops when the quantity field is empty; the helper is given the message to use for
            // that field.
            if (AppUtils.hasEmptyFields(getString(R.string.msg_fill_this), new EditText[]{edtQuantity}))
                return;

            AppUtils.hideKeyboard(ActivityProductDetail.this);
            buying = true;
            if (buyProgressBar != null)
                buyProgressBar.setVisibility(View.VISIBLE);

            // The quantity text is parsed as a long, e.g. "2" sends 2; the answer arrives later as
            // a BuyProductEvent handled by onBuyEvent.
            ApiClient.getInstance(ActivityProductDetail.this)
                    .buyProduct(product, Long.parseLong(edtQuantity.getText().toString()));
        });
        btnCancel.setOnClickListener(v -> {
            AppUtils.hideKeyboard(ActivityProductDetail.this);
            if (buying)
                Toast.makeText(ActivityProductDetail.this, R.string.wait, Toast.LENGTH_SHORT).show();
            else
                buyDialog.dismiss();
        });

        buyDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_product_detail, menu);
        this.optionsMenu = menu;
        // Guests get no favourite lookup, so the heart stays empty and tapping it asks them to log
        // in.
        if (UserManager.getInstance(ActivityProductDetail.this).isAuthenticated()) {
            ApiClient apiClient = ApiClient.getInstance(ActivityProductDetail.this);
            String token = userAccount.getToken();
            // Reuse the cached favourites when available, otherwise request them
            if (apiClient.favouriteProducts != null) {
                // A cached list is sent as a synthetic status-200 FavouriteProductsEvent, so
                // onGetFavouriteListEvent handles it the same way as a network reply.
                EventBus.getDefault().post(new FavouriteProductsEvent(200, apiClient.favouriteProducts));
            } else {
                // Asks for page 0 of the favourites with the user's token, through a callback
                // built with the shared ApiClient.
                apiClient.api.getFavouriteProducts(token, 0).enqueue(new FavouriteProductsCallback(apiClient));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_favorite_add_remove) {
            // Guests see a login snackbar and no request is sent.
            if (!UserManager.getInstance(ActivityProductDetail.this).isAuthenticated()) {
                Snackbar.make(mLayoutMain, R.string.msg_you_must_login, Snackbar.LENGTH_SHORT).show();
                return true;
            }
            // A tap while an add or remove is pending only shows a wait snackbar.
            if (favouriteInProgress) {
                Snackbar.make(mLayoutMain, R.string.wait, Snackbar.LENGTH_SHORT).show();
                return true;
            }
            // The icon is flipped before any server answer. The event handlers put it back when
            // the request fails.
            ApiClient apiClient = ApiClient.getInstance(ActivityProductDetail.this);
            // isFavourite picks the call: true sends remove and shows the empty heart, false sends
            // add and shows the filled heart, so a product already in the favourite list is
            // removed on tap.
            if (isFavourite) {
                favouriteInProgress = true;
                item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                item.setTitle(R.string.action_favorite_add);
                apiClient.api.removeFavouriteProduct(userAccount.getToken(), (int) product.getId())
                        .enqueue(new EventCallback<>(new RemoveFavouriteEvent()));
            } else {
                favouriteInProgress = true;
                item.setIcon(R.drawable.ic_favorite_white_24dp);
                item.setTitle(R.string.action_favorite_remove);
                apiClient.api.addFavouriteProduct(userAccount.getToken(), (int) product.getId())
                        .enqueue(new EventCallback<>(new AddFavouriteEvent()));
            }
        } else if (id == R.id.action_goto_shopping_cart) {
            startActivity(new Intent(ActivityProductDetail.this, ActivityShoppingCart.class));
        }

        // Every path except home and the two early returns ends here, so the superclass also sees
        // the favourite and cart taps.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread because it changes menu items and shows snackbars.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToFavouriteEvent(AddFavouriteEvent event) {
        favouriteInProgress = false;
        switch (event.resolveStatusCode()) {
            case 200:
                // A 200 reply can still carry a status other than 1; then only the server's
                // message is shown.
                if (event.firstItem().getStatus() == 1) {
                    optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_white_24dp);
                    optionsMenu.getItem(0).setTitle(R.string.action_favorite_remove);
                    isFavourite = true;
                    // The product goes into the local list only when its id is not there yet, so
                    // repeated adds leave one entry.
                    for (ProductJM favouriteProduct : favouriteProducts) {
                        if (product.getId() == favouriteProduct.getId())
                            return;
                    }

                    favouriteProducts.add(product);
                } else {
                    Snackbar.make(mLayoutMain, event.firstItem().getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                break;
            // -200 and -100 are both shown as an internet error, ApiStatus.ERROR_CODE and 404 as a
            // server error; either way the empty heart is put back because the add did not go
            // through. Other codes change nothing beyond the cleared flag.
            case -200:
            case -100:
                optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_border_white_24dp);
                optionsMenu.getItem(0).setTitle(R.string.action_favorite_add);
                Snackbar.make(mLayoutMain, R.string.msg_error_internet, Snackbar.LENGTH_SHORT).show();
                break;
            case ApiStatus.ERROR_CODE:
            case 404:
                optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_border_white_24dp);
                optionsMenu.getItem(0).setTitle(R.string.action_favorite_add);
                Snackbar.make(mLayoutMain, R.string.msg_error_server, Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFavouriteEvent(RemoveFavouriteEvent event) {
        favouriteInProgress = false;
        switch (event.resolveStatusCode()) {
            case 200:
                if (event.firstItem().getStatus() == 1) {
                    optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_border_white_24dp);
                    optionsMenu.getItem(0).setTitle(R.string.action_favorite_add);
                    isFavourite = false;
                    // An iterator is used so entries can be removed during the walk, and every
                    // entry with this id goes, not only the first.
                    Iterator<ProductJM> iterator = favouriteProducts.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getId() == product.getId()) {
                            iterator.remove();
                        }
                    }
                } else {
                    Snackbar.make(mLayoutMain, event.firstItem().getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case -200:
            case -100:
                // A failure here restores the filled heart, undoing the flip made before the
                // remove was sent.
                optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_white_24dp);
                optionsMenu.getItem(0).setTitle(R.string.action_favorite_remove);
                Snackbar.make(mLayoutMain, R.string.msg_error_internet, Snackbar.LENGTH_SHORT).show();
                break;
            case ApiStatus.ERROR_CODE:
            case 404:
                optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_white_24dp);
                optionsMenu.getItem(0).setTitle(R.string.action_favorite_remove);
                Snackbar.make(mLayoutMain, R.string.msg_error_server, Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyEvent(final BuyProductEvent event) {
        // Cleared before the status switch, so the dialog closes and a new purchase is allowed
        // whatever the outcome.
        buying = false;
        if (buyProgressBar != null)
            buyProgressBar.setVisibility(View.INVISIBLE);
        if (buyDialog != null)
            buyDialog.dismiss();
        // Only 200 reports success; server and network failures show a snackbar through the base
        // activity's showSnackbar, and any other code shows nothing.
        switch (event.resolveStatusCode()) {
            case 200:
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProductDetail.this);
                builder.setMessage(R.string.msg_buy_successful);
                builder.setPositiveButton(R.string.action_ok, null);
                // builder.show() shows the success dialog here; the builder itself
                // is not kept.
                builder.show();
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                showSnackbar(mLayoutMain, R.string.msg_error_server, true);
                break;
            case -200:
            case -100:
                showSnackbar(mLayoutMain, R.string.msg_error_internet, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSimilarProductsEvent(SimilarProductsEvent event) {
        switch (event.resolveStatusCode()) {
            case 200:
                mLoadingViewSimilarProducts.setStatus(0);
                // The adapter gets event.data even when it is null or empty; the card is then
                // hidden, so the section shows only with at least one item.
                similarProductsAdapter.setProducts(event.data);
                CardView cardSimilarProducts = findViewById(R.id.product_detail_card_similar_products);
                if (event.data == null || event.data.isEmpty())
                    cardSimilarProducts.setVisibility(View.GONE);
                else
                    cardSimilarProducts.setVisibility(View.VISIBLE);
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                // Server and network failures set the same status 20, and the card's visibility is
                // left as it is.
                mLoadingViewSimilarProducts.setStatus(20);
                break;
            case -200:
            case -100:
                mLoadingViewSimilarProducts.setStatus(20);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFavouriteListEvent(FavouriteProductsEvent event) {
        switch (event.resolveStatusCode()) {
            case 200:
                // The field is replaced by the received list, which may be null. Only a matching
                // id changes state, setting the filled heart and isFavourite to true; nothing here
                // sets it back to false.
                favouriteProducts = event.data;
                if (favouriteProducts != null) {
                    for (ProductJM favouriteProduct : favouriteProducts) {
                        if (favouriteProduct.getId() == product.getId()) {
                            optionsMenu.getItem(0).setIcon(R.drawable.ic_favorite_white_24dp);
                            isFavourite = true;
                            break;
                        }
                    }
                }
                break;
        }
    }


    public final void refreshProductInfo() {
        ShoppingCart shoppingCart = ShoppingCart.getInstance(this);
        // The cart's copy, found by id, replaces the current product so its quantity is current;
        // with no match the existing product is kept.
        ProductJM newProductInfo = shoppingCart.findProductById(product.getId());
        if (newProductInfo != null)
            product = newProductInfo;

        // set Product Info//
        mTvName.setText(PersianNumberFormatter.toPersianDigits(product.getName()));
        mTvDescription.setText(PersianNumberFormatter.toPersianDigits(product.getDescription()));
        mTvCurrentPrice.setText(PersianNumberFormatter.formatAmount(product.getPrice(), true, true, this));

        // A quantity of 0 shows the buy label, otherwise the count itself, e.g. 3 shows "3".
        if (product.getQuantity() == 0)
            mBtnAddToBasket.setText(R.string.buy_product);
        else
            mBtnAddToBasket.setText("" + product.getQuantity());
    }


}
