package com.zenrivio.verizon.vpn.storageManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VPN screens' own settings (preferences "vpn_storage").
 */
public final class VpnStorageManager {

    private static final String PREFS = "vpn_storage";
    private static final String KEY_PERMISSIONS_PRIMER_SHOWN = "permissions_primer_shown";

    private static VpnStorageManager sInstance;

    private final SharedPreferences mPrefs;

    private VpnStorageManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized VpnStorageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VpnStorageManager(context);
        }
        return sInstance;
    }

    /** Whether the permission primer was shown before. */
    public boolean isPermissionsPrimerShown() {
        return mPrefs.getBoolean(KEY_PERMISSIONS_PRIMER_SHOWN, false);
    }
}
