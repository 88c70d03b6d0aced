/*
 * A scan-framework action that puts a threat's file on the ignore list. doAction wraps the threat
 * in IgnoredFileInfo, adds it through the shared IgnoreManagerImpl and returns the manager's
 * result. The action reports itself as a destructive Trust-type action for FILE content only, with
 * no dependent action.
 */
package com.zenrivio.sdk.threataction;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.utils.FileUtils;
import app.callback.IgnoreManager;
import app.callback.IgnoreManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
* IgnoreFile Action to add file, it will be ignored in future scans
*
*/
public final class IgnoreFileAction extends Action {
    private ArrayList contentTypes = null;

    public IgnoreFileAction(Context context) {
        super(context);
    }

    @Override
    public boolean doAction(Threat threat) {
        IgnoreManagerImpl ignoreManager = IgnoreManagerImpl.getInstance(this.getContext());
        IgnoreManager.IgnoredFileInfo fileInfo = new IgnoreManager.IgnoredFileInfo(threat);
        return ignoreManager.addIgnoredFile(fileInfo);
    }

    @Override
    public String getActionType() {
        return ActionType.Trust.getTypeString();
    }

    @Override
    public String getDependedActionType(Threat threat) {
        return null;
    }

    @Override
    public String getDescription() {
        return "Ignore File";
    }

    @Override
    public List getSupportedContentTypes() {
        // Built on the first call, and the same list is returned afterwards, so a caller that
        // modifies it changes every later result.
        if (this.contentTypes == null) {
            this.contentTypes = new ArrayList(1);
            this.contentTypes.add(ContentType.FILE.getTypeString());
        }

        return this.contentTypes;
    }

    @Override
    public boolean isDestructive() {
        return true;
    }

    @Override
    public boolean postAction(Threat threat) {
        // No work follows the add, so this returns true.
        return true;
    }

    @Override
    public boolean preAction(Threat threat) {
        // A null threat is refused before FileUtils reads its infected object id.
        if(threat == null)
            return false;
        FileUtils fileUtils = new FileUtils(threat.getInfectedObjID());
        return !fileUtils.isWritable(this.getContext());
    }
}
