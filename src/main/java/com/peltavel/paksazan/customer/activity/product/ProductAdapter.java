/*
 * Recycler adapter that shows products as cards with name, description, price and image. Text is
 * converted to Persian digits and the price is formatted before display. Images load through the
 * app's Glide wrapper with a 300 ms cross-fade and one shared placeholder. Each card's container
 * opens the product's detail screen through ProductClickListener. setProducts replaces the whole
 * list and rebinds every row.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import app.image.ImageRequest;
import app.util.PersianNumberFormatter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ProductJM> products;
    public Drawable placeholder;
    /**
     * Layout inflated for each row. The one-argument constructor uses item_product; a custom
     * layout must still contain every id that ProductViewHolder looks up.
     */
    public int layoutRes;

    public ProductAdapter(Context context) {
        products = new ArrayList<>();
        // The placeholder drawable is loaded once per adapter and reused by every row.
        placeholder = context.getResources().getDrawable(R.drawable.ic_placeholder_shop_150dp);
        this.context = context;
        layoutRes = R.layout.item_product;
    }

    public ProductAdapter(Context context, int layoutRes) {
        products = new ArrayList<>();
        placeholder = context.getResources().getDrawable(R.drawable.ic_placeholder_shop_150dp);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);

        ProductViewHolder holder = new ProductViewHolder(view);
        // One listener is attached per holder when it is created. It reads the holder's position
        // at click time, so a recycled holder still opens the product it currently shows.
        holder.container.setOnClickListener(new ProductClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        // The position indexes products directly; setProducts guarantees the list is never null.
        ProductJM product = products.get(position);
        productHolder.titleView.setText(PersianNumberFormatter.toPersianDigits(product.getName()));
        productHolder.descriptionView.setText(PersianNumberFormatter.toPersianDigits(product.getDescription()));
        productHolder.priceView.setText(PersianNumberFormatter.formatAmount(product.getPrice(), true, true, context));

        ImageRequest<Drawable> request = AppUtils.glideWith(context).asDrawable();
        // Cross-fade transition of 300 ms
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        AppUtils.checkNotNull(crossFadeFactory, "Argument must not be null");
        transitionOptions.transition(crossFadeFactory);
        request.transition(transitionOptions);
        // A new request is built on every bind. Loading into the same ImageView lets Glide drop
        // any earlier load still pending for a recycled row.
        request.load(product.getImgUrl())
                .placeholder(placeholder)
                .centerCrop()
                .into(productHolder.image);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setProducts(List<ProductJM> products) {
        // A null argument becomes an empty list, so getItemCount never sees null. A non-null list
        // is kept by reference, not copied.
        this.products = products;
        if (this.products == null) {
            this.products = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descriptionView;
        public TextView priceView;
        public ImageView image;
        public View container;

        public ProductViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.products_layout);
            image = itemView.findViewById(R.id.item_product_img);
            priceView = itemView.findViewById(R.id.item_product_price);
            titleView = itemView.findViewById(R.id.item_product_tv_title);
            descriptionView = itemView.findViewById(R.id.item_product_tv_description);
        }
    }
}
