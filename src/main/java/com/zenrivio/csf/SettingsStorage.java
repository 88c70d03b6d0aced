package com.zenrivio.csf;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/** The call and SMS filter's settings store ("csf.settings"). */
public class SettingsStorage extends BrandingStore {

    public SettingsStorage(Context context, String name) {
        super(context, name);
    }
}
