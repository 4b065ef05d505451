/*
 * Read-only contract for a category with a description, three image sizes and nested
 * subcategories.
 */
package com.peltavel.paksazan.customer.data.Category;

import java.util.List;

public interface ICategory
{
    int getId();

    String getName();

    String getDescription();

    String getImageLarge();

    String getImageSmall();

    String getImageIcon();

    int getSubcategorySize();

    List<ICategory> getSubCategory();
}
