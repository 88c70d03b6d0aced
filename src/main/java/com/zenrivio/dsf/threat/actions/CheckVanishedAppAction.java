/*
 * Reports whether an app named by a threat has already been removed from the device. preAction
 * admits only threats of the app content type, doAction asks the package manager for the package,
 * and postAction adds nothing, so execute succeeds exactly when the package lookup fails with
 * NameNotFoundException.
 */
package com.zenrivio.dsf.threat.actions;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;

import java.util.ArrayList;
import java.util.List;

public class CheckVanishedAppAction extends Action{
	
	/* static identifiers for Description */ 
    private static final String DESC = "Check Vanished Application";
    /* list of supported content types */
    private List<String> mSupportedContentTypes = null;
    
    /**
     * Constructor
     * @param handle
     */
    public CheckVanishedAppAction(Context handle) {
        super(handle);
    }

    @Override
    public boolean preAction(Threat threat) {
        if (getSupportedContentTypes().contains(threat.getInfectedObjType())) {
        	return true;
        }
        
        return false;
    }


    @Override
    public boolean postAction(Threat threat) {
    	return true;
    }

    @Override
    public String getDescription() {
        return DESC;
    }

    @Override
    public boolean isDestructive() {
        return true;
    }
    
    @Override
    public boolean doAction(Threat threat) {
    	try {
    		// The package name is the threat's infected object id; flags 0 request only basic
    		// info, since only whether the call succeeds matters here.
    		getContext().getPackageManager().getPackageInfo(threat.getInfectedObjID(), 0);
    	} catch (PackageManager.NameNotFoundException e) {
    		// Not found means the app has vanished; any other exception falls through to false, as
    		// does a successful lookup.
    		return true;
    	} catch (Exception e) {
    		// ignore
    	}
    	
        return false;
    }

	/* ( non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getActionType()
	 */
	@Override
	public String getActionType() {
		return ActionType.CheckVanished.getTypeString();
	}

	/* ( non-Javadoc)
	 * @see com.zenrivio.dsf.threat.Action#getSupportedContentTypes()
	 */
	@Override
	public List<String> getSupportedContentTypes() {
		// Built once on first call and then reused.
		if (mSupportedContentTypes == null) {
			mSupportedContentTypes = new ArrayList<String>(1);
			mSupportedContentTypes.add(ContentType.APP.getTypeString());
		}
		return mSupportedContentTypes;
	}
    
	@Override
	public String getDependedActionType(Threat threat) {
		return null;
	}
}
