/*
 * Persistent settings "com.zenrivio.pref_policy" that keep the values returned by the policy
 * server: the affiliate id, branding id, heartbeat and the server's sync timestamp. Getters return
 * the caller's default for a missing key. Private setters write and commit one key per
 * transaction, so process makes four separate commits. As a PolicyPref it is fed the merged
 * response map after each successful sync.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.PolicyPref;
import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

import java.util.Map;

public class PolicyPreferences extends PreferencesSettings implements PolicyPref {
    private static final String STORAGE_NAME = "com.zenrivio.pref_policy";

    private static final String AFF_ID = "aff_id";
    private static final String PRODUCT_ID = "product_id";

    private static final String POLICY_SYNC_HB = "policy_sync_hb";
    /**
     * The server timestamp is stored as raw text and later parsed by
     * PolicySyncImpl.onDateTimeChanged.
     */
    private static final String POLICY_SYNC_DATE_TIME = "current_datetime";
    /**
     * Static application context written by every constructor and read by process; it is null
     * until one instance exists.
     */
    private static Context mContext = null;

    public PolicyPreferences(Context context) {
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
        return getString(context, PRODUCT_ID, def);
    }

    private static void setBrandingId(Context context, String value) {
        setString(context, PRODUCT_ID, value);
    }

    public static int getPolicyHeartBeat(Context context, int def) {
        return getInt(context, POLICY_SYNC_HB, def);
    }

    private static void setPolicyHeartBeat(Context context, int value) {
        setInt(context, POLICY_SYNC_HB, value);
    }

    /**
     * Returns the saved text unchanged; PolicyStorageManager passes an empty default, so an empty
     * result shows that no server time has been stored.
     */
    public static String getPolicySyncDateTime(Context context, String def) {
        return getString(context, POLICY_SYNC_DATE_TIME, def);
    }

    private static void setPolicySyncDateTime(Context context, String value) {
        setString(context, POLICY_SYNC_DATE_TIME, value);
    }

    // process server response
    @Override
    public void process(Map<String, Object> map) {
        // Gson delivers numeric JSON values as Double, hence the casts with intValue. aff_id and
        // policy_sync_hb must be present and numeric, while product_id and current_datetime are
        // stored as given.
        setAffId(mContext, ((Double) map.get(AFF_ID)).intValue());

        setBrandingId(mContext, (String) map.get(PRODUCT_ID));

        setPolicyHeartBeat(mContext, ((Double) map.get(POLICY_SYNC_HB)).intValue());

        setPolicySyncDateTime(mContext, (String) map.get(POLICY_SYNC_DATE_TIME));
    }
}
