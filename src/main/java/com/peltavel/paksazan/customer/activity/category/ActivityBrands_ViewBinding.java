/*
 * Fills ActivityBrands' loading view and recycler view from the ids brands_loading_view and
 * brands_recycler_view. The toolbar is not bound here; the activity finds it itself.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityBrands_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if the id is absent or the view has another type, naming the
     * field in its message.
     */
    public ActivityBrands_ViewBinding(ActivityBrands target, View source) {
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.brands_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.brands_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
