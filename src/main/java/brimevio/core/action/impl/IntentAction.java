/*
 * An abstract PushAction whose execute builds and starts one intent from the three public fields,
 * which must be set before the call.
 */
package brimevio.core.action.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import brimevio.core.action.PushAction;

/**
 * Opens url with intentAction in the app intentPackage.
 */
public abstract class IntentAction extends PushAction {

    public String intentAction;
    public String intentPackage;
    public String url;

    @Override
    public void execute(Context context) {
        Intent intent = new Intent(intentAction, Uri.parse(url));
        intent.setPackage(intentPackage);
        // NEW_TASK is required when the given context is not an activity, such as an application
        // or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
