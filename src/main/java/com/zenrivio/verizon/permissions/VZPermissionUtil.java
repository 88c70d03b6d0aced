/*
 * Classifies a runtime permission as granted, still askable, or permanently denied. It combines
 * the stored flag recording whether the prompt was ever shown with the platform rationale check,
 * and logs the result before returning it.
 */
package com.zenrivio.verizon.permissions;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.SettingsStorage;

public class VZPermissionUtil
{
    private static final String TAG = VZPermissionUtil.class.getSimpleName();

    public enum PermissionStatus
    {
        PERMISSION_ACCEPTED(0),
        PERMISSION_NEEDED(1),
        NEVER_ASK_PERMISSION_AGAIN(2);

        /**
         * Severity rises from accepted (0) to needed (1) to never-ask-again (2).
         */
        private int severity;

        PermissionStatus(int severity)
        {
            this.severity = severity;
        }

        public int getSeverity()
        {
            return severity;
        }
    }

    public static PermissionStatus checkPermission(Activity activity, String permissionName)
    {
        PermissionStatus status;

        if(!PermissionUtils.hasPermission(activity, permissionName))
        {
            // Before the first prompt, shouldShowRequestPermissionRationale also returns false, so
            // the stored flag is what tells a never-asked permission from a never-ask-again one.
            if(!(SettingsStorage.getInstance(activity).isPermissionPromptShown()))
            {
                // This early return skips the debug log below.
                return PermissionStatus.PERMISSION_NEEDED;
            }
            else
            {
                if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName))
                {
                    status = PermissionStatus.PERMISSION_NEEDED;
                }
                else
                {
                    status = PermissionStatus.NEVER_ASK_PERMISSION_AGAIN;
                }
            }
        }
        else
        {
            status = PermissionStatus.PERMISSION_ACCEPTED;
        }

        Tracer.debug(TAG, "Permission: " + permissionName +  ". Status: " + status);

        return status;
    }
}
