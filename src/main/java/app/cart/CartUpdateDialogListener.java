/*
 * Makes the update dialog's positive button open this app's page in a store app. If no app can
 * handle the market link, it opens the update URL from the activity's update response instead.
 */
package app.cart;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;

public class CartUpdateDialogListener implements DialogInterface.OnShowListener {

    private final ActivityShoppingCart activity;
    private final AlertDialog dialog;

    public CartUpdateDialogListener(ActivityShoppingCart activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The listener is set here because the dialog's buttons exist only once it is shown. Replacing
     * the button's click listener this way also keeps the dialog open after the click.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String packageName = activity.getPackageName();
                        Intent intent;
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.updateResponse.getUpdateURL()));
                            activity.startActivity(intent);
                        }
                    }
                });
    }
}
