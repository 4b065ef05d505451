/*
 * Adapter for the search grid. It holds the current product list, inflates item_product rows, and
 * shows each product's name, description, price, image and quantity in the cart. The +/- buttons
 * change the cart through ShoppingCart with "AdapterSearch" as the sender, and any
 * CartChangedEvent makes the adapter redraw every row so quantities stay current. ActivitySearch
 * creates it, registers it on EventBus and unregisters it in onDestroy.
 */
package com.peltavel.paksazan.customer.activity.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;

import app.util.AppUtils;
import app.data.product.CartChangedEvent;

import app.search.SearchResultClickListener;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AdapterSearch extends RecyclerView.Adapter {

    @NonNull
    public List<ProductJM> products = new ArrayList<>();
    public Context context;

    public AdapterSearch(Context context) {
        context.getResources().getDrawable(R.drawable.ic_placeholder_shop_150dp);
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View mLayout;

        public CardView mLayoutCard;

        public TextView mTvBackgroundColor;

        public ImageView mImgProduct;

        public TextView mTvTitle;

        public ImageView mBtnIncrease;

        public ImageView mBtnDecrease;

        public TextView mTvPrice;

        public TextView mTvPriceOld;

        public TextView mTvQuantity;

        public TextView mTvDescription;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each row's whole layout gets a SearchResultClickListener that is given both this adapter and
     * the holder.
     */
    public ViewHolder createViewHolder(ViewGroup parent) {
        View vProduct = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
         ViewHolder holder = new ViewHolder(vProduct);
        // Setup click listeners
        holder.mLayout.setOnClickListener(new SearchResultClickListener(this,holder));
        return holder;
    }

    public void onBindItem() {

    }

    /**
     * Shows the product with the quantity it has in the cart; + and - change that quantity.
     */
    public void bindItem(ViewHolder holder, ProductJM product) {
        holder.mTvTitle.setText(PersianNumberFormatter.toPersianDigits(product.getName()));
        holder.mTvDescription.setText(PersianNumberFormatter.toPersianDigits(product.getDescription()));
        holder.mTvPrice.setText(PersianNumberFormatter.formatAmount(product.getPrice(), true, true, context));
        // The quantity is looked up in the cart by product id; a product not in the cart shows 0.
        ProductJM inCart = ShoppingCart.getInstance(context).findProductById(product.getId());
        holder.mTvQuantity.setText(PersianNumberFormatter.formatNumber(inCart == null ? 0 : inCart.getQuantity()));
        // The placeholder shows while the image loads.
        AppUtils.glideWith(context).asDrawable().load(product.getImgUrl()).placeholder(R.drawable.ic_placeholder_shop_150dp).into(holder.mImgProduct);
        // The cart controls of item_product are shown only in search results.
        ((View) holder.mBtnIncrease.getParent()).setVisibility(View.VISIBLE);
        // The handlers are set again on every bind because holders are reused; each lambda
        // captures the product of the current row.
        holder.mBtnIncrease.setOnClickListener(v -> ShoppingCart.getInstance(context).increaseQuantity(product, AdapterSearch.class.getSimpleName()));
        holder.mBtnDecrease.setOnClickListener(v -> ShoppingCart.getInstance(context).decreaseQuantity(product, AdapterSearch.class.getSimpleName()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartItemChanged(CartChangedEvent event) {
        // Redraws every row for any cart change, whoever sent it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rvHolder, int i) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        AdapterSearch.ViewHolder holder = (AdapterSearch.ViewHolder) rvHolder;
        onBindItem();
        bindItem(holder, products.get(i));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setProducts(@NonNull List<ProductJM> products) {
        // The list is kept by reference, so later changes to the caller's list show up on the next
        // redraw.
        this.products = products;
        notifyDataSetChanged();
    }

}
