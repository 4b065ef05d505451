/*
 * Hosts the main screen: a navigation drawer whose header shows the user's name and whose menu
 * switches between guest and logged-in groups, plus a loading view for the order fetch. Work flows
 * through EventBus. onCreate registers the activity and starts the order fetch, and for an
 * authenticated user it also starts push id registration. The results arrive as OrderHistoryEvent
 * and PushIdRegisteredEvent on the main thread, where they set the loading view status or show a
 * retry dialog, and a LoginEvent refreshes the drawer header. ButterKnife.bind must run before the
 * views are used, since it fills the drawer, navigation and loading fields.
 */
package com.peltavel.paksazan.customer.activity.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.network.callback.ApiClient;
import app.network.callback.RegisterPushIdCallback;
import app.network.callback.ApiStatus;
import app.image.BaseActivity;
import app.data.profile.LoginEvent;
import app.data.response.OrderHistoryEvent;
import app.data.response.PushIdRegisteredEvent;

import app.util.AppUtils;

import butterknife.ButterKnife;

import co.ronash.pushe.Pushe;

import com.google.android.material.navigation.NavigationView;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.about.ActivityAbout;
import com.peltavel.paksazan.customer.activity.address.addAddress.ActivityAddAddress;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityDischargePackage;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityMyDischargePackages;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityWallet;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.activity.myOrders.ActivityMyOrders;
import com.peltavel.paksazan.customer.activity.survey.ActivitySurvey;
import com.peltavel.paksazan.customer.activity.present.ActivityPresent;
import com.peltavel.paksazan.customer.activity.product.ActivityProducts;
import com.peltavel.paksazan.customer.activity.profile.ActivityProfile;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityMyPackages;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;
import com.peltavel.paksazan.customer.activity.splash.ActivitySplash;
import com.peltavel.paksazan.customer.activity.textActivity.ActivityText;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMain extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate from the drawer_layout view, as are mNavigationView
     * and mLoadingView; they are null before that call.
     */
    public DrawerLayout mDrawerLayout;

    public NavigationView mNavigationView;

    public LoadingView mLoadingView;

    /**
     * Read from SPrefs in onCreate and updateUserInfo, only when the user is authenticated, and
     * then read by registerPusheId, requestPackage and onActivityResult.
     */
    public UserAccountJM userAccount;


    /**
     * Stays true for 3500 ms after a first back press with the drawer closed; a second press
     * inside that window exits.
     */
    public boolean backPressedOnce;
    /**
     * Blocks retryLoadOrders from sending a second fetch while one is pending; onGetAllOrders
     * clears it.
     */
    public boolean ordersLoading;
    /**
     * Created by the first registerPusheId call and reused by every later retry.
     */
    public ProgressDialog progressDialog;
    public TextView nameText, creditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Pushe.initialize(this, true);
        // Binding comes before any use of mNavigationView or mLoadingView, and EventBus
        // registration comes before the fetches so their result events are received here.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        if (UserManager.getInstance(this).isAuthenticated())
        {
            // The account is loaded before registerPusheId, which reads its token.
            userAccount = SPrefs.getInstance(this).getUserAccount();
            registerPusheId();
        }
        else {
            Log.d("Login", "false");
            startActivity(new Intent(this, ActivitySplash.class));
            this.finish();
        }

        // Both text views sit in the navigation view's first header and must be set before
        // updateUserInfo writes to them.
        nameText = mNavigationView.getHeaderView(0).findViewById(R.id.nav_tv_name);
        creditText = mNavigationView.getHeaderView(0).findViewById(R.id.nav_tv_credit);
        updateUserInfo();

        // A retry tap goes through retryLoadOrders, which ignores taps while a fetch is pending.
        mLoadingView.setOnRetryClickListener(view -> retryLoadOrders());

        mNavigationView.setNavigationItemSelectedListener(this);

        // The result comes back as an OrderHistoryEvent handled by onGetAllOrders.
        ApiClient.getInstance(this).fetchOrders();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events reaching a destroyed activity; the progress dialog is
        // dismissed so it does not outlive the window.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise exit needs two presses within 3500 ms.
        // Example: a press at t=0 shows the toast, and a press at t=2s calls finishAffinity. A
        // press at t=4s would only show the toast again.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);

        } else if (backPressedOnce) {
            finishAffinity();
        } else {
            backPressedOnce = true;
            AppUtils.showToast(getString(R.string.msg_back_again_to_exit), this);
            // The flag is reset by a callback posted on the drawer view, 3500 ms after the first
            // press.
            mDrawerLayout.postDelayed(() -> backPressedOnce = false, 3500);
        }
    }

    /**
     * Toggles the drawer from the toolbar button that ActivityMain_ViewBinding wires to this
     * method.
     */
    public void onToolbarClickDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);

        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllOrders(OrderHistoryEvent event) {
        // Cleared for every status, including unmatched ones, so retryLoadOrders can send again.
        ordersLoading = false;
        // Status 200 sets loading view status 0. The codes -200, -100, 404 and
        // ApiStatus.ERROR_CODE set status 20. Any other code leaves the view as it was.
        switch (event.resolveStatusCode())
        {
            case 200:
                mLoadingView.setStatus(0);
                break;
            case -200:
            case -100:
            case 404:
                mLoadingView.setStatus(20);
                break;
            case ApiStatus.ERROR_CODE:
                mLoadingView.setStatus(20);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPusheIdRegisteredEvent(PushIdRegisteredEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The progress dialog is hidden, not dismissed, so registerPusheId can show the same
        // instance again; onDestroy dismisses it.
        if (progressDialog != null) {
            progressDialog.hide();
        }
        // The failure codes show a non-cancelable dialog with retry and exit; a 200 reply is
        // judged by the status of its first item.
        switch (event.resolveStatusCode()) {
            case -200:
            case ApiStatus.ERROR_CODE:
            case -100:
            case 404:
                builder.setMessage(R.string.msg_error_internet);
                builder.setCancelable(false);
                // Retry calls registerPusheId, which shows the hidden progress dialog again and
                // resends the request.
                builder.setPositiveButton(R.string.action_retry, (dialog, which) ->
                        registerPusheId());
                // Exit finishes only this activity.
                builder.setNegativeButton(R.string.action_exit_app, (dialog, which) -> finish());
                builder.show();
                break;
            case 200:
                Log.d("Pushe Id Registered", event.firstItem().getStatus() + event.firstItem().getMessage());
                // The "brimevio_init" flag is set only when the server reports status 1, and after
                // that registerPusheId does nothing.
                if (event.firstItem().getStatus() == 1) {
                    SPrefs.getInstance(this).setUsed("brimevio_init", true);
                }
                else {
                    // A 200 reply whose first item's status is not 1 shows the server's message,
                    // with the same retry and exit choices.
                    builder.setMessage(event.firstItem().getMessage());
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.action_retry, (dialog, which) ->
                            registerPusheId());
                    builder.setNegativeButton(R.string.action_exit_app, (dialog, which) -> finish());
                    builder.show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        updateUserInfo();
    }

    /**
     * Does nothing once "brimevio_init" is recorded. It needs userAccount to be non-null for its
     * token.
     */
    public final void registerPusheId() {
        if (!SPrefs.getInstance(this).isUsed("brimevio_init")) {
            // The progress dialog is not cancelable, so it stays up until onPusheIdRegisteredEvent
            // hides it.
            if (null == progressDialog) {
            // Only the first call creates the dialog; later calls show again the instance that
            // onPusheIdRegisteredEvent hid.
            progressDialog = ProgressDialog.show(this, null,
                    getString(R.string.wait), true, false);
            } else {
                progressDialog.show();
            }
            ApiClient apiClient = ApiClient.getInstance(this);
            // enqueue sends the request in the background and returns at once, so the progress
            // dialog is what holds the screen meanwhile.
            apiClient.api.registerPushId(userAccount.getToken(),
                    Pushe.getPusheId(this)).enqueue(new RegisterPushIdCallback(apiClient));
        }
    }

    /**
     * Navigates to the wallet activity
     */
    public void gotoWallet() {
        Intent toActivityWallet = new Intent(this, ActivityWallet.class);
        startActivity(toActivityWallet);
    }

    /**
     * Opens the product list; the products card and the nav_products item both reach it.
     */
    public void gotoProducts() {
        Intent toActivityProducts = new Intent(this, ActivityProducts.class);
        startActivity(toActivityProducts);
    }

    /**
     * Fetches user information in navigation drawer
     */
    public final void updateUserInfo() {
        // Logged in
            if (UserManager.getInstance(this).isAuthenticated()) {
            // The account is read again on each call, so a LoginEvent picks up a newly saved
            // account.
            userAccount = SPrefs.getInstance(this)
                    .getUserAccount();

            // Exactly one of the guest and logged-in menu groups is visible after either branch.
            mNavigationView.getMenu().setGroupVisible(R.id.group_main_guest, false);
            mNavigationView.getMenu().setGroupVisible(R.id.group_main_logged_in, true);
            creditText.setText("");

            // Shows first name and last name joined by one space.
            nameText.setText(userAccount.getName() + " " + userAccount.getLastName());
        }
        // Not logged in
            else {
            mNavigationView.getMenu().setGroupVisible(R.id.group_main_guest, true);
            mNavigationView.getMenu().setGroupVisible(R.id.group_main_logged_in, false);
            creditText.setText("");
            nameText.setText(getString(R.string.guest_user));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent;

        // Each branch starts at most one screen. After any item, even an unmatched id, the drawer
        // closes and true is returned.
        if (id == R.id.nav_profile) {
            intent = new Intent(this, ActivityProfile.class);
            startActivity(intent);
        } else if (id == R.id.nav_increase_credit) {
            gotoWallet();
        } else if (id == R.id.nav_my_address) {
            intent = new Intent(this, ActivityAddAddress.class);
            // Request code 684 lets onActivityResult mark the account as having an address when
            // this screen returns RESULT_OK.
            startActivityForResult(intent, 684);
        } else if (id == R.id.nav_products) {
            gotoProducts();
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, ActivityAbout.class));
        } else if (id == R.id.nav_tutorial) {
            // Tutorial and rules open the same ActivityText, with message_id 1 and 2 respectively.
            startActivity(new Intent(this, ActivityText.class).putExtra("message_id", 1));
        } else if (id == R.id.nav_report_problem) {
            startActivity(new Intent(this, com.peltavel.paksazan.customer.activity.reportProblem.ActivityReportProblem.class));
        } else if (id == R.id.nav_present) {
            startActivity(new Intent(this, ActivityPresent.class));
        } else if (id == R.id.nav_my_packages) {
            startActivity(new Intent(this, ActivityMyPackages.class));
        } else if (id == R.id.nav_my_discharge_requests) {
            startActivity(new Intent(this, ActivityMyDischargePackages.class));
        } else if (id == R.id.nav_my_orders) {
            intent = new Intent(this, ActivityMyOrders.class);
            startActivity(intent);
        } else if (id == R.id.nav_survey) {
            startActivity(new Intent(this, ActivitySurvey.class));
        } else if (id == R.id.nav_rules) {
            intent = new Intent(this, ActivityText.class);
            intent.putExtra("message_id", 2);
            startActivity(intent);
        } else if (id == R.id.nav_categories) {
            startActivity(new Intent(this, com.peltavel.paksazan.customer.activity.category.ActivityCategory.class));
        } else if (id == R.id.nav_brands) {
            startActivity(new Intent(this, com.peltavel.paksazan.customer.activity.category.ActivityBrands.class));
        } else if (id == R.id.nav_product_suggest) {
            startActivity(new Intent(this, com.peltavel.paksazan.customer.activity.productSuggest.ActivityProductSuggest.class));
        } else if (id == R.id.nav_new_order) {
            startActivity(new Intent(this, com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAdd.class));
        } else if (id == R.id.nav_favourite_list) {
            startActivity(new Intent(this, com.peltavel.paksazan.customer.activity.favouriteList.ActivityFavouriteList.class));
        } else if (id == R.id.nav_login) {
            intent = new Intent(this, ActivityLogin.class);
            startActivity(intent);

        } else if (id == R.id.nav_logout) {
            // Logout only opens a confirmation dialog here; the account is replaced when the user
            // confirms.
            showLogoutDialog();
        }

        // The drawer is looked up again by id rather than through mDrawerLayout.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public final void showLogoutDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        builder.setMessage(R.string.msg_logout);
        builder.setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A freshly constructed UserAccountJM is saved over the stored account before
                // moving to login.
                UserAccountJM userAccount = new UserAccountJM();

                SPrefs.getInstance(ActivityMain.this).saveUserAccount(userAccount);

                Intent intent = new Intent(ActivityMain.this, ActivityLogin.class);
                startActivity(intent);
                // Finishing keeps back from the login screen from returning here.
                ActivityMain.this.finish();
            }
        });
        // A null listener makes cancel just dismiss the dialog.
        builder.setNegativeButton(R.string.action_cancel, null);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 684 is handled, and on RESULT_OK it sets the flag on the in-memory
        // userAccount.
        switch (requestCode) {
            case 684:
                if (resultCode == RESULT_OK) {
                    userAccount.setHasAddress(true);
                }
                break;
        }
    }

    public void requestPackage()
    {
        // Without an address, the user is offered the add-address screen under request code 684.
        // Its RESULT_OK sets hasAddress, so the next tap goes straight to ActivityRequestPackage.
        if (!userAccount.hasAddress()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMain.this);
            builder.setMessage(R.string.msg_add_address_first);
            builder.setPositiveButton(R.string.action_add_address, (dialogInterface, i) -> {
                startActivityForResult(new Intent(ActivityMain.this,
                        ActivityAddAddress.class), 684);
            });
            builder.setNegativeButton(R.string.action_cancel, null);
            builder.show();
        }
        else {
            startActivity(new Intent(ActivityMain.this,
                    ActivityRequestPackage.class));
        }
    }

    /**
     * Opens the discharge request screen directly, with no address check, unlike requestPackage.
     */
    public void requestDischarge()
    {
        Intent toActivityDischarge = new Intent(this,
                ActivityDischargePackage.class);
        startActivity(toActivityDischarge);
    }

    public final void retryLoadOrders(){
            // Two quick retry taps send one fetch, because the flag holds until onGetAllOrders
            // clears it.
            if (!ordersLoading) {
                ordersLoading = true;
                ApiClient.getInstance(this).fetchOrders();
            }

    }

}
