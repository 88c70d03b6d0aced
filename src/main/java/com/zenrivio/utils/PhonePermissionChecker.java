package com.zenrivio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks the phone state permission of the app.
 */
public class PhonePermissionChecker {

    private final Context mContext;

    public PhonePermissionChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Whether the phone state permission is granted. */
    public boolean isPermissionGranted() {
        return mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app has the phone state permission. */
    public boolean hasPhonePermission() {
        return isPermissionGranted();
    }
}
