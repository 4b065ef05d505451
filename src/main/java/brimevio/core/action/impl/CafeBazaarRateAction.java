package brimevio.core.action.impl;

import android.content.Context;
import android.content.Intent;

import brimevio.core.action.ActionFactory;
import brimevio.core.internal.action.ActionType;
import brimevio.core.action.PushAction;
import brimevio.core.internal.data.PushData;

public final class CafeBazaarRateAction extends IntentAction {

    @Override
    public ActionType getType() {
        return ActionType.CAFE_BAZAAR_RATE;
    }

    public final static class CafeBazaarRateActionFactory extends ActionFactory {

        @Override
        public PushAction create(PushData pushData) {
            CafeBazaarRateAction action = new CafeBazaarRateAction();
            action.intentAction = Intent.ACTION_EDIT;
            action.intentPackage = "com.farsitel.bazaar";
            return action;
        }

    }

    @Override
    public void execute(Context context) {
        url = String.format("bazaar://details?id=%s", context.getPackageName());
        super.execute(context);
    }

}
