// Stands in for the push SDK's message receiver: a push message (broadcast co.ronash.pushe.MESSAGE with the
// extras "action", an ActionType value, and "data", a JSON object) gets its action made by the app's
// brimevio.core.action factory for that type, and executed.
package co.ronash.pushe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import brimevio.core.action.ActionFactory;
import brimevio.core.action.impl.AppLaunchAction;
import brimevio.core.action.impl.CafeBazaarRateAction;
import brimevio.core.action.impl.DismissAction;
import brimevio.core.action.impl.DownloadAction;
import brimevio.core.action.impl.DownloadAndWebviewAction;
import brimevio.core.action.impl.PopupDialogAction;
import brimevio.core.internal.action.ActionType;
import brimevio.core.internal.data.PushData;

public class PusheMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushData data = new PushData();
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("data"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, json.get(key));
            }
        } catch (JSONException e) {
            return;
        }
        ActionFactory factory = null;
        String action = intent.getStringExtra("action");
        if (ActionType.APP.value.equals(action)) {
            factory = new AppLaunchAction.AppLaunchActionFactory();
        } else if (ActionType.CAFE_BAZAAR_RATE.value.equals(action)) {
            factory = new CafeBazaarRateAction.CafeBazaarRateActionFactory();
        } else if (ActionType.DISMISS.value.equals(action)) {
            factory = new DismissAction.DismissActionFactory();
        } else if (ActionType.DOWNLOAD.value.equals(action)) {
            factory = new DownloadAction.DownloadActionFactory();
        } else if (ActionType.DOWNLOAD_AND_WEBVIEW.value.equals(action)) {
            factory = new DownloadAndWebviewAction.DownloadAndWebviewActionFactory();
        } else if (ActionType.DIALOG.value.equals(action)) {
            factory = new PopupDialogAction.PopupDialogActionFactory();
        }
        if (factory != null) {
            factory.create(data).execute(context.getApplicationContext());
        }
    }
}
