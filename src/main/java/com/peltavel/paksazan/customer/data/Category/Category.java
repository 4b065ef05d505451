/*
 * Gson model of a product category with id, name, image file name and parent id, read from the
 * keys Id, Name, Image and ParentId. toJson from IJsonModel writes the same keys back.
 */
package com.peltavel.paksazan.customer.data.Category;

import com.peltavel.paksazan.customer.data.IJsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Category class holds products category in json format.
 *
 * @see com.peltavel.paksazan.customer.data.Category.ICategory
 */
public class Category implements IJsonModel
{
    @Expose
    @SerializedName("Id")
    public int mId;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("Image")
    public String mImage;
    @Expose
    @SerializedName("ParentId")
    public int mParentId;

    public int getId()
    {
        return mId;
    }

    public String getImageUrl()
    {
        return "http://" + System.getProperty("shop.images", "203.0.113.10:81") + "/img/" + mImage;
    }

    public String getName()
    {
        return name;
    }

    public int getParentId()
    {
        return mParentId;
    }

    public void setId(int id)
    {
        this.mId = id;
    }

    public void setImage(String image)
    {
        this.mImage = image;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParentId(int parentId)
    {
        this.mParentId = parentId;
    }

    @Override
    public String toString()
    {
        return "Category{" +
                "mId=" + mId +
                ", name='" + name + '\'' +
                ", mImage='" + mImage + '\'' +
                ", mParentId=" + mParentId +
                '}';
    }
}
