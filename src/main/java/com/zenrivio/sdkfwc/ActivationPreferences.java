/*
 * Holds the EULA-required flag pushed by policy in the preferences storage com.zenrivio.pref_ua.
 * process takes the policy map and writes the flag; isEulaMandatory reads it back and returns the
 * caller's default when it is unset.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.PolicyPref;
import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

import java.util.Map;

public class ActivationPreferences extends PreferencesSettings implements PolicyPref {
    private static final String EULA_REQUIRED = "eula_required";
    private static final String STORAGE_NAME = "com.zenrivio.pref_ua";
    /**
     * Shared by all instances and overwritten by each constructor with the application context;
     * since process is an instance method, a constructor has always set it first.
     */
    private static Context mContext;

    public ActivationPreferences(Context context) {
        super(context, STORAGE_NAME);
        mContext = context.getApplicationContext();
    }

    private static boolean getBoolean(Context context, String str, boolean zZ) {
        return ((SettingsStorage) getStorage(context)).getBoolean(str, zZ);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    /**
     * The Boolean default is unboxed, so callers must pass a non-null value.
     */
    public static Boolean isEulaMandatory(Context context, Boolean z) {
        return getBoolean(context, EULA_REQUIRED, z);
    }

    private static void setBoolean(Context context, String str, boolean z) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putBoolean(str, z);
        transaction.commit();
    }

    private void setEulaMandatory(Context context, Boolean z) {
        setBoolean(context, EULA_REQUIRED, z);
    }

    /**
     * The map must hold a Boolean under eula_required; the value is unboxed when written, so a
     * missing entry throws before anything is stored.
     */
    @Override // com.zenrivio.stp.PolicyPref
    public void process(Map<String, Object> map) {
        setEulaMandatory(mContext, (Boolean) map.get(EULA_REQUIRED));
    }
}
