/*
 * Binds the views of the custom product list screen to the activity's fields. It connects four
 * click targets: the cart button to gotoShoppingCart, the sort button to showSortDialog, the
 * toolbar search button to gotoSearchActivity and the back button to onBackPressed. Each lookup
 * throws if its id is missing from the layout.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityCustomProductList_ViewBinding implements Unbinder {
  public ActivityCustomProductList_ViewBinding(final ActivityCustomProductList target,
      View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.favourite_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.user_review_loading_view, "field 'mLoadingView'", LoadingView.class);
    View view;
    // A single lookup serves both the mFab field and its click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'gotoShoppingCart'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", Button.class);
    // Each handler is a DebouncingOnClickListener, which ignores further clicks until the current
    // one has been dispatched. This keeps a double tap from opening two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'showSortDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSortDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_toolbar_btn_search, "method 'gotoSearchActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSearchActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
