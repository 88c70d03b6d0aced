/*
 * Persistent settings named "com.zenrivio.pref_smh" that hold the affiliate id and branding id
 * sent by the policy server. Static getters read through SettingsStorage and take a default from
 * the caller. The private setters each open a transaction, write one key and commit it. As a
 * PolicyPref, process receives the parsed server response and stores both values, using the
 * application context saved by the most recent constructor call.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.PolicyPref;
import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

import java.util.Map;

public class HubPreferences extends PreferencesSettings implements PolicyPref {
    private static final String STORAGE_NAME = "com.zenrivio.pref_smh";

    private static final String AFF_ID = "aff_id";
    private static final String PRODUCT_ID = "product_id";

    /**
     * Static, so every instance shares it; it stays null until an instance is constructed, and
     * process depends on it.
     */
    private static Context mContext = null;

    public HubPreferences(Context context) {
        super(context, STORAGE_NAME);
        mContext = context.getApplicationContext();
    }

    private static int getInt(Context context, String key, int def) {
        return ((SettingsStorage) getStorage(context)).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        SettingsStorage.Transaction txn = ((SettingsStorage) getStorage(context)).transaction();
        txn.putInt(key, value);
        txn.commit();
    }

    private static String getString(Context context, String key, String def) {
        return ((SettingsStorage) getStorage(context)).getString(key, def);
    }

    private static void setString(Context context, String key, String value) {
        SettingsStorage.Transaction txn = ((SettingsStorage) getStorage(context)).transaction();
        txn.putString(key, value);
        txn.commit();
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    public static int getAffId(Context context, int def) {
        return getInt(context, AFF_ID, def);
    }

    private static void setAffId(Context context, int value) {
        setInt(context, AFF_ID, value);
    }

    public static String getBrandingId(Context context, String def) {
        // The branding id is kept under the "product_id" key, the same name the field has in the
        // server response.
        return getString(context, PRODUCT_ID, def);
    }

    private static void setBrandingId(Context context, String value) {
        setString(context, PRODUCT_ID, value);
    }

    // process server response
    @Override
    public void process(Map<String, Object> map) {
        // Gson delivers parsed JSON numbers as Double, so aff_id is cast and truncated, e.g. 42.0
        // becomes 42; the key must be present and numeric.
        setAffId(mContext, ((Double) map.get(AFF_ID)).intValue());

        setBrandingId(mContext, (String) map.get(PRODUCT_ID));
    }
}
