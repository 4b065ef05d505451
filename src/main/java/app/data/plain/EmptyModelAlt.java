package app.data.plain;

import app.data.BaseModel;

/**
 * Another field-less subtype, distinct from CategorySelectedEvent by type alone.
 */
public class EmptyModelAlt extends BaseModel {
}
