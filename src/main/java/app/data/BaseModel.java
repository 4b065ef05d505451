/*
 * Empty abstract root shared by every event and reply type here.
 */
package app.data;

public abstract class BaseModel  {
}
