/*
 * Keeps analytics settings pushed by policy in the preferences storage
 * com.zenrivio.pref_analytics: the aff id, the branding id and whether analytics is required.
 * process writes all three from the policy map, and the public getters read them back with
 * caller-supplied defaults, which AnalyticsStorageManager takes from AnalyticsConfig. Each setter
 * commits its own transaction, so the three values are not saved together.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.PolicyPref;
import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

import java.util.Map;

public class AnalyticsPreferences extends PreferencesSettings implements PolicyPref {
    private static final String AFF_ID = "aff_id";
    private static final String ANALYTICS_REQUIRED = "analytics_required";
    private static final String PRODUCT_ID = "product_id";
    private static final String STORAGE_NAME = "com.zenrivio.pref_analytics";
    /**
     * Static and replaced by each constructor, so process writes through the application context
     * set most recently.
     */
    private static Context mContext;

    public AnalyticsPreferences(Context context) {
        super(context, STORAGE_NAME);
        mContext = context.getApplicationContext();
    }

    public static int getAffId(Context context, int i) {
        return getInt(context, AFF_ID, i);
    }

    private static boolean getBoolean(Context context, String str, boolean zZ) {
        return ((SettingsStorage) getStorage(context)).getBoolean(str, zZ);
    }

    /**
     * The branding id is stored under the product_id key, not a key of its own.
     */
    public static String getBrandingId(Context context, String str) {
        return getString(context, "product_id", str);
    }

    private static int getInt(Context context, String str, int i) {
        return ((SettingsStorage) getStorage(context)).getInt(str, i);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    private static String getString(Context context, String str, String str2) {
        return ((SettingsStorage) getStorage(context)).getString(str, str2);
    }

    /**
     * The Boolean default is unboxed, so it must not be null.
     */
    public static Boolean isAnalyticsRequired(Context context, Boolean z) {
        return getBoolean(context, ANALYTICS_REQUIRED, z);
    }

    private static void setAffId(Context context, int i) {
        setInt(context, AFF_ID, i);
    }

    private static void setAnalyticsRequired(Context context, Boolean z) {
        setBoolean(context, ANALYTICS_REQUIRED, z);
    }

    private static void setBoolean(Context context, String str, boolean z) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putBoolean(str, z);
        transaction.commit();
    }

    private static void setBrandingId(Context context, String str) {
        setString(context, "product_id", str);
    }

    private static void setInt(Context context, String str, int i) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putInt(str, i);
        transaction.commit();
    }

    private static void setString(Context context, String str, String str2) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putString(str, str2);
        transaction.commit();
    }

    @Override // com.zenrivio.stp.PolicyPref
    public void process(Map<String, Object> map) {
        // The aff id arrives as a Double and is truncated to an int, so 42.0 becomes 42 and 3.9
        // becomes 3; a missing entry fails during unboxing before anything is written.
        setAffId(mContext, ((Double) map.get(AFF_ID)).intValue());
        // Written second, so if the aff id step throws, no branding id is stored.
        setBrandingId(mContext, (String) map.get("product_id"));
        // Needs a Boolean, which is unboxed when written; by this point the aff id and branding id
        // are already committed.
        setAnalyticsRequired(mContext, (Boolean) map.get(ANALYTICS_REQUIRED));
    }
}
