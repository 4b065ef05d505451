/*
 * Confirm-button handler that starts removing one address on the server. It shows the adapter's
 * progress dialog, notes the target row on the adapter, and queues the request, whose reply is
 * wrapped in a RemoveAddressEvent by an EventCallback.
 */
package com.peltavel.paksazan.customer.activity.address.myAddress;

import android.content.DialogInterface;

import com.peltavel.paksazan.customer.data.database.SPrefs;

import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.data.response.RemoveAddressEvent;

import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;

public class DeleteAddressListener implements DialogInterface.OnClickListener {
    public final int position;
    public final AdapterMyAddress adapter;

    public DeleteAddressListener(AdapterMyAddress adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.showProgressDialog();
        // The target row is recorded on the adapter before the request is sent, because enqueue
        // returns at once and the reply comes later.
        adapter.mSelectedPosition = position;
        // The request is authorised with the token stored for the current user account.
        String token = SPrefs.getInstance(adapter.mActivity).getUserAccount().getToken();
        ApiClient.getInstance(adapter.mActivity).api.removeAddress(token, adapter.mAddresses.get(position).getId())
                .enqueue(new EventCallback<>(new RemoveAddressEvent(0, (ResponseGeneric) null)));
    }
}
