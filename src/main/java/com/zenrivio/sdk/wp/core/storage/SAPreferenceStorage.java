/*
 * Plain SharedPreferences store com.zenrivio.stp_sa holding two booleans: the protection flag and
 * the new SDK init flag. One lazily created instance is shared, and its reads and writes lock on
 * it. SaLicense.getStorage uses the init flag to choose between SANativeStorage and the registered
 * license store.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SAPreferenceStorage {

    public static final String KEY_PROTECTION = "protection";
    public static final String KEY_NEW_SDK_INIT = "new_sdk_init";
    public static final String STORAGE_NAME = "com.zenrivio.stp_sa";

    public static final boolean KEY_PROTECTION_DEFAULT = false;
    public static final boolean KEY_NEW_SDK_INIT_DEFAULT = false;

    private static SAPreferenceStorage mInstance;
    private SharedPreferences sharedPrefs;
    /**
     * One editor is kept and reused. putBoolean calls apply after each put, so the disk write
     * happens asynchronously.
     */
    private SharedPreferences.Editor editor;

    public SAPreferenceStorage(Context mContext) {
        sharedPrefs = mContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
    }

    public static synchronized SAPreferenceStorage getInstance(Context mContext) {
        if (mInstance == null) {
            // The first caller's context is kept for the whole process, and later calls ignore
            // their argument.
            mInstance = new SAPreferenceStorage(mContext);
        }
        return mInstance;
    }

    public int getInt(String key, int defaultValue) {
        synchronized (this) {
            return sharedPrefs.getInt(key, defaultValue);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        synchronized (this) {
            return sharedPrefs.getBoolean(key, defaultValue);
        }
    }

    public void putBoolean(String key, boolean value) {
        synchronized (this) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void disableFentaRel(){
        putBoolean(KEY_PROTECTION, false);
    }

    public void enableFentaRel(){
        putBoolean(KEY_PROTECTION, true);
    }

    /**
     * Same result as isFentaRelEnable: both read the protection key with default false.
     */
    public boolean getEnableFentaRel(){
        return getBoolean(KEY_PROTECTION, KEY_PROTECTION_DEFAULT);
    }

    public boolean isFentaRelEnable(){
        return getBoolean(KEY_PROTECTION, KEY_PROTECTION_DEFAULT);
    }

    public boolean isNewSdkInit(){
        return getBoolean(KEY_NEW_SDK_INIT, KEY_NEW_SDK_INIT_DEFAULT);
    }

    public void enableNewSdkInit(){
        // Nothing here clears this flag, and it persists, so SaLicense reads go to SANativeStorage
        // from then on.
        putBoolean(KEY_NEW_SDK_INIT, true);
    }
}
