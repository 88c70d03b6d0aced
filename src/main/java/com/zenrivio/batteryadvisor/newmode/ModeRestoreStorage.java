package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/** The store of the settings saved before a mode was applied (kept by ModeListener). */
public class ModeRestoreStorage extends BrandingStore {

    public ModeRestoreStorage(Context context, String name) {
        super(context, name);
    }
}
