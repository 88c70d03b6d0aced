package com.zenrivio.verizon.vpn.utils;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.StorageSettings;

public class VZPermissionUtil {

	private static final String LOG_TAG = VZPermissionUtil.class.getSimpleName();
	
	/**
	 * Returns the current status of the specified permission.
	 * 
	 * @param activity current activity.
	 * @param permission permission to query its status.
	 * @return the status of the permission.
	 */
	public static PermissionStatus getPermissionStatus(Activity activity, String permission) {
		PermissionStatus status;
        // A granted permission reports PERMISSION_ACCEPTED without consulting the stored request
        // flag or the rationale check.
        if (!PermissionUtils.isGranted(activity, permission)) {
            // Before any request has been made, the rationale check also returns false, so this
            // flag is what keeps a first-time user from being reported as
            // NEVER_ASK_PERMISSION_AGAIN.
            if (!StorageSettings.getInstance(activity).hasRequestedBefore()) {
                return PermissionStatus.PERMISSION_NEEDED;
            }
            // After an earlier request, a false rationale result is read as the user having chosen
            // not to be asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                status = PermissionStatus.NEVER_ASK_PERMISSION_AGAIN;
            } else {
                status = PermissionStatus.PERMISSION_NEEDED;
            }
        } else {
            status = PermissionStatus.PERMISSION_ACCEPTED;
        }
		
        // Level 3 is the debug level checked before building the log string.
        if (Logger.isLoggable(LOG_TAG, 3)) {
        	Logger.d(LOG_TAG, "Permission: " + permission + ". Status: " + status);
        }
		
		return status;
	}
	
    /** Permission status. */
    public enum PermissionStatus {
    	/** Permission is accepted by the user. */
        PERMISSION_ACCEPTED(0),
        /** Permission is required but not granted by the user yet. */
        PERMISSION_NEEDED(1),
        /** User denied the permission and the permission won't be asked again. */
        NEVER_ASK_PERMISSION_AGAIN(2);
        
        /**
         * Severity grows with how hard the permission is to obtain: 0 accepted, 1 needed, 2 never
         * ask again.
         */
        private int severity;
        
        PermissionStatus(int severity) {
			this.severity = severity;
		}
        
        public int getSeverity() {
			return severity;
		}
    }	
}
