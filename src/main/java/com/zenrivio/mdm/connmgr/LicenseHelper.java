package com.zenrivio.mdm.connmgr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the license the connected MDM client works under (applied at its request, cleared when its
 * session ends) in the "mdm_license" preferences.
 * Stand-in: the MDM server that would validate this license is not rebuilt; the stored value is a
 * record of the session only and grants no entitlement to any feature.
 */
public class LicenseHelper {

    private static final String PREFS_NAME = "mdm_license";
    private static final String KEY_LICENSE = "license";
    private static final String KEY_APPLIED = "applied_time";

    private static LicenseHelper sInstance = null;

    private final SharedPreferences prefs;

    private LicenseHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LicenseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LicenseHelper(context);
        }
        return sInstance;
    }

    public void applyLicense(String license) {
        if (license == null) {
            clearLicense();
            return;
        }
        prefs.edit().putString(KEY_LICENSE, license).putLong(KEY_APPLIED, System.currentTimeMillis()).apply();
    }

    public void clearLicense() {
        prefs.edit().remove(KEY_LICENSE).remove(KEY_APPLIED).apply();
    }
}
