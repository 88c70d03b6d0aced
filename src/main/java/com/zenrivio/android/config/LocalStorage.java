package com.zenrivio.android.config;

import android.content.Context;

/**
 * A store written on the device itself (such as a licence store the app keeps), as opposed to the
 * branded defaults a {@link BrandingStore} is loaded from.
 */
public class LocalStorage extends BrandingStore {

    public LocalStorage(Context context, String name) {
        super(context, name);
    }
}
