/*
 * Dialog button handler that closes the address-adding screen when pressed, whichever button index
 * it receives, since `which` is ignored.
 */
package com.peltavel.paksazan.customer.activity.address.addAddress;

import android.content.DialogInterface;

public class AddAddressDismissListener implements DialogInterface.OnClickListener {
    public final ActivityAddAddress activity;

    public AddAddressDismissListener(ActivityAddAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
