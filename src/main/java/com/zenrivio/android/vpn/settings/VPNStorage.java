/*
 * Binds a preferences-backed settings store to the fixed name "vpn.storage", passing the given
 * context to the parent.
 */
package com.zenrivio.android.vpn.settings;

import android.content.Context;

import com.zenrivio.android.storage.PreferencesSettings;

/**
 * VPNStorage class
 */
public class VPNStorage extends PreferencesSettings {

    /**
     * Constructor
     *
     * @param context
     */
    public VPNStorage(Context context) {
        super(context, "vpn.storage");
    }

}
