/*
 * A marker with no fields that ApiClient posts whenever a reply has HTTP status 401.
 */
package app.data.response;

public class UnauthorizedEvent {
}
