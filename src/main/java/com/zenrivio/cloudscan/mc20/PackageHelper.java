package com.zenrivio.cloudscan.mc20;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package facts that the cloud scan records for an app.
 */
final class PackageHelper {

    private PackageHelper() {
    }

    /** The installed version code of the package, or -1 if it is not installed. */
    static int getVersionCode(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
