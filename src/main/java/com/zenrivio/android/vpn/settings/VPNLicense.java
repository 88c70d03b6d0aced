/*
 * Binds a preferences-backed settings store to the fixed name "vpn.license", passing the given
 * context to the parent.
 */
package com.zenrivio.android.vpn.settings;

import android.content.Context;

import com.zenrivio.android.storage.PreferencesSettings;

/**
 * VPNLicense class
 */
public class VPNLicense extends PreferencesSettings {

    /**
     * Constructor
     *
     * @param context
     */
    public VPNLicense(Context context) {
        super(context, "vpn.license");
    }

}
