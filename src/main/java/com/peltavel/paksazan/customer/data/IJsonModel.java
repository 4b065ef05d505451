package com.peltavel.paksazan.customer.data;

import com.google.gson.Gson;

/**
 * An interface for classes that their instance can be transformed to json object.
 */
public interface IJsonModel
{
    default String toJson()
    {
        return new Gson().toJson(this);
    }
}
