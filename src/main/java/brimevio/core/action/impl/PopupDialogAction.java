package brimevio.core.action.impl;

import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

import co.ronash.pushe.Constants;
import co.ronash.pushe.activities.PopupDialogActivity;

import brimevio.core.action.ActionFactory;
import brimevio.core.internal.action.ActionType;
import brimevio.core.action.PushAction;
import brimevio.core.internal.data.PushData;

public final class PopupDialogAction extends PushAction {

    public PushData extras;

    @Override
    public ActionType getType() {
        return ActionType.DIALOG;
    }

    @Override
    public void execute(Context context) {
        if(!PopupDialogActivity.i) {
            PopupDialogActivity.i = true;
            Intent intent = new Intent(context, PopupDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtras(AppUtils.toBundle(extras));
            intent.setAction(Constants.a(""));
            context.startActivity(intent);
        }
    }

    @Override
    public PushData toPushData() {
        PushData pushData = super.toPushData();
        pushData.putAll(extras);
        return pushData;
    }

    public final static class PopupDialogActionFactory extends ActionFactory {

        @Override
        public PushAction create(PushData pushData) {
            PopupDialogAction action = new PopupDialogAction();
            action.extras = new PushData(pushData);
            return action;
        }

    }

}
