/*
 * Decides once per process whether the app's "<package>.permission.privileged" permission is
 * declared with signature protection, and caches the answer for all later calls.
 */
package com.zenrivio.debug;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

final class PrivilegedCallerCheck {
    /**
     * Null until the first check; after that it keeps the answer, true or false, for the life of
     * the process.
     */
    private static volatile Boolean privilegedCache;

    /**
     * Check whether debug intent dispatching is allowed; the result is cached.
     */
    public static boolean isPrivileged(final Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second test inside the lock stops two threads from both computing the value.
        if (null == privilegedCache) {
            synchronized (PrivilegedCallerCheck.class) {
                if (null == privilegedCache) {
                    String privilegedPerm = context.getPackageName() + ".permission.privileged";
                    privilegedCache =
                            Boolean.valueOf(hasPrivilegedPermission(context, PermissionInfo.PROTECTION_SIGNATURE));
                }
            }
        }

        return privilegedCache.booleanValue();
    }

    /**
     * Check that the package's privileged permission has the given protection level.
     */
    private static boolean hasPrivilegedPermission(final Context context, final int protectionLevel) {
        boolean privileged = false;

        try {
            String permissionName = context.getPackageName() + ".permission.privileged";
            // An undeclared permission throws NameNotFoundException and leaves the result false.
            PermissionInfo permInfo = context.getPackageManager().getPermissionInfo(permissionName, 0);
            // Every bit of the requested level must be set; with signature (2), a stored level of
            // 3 gives 3 & 2 = 2 and passes, while 1 gives 0 and fails.
            if (protectionLevel == (permInfo.protectionLevel & protectionLevel)) {
                privileged = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return privileged;
    }

    public PrivilegedCallerCheck() {
    }
}
