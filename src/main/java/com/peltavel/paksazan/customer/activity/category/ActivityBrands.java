/*
 * A two-level brand picker: it shows brands in a grid, then the categories of a tapped brand, then
 * opens the product list for the chosen category. The mode field says which level is showing.
 * loadData clears the grid and either posts cached brands or sends a network request. The result
 * comes back as an EventBus event, and its handler fills the adapter only when the event matches
 * the current mode. selectBrand moves from mode 1 to mode 2, and a back press in mode 2 returns to
 * mode 1 and reloads.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.product.ActivityCustomProductList;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.product.BrandJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.BrandCategoryEvent;
import app.data.response.BrandListResponse;
import app.network.callback.BrandListCallback;
import app.network.callback.ApiClient;
import app.network.callback.BrandCategoryCallback;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * mode is 1 while brands are listed and 2 while a brand's categories are listed. An intent extra
 * can preset it, and selectBrand and onBackPressed switch it.
 */
public class ActivityBrands extends BaseActivity {
    //    ---------- Variables ----------
    public int mode = 1;//1:load brands  -   2:load brand categories

    //    ---------- Objects ----------
    public AdapterBrands adapter;
    /**
     * Set when a brand is tapped in mode 1. Its name and id drive the mode 2 title and request, so
     * it must be set before a mode 2 load.
     */
    public BrandJM selectedBrand;
    /**
     * Set when a category is tapped in mode 2 and passed on to the product list as an extra.
     */
    public BrandJM selectedBrandCategory;
    //    ---------- View Variables ----------
    public Toolbar toolbar;
    /**
     * Both views are assigned by ButterKnife.bind through ActivityBrands_ViewBinding, so they are
     * null until onCreate binds.
     */
    public RecyclerView mRecyclerView;
    public LoadingView mLoadingView;

    /**
     * Forwards the brand to the given activity's selectBrand, so the result depends on that
     * activity's current mode.
     */
    public static void selectBrandFor(ActivityBrands caller, int position, BrandJM brand) {
        caller.selectBrand(brand);
    }

    @Override
    public void onBackPressed() {
        // In mode 2 back does not finish the activity: mode goes back to 1 and the brand list
        // reloads. Only a back press in mode 1 leaves.
        if (mode == 1) {
            super.onBackPressed();
        } else if (mode == 2) {
            mode = 1;
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);
        ButterKnife.bind(this);
        //Register Bus
        EventBus.getDefault().register(this);
        // A missing "mode" extra gives 1, so the activity starts on the brand list.
        mode = getIntent().getIntExtra("mode", 1);
        //        ---------- User Account ----------
        SPrefs.getInstance(this).getUserAccount();
        //        ---------- Custom ToolBar ----------
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be set before the first loadData, which sets its title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Retry reloads whichever level the current mode selects.
        mLoadingView.setOnRetryClickListener(view -> loadData());

//        --------------- Adapter ---------------
        adapter = new AdapterBrands(this, new BrandsCallback(
                this
        ));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.item_span_count_standard)));
        mRecyclerView.setAdapter(adapter);
        // The first load runs after the bus is registered, the adapter exists and the toolbar is
        // set. Cached brands are posted from the main thread to a MAIN-mode subscriber, and
        // EventBus delivers that inside the post call.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Unregister Bus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllBrandsEvent(BrandListResponse event) {
        // Drops brand lists that arrive while categories are shown, such as a late getAllBrands
        // reply after a brand was tapped.
        if (mode != 1) return;
        // The status is reset to 0 first. Only an empty result (30) or a listed error code (20)
        // changes it afterwards, and any other code leaves 0 with the grid as loadData cleared it.
        mLoadingView.setStatus(0);
        switch (event.resolveStatusCode()) {
            case 200: {
                List<BrandJM> brands = event.data;
                // An empty or null list still reaches setBrands, which turns null into an empty
                // list.
                if (brands == null || brands.isEmpty()) {

                    mLoadingView.setStatus(30);
                }
//                    --------------  Put Them on List/Grid View  ---------
                adapter.setBrands(brands);
            }
            break;
            case ApiStatus.ERROR_CODE: {
                mLoadingView.setStatus(20);
            }
            break;
            case 404: {
                mLoadingView.setStatus(20);
            }
            break;
            case -100: {
                mLoadingView.setStatus(20);
            }
            break;
            case -200: {
                mLoadingView.setStatus(20);
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBrandCategoryEvent(BrandCategoryEvent event) {
        // Mirrors the brand handler but accepts only category results while mode is 2, so a late
        // reply after going back is ignored.
        if (mode != 2) return;
        mLoadingView.setStatus(0);
        switch (event.resolveStatusCode()) {
            case 200: {
                List<BrandJM> brands = event.data;
                if (brands == null || brands.isEmpty()) {

                    mLoadingView.setStatus(30);
                }
//                    --------------  Put Them on List/Grid View  ---------
                adapter.setBrands(brands);
            }
            break;
            case ApiStatus.ERROR_CODE: {
                mLoadingView.setStatus(20);
            }
            break;
            case 404: {
                mLoadingView.setStatus(20);
            }
            break;
            case -100: {
                mLoadingView.setStatus(20);
            }
            break;
            case -200: {
                mLoadingView.setStatus(20);
            }
            break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, so in mode 2 it returns to the brand list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadData() {
        // Clears the grid so the previous level's items are not shown while the new ones load.
        adapter.setBrands(null);
        mLoadingView.setStatus(10);
        if (mode == 1) { //In brand Selected Mode
            toolbar.setTitle(R.string.brand_list);
            ApiClient apiClient = ApiClient.getInstance(this);
            // Brands already loaded are posted directly instead of being requested again
            if (apiClient.brands != null) {
                // Wrapping the cached list as a 200 response sends it through onGetAllBrandsEvent,
                // the same path a network reply takes.
                EventBus.getDefault().post(new BrandListResponse(200, apiClient.brands));
            } else {
                apiClient.api.getAllBrands().enqueue(new BrandListCallback(apiClient));
            }
        } else if (mode == 2) { //In BrandCategory Selected Mode
            //            --------------  Get Categories  --------------
            toolbar.setTitle(selectedBrand.getName());
            ApiClient apiClient = ApiClient.getInstance(this);
            int id = selectedBrand.getId();
            // The reply reaches onGetBrandCategoryEvent as a BrandCategoryEvent through
            // BrandCategoryCallback.
            apiClient.api.getBrandChildCategory(id, Integer.MAX_VALUE).enqueue(new BrandCategoryCallback(apiClient));
        }

    }

    public final void selectBrand(BrandJM brand) {
        if (mode == 1) {
            // mode changes before loadData so the load takes the mode 2 branch and the category
            // handler accepts the reply.
            mode = 2;
            selectedBrand = brand;
            loadData();
        } else if (mode == 2) {
            // mode stays 2, so on return from the product list the categories are still shown.
            selectedBrandCategory = brand;
            //            --------------- Start CustomProductListActivity   ---------------
            Intent intent = new Intent(this, ActivityCustomProductList.class);
            // The product list receives both the parent brand and the chosen category.
            intent.putExtra("type", "brandProducts");
            intent.putExtra("brand", selectedBrand);
            intent.putExtra("brandCategory", selectedBrandCategory);
            startActivity(intent);
        }
    }
}
