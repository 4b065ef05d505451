/*
 * Click handler for a subcategory chip. It makes the tapped category the repository's selected
 * category, posts a CategorySelectedEvent on the default EventBus, logs the name, and refreshes
 * the adapter directly.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.data.Category.Category;
import app.data.plain.CategorySelectedEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final SubCategoryAdapter.SubCategoryViewHolder holder;

    public SubCategoryClickListener(SubCategoryAdapter adapter, SubCategoryAdapter.SubCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A row tapped again before the refreshed list is laid out has no position yet.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Category category = adapter.categories.get(holder.getAdapterPosition());
        adapter.categoryRepository.selectedCategory = category;
        // The event is posted before the direct refresh below. If a SubCategoryAdapter is
        // registered, it also scrolls to the first chip and refreshes again.
        EventBus.getDefault().post(new CategorySelectedEvent());
        Timber.d(category.getName());
        adapter.refreshCategories();
    }
}
