package com.zenrivio.ap.data;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The app privacy configuration store ("com.zenrivio.ap.cfg") that {@link APStorageAgent} registers.
 */
public class ApConfigStorage extends BrandingStore {

    public ApConfigStorage(Context context, String name) {
        super(context, name);
    }
}
