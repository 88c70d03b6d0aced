/*
 * Static helpers used around app quarantine. They query PackageManager for system status, enabled
 * state and package info, check the permission needed to change component state, and open the
 * system settings screen for an app. The helpers mostly swallow lookup failures and return a fixed
 * default instead of throwing. Those defaults differ by method: false for the system-app checks,
 * true for the enabled check.
 */
package com.zenrivio.dsf.threat.quarantine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;

public class QuarantineAppUtils {

    public static boolean isSystemApp(Context context, Threat threat) {
        if (threat == null)
            return false;
        // Only app threats carry a package name as their object ID, so any other content type is
        // reported as not a system app.
        if (!threat.getInfectedObjType().equals(ContentType.APP.getTypeString()))
            return false;
        return isSystemApp(context, threat.getInfectedObjID());
    }

	public static void startAppDetailScreen(Context context, String pkgName) {
		startAppDetailScreen(context, pkgName, false);
	}

    public static boolean isSystemApp(Context context, String pkgName){
        boolean isSystemApp = false;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo app = packageManager.getApplicationInfo(pkgName, 0);
                if (null != app) {
                    if (0 != (app.flags & ApplicationInfo.FLAG_SYSTEM)) {
                        isSystemApp = true;
                    }
                    // Runs after the FLAG_SYSTEM check, so a system app that has been updated is
                    // reported as non-system. Only a system app still at its factory version
                    // returns true.
                    if (0 != (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) {
                        isSystemApp = false;
                    }
                }
            } catch (Exception e) {
            }
        }
        return isSystemApp;
    }

	public static boolean startAppDetailScreen(Context context, String pkgName, boolean clearTask) {
        boolean result = false;
        try {
    		if(TextUtils.isEmpty(pkgName)) {
    			return false;
    		}
        	
        	if (!TextUtils.isEmpty(pkgName)) {
        		Intent Intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        		// FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. With
        		// clearTask set, the existing task is also cleared.
        		Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		if(clearTask) {
        			Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        		}
        		Intent.setData(Uri.parse("package:" + pkgName));
        		context.startActivity(Intent);
        		result = true;
        	}
        } catch (android.content.ActivityNotFoundException anfe) {
        }

        // When the details screen cannot be opened, falls back to the general application list. An
        // empty package name has already returned false above, so it never reaches this fallback.
        if (!result) {
            Intent Intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
            	context.startActivity(Intent);
            	result = true;
            } catch (Exception e){
            	return true;
            }
        }
        return result;
    }
	
	public static PackageInfo getPackageInfo(Context context, String appName) {
		PackageManager pkgManager = context.getPackageManager();
        PackageInfo pkgInfo = null;
		try {
			pkgInfo = pkgManager.getPackageInfo(appName, 0);
		} catch (Exception e) {
			// Do nothing
		}		
		// Is null when the package is not installed or the lookup fails.
		return pkgInfo;
	}
	
	public static boolean hasQuarantinePermission(Context context) {
		// Checks the permission for this process's own pid and uid. Without it, PackageManager
		// refuses to change an app's enabled state.
		int check = context.checkPermission("android.permission.CHANGE_COMPONENT_ENABLED_STATE", android.os.Process.myPid(), android.os.Process.myUid());
		if (check == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}
	
	public static boolean isApplicationEnable(Context context, Threat threat) {
		if(threat == null) {
			// A null threat, an empty package name and an unknown package all count as enabled. A
			// non-app threat counts as not enabled.
			return true;
		}
		
		if(!ContentType.APP.getTypeString().equals(threat.getInfectedObjType())) {
			return false;
		}
		
		String pkgName = threat.getInfectedObjID();
		if(TextUtils.isEmpty(pkgName)) {
			return true;
		}
		
		int state = 0;
		try {
			PackageManager mgr = context.getPackageManager();
			state = mgr.getApplicationEnabledSetting(pkgName);
			// DEFAULT means the manifest value applies, which is treated as enabled. Every
			// explicit disabled state falls to false.
			if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
					|| state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			//  No such package
			return true;
		}
	}
	
	public static boolean isDisabled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		// Nothing is caught here. getApplicationEnabledSetting throws IllegalArgumentException for
		// a package that is not installed, and that exception reaches the caller.
		int state = pm.getApplicationEnabledSetting(packageName);
		return PackageManager.COMPONENT_ENABLED_STATE_DISABLED == state
				|| PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER == state
				|| PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED == state;
	}	
}
