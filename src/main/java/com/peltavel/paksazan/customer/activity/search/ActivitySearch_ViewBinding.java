/*
 * Connects ActivitySearch's text field, result grid, cart button and loading view to the layout
 * ids, and adds click handlers. The cart button opens the cart and the voice button starts voice
 * search. ButterKnife.bind in onCreate runs this constructor, and each required lookup throws
 * there if its id is absent or its view has another type.
 */
package com.peltavel.paksazan.customer.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivitySearch_ViewBinding implements Unbinder {

    public ActivitySearch_ViewBinding(final ActivitySearch target, View source) {
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.search_edt_search, "field 'mEdtSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves as both the mFab field and the click target for gotoShoppingCart.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'gotoShoppingCart'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", Button.class);
        // DebouncingOnClickListener ignores further clicks until the main loop has handled the
        // first one, so a double tap opens the cart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoShoppingCart();
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.search_loading_view, "field 'mLoadingView'", LoadingView.class);
        // The voice button gets no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.main_btn_voice, "method 'voiceSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.voiceSearch();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
