package com.peltavel.paksazan.customer.activity.product;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityProducts_ViewBinding implements Unbinder {
  /**
   * activity_products must contain products_recycler_view, fab, toolbar and products_loading_view.
   * mToolbar is set here before onCreate passes it to a.
   */
  public ActivityProducts_ViewBinding(final ActivityProducts target, View source) {
    target.mRecyclerView = Utils.b(source, R.id.products_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // fab is both stored in mFab and wired to gotoShoppingCart, with debounced clicks.
    view = Utils.a(source, R.id.fab, "field 'mFab' and method 'gotoShoppingCart'");
    target.mFab = Utils.a(view, R.id.fab, "field 'mFab'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.gotoShoppingCart();
      }
    });
    target.mToolbar = Utils.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadingView = Utils.b(source, R.id.products_loading_view, "field 'mLoadingView'", LoadingView.class);
  }
}
