package com.zenrivio.dsf.threat.actions;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;

/**
 * The async delete message action: the same deletion as {@link DeleteMessageAction}, registered
 * under the async delete type.
 */
public class AsyncDeleteMessageAction extends DeleteMessageAction {

    private static final String DESC = "AsyncDeleteMessageAction";

    public AsyncDeleteMessageAction(Context context) {
        super(context);
    }

    @Override
    public String getDescription() {
        return DESC;
    }

    @Override
    public String getActionType() {
        return ActionType.AsyncDelete.getTypeString();
    }
}
