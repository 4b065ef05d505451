/*
 * Lowers the quantity of a cart row's product when its decrease button is clicked, then redraws
 * that row's quantity and price.
 */
package app.cart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.data.product.ProductJM;

public class CartDecreaseClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final CartAdapter.CartItemViewHolder holder;

    public CartDecreaseClickListener(CartAdapter adapter,
                                     CartAdapter.CartItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Skips a click on a row that has no adapter position, such as one being removed.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        ProductJM p = adapter.cart.getProductList().get(holder.getAdapterPosition());
        adapter.cart.decreaseQuantity(p, "AdapterShoppingCart");
        // Once the quantity reaches zero, the row is not redrawn here.
        if (p.getQuantity() > 0) {
            adapter.bindQuantityAndPrice(holder.quantityText,
                    holder.priceText, p);
        }
    }
}
