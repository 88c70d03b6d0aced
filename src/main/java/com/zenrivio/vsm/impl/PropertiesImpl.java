/*
 * Serves the scan module's named settings from an encrypted preferences store, plus an in-memory
 * map for a fixed set of keys that is rebuilt on each construction. The constructor opens the
 * encrypted store and runs initDefaultValue, which seeds or migrates defaults according to a
 * stored schema version. Reads reject unknown keys with IllegalArgumentException, and three
 * version keys are answered live by McsScanEngine instead of from storage. Every setter writes
 * through a one-entry transaction, or updates the in-memory map, and then synchronously notifies
 * registered listeners.
 */
package com.zenrivio.vsm.impl;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.PreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.mcs.engine.McsScanEngine;
import com.zenrivio.sdk.vsm.VSMProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ComposeUtils;

@Keep
public class PropertiesImpl implements VSMProperties {
    public static final String KEY_GAID = "gaid";
    public static final String KEY_GAID_OPT_OUT = "gaid_opt_out";
    public static final String KEY_REAL_TIME_SCAN_APP = "com.zenrivio.vsm.real.time.scan.app";
    public static final String KEY_REAL_TIME_SCAN_MESSAGE = "com.zenrivio.vsm.real.time.scan.message";
    public static final String KEY_REAL_TIME_SCAN_FILE = "com.zenrivio.vsm.real.time.scan.file";
    public static final String KEY_REAL_TIME_SCAN_APP_STRATEGY = "com.zenrivio.vsm.real.time.scan.app.strategy";
    public static final String KEY_REAL_TIME_SCAN_MESSAGE_STRATEGY = "com.zenrivio.vsm.real.time.scan.message.strategy";
    public static final String KEY_REAL_TIME_SCAN_FILE_STRATEGY = "com.zenrivio.vsm.real.time.scan.file.strategy";

    public static final String KEY_MCS_PEG_NUMBER = "mcs.peg_number";
    public static final String KEY_MCS_ALLOW_DAT_DOWNGRADE = "mcs.allow_downgrade";

    public static final String KEY_MCS_INFECTION_SERVER_URL = "mcs.infection_server_url";
    public static final String KEY_MCS_INFECTION_SERVER_KEY = "mcs.infection_server_key";
    public static final String KEY_MCS_ML_UPDATE_URL = "mcs.ml_dat_url";
    public static final String KEY_MCS_UV_UPDATE_URL = "mcs.uv_dat_url";

    public static final String KEY_AFFID = "com.zenrivio.vsm.affid";

    public static final String KEY_CLOUD_SERVER_URL = "com.zenrivio.vsm.cc.ss.ur";
    public static final String KEY_CLOUD_SERVER_KEY = "com.zenrivio.vsm.cc.ss.kk";
    public static final String KEY_CLOUD_SERVER_AUTH_KEY = "com.zenrivio.vsm.cc.ss.ak";
    public static final String KEY_CLOUD_SERVER_API_VERSION = "com.zenrivio.vsm.cc.ss.aa.vv";
    public static final String KEY_CLOUD_SERVER_API_VERSION_VALUE = "com.zenrivio.vsm.cc.ss.aa.vv.vv";
    public static final String KEY_CLOUD_SERVER_API_NAME = "com.zenrivio.vsm.cc.ss.aa.nn";
    public static final String KEY_CLOUD_SERVER_API_NAME_VALUE = "com.zenrivio.vsm.cc.ss.aa.nn.vv";

    public static final String KEY_ENCRYPT_KEY = "ek";

    public static final String KEY_ORIGIN_COUNTRY = "origin_country";
    public static final String KEY_CLOUD_CLIENT_VERSION = "cloud.client_version";
    public static final String KEY_CLOUD_CLIENT_COUNTRY_CODE = "cloud.client_country_code";

    public static final int DEFAULT_TTL_FOR_SAFE_APP = 168; // in hours = 1 week
    public static final int DEFAULT_TTL_FOR_UNKNOWN_APP = 24; // in hours = 1 day

    public static final int DEFAULT_VSM_HISTORY_IN_DAYS = 30; // in days

