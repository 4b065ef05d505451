/*
 * Shows the address list in a RecyclerView, tracks the one address the user tapped, and handles
 * the server's reply to a delete. The activity feeds it data through setAddresses and reads the
 * choice through getSelectedAddress. Deletes start from a listener on each row's delete icon.
 * Their RemoveAddressEvent result reaches onRemoveAddressEvent because the activity registers the
 * adapter on EventBus.
 */
package com.peltavel.paksazan.customer.activity.address.myAddress;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.profile.AddressJM;

import app.data.response.RemoveAddressEvent;
import app.network.callback.ApiStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdapterMyAddress extends RecyclerView.Adapter{

    public ActivityMyAddress mActivity;
    /**
     * Mode values that the activity reads from its "mode" extra and compares against.
     */
    public interface EMode{
        int VIEW_ADDRESS = 20;
        int SHOW_ADDRESS_FOR_ORDER = 10;
    }
    /**
     * Null until a row is tapped; addAddressToOrder refuses to continue while it is null.
     */
    public AddressJM mSelectedAddress;
    public int mSelectedPosition;
    public List<AddressJM> mAddresses = new ArrayList<>();
    public AlertDialog mLoadingDialog;

    public void setAddresses(List<AddressJM> mAddresses) {
        // A null list becomes an empty one so that getItemCount and bindViewHolder never see null,
        // and the whole list is redrawn.
        this.mAddresses = mAddresses != null ? mAddresses : new ArrayList<>();
        notifyDataSetChanged();
    }

    public AdapterMyAddress(ActivityMyAddress mActivity, int mMode) {
        this.mActivity = mActivity;
    }


    public AddressJM getSelectedAddress() {
        return mSelectedAddress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        // The listener is created once per holder, not on each bind, and is given both this
        // adapter and the holder.
        holder.mImgDelete.setOnClickListener(new AddressRemoveClickListener(this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        Context context = holder.mTvAddress.getContext();
        AddressJM address = mAddresses.get(position);
        holder.mTvAddress.setText(address.getFullAddress());
        // The chosen row is tinted; in order mode it is the address sent with the order.
        holder.mMainCard.setCardBackgroundColor(address == mSelectedAddress ? 0xFFC8E6C9 : 0xFFFFFFFF);
        holder.mMainCard.setOnClickListener(v -> {
            mSelectedAddress = address;
            // A full refresh is needed so the previously chosen row is repainted white as well as
            // the new one being tinted.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mAddresses.size();
    }


    /**
     * The dialog cannot be closed by back or by an outside touch; only onRemoveAddressEvent
     * dismisses it.
     */
    public final void showProgressDialog() {
        mLoadingDialog  = ProgressDialog.show(mActivity, null,
                mActivity.getString(R.string.wait));
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAddressEvent(RemoveAddressEvent event) {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        switch (event.resolveStatusCode()) {
            case 200:
                // A status of 1 removes the row at mSelectedPosition and animates its removal; any
                // other status shows the server's message in a snackbar through the activity.
                if (event.firstItem().getStatus() == 1) {
                    mAddresses.remove(mSelectedPosition);
                    notifyItemRemoved(mSelectedPosition);
                } else {
                    mActivity.showMessage(event.firstItem().getMessage());
                }
                break;
            case 404:
                mActivity.showMessage(mActivity.getString(R.string.msg_error_server));
                break;

            case ApiStatus.ERROR_CODE:
                mActivity.showMessage(mActivity.getString(R.string.msg_error_server));
                break;
            // -100 and -200 get the internet error text and 404 and ERROR_CODE the server error
            // text; any other code only dismisses the dialog.
            case -100:
            case -200:
                mActivity.showMessage(mActivity.getString(R.string.msg_error_internet));
                break;
        }
    }

    /**
     * Row holder whose four view fields are filled by ButterKnife in its constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mLayoutMain;
        public CardView mMainCard;
        public ImageView mImgDelete;
        public TextView mTvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
