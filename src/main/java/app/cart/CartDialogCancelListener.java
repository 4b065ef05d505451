/*
 * Dialog button handler that takes no action of its own when its button is clicked.
 */
package app.cart;

import android.content.DialogInterface;

import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;

public class CartDialogCancelListener implements DialogInterface.OnClickListener {

    public CartDialogCancelListener(ActivityShoppingCart activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
