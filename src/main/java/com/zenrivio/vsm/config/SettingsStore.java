package com.zenrivio.vsm.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The security scan settings, kept in the app's shared preferences. A value is addressed by a
 * section ("SETTINGS", "APP", "SCAN", ...) and a key; listeners hear of every value written.
 */
public class SettingsStore {

    /** Told of each written value: its key (without the section) and its new value. */
    public interface ConfigChangeListener {
        void onConfigChanged(String key, String value);
    }

    /**
     * A scan ("Oss" keys) or update ("Osu" keys) schedule: whether it runs (Switch), how often
     * (Interval), on which day (TriggerDate) and when (TriggerTime, seconds since midnight).
     */
    public static class Schedule {
        public boolean enabled = true;
        public int interval = 2;
        public int day = 1;
        /** Seconds since midnight. */
        public int time = 0;
    }

    /**
     * What an on-demand scan covers, from the scan settings: apps (PackageScan), files, the scan
     * path row (OdsScanPathIndex, 0 = whole device) with the chosen folders, archives
     * (OdsScanCompress) and whether it runs without its progress screen.
     */
    public static class ScanConfig {
        public boolean scanApps = true;
        public boolean scanFiles = true;
        public int scanScope = 0;
        public String[] scanPaths = null;
        public boolean scanCompressed = true;
        public boolean scanSilently = false;
    }

    /** The on-demand scan type ("SETTINGS"/"OdsType"): 0 quick, 1 full, 2 custom, 3 files only. */
    public static class ScanSettings {
        public int scanType = 0;
        /** Whether messages are scanned ("SETTINGS"/"MessageScan"). */
        public boolean smsScanEnabled = true;
    }

    private static final String PREFS_NAME = "vsm_settings";
    private static SettingsStore instance = null;

    private final SharedPreferences prefs;
    private final List<ConfigChangeListener> listeners = new ArrayList<ConfigChangeListener>();

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    private static String name(String section, String key) {
        return section + "/" + key;
    }

    public String getValue(String section, String key) {
        return prefs.getString(name(section, key), null);
    }

    public String getString(String section, String key) {
        return getValue(section, key);
    }

    public boolean getBoolean(String section, String key, boolean defValue) {
        String value = getValue(section, key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String section, String key, int defValue) {
        String value = getValue(section, key);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String section, String key, long defValue) {
        String value = getValue(section, key);
        if (value == null) {
            return defValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void setValue(String section, String key, String value) {
        if (value == null) {
            prefs.edit().remove(name(section, key)).apply();
        } else {
            prefs.edit().putString(name(section, key), value).apply();
        }
        notifyChanged(key, value);
    }

    public void setString(String section, String key, String value) {
        setValue(section, key, value);
    }

    public void putString(String section, String key, String value) {
        setValue(section, key, value);
    }

    /** Whether the settings are locked against change by the user ("APP"/"SettingsReadOnly"). */
    /**
     * The automatic protection state: 0 when real-time scan, scheduled scan and scheduled update
     * are all on, 2 when all are off, 1 (limited) otherwise.
     */
    public int getAutoState() {
        int on = 0;
        if (getBoolean("SETTINGS", "OasSwitch", true)) on++;
        if (getBoolean("SETTINGS", "OssSwitch", true)) on++;
        if (getBoolean("SETTINGS", "OsuSwitch", true)) on++;
        return on == 3 ? 0 : (on == 0 ? 2 : 1);
    }

    public boolean isSettingsReadOnly() {
        return getBoolean("APP", "SettingsReadOnly", false);
    }

    /** Update source, target, scope and options the user or policy set ("UPDATE" section); null if unset. */
    public String getUpdateSource() {
        return getValue("UPDATE", "Source");
    }

    public String getUpdateTarget() {
        return getValue("UPDATE", "Target");
    }

    public String getUpdateScope() {
        return getValue("UPDATE", "Scope");
    }

    public String getUpdateOptions() {
        return getValue("UPDATE", "Options");
    }

    /** A new scan config read from the scan settings (changes to it are not stored). */
    public ScanConfig getScanConfig() {
        ScanConfig config = new ScanConfig();
        config.scanApps = getBoolean("SETTINGS", "PackageScan", true);
        config.scanScope = getInt("SETTINGS", "OdsScanPathIndex", 0);
        String path = getValue("SETTINGS", "OdsScanPathReal");
        if (config.scanScope != 0 && path != null && path.length() > 0) {
            config.scanPaths = new String[] {path};
        }
        config.scanCompressed = getBoolean("SETTINGS", "OdsScanCompress", true);
        return config;
    }

    public Schedule getScanSchedule() {
        return readSchedule("Oss");
    }

    public void setScanSchedule(Schedule schedule) {
        writeSchedule("Oss", schedule);
    }

    public Schedule getUpdateSchedule() {
        return readSchedule("Osu");
    }

    public void setUpdateSchedule(Schedule schedule) {
        writeSchedule("Osu", schedule);
    }

    private Schedule readSchedule(String prefix) {
        Schedule schedule = new Schedule();
        schedule.enabled = getBoolean("SETTINGS", prefix + "Switch", true);
        schedule.interval = getInt("SETTINGS", prefix + "Interval", schedule.interval);
        schedule.day = getInt("SETTINGS", prefix + "TriggerDate", schedule.day);
        schedule.time = getInt("SETTINGS", prefix + "TriggerTime", schedule.time);
        return schedule;
    }

    private void writeSchedule(String prefix, Schedule schedule) {
        setValue("SETTINGS", prefix + "Interval", Integer.toString(schedule.interval));
        setValue("SETTINGS", prefix + "TriggerDate", Integer.toString(schedule.day));
        setValue("SETTINGS", prefix + "TriggerTime", Integer.toString(schedule.time));
    }

    public void registerListener(ConfigChangeListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(ConfigChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void notifyChanged(String key, String value) {
        List<ConfigChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<ConfigChangeListener>(listeners);
        }
        for (ConfigChangeListener listener : copy) {
            listener.onConfigChanged(key, value);
        }
        ConfigDefaults.notifyScanSettingsChanged();
    }

    public ScanSettings getScanSettings() {
        ScanSettings settings = new ScanSettings();
        settings.scanType = getInt("SETTINGS", "OdsType", 0);
        settings.smsScanEnabled = getBoolean("SETTINGS", "MessageScan", true);
        return settings;
    }

    /** Sets the on-demand scan type; onApplied (may be null) runs once it is stored. */
    public void applyScanType(int type, Runnable onApplied) {
        setValue("SETTINGS", "OdsType", Integer.toString(type));
        if (onApplied != null) {
            onApplied.run();
        }
    }

    /** Removes every stored setting (the user's data is cleared); getters give their defaults again. */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /** Whether screens hide their link to the security settings: so while the settings are locked. */
    public boolean isSettingsLinkHidden() {
        return isSettingsReadOnly();
    }
}
