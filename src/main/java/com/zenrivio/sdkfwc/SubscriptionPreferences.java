/*
 * Encrypted preference store for the subscription license type and the free, trial and paid
 * entitlements. Static helpers read and write single keys in the storage named STORAGE_NAME.
 * process takes new policy properties. When the type differs from the current one it reports the
 * change through AnalyticsEvents, then stores the entitlements and the new type. process uses the
 * static context that the constructor sets, so an instance has to be built first.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.std.AnalyticsEvents;
import com.zenrivio.stp.PolicyPref;
import com.zenrivio.stp.storage.EncryptedPreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

import java.util.Map;

/**
 * <p>
 * Encrypted storage that holds the subscription license type and entitlements.
 */

public class SubscriptionPreferences extends
        EncryptedPreferencesSettings implements PolicyPref {
    private static final String STORAGE_NAME = "com.zenrivio.pref_subscription_enc";

    /**
     * Static and overwritten by each construction; it is null until a SubscriptionPreferences has
     * been created.
     */
    private static Context mContext;
    private static final String FREE_ENTITLEMENT = "entitlement_free";
    private static final String TRIAL_ENTITLEMENT = "entitlement_trial";
    private static final String PAID_ENTITLEMENT = "entitlement_paid";
    private static final String CURRENT_LICENSE_TYPE = "current_license_type";

    public SubscriptionPreferences(Context c, Encryptor e) {
        super(c, STORAGE_NAME, e);
        mContext = c.getApplicationContext();
    }

    /**
     * Each call opens its own transaction and commits only this key, so a series of setter calls
     * is written key by key.
     */
    private static void setLong(Context context, String key, long val) {
        SettingsStorage storage = (SettingsStorage) getStorage(context);
        SettingsStorage.Transaction transaction = storage.transaction();
        transaction.putLong(key, val);
        transaction.commit();
    }

    private static long getLong(Context context, String key, long defVal) {
        SettingsStorage storage = (SettingsStorage) getStorage(context);
        return storage.getLong(key, defVal);
    }

    private static void setInt(Context context, String key, int val) {
        SettingsStorage storage = (SettingsStorage) getStorage(context);
        SettingsStorage.Transaction transaction = storage.transaction();
        transaction.putInt(key, val);
        transaction.commit();
    }

    private static int getInt(Context context, String key, int defVal) {
        SettingsStorage storage = (SettingsStorage) getStorage(context);
        return storage.getInt(key, defVal);
    }

    private static void setFreeEntitlement(Context c, long val) {
        setLong(c, FREE_ENTITLEMENT, val);
    }

    public static long getFreeEntitlement(Context c, long defVal) {
        return getLong(c, FREE_ENTITLEMENT, defVal);
    }

    private static void setTrialEntitlement(Context c, long val) {
        setLong(c, TRIAL_ENTITLEMENT, val);
    }

    public static long getTrialEntitlement(Context c, long defVal) {
        return getLong(c, TRIAL_ENTITLEMENT, defVal);
    }

    public static void setPaidEntitlement(Context c, long val) {
        setLong(c, PAID_ENTITLEMENT, val);
    }

    public static long getPaidEntitlement(Context c, long defVal) {
        return getLong(c, PAID_ENTITLEMENT, defVal);
    }

    private static void setLicenseType(Context c, int val) {
        setInt(c, CURRENT_LICENSE_TYPE, val);
    }

    public static int getLicenseType(Context c, int defType) {
        return getInt(c, CURRENT_LICENSE_TYPE, defType);
    }

    public static Storage getStorage(Context context) {
        // Creates a new StorageManagerDelegate on each call and asks it for the storage registered
        // under STORAGE_NAME.
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    @Override
    public void process(Map<String, Object> properties) {
        // comparing  current license type with new
        int currentLicenseType = SubscriptionStorageManager.getLicenseType(mContext, 0);
        // Property values arrive as Double, so 2.0 becomes type 2; a missing key or another number
        // type throws here, before anything is stored.
        int newLicenseType = ((Double) properties.get(CURRENT_LICENSE_TYPE)).intValue();
        if (currentLicenseType != newLicenseType) {
            // Both entitlements are read before the new values below are stored, so they reflect
            // the state before this update.
            long newLicenseValue = SubscriptionStorageManager.getCurrentEntitlement(newLicenseType, mContext);
            long oldLicenseValue = SubscriptionStorageManager.getCurrentEntitlement(currentLicenseType, mContext);
            AnalyticsEvents.reportLicenseChanged(mContext, currentLicenseType, newLicenseType, oldLicenseValue, newLicenseValue);
        }
        //storing values
        setFreeEntitlement(mContext, ((Double)properties.get(FREE_ENTITLEMENT)).longValue());
        // Each entitlement commits separately, so a missing trial or paid value throws after the
        // earlier ones are saved and leaves the license type unchanged.
        setTrialEntitlement(mContext, ((Double)properties.get(TRIAL_ENTITLEMENT)).longValue());
        setPaidEntitlement(mContext, ((Double)properties.get(PAID_ENTITLEMENT)).longValue());
        // The type is stored last, so the next process call compares against it.
        setLicenseType(mContext, newLicenseType);
    }

}
