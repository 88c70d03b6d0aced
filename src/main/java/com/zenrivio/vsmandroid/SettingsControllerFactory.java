package com.zenrivio.vsmandroid;

import android.preference.Preference;

/**
 * The controller of the on-demand scan settings screen (what a manual scan covers).
 */
public class SettingsControllerFactory extends OdsSettingsController {

    private SettingsControllerFactory(SettingsBaseFragment fragment,
            Preference.OnPreferenceChangeListener listener) {
        super(fragment, listener, "OdsType", "PackageScan", "MessageScan", "OdsScanPathIndex",
                "OdsScanCompress", "OdsCloudScan");
    }

    public static OdsSettingsController create(SettingsBaseFragment fragment,
            Preference.OnPreferenceChangeListener listener) {
        return new SettingsControllerFactory(fragment, listener);
    }
}
