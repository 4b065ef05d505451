/*
 * Shows the shared shopping cart's products in a RecyclerView. Rows are read straight from
 * ShoppingCart's live product list, and the adapter keeps no copy of it. Each row gets its
 * increase and decrease listeners once, when it is created; those listeners change the cart and
 * then call bindQuantityAndPrice to redraw just that row. Cart change events reach
 * onShoppingCartChanged and become RecyclerView notifications, so the positions in those events
 * must match the cart's list.
 */
package app.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import app.data.product.CartChangedEvent;
import app.image.ImageRequest;
import app.util.PersianNumberFormatter;

import android.view.LayoutInflater;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CartAdapter extends RecyclerView.Adapter {

    /**
     * Singleton cart taken in the constructor; the click listeners reach it through this
     * package-private field.
     */
    ShoppingCart cart;
    Context context;
    /**
     * Loaded once and shared by every row's image request, which shows it until the image has
     * loaded.
     */
    private Drawable placeholder;

    public CartAdapter(Context context) {
        cart = ShoppingCart.getInstance(context);
        this.context = context;
        placeholder = context.getResources().getDrawable(R.drawable.ic_placeholder_shop_150dp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CartItemViewHolder) holder, position);
    }

    /**
     * Listeners are attached when the holder is created, not at bind time, so each holder has one
     * listener pair for its whole life. Those listeners look up the row's current position when
     * clicked.
     */
    private CartItemViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false);
        CartItemViewHolder holder = new CartItemViewHolder(view);

        //handle click listeners:
        holder.increaseButton.setOnClickListener(new CartIncreaseClickListener(this, holder));
        holder.decreaseButton.setOnClickListener(new CartDecreaseClickListener(this, holder));

        return holder;
    }

    /**
     * Passes this class's canonical name as the sender, which is not the string that
     * onShoppingCartChanged filters on.
     */
    public void clearCart() {
        cart.clearAll(CartAdapter.class.getCanonicalName());
    }

    /**
     * EventBus calls this on the main thread, as notify calls require, once this adapter is
     * registered. Type 40 redraws everything, while 10 inserts and 20 removes at e.position. Any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartChanged(CartChangedEvent e) {
        switch (e.type) {
            case 40:
                notifyDataSetChanged();
                break;
            case 10:
                notifyItemInserted(e.position);
                break;
            // A type 30 change sent as AdapterShoppingCart is skipped. The increase and decrease
            // listeners pass that sender and redraw their row themselves, so notifying here would
            // bind the row a second time.
            case 30: {
                if (!e.sender.equals("AdapterShoppingCart")) {
                    notifyItemChanged(e.position);
                }
            }
            break;
            case 20:
                notifyItemRemoved(e.position);
                break;
        }
    }

    /**
     * Fills a row from the cart product at position. The image loads later, and the placeholder
     * shows until then.
     */
    private void bindViewHolder(CartItemViewHolder holder, int position) {
        ProductJM p = cart.getProductList().get(position);
        Context context = holder.nameText.getContext();
        holder.nameText.setText(PersianNumberFormatter.toPersianDigits(p.getName()));
        holder.descriptionText.setText(PersianNumberFormatter.toPersianDigits(p.getDescription()));
        bindQuantityAndPrice(holder.quantityText, holder.priceText, p);
        // 300 ms cross-fade when the image is shown
        ImageRequest<Drawable> request = AppUtils.glideWith(context).asDrawable();
        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);
        request.transition(transitionOptions);
        request.load(cart.getProductList().get(position).getImgUrl())
                .placeholder(placeholder)
                .into(holder.productImage);
    }

    /**
     * Package-private and final so the click listeners can refresh just these two text views after
     * a quantity change, without rebinding the row or reloading its image.
     */
    final void bindQuantityAndPrice(TextView quantityText, TextView priceText, ProductJM p) {
        quantityText.setText(PersianNumberFormatter.formatNumber(p.getQuantity()));
        priceText.setText(PersianNumberFormatter.formatAmount(p.getTotalPrice(),
                true,
                true,
                context));
    }

    /**
     * Reads the live list size on each call, so the count follows the cart.
     */
    @Override
    public int getItemCount() {
        return cart.getProductList().size();
    }


    class CartItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView descriptionText;
        TextView quantityText;
        TextView priceText;

        ImageView increaseButton;
        ImageView decreaseButton;
        ImageView productImage;

        private CartItemViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_cart_tv_product_name);
            descriptionText = view.findViewById(R.id.item_cart_tv_product_description);
            quantityText = view.findViewById(R.id.item_cart_tv_product_quantity);
            priceText = view.findViewById(R.id.item_cart_product_price);
            increaseButton = view.findViewById(R.id.item_cart_increase);
            decreaseButton = view.findViewById(R.id.item_cart_decrease);
            productImage = view.findViewById(R.id.product_img);
        }

    }

}
