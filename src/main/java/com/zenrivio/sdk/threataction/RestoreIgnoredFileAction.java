/*
 * Reverses an ignore. preAction admits only non-null threats whose infected object type is the
 * FILE string. doAction removes the matching IgnoredFileInfo from the shared IgnoreManagerImpl,
 * and postAction passes the threat to ThreatMgrImpl.reportThreat. The action is a non-destructive
 * Restore action for FILE content, with no dependent action.
 */
package com.zenrivio.sdk.threataction;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.sdk.scanmgr.ThreatMgrImpl;
import app.callback.IgnoreManager;
import app.callback.IgnoreManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes a file from the ignore list.
 */
public final class RestoreIgnoredFileAction extends Action {

    private ArrayList contentTypes = null;

    /**
     * RestoreIgnoredFileAction constructor
     *
     * @param context
     *            Application context
     */
    public RestoreIgnoredFileAction(Context context) {
        super(context);
    }

    @Override
    public boolean doAction(Threat threat) {
        IgnoreManagerImpl ignoreManager = IgnoreManagerImpl.getInstance(this.getContext());
        IgnoreManager.IgnoredFileInfo fileInfo = new IgnoreManager.IgnoredFileInfo(threat);
        // The removal result becomes the action's result. IgnoredFileInfo is built from the threat
        // the same way IgnoreFileAction builds it when adding, so the two actions refer to the
        // same entry.
        return ignoreManager.removeIgnoredFile(fileInfo);
    }

    @Override
    public String getActionType() {
        return ActionType.Restore.getTypeString();
    }

    @Override
    public String getDependedActionType(Threat threat) {
        return null;
    }

    @Override
    public String getDescription() {
        return "Restore Ignore File";
    }

    @Override
    public List getSupportedContentTypes() {
        // Built once on the first call with only the FILE type string, then the same list is
        // reused.
        if (this.contentTypes == null) {
            this.contentTypes = new ArrayList(1);
            this.contentTypes.add(ContentType.FILE.getTypeString());
        }

        return this.contentTypes;
    }

    @Override
    public boolean isDestructive() {
        return false;
    }

    @Override
    public boolean postAction(Threat threat) {
        ThreatMgrImpl threatMgr = ThreatMgrImpl.getInstance(this.getContext());
        // Returns true once reportThreat returns.
        threatMgr.reportThreat(true, threat);
        return true;
    }

    @Override
    public boolean preAction(Threat threat) {
        // For example, a threat whose object type is the APP string yields false, and the FILE
        // string yields true.
        return (threat == null || !ContentType.FILE.getTypeString().equals(
                threat.getInfectedObjType())) ? false : true;
    }
}
