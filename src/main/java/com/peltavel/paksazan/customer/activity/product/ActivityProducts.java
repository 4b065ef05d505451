/*
 * Shows a two-column grid of products. When the intent carries a non-zero "categoryId" the grid
 * holds that category; otherwise it holds the full list fetched by ApiClient.fetchProducts.
 * Answers arrive as ProductListResultEvent through a sticky subscription, so a full list already
 * kept by the EventBus is delivered at registration and shown while the new request runs. The
 * activity stays registered from onCreate until onDestroy. Cart events update the cart button the
 * same way as on the custom product list screen.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.BaseActivity;
import app.util.PersianNumberFormatter;
import app.data.product.CartChangedEvent;
import app.data.response.ProductListResultEvent;
import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.network.callback.ApiStatus;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;
import com.peltavel.paksazan.customer.widget.LoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityProducts extends BaseActivity {

    public Toolbar mToolbar;

    public RecyclerView mRecyclerView;

    public LoadingView mLoadingView;

    public Button mFab;

    public ProductAdapter adapter;
    public Animation animation;
    /**
     * Read from the intent in onCreate. 0, also the default when the extra is absent, selects the
     * full list.
     */
    public int categoryId;

    public void gotoShoppingCart() {
        startActivity(new Intent(this, ActivityShoppingCart.class));
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_products);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mFab.setText(PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(this).getTotalPrice()));
        adapter = new ProductAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Opened from a category, the screen lists that category's products, so the last full
        // list kept by the bus must not be shown.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        if (categoryId != 0)
            EventBus.getDefault().removeStickyEvent(ProductListResultEvent.class);
        // The sticky event must be removed before this call, because registering delivers any kept
        // ProductListResultEvent to onGetProducts at once.
        EventBus.getDefault().register(this);

        mLoadingView.setOnRetryClickListener(view -> {
            loadProducts();
        });

        loadProducts();
        ProductListResultEvent evt = EventBus.getDefault().getStickyEvent(ProductListResultEvent.class);
        // If registering delivered no usable list, status 10 is shown. Otherwise onGetProducts has
        // already set the status from the kept list.
        if (evt == null || evt.data == null || evt.data.isEmpty())
            mLoadingView.setStatus(10);

        mLoadingView.setMessageEmptyList(R.string.msg_no_products_found);
        animation = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void loadProducts() {
        ApiClient apiClient = ApiClient.getInstance(this);
        // Same test as in onCreate: a category answer comes back as a ProductListResultEvent built
        // here, while the full list is requested through fetchProducts.
        if (categoryId != 0)
            apiClient.api.getProductListByGroupId(categoryId, 0, Integer.MAX_VALUE)
                    .enqueue(new EventCallback<>(new ProductListResultEvent(0, (List<ProductJM>) null)));
        else
            ApiClient.getInstance(this).fetchProducts();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetProducts(ProductListResultEvent event) {
        List<ProductJM> products;
        switch (event.resolveStatusCode()) {
            case 200:
                products = event.data;

                // Status 30 only when both the answer and the grid are empty. With 12 products
                // shown and an empty answer, the status becomes 0 and the grid keeps its 12
                // products.
                if (products.isEmpty() && adapter.products.isEmpty())
                    mLoadingView.setStatus(30);
                else
                    mLoadingView.setStatus(0);

                // An empty answer never replaces a list that is already shown.
                if (!products.isEmpty())
                    adapter.setProducts(products);

                break;


            case -200: {
                // Every failure code sets status 20 only when the grid is empty, so a list shown
                // from the sticky event stays visible after a failed refresh.
                if (adapter.products.isEmpty())
                    mLoadingView.setStatus(20);
                break;
            }

            case -100: {
                if (adapter.products.isEmpty())
                    mLoadingView.setStatus(20);
                break;
            }

            case 404:
            case ApiStatus.ERROR_CODE: {
                if (adapter.products.isEmpty())
                    mLoadingView.setStatus(20);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Every other item is also reported as handled, and super is not called.
                return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartChanged(CartChangedEvent evt) {
        mFab.setText(PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(this).getTotalPrice()));

        // Only changes sent as "AdapterProducts" add the shake and a 100 ms vibration; the total
        // above is updated for any sender.
        if (!evt.sender.equals("AdapterProducts"))
            return;

        mFab.startAnimation(animation);

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            v.vibrate(100);
    }
}
