package com.ixsarix.core;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;

/**
 * The module's branding store ("ws.cfg"): values that branding and the server set for the suite.
 */
public class WSConfigStore extends BrandingStore {
    public static final String NAME = "ws.cfg";

    public WSConfigStore(Context context, String name) {
        super(context, name);
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return new WSConfigStore(context.getApplicationContext(), NAME).getInt(key, defaultValue);
    }

    public static void clear(Context context) {
        new WSConfigStore(context.getApplicationContext(), NAME).transaction().clear().commit();
    }
}
