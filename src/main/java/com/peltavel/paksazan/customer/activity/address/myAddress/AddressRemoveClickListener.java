/*
 * Click handler for an address row's remove control. It asks the user to confirm, and only the
 * delete button goes on to remove the address, through a DeleteAddressListener given this row's
 * position. Cancel just closes the dialog.
 */
package com.peltavel.paksazan.customer.activity.address.myAddress;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.R;

public class AddressRemoveClickListener implements View.OnClickListener {
    public final AdapterMyAddress adapter;
    public final AdapterMyAddress.ViewHolder holder;

    public AddressRemoveClickListener(AdapterMyAddress adapter, AdapterMyAddress.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A row that is being removed or is not yet laid out reports NO_POSITION and is ignored.
        // The position is read at click time and fixed for the confirmation that follows.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        int position = holder.getAdapterPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mActivity);
        builder.setMessage(R.string.msg_address_remove);
        builder.setPositiveButton(R.string.action_delete, new DeleteAddressListener(adapter, position));
        builder.setNegativeButton(R.string.action_cancel, null);
        builder.show();
    }
}
