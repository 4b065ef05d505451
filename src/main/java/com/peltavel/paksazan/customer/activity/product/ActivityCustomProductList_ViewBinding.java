package com.peltavel.paksazan.customer.activity.product;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

/**
 * activity_custom_product_list must contain these ids. The recycler and loading view are looked up
 * as favourite_list_recycler_view and user_review_loading_view.
 */
public class ActivityCustomProductList_ViewBinding implements Unbinder {
  public ActivityCustomProductList_ViewBinding(final ActivityCustomProductList target,
      View source) {
    target.mRecyclerView = Utils.b(source, R.id.favourite_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.b(source, R.id.user_review_loading_view, "field 'mLoadingView'", LoadingView.class);
    View view;
    // The same fab view is both stored in mFab and given the cart click handler.
    view = Utils.a(source, R.id.fab, "field 'mFab' and method 'gotoShoppingCart'");
    target.mFab = Utils.a(view, R.id.fab, "field 'mFab'", Button.class);
    // Clicks are debounced: a tap arriving right after another bound click, before the next
    // main-loop pass, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.gotoShoppingCart();
      }
    });
    // btn_sort, main_toolbar_btn_search and btn_back are bound for clicks only, and no field keeps
    // them.
    view = Utils.a(source, R.id.btn_sort, "method 'showSortDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.showSortDialog();
      }
    });
    view = Utils.a(source, R.id.main_toolbar_btn_search, "method 'gotoSearchActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.gotoSearchActivity();
      }
    });
    view = Utils.a(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBackPressed();
      }
    });
  }
}
