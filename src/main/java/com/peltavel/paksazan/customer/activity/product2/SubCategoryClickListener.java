package com.peltavel.paksazan.customer.activity.product2;

import android.view.View;

import com.peltavel.paksazan.customer.data.Category.Category;
import com.peltavel.paksazan.customer.event.category.SubCategoryClickedEvent;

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
        Category category = adapter.categories.get(holder.c());
        // Selection is saved in the shared repository so that other screens can see it.
        adapter.categoryRepository.selectedCategory = category;
        EventBus.getDefault().post(new SubCategoryClickedEvent());
        Timber.d(category.getName(), new Object[0]);
        // Shows the children of the new selection, if it has any.
        adapter.refreshCategories();
    }
}