    public static final boolean DEFAULT_ENABLE_SIGNATURE_TELEMETRY = true;

    /**
     * Schema version stored under KEY_VERSION; initDefaultValue reruns whenever the stored value
     * differs, so adding a default means bumping this and adding a matching branch.
     */
    public static final int VERSION = 10;
    /**
     * Read from the plain, unencrypted preferences to decide whether they are the migration
     * source, and removed from the encrypted store during a full initialization.
     */
    static final String KEY_IS_INITIALIZED = "prop_initialized";
    private static final String KEY_VERSION = "prop_version";

    public static final int DEFAULT_MOBILE_CLOUD_VERSION = 1;

    /**
     * Persistent store for every key except those held in mSecurityData.
     */
    private final EncryptedPreferencesSettings mEncSettings;
    /**
     * In-memory only and refilled by initDefaultValue on each construction, so values written here
     * by setString do not outlive the instance. The typed getters read only mEncSettings, so only
     * getInnerString returns these values.
     */
    private final HashMap<String, String> mSecurityData = new HashMap<String, String>();
    /**
     * Plain ArrayList; registerPropertyChangeListener keeps entries unique.
     */
    private final List<PropertyChangeListener2> mObservers = new ArrayList<PropertyChangeListener2>(1);

    /**
     * The one-argument getters delegate with defaults false, 0, 0L and null, and they still throw
     * on an unknown key.
     */
    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return getLong(key, 0);
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // checkContains runs first, so an unknown key throws instead of silently returning
        // defaultValue.
        checkContains(key);
        return mEncSettings.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        checkContains(key);
        return mEncSettings.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        checkContains(key);
        return mEncSettings.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        checkContains(key);
        // These three keys must still exist in storage to pass checkContains (initialization seeds
        // them with ""), but the stored value is never returned; the scan engine singleton answers
        // instead.
        if ("com.zenrivio.vsm.unified_version".equalsIgnoreCase(key)) {
            return McsScanEngine.getInstance().getUnifiedVersion();
        }
        if ("com.zenrivio.vsm.dat_version".equalsIgnoreCase(key)) {
            return McsScanEngine.getInstance().getDATVersion();
        }
        if ("com.zenrivio.vsm.mcs_version".equalsIgnoreCase(key)) {
            return McsScanEngine.getInstance().getEngineVersion();
        }
        return mEncSettings.getString(key, defaultValue);
    }

    /**
     * The encrypted store must exist before initDefaultValue, because the migration writes through
     * it; name also selects the plain preferences file that is checked for legacy values.
     */
    public PropertiesImpl(Context context, String name, StorageEncryptor encryptor) {
        mEncSettings = new EncryptedPreferencesSettings(context, name, encryptor);
        initDefaultValue(context, name);
    }

    private void checkContains(String key) {
        // A key passes if either store holds it. For example, KEY_AFFID passes only because
        // mSecurityData has it.
        if (!mEncSettings.contains(key) && !mSecurityData.containsKey(key)) {
            throw new IllegalArgumentException(ComposeUtils.concatThreeStrings("the given property ", key, " doesn't exist"));
        }
    }

    private void checkReadOnly(String key) {
    }

    @SuppressWarnings("deprecation")
    private void initDefaultValue(Context context, String name) {
        // A stored version of 0 means none was ever written. Any value other than VERSION opens
        // one transaction. A stored version above 10 matches no branch and only has the version
        // rewritten. For example, a stored 7 writes the cloud version, addthreat and history-days
        // keys, then version 10.
        int currentVersion = mEncSettings.getInt(KEY_VERSION, 0);

        if (currentVersion != VERSION) {
            SettingsStorage.Transaction tran = mEncSettings.transaction();
            if (currentVersion < 4) {
                // By default the source is the encrypted store itself, so for versions 1 to 3 the
                // existing values are kept and only missing keys take the given default.
                PreferencesSettings legacySettings = mEncSettings;
                // Without a stored version, migrate from the plain preferences if they were initialized
                if (currentVersion <= 0) {
                    // With no stored version, a plain preferences file of the same name that
                    // carries the initialized flag supplies its values, which are copied into the
                    // encrypted store.
                    PreferencesSettings plainSettings = new PreferencesSettings(context, name);
                    if (plainSettings.getBoolean(KEY_IS_INITIALIZED, false)) {
                        legacySettings = plainSettings;
                    }
                }

                // Each putX helper writes the source's current value, or the given default when
                // the source lacks the key.
                putBoolean(tran, KEY_REAL_TIME_SCAN_APP, false, legacySettings);
                putBoolean(tran, KEY_REAL_TIME_SCAN_MESSAGE, false, legacySettings);
                putBoolean(tran, KEY_REAL_TIME_SCAN_FILE, false, legacySettings);
                putString(tran, "com.zenrivio.vsm.unified_version", "", legacySettings);
                putString(tran, "com.zenrivio.vsm.mcs_version", "", legacySettings);
                putString(tran, "com.zenrivio.vsm.dat_version", "", legacySettings);
                putString(tran, KEY_MCS_PEG_NUMBER, "", legacySettings);
                putBoolean(tran, KEY_MCS_ALLOW_DAT_DOWNGRADE, false, legacySettings);
                putString(tran, KEY_MCS_INFECTION_SERVER_URL, null, legacySettings);
                putString(tran, KEY_MCS_INFECTION_SERVER_KEY, null, legacySettings);
                putBoolean(tran, "cloud.enhance_scan_api", true, legacySettings);
                putBoolean(tran, "mcs.enable_signature_telemetry", DEFAULT_ENABLE_SIGNATURE_TELEMETRY, legacySettings);
                // Default stored as a JSON string with a single watched path entry.
                putString(tran, "oas_file_scan_watch_path", "{\"values\":[{\"path\":\"/sdcard\",\"isWatched\":true}]}", legacySettings);
                putString(tran, "mcs.instance_id", "", legacySettings);
                putString(tran, KEY_GAID, "", legacySettings);
                putString(tran, KEY_ORIGIN_COUNTRY, "unknown", legacySettings);
                putString(tran, KEY_CLOUD_CLIENT_VERSION, "", legacySettings);
                putString(tran, KEY_CLOUD_CLIENT_COUNTRY_CODE, "", legacySettings);
                putBoolean(tran, "mcs.disable_autotelemetry", false, legacySettings);
                putInt(tran, "com.zenrivio.vsm.cloud.connect.timeout", 50, legacySettings);
                putInt(tran, "com.zenrivio.vsm.mcs.update.connect.timeout", 60, legacySettings);
                putInt(tran, "oas_file_scan_ss_interval", 3000, legacySettings);
                putInt(tran, "oas_file_scan_ss_threshold", 300, legacySettings);
                putInt(tran, KEY_GAID_OPT_OUT, 2, legacySettings);
                putInt(tran, "cloud.ttl_for_safe_app", DEFAULT_TTL_FOR_SAFE_APP, legacySettings);
                putInt(tran, "cloud.ttl_for_unknown_app", DEFAULT_TTL_FOR_UNKNOWN_APP, legacySettings);
                putBoolean(tran, "oas_file_scan", true, legacySettings);
                putBoolean(tran, "oas_app_preinstall", true, legacySettings);
                putBoolean(tran, "oas_package_scan", true, legacySettings);
                putBoolean(tran, "oas_message_scan", true, legacySettings);

                putInt(tran, KEY_REAL_TIME_SCAN_APP_STRATEGY, -1, legacySettings);
                putInt(tran, KEY_REAL_TIME_SCAN_MESSAGE_STRATEGY, 1, legacySettings);
                putInt(tran, KEY_REAL_TIME_SCAN_FILE_STRATEGY, 1, legacySettings);
                // Drops the initialized flag from the encrypted store; the plain file is not
                // modified.
                tran.remove(KEY_IS_INITIALIZED);

                // These are the same keys that the version-4 branch seeds, but here they go
                // through putX, so values already present in the source are kept.
                putInt(tran, "vsm.ca.lupopt", -1, legacySettings);
                putBoolean(tran, "vsm.ca.can.use", false, legacySettings);
                putBoolean(tran, "vsm.ca.force.use", false, legacySettings);
                putString(tran, "vsm.ca.ss.ur", "", legacySettings);
                putString(tran, "vsm.ca.ss.app.kk", "", legacySettings);
                putString(tran, "vsm.ca.ss.shared.kk", "", legacySettings);
                putString(tran, "vsm.ca.bt.ss.ur", "", legacySettings);
                putString(tran, "vsm.ca.bt.ss.app.kk", "", legacySettings);
                putString(tran, "vsm.ca.bt.ss.shared.kk", "", legacySettings);
                putBoolean(tran, "vsm.ca.bt.can.use", false, legacySettings);
                putBoolean(tran, "vsm.ca.bt.user.approval", false, legacySettings);
                putBoolean(tran, "vsm.insights", false, legacySettings);
                putInt(tran, "vsm.mobile.cloud.version", DEFAULT_MOBILE_CLOUD_VERSION, legacySettings);
                putBoolean(tran, "vsm.realtime.scan.addthreat", false, legacySettings);
                putInt(tran, "vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS, legacySettings);
            } else if (4 == currentVersion) {
                // From version 4 onward each branch writes fixed defaults directly, overwriting
                // any existing values for these keys. Each later branch is a shorter suffix of the
                // same list, matching the keys added after that version.
                tran.putInt("vsm.ca.lupopt", -1);
                tran.putBoolean("vsm.ca.can.use", false);
                tran.putBoolean("vsm.ca.force.use", false);
                tran.putString("vsm.ca.ss.ur", "");
                tran.putString("vsm.ca.ss.app.kk", "");
                tran.putString("vsm.ca.ss.shared.kk", "");
                tran.putString("vsm.ca.bt.ss.ur", "");
                tran.putString("vsm.ca.bt.ss.app.kk", "");
                tran.putString("vsm.ca.bt.ss.shared.kk", "");
                tran.putBoolean("vsm.ca.bt.can.use", false);
                tran.putBoolean("vsm.ca.bt.user.approval", false);
                tran.putBoolean("vsm.insights", false);
                tran.putInt("vsm.mobile.cloud.version", DEFAULT_MOBILE_CLOUD_VERSION);
                tran.putBoolean("vsm.realtime.scan.addthreat", false);
                tran.putInt("vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS);
            } else if (5 == currentVersion) {
                tran.putString("vsm.ca.bt.ss.ur", "");
                tran.putString("vsm.ca.bt.ss.app.kk", "");
                tran.putString("vsm.ca.bt.ss.shared.kk", "");
                tran.putBoolean("vsm.ca.bt.can.use", false);
                tran.putBoolean("vsm.ca.bt.user.approval", false);
                tran.putBoolean("vsm.insights", false);
                tran.putInt("vsm.mobile.cloud.version", DEFAULT_MOBILE_CLOUD_VERSION);
                tran.putBoolean("vsm.realtime.scan.addthreat", false);
                tran.putInt("vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS);
            } else if (6 == currentVersion) {
                tran.putBoolean("vsm.insights", false);
                tran.putInt("vsm.mobile.cloud.version", DEFAULT_MOBILE_CLOUD_VERSION);
                tran.putBoolean("vsm.realtime.scan.addthreat", false);
                tran.putInt("vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS);
            } else if (7 == currentVersion) {
                tran.putInt("vsm.mobile.cloud.version", DEFAULT_MOBILE_CLOUD_VERSION);
                tran.putBoolean("vsm.realtime.scan.addthreat", false);
                tran.putInt("vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS);
            } else if (8 == currentVersion) {
                tran.putBoolean("vsm.realtime.scan.addthreat", false);
                tran.putInt("vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS);
            } else if (9 == currentVersion) {
                tran.putInt("vsm.insight.history.in.days", DEFAULT_VSM_HISTORY_IN_DAYS);
            }
            // The version goes into the same transaction as the defaults, so once this commits,
            // the next construction skips the migration entirely.
            tran.putInt(KEY_VERSION, VERSION);
            tran.commit();
        }

        // VSM AFFID is the hard-coded "0"
        mSecurityData.put(KEY_AFFID, "0");

        mSecurityData.put(KEY_CLOUD_SERVER_URL, "");
        mSecurityData.put(KEY_CLOUD_SERVER_KEY, "");
        mSecurityData.put(KEY_CLOUD_SERVER_AUTH_KEY, "");
        mSecurityData.put(KEY_CLOUD_SERVER_API_VERSION, "");
        mSecurityData.put(KEY_CLOUD_SERVER_API_VERSION_VALUE, "");
        mSecurityData.put(KEY_CLOUD_SERVER_API_NAME, "");
        mSecurityData.put(KEY_CLOUD_SERVER_API_NAME_VALUE, "");
    }

    /**
     * Listeners run synchronously on the setter's thread, in registration order. They must not
     * register or unregister during the callback, because the list is iterated directly and its
     * iterator throws ConcurrentModificationException on change.
     */
    private void notifyObserver(String key, Object value) {
        final List<PropertyChangeListener2> observers = mObservers;
        for (final PropertyChangeListener2 observer : observers) {
            observer.onPropertyChanged(key, value);
        }
    }

    /**
     * These helpers carry an existing value from the legacy source into the transaction, or fall
     * back to defValue when that source lacks the key.
     */
    private void putBoolean(SettingsStorage.Transaction tran, String key, boolean defValue, PreferencesSettings legacy) {
        tran.putBoolean(key, legacy.getBoolean(key, defValue));
    }

    private void putInt(SettingsStorage.Transaction tran, String key, int defValue, PreferencesSettings legacy) {
        tran.putInt(key, legacy.getInt(key, defValue));
    }

    private void putString(SettingsStorage.Transaction tran, String key, String defValue, PreferencesSettings legacy) {
        tran.putString(key, legacy.getString(key, defValue));
    }

    /**
     * Unlike getString, this checks the in-memory map first, so it is the way to read keys such as
     * KEY_AFFID (always "0" after construction); other keys fall back to the encrypted store,
     * returning null if absent.
     */
    public String getInnerString(String key) {
        checkContains(key);
        if (mSecurityData.containsKey(key)) {
            return mSecurityData.get(key);
        }
        return mEncSettings.getString(key, null);
    }

    public void registerPropertyChangeListener(PropertyChangeListener2 observer) {
        final List<PropertyChangeListener2> observers = mObservers;
        // Uses equals, so registering the same listener twice leaves a single entry and it is
        // notified once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void setBoolean(String key, boolean value) {
        // Rejects unknown keys before any write, so setBoolean cannot create a new property.
        checkContains(key);
        checkReadOnly(key);

        // Committed before notifying, so a listener that reads the key back sees the new value.
        mEncSettings.transaction().putBoolean(key, value).commit();

        notifyObserver(key, value);
    }

    @Override
    public void setInt(String key, int value) {
        // No existence check here, so setInt can create a key that did not exist, and later reads
        // of it then pass checkContains. setLong behaves the same way.
        checkReadOnly(key);

        mEncSettings.transaction().putInt(key, value).commit();

        notifyObserver(key, value);
    }

    @Override
    public void setLong(String key, long value) {
        checkReadOnly(key);

        mEncSettings.transaction().putLong(key, value).commit();

        notifyObserver(key, value);
    }

    @Override
    public void setString(String key, String value) {
        checkReadOnly(key);

        // Keys held in mSecurityData are changed only in memory and never reach encrypted storage;
        // every other key is committed, even one that did not exist.
        if (mSecurityData.containsKey(key)) {
            mSecurityData.put(key, value);
        } else {
            mEncSettings.transaction().putString(key, value).commit();
        }

        // Listeners are notified for in-memory and persisted keys alike.
        notifyObserver(key, value);
    }

    public void unregisterPropertyChangeListener(PropertyChangeListener2 observer) {
        // Removal uses equals; an unregistered listener is a no-op.
        mObservers.remove(observer);
    }

    /**
     * value arrives boxed as Boolean, Integer, Long or String, matching the setter that fired it.
     */
    public interface PropertyChangeListener2 {
        void onPropertyChanged(String name, Object value);
    }
}
