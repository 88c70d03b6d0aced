package com.zenrivio.batteryadvisor.settings;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The battery advisor's user settings store ("ba.settings").
 */
public class SettingsStorage extends BrandingStore {

    public static final String NAME = "ba.settings";

    public SettingsStorage(Context context) {
        super(context, NAME);
    }
}
