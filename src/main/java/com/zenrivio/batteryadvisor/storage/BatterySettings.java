package com.zenrivio.batteryadvisor.storage;

import android.content.Context;

/**
 * Reads the battery advisor's configuration from the "ba.cfg" store that the settings screens
 * write through {@link BaStorageAgent}.
 */
public final class BatterySettings {

    public static final String STORE = BaSettingsStorage.NAME;

    private static final String KEY_AUTO_EXTEND = "auto_extend";
    private static final String KEY_AUTO_EXTEND_THRESHOLD = "auto_extend_threshold";
    private static final String KEY_SYNC_DATA_THRESHOLD = "sync_data_threshold";
    private static final String KEY_INTERVAL_MINUTES = "interval_minutes";
    private static final String KEY_LOW_BATTERY_THRESHOLD = "low_battery_threshold";
    private static final String KEY_REMAIN_TIME_THRESHOLD = "remain_time_threshold";

    private static final int DEFAULT_AUTO_EXTEND_THRESHOLD = 20;
    private static final int DEFAULT_INTERVAL_MINUTES = 15;
    private static final int DEFAULT_LOW_BATTERY_THRESHOLD = 15;
    private static final long DEFAULT_REMAIN_TIME_THRESHOLD = 60 * 60 * 1000L;

    private BatterySettings() {
    }

    /** Minutes between two runs of the data schedule. */
    public static int getIntervalMinutes(Context context) {
        return BaStorageAgent.getInt(context, STORE, KEY_INTERVAL_MINUTES, DEFAULT_INTERVAL_MINUTES);
    }

    /** Minutes of sync data; Integer.MAX_VALUE (the default) means no limit. */
    public static int getSyncDataThreshold(Context context) {
        return BaStorageAgent.getInt(context, STORE, KEY_SYNC_DATA_THRESHOLD, Integer.MAX_VALUE);
    }

    public static boolean getAutoExtend(Context context) {
        return BaStorageAgent.getBoolean(context, STORE, KEY_AUTO_EXTEND, false);
    }

    public static boolean isAutoExtendEnabled(Context context) {
        return getAutoExtend(context);
    }

    public static void setAutoExtendEnabled(Context context, boolean enabled) {
        BaStorageAgent.putBoolean(context, STORE, KEY_AUTO_EXTEND, enabled);
    }

    /** The time of the last battery extend of the given kind (its key), 0 when there was none. */
    public static long getLastExtend(Context context, String key) {
        return BaStorageAgent.getLong(context, STORE, key);
    }

    /** Battery percentage under which auto extend starts. */
    public static int getAutoExtendThreshold(Context context) {
        return BaStorageAgent.getInt(context, STORE, KEY_AUTO_EXTEND_THRESHOLD, DEFAULT_AUTO_EXTEND_THRESHOLD);
    }

    /** Battery percentage at or under which the screens ask to charge. */
    public static int getLowBatteryThreshold(Context context) {
        return BaStorageAgent.getInt(context, STORE, KEY_LOW_BATTERY_THRESHOLD, DEFAULT_LOW_BATTERY_THRESHOLD);
    }

    /** Remaining battery time in milliseconds under which the assistant reminds to optimize. */
    public static long getRemainTimeThreshold(Context context) {
        return new BaSettingsStorage(context).getLong(KEY_REMAIN_TIME_THRESHOLD, DEFAULT_REMAIN_TIME_THRESHOLD);
    }

    /**
     * Battery percentage from which, while charging, the settings changed by an extend are given
     * back ("min_level"; by default the auto extend threshold).
     */
    public static int getMinLevel(Context context) {
        return BaStorageAgent.getInt(context, STORE, "min_level", getAutoExtendThreshold(context));
    }

    public static void putLong(Context context, String key, long value) {
        BaStorageAgent.putLong(context, STORE, key, value);
    }
}
