/*
 * Static helpers for Android code: turning bytes into uppercase hex text, reading the SDK level,
 * and switching a manifest component on or off.
 */
package com.telteno.ucf.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AndroidUtils {
    /** The application context; the DI graph builds one instance per lookup. */
    private final Context context;

    public AndroidUtils(Context context) {
        // Keeping the application context instead of the given one means this object never holds
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public static String toHex(byte[] raw) {
        final char[] hexDigits = HEX_DIGITS;
        // Each byte becomes two characters, so the output is twice the input length.
        final char[] cArray = new char[raw.length << 1];
        for (int i = 0, j = 0; i < raw.length; i++) {
            // Masking turns a negative byte such as -1 into 255, which gives "FF" and not a
            // negative array index.
            final int octet = raw[i] & 0xFF;
            cArray[j++] = hexDigits[octet >>> 4];
            cArray[j++] = hexDigits[octet & 0x0F];
        }

        return new String(cArray);
    }

    public static Integer getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static void setComponentEnabled(Context context, ComponentName component, boolean enabled) {
        int state = enabled
                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        final PackageManager pm = context.getPackageManager();
        // The setting is written only when it differs, so repeated calls do nothing; DONT_KILL_APP
        // keeps the app's process running.
        if (pm.getComponentEnabledSetting(component) != state) {
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
