/*
 * Binds the products screen's recycler view, cart button, toolbar and loading view to the
 * activity's fields, and routes clicks on the cart button to gotoShoppingCart through a debouncing
 * listener.
 */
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
  public ActivityProducts_ViewBinding(final ActivityProducts target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.products_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // A single lookup of the cart button serves both the mFab field and its click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'gotoShoppingCart'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShoppingCart();
      }
    });
    // onCreate passes mToolbar to setSupportActionBar right after ButterKnife.bind, so the toolbar
    // has to be bound here first.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.products_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
  }
}
