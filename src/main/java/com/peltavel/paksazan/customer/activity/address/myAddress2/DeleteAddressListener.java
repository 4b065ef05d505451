package com.peltavel.paksazan.customer.activity.address.myAddress2;

import android.content.DialogInterface;

public class DeleteAddressListener implements DialogInterface.OnClickListener {
    public final int position;
    public final AdapterMyAddress adapter;

    public DeleteAddressListener(AdapterMyAddress adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores the position so the later delete step knows which address to remove.
        adapter.showProgressDialog();
        adapter.mSelectedPosition = position;
    }
}
