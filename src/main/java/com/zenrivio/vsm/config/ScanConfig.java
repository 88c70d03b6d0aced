package com.zenrivio.vsm.config;

import android.content.Context;

/**
 * The on-demand scan profile: 0 = performance (quick), 1 = security (full), 2 = custom, kept in
 * SettingsStore ("SETTINGS"/"ScanProfile"). With a profile other than custom the auto-scan
 * controls of the settings screen are locked.
 */
public final class ScanConfig {

    private ScanConfig() {
    }

    public static int getScanProfile(Context context) {
        return SettingsStore.getInstance(context).getInt("SETTINGS", "ScanProfile", 0);
    }

    public static void setScanProfile(Context context, int profile) {
        SettingsStore.getInstance(context).setValue("SETTINGS", "ScanProfile", Integer.toString(profile));
    }

    /** The type the user chose for the initial scan: 0 quick (default), 1 full. */
    public static int getInitialScanType(Context context) {
        return SettingsStore.getInstance(context).getInt("SETTINGS", "InitialScanType", 0);
    }

    public static void setInitialScanType(Context context, int type) {
        SettingsStore.getInstance(context).setValue("SETTINGS", "InitialScanType", Integer.toString(type));
    }

    /** Whether the initial scan is still to be chosen and run. */
    public static void setInitialScanPending(Context context, boolean pending) {
        SettingsStore.getInstance(context).setValue("SETTINGS", "InitialScanPending", Boolean.toString(pending));
    }
}
