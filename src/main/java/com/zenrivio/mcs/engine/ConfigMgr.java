/*
 * Process-wide settings store for schedule times, schedule interval and infection-report switches,
 * kept as strings in a private SharedPreferences file with a HashMap cache in front. Typed getters
 * read through getString and parse the text, falling back to the caller's default when the key is
 * absent or unparsable. Typed setters convert to text and go through set, which writes only on
 * change. Both cache paths are synchronized on the instance, so a cache lookup and the read or
 * write that follows it happen under one lock.
 */
package com.zenrivio.mcs.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class ConfigMgr {
    private static final String DB_NAME = "VSM_ScanEngine";
    static final String KEY_DEFAULT_SCHEDULE_TRIGGER_TIME_END = "default_send_time_end";
    static final String KEY_DEFAULT_SCHEDULE_TRIGGER_TIME_START = "default_send_time_start";
    public static final String KEY_ENABLE_INFECTION_REPORT = "infection_enabled";
    public static final String KEY_ENABLE_REPORT_WIFIONLY = "report_wifionly_enabled";
    public static final String KEY_IS_INFECTION_REPORT_SCHEDULE_MISSED = "sending_infect_report_missed";
    static final String KEY_SCHEDULE_INTERVAL = "send_interval";
    static final String KEY_SCHEDULE_TRIGGER_DAY = "send_day";
    static final String KEY_SCHEDULE_TRIGGER_TIME = "send_time";
    private static ConfigMgr sInstance;
    private static final String TAG = "ConfigMgr";
    /**
     * Holds every value read or written through this instance; a key absent here is looked up in
     * the preferences.
     */
    private HashMap<String, String> mCache;
    private Context mContext;
    private SharedPreferences mPreferences;

    private void set(String key, long value) {
        set(key, Long.toString(value));
    }

    private synchronized void set(String key, String value) {
        // A key not yet cached is always written, even if the preferences already hold the same
        // text; an equal cached value skips the write.
        String hashValue = this.mCache.get(key);
        if (hashValue == null || !hashValue.equals(value)) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            this.mPreferences.edit().putString(key, value).apply();
            this.mCache.put(key, value);
        }
    }

    private void set(String key, boolean value) {
        set(key, Boolean.toString(value));
    }

    private ConfigMgr(Context context) {
        this.mContext = context.getApplicationContext();
        this.mPreferences = context.getSharedPreferences(DB_NAME, 0);
        this.mCache = new HashMap<>();
    }

    /**
     * Only the exact strings "true" and "false" count; any other text, e.g. "1", yields
     * defaultValue.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        String data = getString(key, null);
        if (data == null) {
            return defaultValue;
        }
        if (Boolean.TRUE.toString().equals(data)) {
            return true;
        }
        if (Boolean.FALSE.toString().equals(data)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * A null context before the first creation returns null; the first non-null context creates
     * the instance, and later contexts are ignored.
     */
    public static synchronized ConfigMgr getInstance(Context context) {
        ConfigMgr configMgr;
        synchronized (ConfigMgr.class) {
            if (sInstance == null && context != null) {
                sInstance = new ConfigMgr(context);
            }
            configMgr = sInstance;
        }
        return configMgr;
    }

    /**
     * Missing or non-numeric text, e.g. "abc", yields defaultValue rather than an exception.
     */
    private long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Internal callers pass null as the default, so a missing key is removed from the cache and
     * queried again next time; a non-null default would be cached like a stored value.
     */
    private synchronized String getString(String key, String defaultValue) {
        String value = this.mCache.get(key);
        if (value == null) {
            value = this.mPreferences.getString(key, defaultValue);
            if (value != null) {
                this.mCache.put(key, value);
            } else {
                this.mCache.remove(key);
            }
        }
        return value;
    }

    public long getDefaultTriggerTimeEndTime(long defaultValue) {
        return getLong(KEY_DEFAULT_SCHEDULE_TRIGGER_TIME_END, defaultValue);
    }

    public long getDefaultTriggerTimeStartTime(long defaultValue) {
        return getLong(KEY_DEFAULT_SCHEDULE_TRIGGER_TIME_START, defaultValue);
    }

    /**
     * The stored long is narrowed to int, so values outside the int range wrap.
     */
    public int getScheduleInterval(long defaultValue) {
        return (int) getLong(KEY_SCHEDULE_INTERVAL, defaultValue);
    }

    public long getTriggerDay(long defaultValue) {
        return getLong(KEY_SCHEDULE_TRIGGER_DAY, defaultValue);
    }

    public long getTriggerTime(long defaultValue) {
        return getLong(KEY_SCHEDULE_TRIGGER_TIME, defaultValue);
    }

    public boolean isInfectionReportEnabled(boolean defaultValue) {
        return getBoolean(KEY_ENABLE_INFECTION_REPORT, defaultValue);
    }

    public boolean isInfectionReportMissed(boolean defaultValue) {
        return getBoolean(KEY_IS_INFECTION_REPORT_SCHEDULE_MISSED, defaultValue);
    }

    public boolean isReportOnlyByWifi(boolean defaultValue) {
        return getBoolean(KEY_ENABLE_REPORT_WIFIONLY, defaultValue);
    }

    public void setDefaultTiggerTimeEndTime(long value) {
        set(KEY_DEFAULT_SCHEDULE_TRIGGER_TIME_END, value);
    }

    public void setDefaultTiggerTimeStartTime(long value) {
        set(KEY_DEFAULT_SCHEDULE_TRIGGER_TIME_START, value);
    }

    /**
     * Stored as "true" or "false", the only texts getBoolean accepts.
     */
    public void setInfectionReportEnabled(boolean value) {
        set(KEY_ENABLE_INFECTION_REPORT, value);
    }

    public void setInfectionReportMissed(boolean value) {
        set(KEY_IS_INFECTION_REPORT_SCHEDULE_MISSED, value);
    }

    public void setReportOnlyByWifi(boolean value) {
        set(KEY_ENABLE_REPORT_WIFIONLY, value);
    }

    /**
     * The int widens to long and is stored as decimal text for getScheduleInterval to parse.
     */
    public void setScheduleInterval(int value) {
        set(KEY_SCHEDULE_INTERVAL, value);
    }

    public void setTriggerDay(long value) {
        set(KEY_SCHEDULE_TRIGGER_DAY, value);
    }

    public void setTriggerTime(long value) {
        set(KEY_SCHEDULE_TRIGGER_TIME, value);
    }
}
