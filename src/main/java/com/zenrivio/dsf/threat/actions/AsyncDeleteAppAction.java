/*
 * Variant of the app-delete action that opens the system uninstall screen without blocking for its
 * result; validation, receiver handling and the final package check come from DeleteAppAction.
 */
package com.zenrivio.dsf.threat.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.scan.core.Threat;

/**
 * The async delete app action.
 */
public class AsyncDeleteAppAction extends DeleteAppAction {
    /**
     * Description of this action.
     */
    private static final String DESC = "Async Delete Application";
    /**
     * Constructor
     * @param context
     */
    public AsyncDeleteAppAction(Context context) {
        super(context);
    }

    @Override
    public boolean doAction(final Threat threat) {
        try {
            Uri packageUri = Uri.fromParts("package", threat.getInfectedObjID(), null);
            Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
            // With this extra set, startActivityForResult skips waiting on the activity lock, so
            // true here means the screen was launched, not that the app was removed.
            intent.putExtra(EXTRACT_ASYNC, true);
            return startActivityForResult(intent);
        } catch (Exception e) {
            return false;
        }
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
