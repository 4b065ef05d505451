package com.peltavel.paksazan.customer.activity.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.category.CategoryRepository;
import com.peltavel.paksazan.customer.data.Category.Category;
import app.data.plain.CategorySelectedEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Recycler adapter for subcategory chips whose content and highlight both come from a shared
 * CategoryRepository. Tapping a chip makes its category the selected one, and refreshCategories
 * then shows that category's children if it has any. The same refresh runs on each
 * CategorySelectedEvent delivered on the main thread. All four public fields are set from outside,
 * and categories must be non-null before any row is counted.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Category> categories;
    public RecyclerView recyclerView;
    public CategoryRepository categoryRepository;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup);
    }

    public SubCategoryViewHolder createHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_sub, viewGroup, false);
        SubCategoryViewHolder holder = new SubCategoryViewHolder(view);
        // The TextView's own selected flag is set once here. The chip highlight is tracked
        // separately by setSelectedState.
        holder.textView.setSelected(true);
        holder.textView.setOnClickListener(new SubCategoryClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubCategoryViewHolder) holder, position);
    }

    public void bindItem(SubCategoryViewHolder holder, int position) {
        Category selectedCategory = categoryRepository.selectedCategory;
        // Only ids are compared, so any chip whose id equals the selected category's id is
        // highlighted, even if it is a different object.
        if (selectedCategory != null && selectedCategory.getId() == categories.get(position).getId())
            holder.setSelectedState(true);
        else
            holder.setSelectedState(false);
        holder.textView.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public final void refreshCategories() {
        Category selectedCategory = categoryRepository.selectedCategory;
        Category parentCategory = categoryRepository.parentCategory;
        // A selected category with no children leaves the current list unchanged, so tapping a
        // leaf chip keeps its siblings and only moves the highlight. With no selection, the
        // parent's children are shown; with neither set, the list stays as it is.
        if (selectedCategory != null) {
            List<Category> subCategories = categoryRepository.getChildCategories(selectedCategory.getId());
            if (!subCategories.isEmpty())
                categories = subCategories;
        } else if (parentCategory != null)
            categories = categoryRepository.getChildCategories(parentCategory.getId());
        notifyDataSetChanged();
    }

    /**
     * Every selection event jumps back to the first chip before the list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedCategoryChanged(CategorySelectedEvent event) {
        recyclerView.scrollToPosition(0);
        refreshCategories();
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        /**
         * Remembers the highlight last applied, so colours and backgrounds change only when the
         * state actually flips. It starts false, so an unselected new holder keeps the layout's
         * own look.
         */
        public boolean selected;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.category_sub_tv);
        }

        public void setSelectedState(boolean state) {
            if (selected != state) {
                selected = state;
                if (selected) {
                    textView.setTextColor(context.getResources().getColor(android.R.color.white));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_outline_filled));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.colorTextBlackBody));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_outline));
                }
            }
        }
    }
}
