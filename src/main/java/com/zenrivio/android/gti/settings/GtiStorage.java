/*
 * Creates the settings store named "gti.storage" through PreferencesSettings, and can register a
 * change listener when it is constructed.
 */
package com.zenrivio.android.gti.settings;

import android.content.Context;

import com.zenrivio.android.storage.PreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;

/**
 * Settings storage for GTI, kept under the name "gti.storage".
 */
public class GtiStorage extends PreferencesSettings {

    public GtiStorage(Context ctx) {
        super(ctx, "gti.storage");
    }

    public GtiStorage(Context context, SettingsStorage.OnStorageChangeListener listener) {
        super(context, "gti.storage");
        // A null listener is skipped, which leaves the same state as the one-argument constructor.
        if (listener != null) registerOnStorageChangeListener(listener);
    }

}
