package com.zenrivio.vsm.config;

import android.content.Context;

/**
 * Default values of the security scan settings, written into SettingsStore where none is set.
 */
public final class ConfigDefaults {

    private static final String[][] DEFAULTS = {
            {"SETTINGS", "OasSwitch", "true"},
            {"SETTINGS", "OssSwitch", "true"},
            {"SETTINGS", "OsuSwitch", "true"},
            {"SETTINGS", "OssInterval", "2"},
            {"SETTINGS", "OsuInterval", "2"},
    };

    private ConfigDefaults() {
    }

    /** The priority of the screens' background loaders: below the UI thread. */
    public static int getThreadPriority() {
        return Thread.NORM_PRIORITY - 1;
    }

    /** Writes each default whose value is not yet stored; stored values are kept. */
    public static void init(Context context) {
        SettingsStore store = SettingsStore.getInstance(context);
        for (String[] entry : DEFAULTS) {
            if (store.getValue(entry[0], entry[1]) == null) {
                store.setValue(entry[0], entry[1], entry[2]);
            }
        }
    }
}
