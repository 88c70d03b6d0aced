package com.zenrivio.dsf.threat.quarantine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Quarantine helpers of the threat screens: whether quarantine can be used here, and the app's
 * settings page for an app the user handles by hand.
 */
public final class ThreatHelper {

    private ThreatHelper() {
    }

    /** True when the quarantine store can be used on this device. */
    public static boolean isQuarantineSupported(Context context) {
        return context != null && QuarantineManager.getInstance(context).isAvailable();
    }

    /**
     * True when this app can't restore or remove apps itself (it holds no DELETE_PACKAGES
     * permission): the user then does it by hand, led by the guide.
     */
    public static boolean isReadOnly(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.DELETE_PACKAGES")
                != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Takes the app out of quarantine; when rescan is set, a restored app is scanned again. */
    public static boolean restore(Context context, String packageName, boolean rescan) {
        boolean restored = QuarantineManager.getInstance(context).restore(packageName);
        if (restored && rescan) {
            java.util.List<String> packages = new java.util.ArrayList<String>();
            packages.add(packageName);
            com.zenrivio.utils.ScanUtils.scanApps(context, packages, "OasScanApp");
        }
        return restored;
    }

    /** Opens the settings page of the app. */
    public static void openAppDetails(Context context, String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
