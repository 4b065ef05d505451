/*
 * Raises the quantity of a cart row's product when its increase button is clicked, and redraws
 * that row's quantity and price at once.
 */
package app.cart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.data.product.ProductJM;

public class CartIncreaseClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final CartAdapter.CartItemViewHolder holder;

    public CartIncreaseClickListener(CartAdapter adapter,
                                     CartAdapter.CartItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        ProductJM p = adapter.cart.getProductList().get(holder.getAdapterPosition());
        // The AdapterShoppingCart sender is the one onShoppingCartChanged skips for type 30, so
        // the redraw below takes the place of a notify.
        adapter.cart.increaseQuantity(p, "AdapterShoppingCart");
        adapter.bindQuantityAndPrice(holder.quantityText,
                holder.priceText, p);
    }
}
