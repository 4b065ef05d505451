// Stands in for co.ronash.pushe.activities.PopupDialogActivity, the push SDK's popup: a dialog with the message's text.
package co.ronash.pushe.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import brimevio.core.DismissClickListener;
import co.ronash.pushe.Constants;

public class PopupDialogActivity extends Activity {
    /** true while a popup is showing */
    public static boolean i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(Constants.a("")))
                .setPositiveButton(android.R.string.ok, new DismissClickListener())
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        i = false;
        super.onDestroy();
    }
}
