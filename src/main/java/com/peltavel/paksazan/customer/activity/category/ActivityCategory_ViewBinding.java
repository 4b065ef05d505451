/*
 * Fills ActivityCategory's recycler view and loading view from the ids category_list_recycler_view
 * and category_loading_view. findRequiredViewAsType throws when either view is absent or has
 * another type.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityCategory_ViewBinding implements Unbinder {
    public ActivityCategory_ViewBinding(ActivityCategory target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.category_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    /**
     * Does nothing, so the activity's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
