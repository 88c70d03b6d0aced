package com.zenrivio.batteryadvisor.storage;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The battery advisor's configuration ("ba.cfg"): auto extend, its threshold, the sync data threshold and the polling interval that {@link BatterySettings} reads.
 */
public class BaSettingsStorage extends BrandingStore {

    public static final String NAME = "ba.cfg";

    public BaSettingsStorage(Context context) {
        super(context, NAME);
    }
}
