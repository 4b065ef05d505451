/*
 * Shows the root categories in a grid. onCreate sets the loading status, asks ApiClient for
 * categories and, for a signed-in user, the profile. When a CategoryResponse arrives, the grid is
 * filled from CategoryRepository rather than from the event itself. The bus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.Category.Category;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.CategoryResponse;
import app.network.callback.ApiClient;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows root categories in a grid and fills it when a CategoryResponse arrives.
 */
public class ActivityCategory extends BaseActivity {
//    ---------- View Variables ----------
    public RecyclerView mRecyclerView;
    /**
     * Both views are assigned by ButterKnife.bind through ActivityCategory_ViewBinding and are
     * null before that call.
     */
    public LoadingView mLoadingView;

    //    ---------- Objects ----------
    public AdapterCategory adapter;

    //-------------------------------------- Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        //Register Bus
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
//        --------------  Toolbar  --------------------
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The adapter starts with an empty list, so the grid is empty until the event handler
        // replaces it.
        adapter = new AdapterCategory();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.item_span_count_standard)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);


        // Set to 10 before the request. The handler changes it only for 200 or the listed error
        // codes.
        mLoadingView.setStatus(10);

        // The user's profile is requested only for a signed-in user.
        ApiClient.getInstance(this).fetchCategories(true);
        UserManager userManager = UserManager.getInstance(this);
        if (userManager.isAuthenticated()) {
            ApiClient.getInstance(this).fetchUserProfile();
        }


        // The retry listener receives this activity, so it can act on it when tapped.
        mLoadingView.setOnRetryClickListener(new CategoryLoadingClickListener(this));
    }


    @Override
    public void onDestroy() {
        // Unregister Bus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //-------------------------------------------- Bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllCategoriesEvent(CategoryResponse event) {
        // Unlike the brand handlers, the status is not reset first, so an unlisted code leaves it
        // at 10.
        switch (event.resolveStatusCode()) {
            case 200: {
                // The repository singleton is created on first use, so a 200 reply works even if
                // nothing else has created it.
                if (CategoryRepository.instance == null) {
                    CategoryRepository.instance = new CategoryRepository();
                }
                // The event's payload is not read here; the grid shows whatever root categories
                // the repository holds.
                List<Category> categories = CategoryRepository.instance.getRootCategories();
                adapter.categories = categories;
                // A null list is replaced with an empty one so getItemCount and the isEmpty check
                // below can run.
                if (adapter.categories == null) {
                    adapter.categories = new ArrayList<>();
                }
                adapter.notifyDataSetChanged();
                // Checks the adapter field, which is never null here.
                if (adapter.categories.isEmpty()) {
                    mLoadingView.setStatus(30);
                    // Returning early keeps the status at 30. Otherwise a non-empty grid sets it
                    // to 0.
                    return;
                }
                mLoadingView.setStatus(0);

            }
            break;
            // Each error code sets the same status, 20.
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
        }

    }


    //----------------------------------------- buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
