/*
 * Answers boolean debug settings for the app. The debug-log flag comes from the debuggable flag of
 * this package or of a companion "<package>.plugin" package, while every other name is read from
 * the "global.debug" attribute node.
 */
package com.zenrivio.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.security.SignatureUtils;

/**
 * Helper class Android Attributes
 */
public final class DebugSettings {
    private static final boolean USE_DEBUGGABLE_FLAG = true;

    public static final String ATTRIBUTE_NODE="global.debug";


    private DebugSettings() {
    }

    /** Property name of enabling debug log */
    public static final String PROPERTY_DEBUGLOG_ENABLED = "debuglog_enabled";

    /** Property name of quitting application silently*/
    public static final String PROPERTY_SLIENT_RESTART = "silent_restart";

    /** Property name of allowing to use untrusted URL */
    public static final String PROPERTY_UNSECURED_MODE = "unsecured_mode";

    /**
     * Get Boolean from debug settings
     */
    public static boolean getBoolean(Context context, String name, boolean defValue) {
        // For this name defValue is ignored and getDebugLogFlag alone decides the result.
        if (PROPERTY_DEBUGLOG_ENABLED.equals(name)) {
            return getDebugLogFlag(context);
        } else {
            AttributesManagerDelegate am = new AttributesManagerDelegate(context);
            // Other names are looked up under ATTRIBUTE_NODE, with defValue used as that lookup's
            // default.
            return am.getAttributes(ATTRIBUTE_NODE).getBoolean(name, defValue);
        }
    }

    private static boolean getDebugLogFlag(Context context) {
        boolean debug = false;

        debug = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // When the app itself is not debuggable, a package named after it plus ".plugin" must be
        // debuggable and must also pass SignatureUtils.isCertificatedApplication.
        if (!debug) {
            try {
                String packageName = context.getPackageName() + ".plugin";
                // If that package is not installed, getPackageInfo throws, the exception is
                // swallowed and the result stays false.
                PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
                debug = (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        && SignatureUtils.isCertificatedApplication(context, packageName);
            } catch (Exception e) {
            }
        }

        return debug;
    }
}
