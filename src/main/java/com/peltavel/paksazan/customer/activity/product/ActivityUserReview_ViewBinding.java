/*
 * Binds the review screen's list, product name, rating texts and loading view to the activity's
 * fields. Each lookup throws if its id is missing from the layout. The toolbar is not bound here
 * because the activity finds it itself.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityUserReview_ViewBinding implements Unbinder {
  public ActivityUserReview_ViewBinding(ActivityUserReview target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_review_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.user_review_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvRating = Utils.findRequiredViewAsType(source, R.id.user_review_tv_product_rating, "field 'mTvRating'", TextView.class);
    target.mTvRatingTotal = Utils.findRequiredViewAsType(source, R.id.user_review_tv_total_rating, "field 'mTvRatingTotal'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.user_review_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
  }
}
