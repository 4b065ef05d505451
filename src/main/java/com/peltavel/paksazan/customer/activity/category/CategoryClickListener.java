/*
 * Click handler for a category row that opens the product list screen for the tapped category. The
 * category's id is passed under the categoryId extra.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.activity.product.ActivityProducts;
import com.peltavel.paksazan.customer.data.Category.Category;

public class CategoryClickListener implements View.OnClickListener {
    public final AdapterCategory adapter;
    public final AdapterCategory.ViewHolder holder;

    public CategoryClickListener(AdapterCategory adapter, AdapterCategory.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ActivityProducts.class);
        // The intent is built before this check. If the row has no adapter position, the intent is
        // dropped and no screen starts.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Category category = adapter.categories.get(holder.getAdapterPosition());
        intent.putExtra("categoryId", category.getId());
        view.getContext().startActivity(intent);
    }
}
