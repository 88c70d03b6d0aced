package com.zenrivio.batteryadvisor.settings.config;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The battery advisor's branding configuration store ("ba.config").
 */
public class ConfigStorage extends BrandingStore {

    public static final String NAME = "ba.config";

    public ConfigStorage(Context context) {
        super(context, NAME);
    }
}
