package com.pelvatix.loginenginesvc.clientsdk.internal;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;

/**
 * Package manager helpers of the login engine clients.
 */
final class Utils {

    private Utils() {
    }

    /**
     * The content provider that answers the authority, or null when none is installed. Flags are
     * the package manager's component flags, passed in the form the platform version takes.
     */
    static ProviderInfo resolveContentProvider(PackageManager pm, String authority, long flags) {
        if (pm == null || authority == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.resolveContentProvider(authority, PackageManager.ComponentInfoFlags.of(flags));
        }
        return pm.resolveContentProvider(authority, (int) flags);
    }
}
