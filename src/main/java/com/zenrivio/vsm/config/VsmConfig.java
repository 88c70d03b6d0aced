package com.zenrivio.vsm.config;

import android.content.Context;

/**
 * Security scan options read by the threat screens.
 */
public final class VsmConfig {

    private VsmConfig() {
    }

    /** Whether infected apps may be quarantined: the "Quarantine" setting (on by default, as the settings screen shows it). */
    public static boolean isQuarantineEnabled(Context context) {
        return SettingsStore.getInstance(context).getBoolean("SETTINGS", "Quarantine", true);
    }
}
