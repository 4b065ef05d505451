/*
 * Shows a two-column grid of products, picked by the launching intent's "type" extra and sorted by
 * a choice the user can change. loadProducts clears the grid, sets the loading view to status 10
 * and enqueues one request. The answer arrives as a CustomProductsEvent or a BrandProductsEvent on
 * the main thread, and its handler sets the loading status and the adapter's products. The
 * activity stays on the EventBus from onCreate until onDestroy. Cart change events keep the cart
 * button's text equal to the cart total. Picking a sort item stores its index in sortBy and calls
 * loadProducts again.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.BaseActivity;
import app.util.PersianNumberFormatter;
import app.data.product.CartChangedEvent;
import app.data.response.CustomProductsEvent;
import app.data.response.BrandProductsEvent;
import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.network.callback.ApiStatus;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.search.ActivitySearch;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.product.BrandJM;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;
import com.peltavel.paksazan.customer.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityCustomProductList extends BaseActivity {

    public RecyclerView mRecyclerView;

    public LoadingView mLoadingView;

    public Button mFab;

    public ProductAdapter adapter;
    /**
     * Loaded in onCreate and replayed on the cart button only for cart changes sent by
     * "AdapterProducts".
     */
    public Animation animation;
    /**
     * Index of the sort dialog item last picked. It stays 0 until the user chooses, and every
     * request sends it as is.
     */
    public int sortBy;

    public void gotoShoppingCart() {
        startActivity(new Intent(this, ActivityShoppingCart.class));
    }

    public void gotoSearchActivity(){
        startActivity(new Intent(this, ActivitySearch.class));
    }


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_product_list);
        ButterKnife.bind(this);

        animation = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        mLoadingView.setMessageEmptyList(R.string.msg_no_products_found);
        // The button shows the cart total from the start, before any cart event arrives.
        mFab.setText(PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(this).getTotalPrice()));

        // The adapter must exist before loadProducts runs, because loadProducts clears it first.
        adapter = new ProductAdapter(this, R.layout.item_product);
        // Registering before loadProducts makes the activity a subscriber before its answer can be
        // posted.
        EventBus.getDefault().register(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        loadProducts();
        mLoadingView.setOnRetryClickListener(new CustomProductListClickListener(this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDiscountedProductsEvent(CustomProductsEvent evt) {
        // Every CustomProductsEvent arrives here, so the new, special and discounted lists are all
        // handled by this method.
        switch (evt.resolveStatusCode()) {
            case 200:
                List<ProductJM> products = evt.data;
                // Status 0 for a list with items and 30 for a null or empty list. The adapter is
                // given the list in both cases.
                if (products != null && !products.isEmpty())
                    mLoadingView.setStatus(0);
                else
                    mLoadingView.setStatus(30);
                adapter.setProducts(products);
                break;

            // Status 20 for 404 and for the failure codes below. Any other code matches no case
            // and leaves the loading view as it was.
            case 404:
                mLoadingView.setStatus(20);
                break;

            case -100:
            case -200:
            case ApiStatus.ERROR_CODE:
                mLoadingView.setStatus(20);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProductListByBrand(BrandProductsEvent response) {
        // Same status mapping as onGetDiscountedProductsEvent, for the BrandProductsEvent type.
        switch (response.resolveStatusCode()) {
            case 200:
                List<ProductJM> products = response.data;
                if (products != null && !products.isEmpty())
                    mLoadingView.setStatus(0);
                else
                    mLoadingView.setStatus(30);
                adapter.setProducts(products);
                break;

            case 404:
                mLoadingView.setStatus(20);
                break;

            case -100:
            case -200:
            case ApiStatus.ERROR_CODE:
                mLoadingView.setStatus(20);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartChanged(CartChangedEvent evt) {
        // The total is refreshed for every cart change, whatever its sender.
        mFab.setText(PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(this).getTotalPrice()));

        // Only changes sent as "AdapterProducts" also shake the button and vibrate for 100 ms.
        if (!evt.sender.equals("AdapterProducts"))
            return;

        mFab.startAnimation(animation);

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            v.vibrate(100);
    }


    public final void loadProducts() {
        // Clearing the adapter and setting status 10 hides the previous list while a reload runs,
        // for example after a new sort choice.
        adapter.setProducts(new ArrayList<>());
        mLoadingView.setStatus(10);

        // The list type picks the request; every list is sorted by the chosen sortBy.
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");

        // With no logged-in user, an empty token is sent. The brand request takes no token at all.
        String token = "";
        if (UserManager.getInstance(this).isAuthenticated()) {
            SPrefs sPrefs = SPrefs.getInstance(this);
            token = sPrefs.getUserAccount().getToken();
        }

        ApiClient apiClient = ApiClient.getInstance(this);
        // "brandProducts" requires both "brand" and "brandCategory" parcelable extras. Any other
        // type, or a missing one, falls through to the discounted request.
        if ("brandProducts".equals(type)) {
            BrandJM brand = intent.getParcelableExtra("brand");
            BrandJM brandCategory = intent.getParcelableExtra("brandCategory");
            apiClient.api.getProductListByBrandId(brand.getId(), brandCategory.getId(), sortBy, Integer.MAX_VALUE)
                    .enqueue(new EventCallback<>(new BrandProductsEvent()));
        } else if ("newProducts".equals(type)) {
            apiClient.api.getNewProducts(token, sortBy, Integer.MAX_VALUE).enqueue(new EventCallback<>(new CustomProductsEvent()));
        } else if ("specialProducts".equals(type)) {
            apiClient.api.getSpecialProducts(token, sortBy, Integer.MAX_VALUE).enqueue(new EventCallback<>(new CustomProductsEvent()));
        } else {
            apiClient.api.getDiscountedProducts(token, sortBy, Integer.MAX_VALUE).enqueue(new EventCallback<>(new CustomProductsEvent()));
        }
    }


    public void showSortDialog() {
        // Item order fixes the index: sort_by_default is 0, sort_by_newest 1 and so on up to
        // sort_by_discount at 7. Picking sort_by_price_lowest therefore makes sortBy 3.
        CharSequence items[] = new CharSequence[]{
                getString(R.string.sort_by_default),
                getString(R.string.sort_by_newest),
                getString(R.string.sort_by_oldest),
                getString(R.string.sort_by_price_lowest),
                getString(R.string.sort_by_expensive),
                getString(R.string.sort_by_top_selling),
                getString(R.string.sort_by_top_view),
                getString(R.string.sort_by_discount)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sort_by_title));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The picked index is sent as sortBy with the reload.
                sortBy = i;
                refresh(ActivityCustomProductList.this);
            }
        };
        builder.setItems(items, listener);
        builder.show();
    }


    /**
     * Static helper that the dialog listener calls to rerun loadProducts on the given activity.
     */
    public static void refresh(ActivityCustomProductList customProductList) {
        customProductList.loadProducts();
    }
}
