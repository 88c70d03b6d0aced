/*
 * Marks a suspicious or potentially unwanted app as trusted. preAction screens the threat.
 * doAction records the threat's infected object id and name as a TrustedThreat through the shared
 * TrustedThreatMgrImpl and returns that manager's result. The action is a destructive Trust-type
 * action with no dependent action.
 */
package com.zenrivio.sdk.threataction;

import android.content.Context;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.sdk.scanmgr.TrustedThreatMgrImpl;
import app.callback.TrustedThreatManager;

import java.util.ArrayList;
import java.util.List;

/**
* TrustAppAction class, to trust app if it was a Suspicious or PUP
*
*/
public final class TrustAppAction extends Action {

    private ArrayList contentTypes = null;

    /**
     * TrustAppAction constructor
     *
     * @param context
     *            Application context
     */
    public TrustAppAction(Context context) {
        super(context);
    }

    @Override
    public boolean doAction(Threat threat) {
        // Reads the threat with no null check of its own; null is refused only in preAction.
        TrustedThreatMgrImpl trustedThreatMgr = TrustedThreatMgrImpl
                .getInstance(this.getContext());
        TrustedThreatManager.TrustedThreat trustedThreat = new TrustedThreatManager.TrustedThreat(threat.getInfectedObjID(),
                threat.getName());
        return trustedThreatMgr.addTrustedApp(trustedThreat);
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
        return "Trust App";
    }

    @Override
    public List getSupportedContentTypes() {
        if (this.contentTypes == null) {
            // Lists APP, SMS and MMS content, built once on the first call, with the same list
            // returned afterwards.
            this.contentTypes = new ArrayList(3);
            this.contentTypes.add(ContentType.APP.getTypeString());
            this.contentTypes.add(ContentType.SMS.getTypeString());
            this.contentTypes.add(ContentType.MMS.getTypeString());
        }

        return this.contentTypes;
    }

    @Override
    public boolean isDestructive() {
        return true;
    }

    @Override
    public boolean postAction(Threat threat) {
        return true;
    }

    @Override
    public boolean preAction(Threat threat) {
        // True only for a non-null threat whose object type is the APP string and whose type is
        // Suspicious, PUP_ADWARE, PUP_SPYWARE or PUP. For example, an APP threat of any other
        // type, or an SMS threat of type PUP, yields false.
        return (threat == null || (!ContentType.APP.getTypeString().equals(
                threat.getInfectedObjType())) || (threat.getType()
                    != Threat.Type.Suspicious && threat.getType()
                    != Threat.Type.PUP_ADWARE && threat.getType()
                    != Threat.Type.PUP_SPYWARE && threat.getType()
                    != Threat.Type.PUP)) ? false : true;
    }
}
