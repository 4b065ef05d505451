package brimevio.core.action.impl;

import android.content.Context;

import brimevio.core.action.ActionFactory;
import brimevio.core.internal.action.ActionType;
import brimevio.core.action.PushAction;
import brimevio.core.internal.data.PushData;

public final class DismissAction extends PushAction {

    @Override
    public ActionType getType() {
        return ActionType.DISMISS;
    }

    @Override
    public void execute(Context context) {
    }

    public final static class DismissActionFactory extends ActionFactory {

        @Override
        public PushAction create(PushData pushData) {
            return new DismissAction();
        }

    }

}
