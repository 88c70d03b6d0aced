/*
 * Delete action for infected files. preAction accepts only threats of the file content type,
 * doAction removes the file named by the infected object id, and postAction checks that the file
 * no longer exists. The list of supported types is built on first use and then reused.
 */
package com.zenrivio.dsf.threat.actions;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the infected file; the threat's infected object id is the file path.
 */
public class DeleteFileAction extends Action {

    private static final String DESC = "Delete File";

    private List<String> mSupportedContentTypes = null;

    public DeleteFileAction(Context context) {
        super(context);
    }

    @Override
    public boolean preAction(Threat threat) {
        return threat != null && getSupportedContentTypes().contains(threat.getInfectedObjType());
    }

    /**
     * A file that is already gone counts as deleted.
     */
    @Override
    public boolean doAction(Threat threat) {
        if (threat == null || threat.getInfectedObjID() == null) {
            return false;
        }
        File file = new File(threat.getInfectedObjID());
        // When the file is already missing, delete is never called and the result is true.
        // Otherwise the result is what File.delete reports.
        boolean result = !file.exists() || file.delete();
        McLog.INSTANCE.d(DESC, "Result of delete file : " + (result ? "successful" : "failed"));
        return result;
    }

    @Override
    public boolean postAction(Threat threat) {
        // Checks the file system again, so a delete that reported success but left the file behind
        // gives false here.
        return threat != null && threat.getInfectedObjID() != null && !new File(threat.getInfectedObjID()).exists();
    }

    @Override
    public String getDescription() {
        return DESC;
    }

    @Override
    public String getActionType() {
        return ActionType.Delete.getTypeString();
    }

    @Override
    public boolean isDestructive() {
        return true;
    }

    @Override
    public List<String> getSupportedContentTypes() {
        if (mSupportedContentTypes == null) {
            mSupportedContentTypes = new ArrayList<String>(1);
            mSupportedContentTypes.add(ContentType.FILE.getTypeString());
        }
        return mSupportedContentTypes;
    }

    @Override
    public String getDependedActionType(Threat threat) {
        // Returns null for every threat, so this action names no other action type.
        return null;
    }
}
