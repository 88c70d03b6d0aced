package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * MLS checks for the older startup tasks.
 */
public final class MlsHelper {

    private MlsHelper() {
    }

    /** Whether this install is an MLS install, as the stored configuration reports it. */
    public static boolean isMlsEnabled(Context context) {
        return ConfigManager.getInstance(context).isMlsUser();
    }
}
