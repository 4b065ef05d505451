package com.peltavel.paksazan.customer.data;

import com.google.gson.Gson;

/**
 * Classes that extends this class can be build in GSON format.<br/>
 * use {@link #toJson()} method to get json format of caller object.
 */
public class JsonModel
{
    /**
     * Return json form of called object, as a String
     */
    public String toJson()
    {
        // A fresh Gson on each call serializes every non-transient field of the runtime subclass;
        // @Expose is ignored without excludeFieldsWithoutExposeAnnotation.
        return new Gson().toJson(this);
    }
}
