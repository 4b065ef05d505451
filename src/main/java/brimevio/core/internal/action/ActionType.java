package brimevio.core.internal.action;

/**
 * The kinds of action a push message can name; value is how a message names it.
 */
public enum ActionType {
    APP("app"),
    CAFE_BAZAAR_RATE("cafe_bazaar_rate"),
    DISMISS("dismiss"),
    DOWNLOAD("download"),
    DOWNLOAD_AND_WEBVIEW("download_and_webview"),
    DIALOG("dialog");

    public final String value;

    ActionType(String value) {
        this.value = value;
    }
}
