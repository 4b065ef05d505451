/*
 * Shows up to three favourite-store slots for the signed-in user and lets the user fill or clear
 * each one. Loading runs as a chain over the event bus. fetchFavourites asks for the user profile,
 * the profile handler copies the three slot ids into fields and requests the store list, and the
 * store-list handler fills each card, looking up names in that list. Adding or removing a slot
 * sends all three ids in one update. When the reply carries status 1 the whole chain runs again,
 * so the fields change only after the server holds the new values.
 */
package com.peltavel.paksazan.customer.activity.favouriteList;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.data.store.FavouriteStoreJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;

import app.data.response.FavouriteStoreUpdateEvent;
import app.data.response.UserAccountResponse;
import app.data.response.FavouriteStoresEvent;

import app.network.callback.ApiClient;
import app.network.callback.FavouriteStoresCallback;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityFavouriteList extends BaseActivity {

    /**
     * Slot store ids from the profile, where 0 marks an empty slot. Each update request sends all
     * three.
     */
    public int storeId1;
    public int storeId2;
    public int storeId3;

    /**
     * Read once in onCreate from SPrefs. Its token authorises every request made here, while the
     * slot ids come from the profile fetched over the network.
     */
    public UserAccountJM userAccount;

    /**
     * Store list from the last successful store-list reply. findStoreName scans it, so it must be
     * set before any name lookup, as the 200 branch of the store-list handler does before filling
     * the cards.
     */
    public List<FavouriteStoreJM> favouriteStores;

    /**
     * Bound by ButterKnife in onCreate. showLoading and showContent switch the loading view status
     * and the visibility of the list layout together.
     */
    public LoadingView mLoadingView;
    public NestedScrollView mLayoutFavourite;
    public FrameLayout mFavouriteCard1;
    public FrameLayout mFavouriteCard2;
    public FrameLayout mFavouriteCard3;
    public TextView mTvStoreName1;
    public TextView mTvStoreName2;
    public TextView mTvStoreName3;
    public ImageView mImgStoreDelete1;
    public ImageView mImgStoreDelete2;
    public ImageView mImgStoreDelete3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        // Registered before the first fetch so the reply events for it reach the handlers below.
        EventBus.getDefault().register(this);
        // Binding must follow setContentView so the ids exist, and must come before the retry
        // listener below, which uses mLoadingView.
        ButterKnife.bind(this);

        userAccount = SPrefs.getInstance(this).getUserAccount();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Retry restarts the whole chain from the profile request.
        mLoadingView.setOnRetryClickListener(v -> {
            fetchFavourites();
        });

        fetchFavourites();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets each handler here change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserProfile(UserAccountResponse event) {
        // Both failure groups set loading status 20 and hide the list. A code that matches no case
        // leaves the views as they are.
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                mLoadingView.setStatus(20);
                mLayoutFavourite.setVisibility(View.GONE);
                break;

            case ApiStatus.ERROR_CODE:
            case 404:
                mLoadingView.setStatus(20);
                mLayoutFavourite.setVisibility(View.GONE);
                break;

            case 200:
                // The slot ids come from the fresh profile, not from the stored userAccount. They
                // are kept in fields for the store-list handler and for the add and delete
                // dialogs.
                UserAccountJM account = event.firstItem();
                storeId1 = account.mStoreId1;
                storeId2 = account.mStoreId2;
                storeId3 = account.mStoreId3;
                ApiClient apiClient = ApiClient.getInstance(this);
                // The token still comes from the account read in onCreate.
                String token = userAccount.getToken();
                apiClient.api.getFavouriteStoreList(token).enqueue(new FavouriteStoresCallback(apiClient, "FavouriteList"));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFavourioteStoresEvent(FavouriteStoresEvent event) {
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                mLoadingView.setStatus(20);
                mLayoutFavourite.setVisibility(View.GONE);
                break;

            case ApiStatus.ERROR_CODE:
            case 404:
                mLoadingView.setStatus(20);
                mLayoutFavourite.setVisibility(View.GONE);
                break;

            case 200:

                showContent();

                favouriteStores = event.data;

                mLayoutFavourite.setVisibility(View.VISIBLE);
                // Every card is first reset to the empty state, then each non-zero slot overwrites
                // it. A filled card shows its id and name, reveals its delete icon and stops being
                // clickable, so tapping it does not open the add dialog. For example, storeId1 = 5
                // with no store 5 in the list shows id 5 with an empty name.
                mImgStoreDelete1.setVisibility(View.GONE);
                mImgStoreDelete2.setVisibility(View.GONE);
                mImgStoreDelete3.setVisibility(View.GONE);
                mFavouriteCard1.setClickable(true);
                mFavouriteCard2.setClickable(true);
                mFavouriteCard3.setClickable(true);

                mTvStoreName1.setText(R.string.click_to_add);
                mTvStoreName2.setText(R.string.click_to_add);
                mTvStoreName3.setText(R.string.click_to_add);

                if (storeId1 != 0) {
                    mTvStoreName1.setText(this.getString(R.string.store_id) + ": " + this.storeId1 + "\n" + this.getString(R.string.store_name) + ": " + findStoreName(storeId1));
                    mImgStoreDelete1.setVisibility(View.VISIBLE);
                    mFavouriteCard1.setClickable(false);
                }

                if (storeId2 != 0) {
                    mTvStoreName2.setText(this.getString(R.string.store_id) + ": " + this.storeId2 + "\n" + this.getString(R.string.store_name) + ": " + findStoreName(storeId2));
                    mImgStoreDelete2.setVisibility(View.VISIBLE);
                    mFavouriteCard2.setClickable(false);
                }
                if (storeId3 != 0) {
                    mTvStoreName3.setText(this.getString(R.string.store_id) + ": " + this.storeId3 + "\n" + this.getString(R.string.store_name) + ": " + findStoreName(storeId3));
                    mImgStoreDelete3.setVisibility(View.VISIBLE);
                    mFavouriteCard3.setClickable(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteUpdateEvent(FavouriteStoreUpdateEvent event) {
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                showContent();
                showSnackbar(mLoadingView, R.string.msg_error_internet, true);
                break;

            case ApiStatus.ERROR_CODE:
            case 404:
                showContent();
                showSnackbar(mLoadingView, R.string.msg_error_server, true);
                break;

            case 200:
                // Status 1 in the reply body reloads the profile and stores so the cards show the
                // saved slots. Any other status keeps the current cards and shows the server's
                // message in a dialog whose OK button only closes it.
                if (event.firstItem().getStatus() == 1) {
                    fetchFavourites();
                } else {
                    showContent();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage(event.firstItem().getMessage());

                    builder.setPositiveButton(R.string.action_ok, null);
                    builder.show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, acts as back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called for taps on the three delete icons. Each icon id maps to its slot number, and any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.favourite_img_store_delete_1:
                showDeleteDialog(1);
                break;
            case R.id.favourite_img_store_delete_2:
                showDeleteDialog(2);
                break;
            case R.id.favourite_img_store_delete_3:
                showDeleteDialog(3);
                break;
        }
    }

    /**
     * Called with the tapped card, whose id picks the slot to fill.
     */
    public void addNewShop(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.dialog_add_shop, null);
        builder.setView(v);
        Button okButton = v.findViewById(R.id.dialog_add_shop_btn_ok);
        EditText editText = v.findViewById(R.id.dialog_add_shop_edt);
        TextView error = v.findViewById(R.id.dialog_add_shop_tv_error);
        AlertDialog dialog = builder.create();
        dialog.show();

        okButton.setOnClickListener(v1 -> {
            // Empty input shows the hint and keeps the dialog open without sending a request.
            if (editText.getText().toString().isEmpty()) {
                error.setText(R.string.msg_add_shop_code);
                return;
            }

            // Loading is shown before parsing, so the parse-failure branch must restore the
            // content.
            showLoading();

            // The copies leave the fields unchanged until the reloaded profile replaces them. For
            // example, with slots 5, 0, 12 and card 2 tapped with input 7, the update sends 5, 7,
            // 12. A view matching no card sends all three unchanged.
            int sId1 = storeId1;
            int sId2 = storeId2;
            int sId3 = storeId3;
            // A text that is not a plain int, for example one with letters or one past
            // 2147483647, keeps the dialog open with the hint.
            int selectedId;
            try {
                selectedId = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                showContent();
                error.setText(R.string.msg_add_shop_code);
                return;
            }

            // the clicked card decides which slot receives the new store id
            if (view.getId() == R.id.favourite_card_1)
                sId1 = selectedId;
            else if (view.getId() == R.id.favourite_card_2)
                sId2 = selectedId;
            else if (view.getId() == R.id.favourite_card_3)
                sId3 = selectedId;

            ApiClient.getInstance(ActivityFavouriteList.this).updateFavouriteStore("FavouriteList", userAccount.getToken(), sId1, sId2, sId3);

            // The dialog closes only after the request is sent. The reply arrives as an update
            // event, handled above.
            dialog.dismiss();
        });
    }

    public void showContent() {
        mLoadingView.setStatus(0);
        mLayoutFavourite.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the load chain by showing loading and requesting the profile.
     */
    public final void fetchFavourites() {
        showLoading();
        ApiClient.getInstance(this).fetchUserProfile();
    }

    public void showLoading() {
        mLoadingView.setStatus(10);
        mLayoutFavourite.setVisibility(View.GONE);
    }

    /**
     * slot is 1 to 3; any other value leaves storeId at 0, which matches no store
     * and gives an empty name.
     */
    public void showDeleteDialog(int slot) {
        // Declared as long because findStoreName takes a long id.
        long storeId = 0;
        if (slot == 1)
            storeId = storeId1;
        else if (slot == 2)
            storeId = storeId2;
        else if (slot == 3)
            storeId = storeId3;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The message is the store name followed by the removal question.
        String s = findStoreName(storeId) + " " + getString(R.string.do_remove);
        builder.setMessage(s);

        builder.setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // All three ids are sent with only the chosen slot set to 0. For example, slots 5,
                // 0, 12 with slot 1 chosen sends 0, 0, 12.
                int sId1 = storeId1;
                int sId2 = storeId2;
                int sId3 = storeId3;

                showLoading();

                // a cleared slot is sent as 0
                if (slot == 1) {
                    sId1 = 0;
                } else if (slot == 2) {
                    sId2 = 0;
                } else if (slot == 3) {
                    sId3 = 0;
                }

                ApiClient.getInstance(ActivityFavouriteList.this).updateFavouriteStore("FavouriteList", userAccount.getToken(), sId1, sId2, sId3);

            }
        });

        // Cancel only closes the dialog.
        builder.setNegativeButton(R.string.action_cancel, null);
        builder.show();
    }

    /**
     * Linear scan that returns the name of the first store whose id equals storeId, or an empty
     * string when none matches, so duplicate ids resolve to the earliest entry.
     */
    public final String findStoreName(long storeId) {

        FavouriteStoreJM store = null;

        for (FavouriteStoreJM item : this.favouriteStores) {
            if (item.getId() == (storeId)) {
                store = item;
                break;
            }
        }

        return store != null ? store.getName() : "";

    }
}
