/*
 * Field-less event subtype; receivers can tell it apart only by its class.
 */
package app.data.plain;

import app.data.BaseModel;

public class CategorySelectedEvent extends BaseModel {
}
