/*
 * Checks whether the app's raw resources include the license file that the SDK initializer
 * requires before it starts.
 */
package com.zenrivio.smh.fwmimpl;

import android.content.Context;

import com.zenrivio.android.debug.McLog;

public class ValidatorUtil {

    private static final String TAG = "SIUtil";

    /**
     * Checks the license file is available or not
     */
    public boolean isLicenseAvailable(Context context) {

        int resource = context.getResources().getIdentifier("mcafee_license", "raw", context.getPackageName());
        // getIdentifier returns 0 when the package has no raw resource with that name, so any
        // non-zero id means the file exists.
        boolean found = (resource != 0);

        if (!found) {
            McLog.INSTANCE.d(TAG, "License file not found");
        }

        return found;

    }

}
