package brimevio.core.action.impl;

import android.content.Context;

import brimevio.core.action.ActionFactory;
import brimevio.core.internal.action.ActionType;
import brimevio.core.action.PushAction;
import brimevio.core.internal.data.PushData;

public final class AppLaunchAction extends PushAction {

    @Override
    public ActionType getType() {
        return ActionType.APP;
    }

    @Override
    public void execute(Context context) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public final static class AppLaunchActionFactory extends ActionFactory {

        @Override
        public PushAction create(PushData data) {
            return new AppLaunchAction();
        }

    }

}
