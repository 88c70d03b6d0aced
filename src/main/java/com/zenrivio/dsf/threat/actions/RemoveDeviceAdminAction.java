/*
 * Asks the user, through the system settings screen, to deactivate each active device admin
 * component that belongs to an infected app. Quarantine names this action as a dependency for such
 * apps. doAction opens one settings screen per matching admin component. postAction queries the
 * device policy service again and reports success only when none of that package's admins is still
 * active. The action is marked non-destructive because it only opens prompts and leaves the app
 * installed.
 */
package com.zenrivio.dsf.threat.actions;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.FROYO)
public class RemoveDeviceAdminAction extends Action {
	
	private static final String DESC = "Remove Device Admin";
	
	private List<String> mSupportedContentTypes = null;

	public RemoveDeviceAdminAction(Context context) {
		super(context);
	}

	@Override
	public boolean isDestructive() {
		return false;
	}

	@Override
	public boolean preAction(Threat threat) {
		// canStartActivity is inherited; the action can do nothing without launching an activity.
		return (canStartActivity() && getSupportedContentTypes().contains(threat.getInfectedObjType()));
	}

	@Override
	@SuppressLint("InlinedApi")
	public boolean doAction(Threat threat) {
		// Prompt the user to remove each active device admin of the infected app
		boolean isExecuted = true;
		String appName = threat.getInfectedObjID();
		try {
			DevicePolicyManager dpm = (DevicePolicyManager)getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
			List<ComponentName> dpmList = null;
			dpmList = dpm.getActiveAdmins();
			
			if (dpmList!=null) {
				// The loop keeps going after a failed prompt, so every matching component gets its
				// own screen. One failure is enough to make the overall result false.
				for (ComponentName cmpName : dpmList) {
					if (appName.equals(cmpName.getPackageName())) {
						if (!removeDeviceAdmin(cmpName)) {
							isExecuted = false;
						}						
					}
				}
			}
			// Is true when the package has no active admin at all, since nothing needed removing.
			return isExecuted;
		} catch (Exception e) {
			// Do nothing
			return false;
		}
	}

	@Override
	@SuppressLint("InlinedApi")
	public boolean postAction(Threat threat) {
		boolean isDeviceAdmin = false;
		String appName = threat.getInfectedObjID();
		try {
			DevicePolicyManager dpm = (DevicePolicyManager)getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
			List<ComponentName> dpmList = null;
			dpmList = dpm.getActiveAdmins();
			
			if (dpmList!=null) {
				for (ComponentName cmpName : dpmList) {
					if (appName.equals(cmpName.getPackageName())) {
						// Returns false on the first component that is still active. When the
						// package has no matching admins, or all of them were deactivated, control
						// falls through to true.
						isDeviceAdmin = dpm.isAdminActive(cmpName);
						// isDeviceAdmin = false means the action successful.
						if (isDeviceAdmin)
							return false;
					}
				}
			}
		} catch (Exception e) {
			// Do nothing
			return false;
		}
		
		return true;
	}

	@Override
	public String getActionType() {
		// Must match the string that QuarantineAppAction.getDependedActionType returns, or the
		// dependency is never resolved.
		return "remove da";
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
		return null;
	}

	@Override
	public String getDescription() {
		return DESC;
	}

	@SuppressLint("InlinedApi")
	public boolean removeDeviceAdmin(ComponentName cmpName) {
		try {
			Intent intent = new Intent();
			// Targets the settings activity directly by package and class, and passes the admin
			// component as EXTRA_DEVICE_ADMIN.
			intent.setClassName("com.android.settings", "com.android.settings.DeviceAdminAdd");
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cmpName);
			// Returns whatever the inherited startActivityForResult reports. Any exception while
			// building or starting the intent yields false.
			return startActivityForResult(intent);
		} catch (Exception e) {
			return false;
		}		
	}
}
