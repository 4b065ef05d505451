package brimevio.core.action;

import brimevio.core.internal.data.PushData;

public abstract class ActionFactory {

    public abstract PushAction create(PushData data);

}
