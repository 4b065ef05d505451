/*
 * Retry handler for the category screen's loading view. It sets the view's status to 10, fetches
 * categories again with the flag true, and refetches the user profile only when the user is
 * authenticated.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.view.View;

import com.peltavel.paksazan.customer.data.database.UserManager;
import app.network.callback.ApiClient;

public class CategoryLoadingClickListener implements View.OnClickListener {
    public final ActivityCategory activity;

    public CategoryLoadingClickListener(ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mLoadingView.setStatus(10);
        ApiClient.getInstance(activity).fetchCategories(true);
        if (UserManager.getInstance(activity).isAuthenticated())
            ApiClient.getInstance(activity).fetchUserProfile();
    }
}
