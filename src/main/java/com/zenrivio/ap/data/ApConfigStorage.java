package com.zenrivio.ap.data;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.ap.managers.ApManager;

/**
 * The app privacy configuration store ("com.zenrivio.ap.cfg") that {@link APStorageAgent} registers.
 */
public class ApConfigStorage extends BrandingStore {

    public ApConfigStorage(Context context, String name) {
        super(context, name);
    }

    private static ApConfigStorage open(Context context) {
        return new ApConfigStorage(context.getApplicationContext(), ApManager.STORE);
    }

    /** An int of the "com.zenrivio.ap.cfg" store. */
    public static int getInt(Context context, String key, int defValue) {
        return open(context).getInt(key, defValue);
    }

    /** Empties the "com.zenrivio.ap.cfg" store. */
    public static void clear(Context context) {
        open(context).edit().clear().commit();
    }
}
