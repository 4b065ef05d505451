package brimevio.core.action;

import android.content.Context;

import co.ronash.pushe.Constants;

import brimevio.core.internal.action.ActionType;
import brimevio.core.internal.data.PushData;

public abstract class PushAction {

    public abstract ActionType getType();

    public PushData toPushData() {
        PushData pushData = new PushData();
        pushData.put(Constants.a(""), getType().value);
        return pushData;
    }

    public abstract void execute(Context context);

}
