/*
 * Uninstalls an app named by a threat through the system uninstall screen and then confirms it is
 * gone. preAction registers a receiver for the close-system-dialogs broadcast and requires an
 * activity and the app content type; doAction starts the uninstall activity through the blocking
 * startActivityForResult inherited from Action; postAction unregisters the receiver and succeeds
 * only if the package lookup reports it not found. The receiver shares mActivityLock with the base
 * class, so a home-key press wakes the waiting caller just as an activity result would.
 */
package com.zenrivio.dsf.threat.actions;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The class to handle deleting of application.
 */

public class DeleteAppAction extends Action {
	/** Description of this action */
	private static final String DESC 	= "Delete Application";
	/** list of supported content types */
	private List<String> mSupportedContentTypes = null;

	/** Handle to receive events */
	private final BroadcastReceiver mHomeReceiver;

    /**
     * Constructor
     * @param context
     */
    public DeleteAppAction(Context context) {
        super(context);
        // Only a close-system-dialogs broadcast whose reason extra is homekey, in any letter case,
        // triggers the notify; other reasons are ignored.
        mHomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                        && "homekey".equalsIgnoreCase(intent
                        .getStringExtra("reason"))){
                    synchronized (DeleteAppAction.this.mActivityLock) {
                        DeleteAppAction.this.mActivityLock.notify();
                    }
                }
            }

        };
	}

	@Override
	public boolean preAction(Threat threat) {
		// The receiver is registered before the checks below, so it is active while doAction
		// waits.
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		/* Android 14 requires an explicit export flag for receivers registered at runtime.*/
		if(Build.VERSION.SDK_INT >= 34){
			getContext().registerReceiver(mHomeReceiver, filter, Context.RECEIVER_EXPORTED);
		}else{
			getContext().registerReceiver(mHomeReceiver, filter);
		}

		// canStartActivity is true only while execute holds an activity, which
		// startActivityForResult needs.
		return (canStartActivity()
				&& getSupportedContentTypes().contains(threat.getInfectedObjType()));
	}
	
	@Override
	public boolean postAction(Threat threat) {
	    // Unregisters the receiver first; postAction runs only when preAction and doAction both
	    // succeeded.
	    getContext().unregisterReceiver(mHomeReceiver);
	    try {
	    	getContext().getPackageManager().getPackageInfo(threat.getInfectedObjID(), 0);
	    } catch (PackageManager.NameNotFoundException e) {
	    	return true;
	    } catch (Exception e) {
	    	// ignore
	    }
	    
		return false;
	}
	
	@Override
	public boolean doAction(final Threat threat) {
	    try {
	        Uri packageUri = Uri.fromParts("package", threat.getInfectedObjID(), null);
	        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
	        // No history keeps the uninstall screen out of the back stack, and single top avoids
	        // stacking a second copy if one is already on top.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
	                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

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
            mSupportedContentTypes.add(ContentType.APP.getTypeString());
        }
        return this.mSupportedContentTypes;
	}

	@SuppressLint({ "InlinedApi", "NewApi" }) @Override
	public synchronized String getDependedActionType(Threat threat) {
		final String packageName = threat.getInfectedObjID();
		try {
		    DevicePolicyManager dpm =
                    (DevicePolicyManager)getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
		    // If the package is an active device admin, the returned type names an action to run
		    // before deletion; otherwise, or on any error, null means no prerequisite.
		    List<ComponentName> activeAdmins = dpm.getActiveAdmins();
            if (activeAdmins != null) {
                for (ComponentName admin : activeAdmins) {
                    if (packageName.equals(admin.getPackageName())) {
                        return "remove da";
                    }
                }
            }
		} catch (Exception e) {
			// ignore
		}
      
		return null;
	}
}
