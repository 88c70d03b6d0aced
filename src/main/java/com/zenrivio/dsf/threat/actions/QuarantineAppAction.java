/*
 * Quarantines an installed app when it is flagged as a threat. Callers run preAction, doAction and
 * postAction in that order. preAction checks that the threat is an app and that the quarantine
 * manager is available. doAction hands the threat to the manager. postAction asks the manager
 * whether the package ID is now quarantined. If the package holds an active device admin,
 * getDependedActionType names the device admin removal action as a step that must happen first.
 */
package com.zenrivio.dsf.threat.actions;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;
import com.zenrivio.dsf.threat.quarantine.QuarantineManager;

import java.util.ArrayList;
import java.util.List;

public class QuarantineAppAction extends Action {

	private static final String DESC = "Quarantine Application";
	
	/**
	 * Built lazily by getSupportedContentTypes and then reused; it holds only the app content
	 * type.
	 */
	private List<String> mSupportedContentTypes = null;
	
	private QuarantineManager mQm = null;
	
	public QuarantineAppAction(Context context) {
		super(context);
		mQm = QuarantineManager.getInstance(context);
	}

	@Override
	public boolean isDestructive() {
		return true;
	}

	@Override
	public boolean preAction(Threat threat) {
		// Both conditions must hold, so a file threat or an unavailable quarantine manager stops
		// the action before doAction runs.
		return (getSupportedContentTypes().contains(threat.getInfectedObjType()) && mQm.isAvailable());
	}
	
	@Override
	public boolean doAction(Threat threat) {
		return mQm.quarantineApplication(new QuarantineManager.QuarantinedThreat(threat));
	}

	@Override
	public boolean postAction(Threat threat) {
		// Confirms the result by querying the manager for the package ID rather than trusting the
		// boolean returned by doAction.
		return mQm.isQuarantined(threat.getInfectedObjID());
	}

	@Override
	public String getActionType() {
		return ActionType.Quarantine.getTypeString();
	}

	@Override
	public List<String> getSupportedContentTypes() {
		if (mSupportedContentTypes == null) {
			mSupportedContentTypes = new ArrayList<String>(1);
			mSupportedContentTypes.add(ContentType.APP.getTypeString());
		}
		return mSupportedContentTypes;
	}

	@Override
	public String getDependedActionType(Threat threat) {
		// An app that is an active device admin must lose that role first
		String appName = threat.getInfectedObjID();
		try {
			DevicePolicyManager dpm = (DevicePolicyManager)getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
			List<ComponentName> dpmList = null;
			// Each ComponentName is compared by package, so any admin receiver inside the infected
			// package counts.
			dpmList = dpm.getActiveAdmins();
			
			if (dpmList!=null) {
				for (ComponentName cmpName : dpmList) {
					if (appName.equals(cmpName.getPackageName())) {
						// This string equals RemoveDeviceAdminAction.getActionType, which links
						// this action to that prerequisite.
						return "remove da";
					}
				}
			}
		} catch (Exception e) {
			// Do nothing
		}
		// Also reached when the lookup throws, so a failure is treated as having no dependency.
		return null;
	}

	@Override
	public String getDescription() {
		return DESC;
	}

}
