/*
 * Holds the loaded category list and the current parent and selected categories, and filters the
 * list by parent id. Each filter builds a new list on every call. If no categories are loaded,
 * each filter returns an empty list instead of failing.
 */
package com.peltavel.paksazan.customer.activity.category;

import com.peltavel.paksazan.customer.data.Category.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepository {
    public static CategoryRepository instance;

    public Category parentCategory;
    public Category selectedCategory;
    public List<Category> categories;

    public List<Category> getChildCategories(int parentId) {
        final List<Category> subCategories = new ArrayList<>();
        if (categories != null) {
            for (Category category : categories) {
                if (category.getParentId() == parentId)
                    subCategories.add(category);
            }
        }
        return subCategories;
    }

    public List<Category> getRootCategories() {
        final List<Category> rootCategories = new ArrayList<>();
        if (categories != null) {
            for (Category category : categories) {
                // Root categories are those whose parent id is exactly 1, so a category with
                // parent id 0 is not treated as a root.
                if (category.getParentId() == 1)
                    rootCategories.add(category);
            }
        }
        return rootCategories;
    }
}
