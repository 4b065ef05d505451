package com.peltavel.paksazan.customer.data;

/**
 * An interface for classes that their instance can be transformed to json object.
 */
public interface IJsonModel
{
}
