/*
 * Click handler for a product card that opens the detail screen. The tapped ProductJM itself goes
 * under the product extra, so it must be a type an Intent can carry.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.activity.productDetails.ActivityProductDetail;
import com.peltavel.paksazan.customer.data.product.ProductJM;

public class ProductClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;

    public ProductClickListener(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicks on a card being removed or not yet bound to a position are ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Intent intent = new Intent(adapter.context, ActivityProductDetail.class);
        ProductJM product = adapter.products.get(holder.getAdapterPosition());
        intent.putExtra("product", product);
        adapter.context.startActivity(intent);
    }
}
