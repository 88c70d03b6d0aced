package com.zenrivio.dsf.threat.actions;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;

/**
 * The async delete file action: the same deletion as {@link DeleteFileAction}, which needs no
 * user step, registered under the async delete type.
 */
public class AsyncDeleteFileAction extends DeleteFileAction {

    private static final String DESC = "Async Delete File";

    public AsyncDeleteFileAction(Context context) {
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
