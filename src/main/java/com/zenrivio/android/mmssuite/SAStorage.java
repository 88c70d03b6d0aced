package com.zenrivio.android.mmssuite;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The site advisor's settings ("protection", "toast", "accesibility_enabled"), kept in the named
 * shared preferences.
 */
public class SAStorage extends BrandingStore {

    public SAStorage(Context context, String name) {
        super(context, name);
    }
}
