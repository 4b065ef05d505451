/*
 * Cart screen that lists the cart items through CartAdapter and shows the total price. It also has
 * a clear-all button and an address button that leads either to login or to address choice. The
 * adapter and the activity subscribe to EventBus between onCreate and onDestroy. A
 * CartChangedEvent refreshes the total and closes the screen when the change came from checkout,
 * and a LoginEvent refreshes the address label. A 200 CheckForUpdateEvent shows a dialog for a
 * forced update with a URL and otherwise opens checkout.
 */
package com.peltavel.paksazan.customer.activity.shoppingCart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.AdapterMyAddress;
import com.peltavel.paksazan.customer.activity.checkout.ActivityCheckout;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.other.CheckForUpdateResponse;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import app.cart.CartAdapter;
import app.cart.CartDialogCancelListener;
import app.cart.CartUpdateDialogListener;

import app.image.BaseActivity;
import app.data.product.CartChangedEvent;
import app.data.profile.LoginEvent;
import app.data.response.CheckForUpdateEvent;
import app.util.PersianNumberFormatter;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityShoppingCart extends BaseActivity {

    public CartAdapter cartAdapter;
    /**
     * First item of the latest 200 update answer.
     */
    public CheckForUpdateResponse updateResponse;
    /**
     * Dismissed on every update answer, if one has been set.
     */
    public ProgressDialog progressDialog;

    public ImageButton mBtnRemoveAll;

    public TextView mTvTotalPrice;

    public LinearLayout mBtnChooseAddress;

    public TextView mTvSelectAddress;

    /**
     * Not part of the ButterKnife binding; onCreate looks it up by id.
     */
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // Runs after bind because it writes mTvSelectAddress.
        updateAddressLabel();
        recyclerView = findViewById(R.id.shopping_cart_recycler_view);
        cartAdapter = new CartAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cartAdapter);
        // Shows the total at once; onShoppingCartChanged refreshes it after each change.
        updateTotalPrice();
        EventBus.getDefault().register(cartAdapter);
        // Registered only after the adapter and the views exist, so a handler never sees them
        // unset.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(cartAdapter);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // Relabels only when the user is now signed in; otherwise the label stays as it is.
        if (UserManager.getInstance(this).isAuthenticated()) {
            updateAddressLabel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckForUpdateEvent(CheckForUpdateEvent event) {
        // Closed before the switch, so it also goes away on errors and on codes that have no case.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // -200 and -100 show the internet error; ERROR_CODE and 404 show the server error; other
        // codes only close the dialog.
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                AppUtils.showToast(getString(R.string.msg_error_internet), this);
                break;
            case ApiStatus.ERROR_CODE:
                AppUtils.showToast(getString(R.string.msg_error_server), this);
                break;
            case 200:
                updateResponse = event.firstItem();
                // A forced update with a non-empty URL shows the dialog. A forced update without a
                // URL does nothing, and any other status opens ActivityCheckout.
                if (updateResponse.getStatus() == CheckForUpdateResponse.UPDATE_STATUS_AVAILABLE_FORCED) {
                    if (updateResponse != null && updateResponse.getUpdateURL() != null && !updateResponse.getUpdateURL().equals("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        String title = getString(R.string.update_is_available_title);
                        builder.setTitle(title);
                        // Back and outside taps cannot close it, so the user must choose a button.
                        builder.setCancelable(false);
                        String desc = getString(R.string.update_is_available_force_desc);
                        builder.setMessage(desc);
                        // No listener is set here; the dialog is handed to
                        // CartUpdateDialogListener when it is shown.
                        builder.setPositiveButton(R.string.install_now, null);
                        builder.setNegativeButton(R.string.later, new CartDialogCancelListener(this));
                        AlertDialog d = builder.create();
                        d.setOnShowListener(new CartUpdateDialogListener(this, d));
                        d.show();
                    }
                } else {
                    startActivity(new Intent(this, ActivityCheckout.class));
                }
                break;

            case 404:
                AppUtils.showToast(getString(R.string.msg_error_server), this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartChanged(CartChangedEvent event) {
        // Types 10, 20, 30 and 40 refresh the total and other types are ignored. A sender equal to
        // "ActivityCheckout" also closes this screen.
        switch (event.type) {
            case 10:
            case 20:
            case 30:
            case 40:
                updateTotalPrice();
                if (event.sender.equals(ActivityCheckout.class.getSimpleName())) {
                    finish();
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from the btn_back view through the binding.
        super.onBackPressed();
    }

    public void clearData() {
        // Asks for confirmation only when there is at least one row; an empty cart gets a snackbar
        // with the message in Persian digits.
        if (cartAdapter.getItemCount() >= 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.msg_clear_all_orders);
            // clearCart runs only when the delete button is pressed.
            builder.setPositiveButton(R.string.action_delete, (dialogInterface, i) -> cartAdapter.clearCart());
            builder.setNegativeButton(R.string.action_cancel, null);
            builder.show();
        } else {
            showSnackbar(mBtnRemoveAll, PersianNumberFormatter.toPersianDigits(getString(R.string.msg_order_empty)), true);
        }
    }

    public void onClickSelectAddress() {
        // A signed-out user goes to login; a signed-in user with an empty cart gets a snackbar;
        // otherwise the address list opens.
        if (UserManager.getInstance(this).isAuthenticated()) {
            if (!ShoppingCart.getInstance(this).getProductList().isEmpty()) {
                SPrefs.getInstance(this).getUserAccount().getToken();
                openMyAddress();
            } else {
                showSnackbar(recyclerView, getString(R.string.msg_shopping_cart_is_empty), true);
            }
        } else {
            startActivity(new Intent(this, ActivityLogin.class));
        }
    }

    public final void updateTotalPrice() {

        // Uses the same formatAmount flags as the product price in AdapterSearch.
        mTvTotalPrice.setText(PersianNumberFormatter.formatAmount(ShoppingCart.getInstance(this).getTotalPrice(), true, true, this));
    }

    public final void openMyAddress() {
        Intent intent = new Intent(this, ActivityMyAddress.class);
        // The enum value goes as a Serializable extra under "mode", asking the address screen for
        // its order mode.
        intent.putExtra("mode", AdapterMyAddress.EMode.SHOW_ADDRESS_FOR_ORDER);
        startActivity(intent);
    }

    public final void updateAddressLabel() {
        if (UserManager.getInstance(this).isAuthenticated()) {
            mTvSelectAddress.setText(getString(R.string.select_address));
            // The location icon sits at the end (right) side at its intrinsic size.
            mTvSelectAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_location_white_24dp), null);
        } else {
            mTvSelectAddress.setText(getString(R.string.register_login));
            // All nulls remove any icon set by the signed-in branch.
            mTvSelectAddress.setCompoundDrawables(null, null, null, null);
        }
    }
}
