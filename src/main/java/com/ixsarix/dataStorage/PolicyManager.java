package com.ixsarix.dataStorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * The user's lock and find-device policy (alarm, location on lock or low battery, lock on SIM
 * removal or airplane mode, capture cam, lock message, failed attempts), kept in the same
 * preferences as {@link DataStorage} so both read the same values.
 */
public class PolicyManager {
    private static PolicyManager instance;

    private final Context context;
    private final SharedPreferences prefs;

    private PolicyManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences("ws_data_storage", Context.MODE_PRIVATE);
    }

    public static synchronized PolicyManager getInstance(Context context) {
        if (instance == null) {
            instance = new PolicyManager(context);
        }
        return instance;
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** A device policy set by an enterprise administrator takes the lock settings out of the user's hands. */
    public boolean isBlockedByEnterprise() {
        return prefs.getBoolean("blocked_by_enterprise", false);
    }

    /** The buddies' phone numbers. */
    public List<String> getBuddies() {
        return DataStorage.getInstance(context).getSmsRecipients();
    }

    public String getNickName() {
        return prefs.getString("nick_name", DataStorage.getInstance(context).getName());
    }

    public String getLockMessage() {
        return prefs.getString("lock_message", DataStorage.getInstance(context).getDefaultLockMessage());
    }

    public void setLockMessage(String message) {
        prefs.edit().putString("lock_message", message).apply();
    }

    /** Wrong PIN entries on the lock screen before the capture cam takes a picture. */
    public int getLockAttempts() {
        return prefs.getInt("lock_attempts", 3);
    }

    public void setLockAttempts(int attempts) {
        prefs.edit().putInt("lock_attempts", attempts).apply();
    }

    public boolean isAlarmEnabled() {
        return prefs.getBoolean("alarm_enabled", true);
    }

    public void setAlarmEnabled(boolean enabled) {
        put("alarm_enabled", enabled);
    }

    public boolean isAutoSendLocationEnabled() {
        return prefs.getBoolean("auto_send_location", false);
    }

    public void setAutoSendLocationEnabled(boolean enabled) {
        put("auto_send_location", enabled);
    }

    public boolean isLowBatteryLocationEnabled() {
        return prefs.getBoolean("loc_on_low_battery", true);
    }

    public void setLowBatteryLocationEnabled(boolean enabled) {
        put("loc_on_low_battery", enabled);
    }

    public boolean isAirplaneLockEnabled() {
        return prefs.getBoolean("airplane_lock_enabled", false);
    }

    public void setAirplaneLockEnabled(boolean enabled) {
        put("airplane_lock_enabled", enabled);
    }

    public boolean isCaptureCamEnabled() {
        return prefs.getBoolean("capture_cam_enabled", false);
    }

    public void setCaptureCamEnabled(boolean enabled) {
        put("capture_cam_enabled", enabled);
    }

    /** Lock when the SIM card is removed (the tamper lock). */
    public boolean isNoSimLockEnabled() {
        return prefs.getBoolean("tamper_lock_enabled", false);
    }

    public void setNoSimLockEnabled(boolean enabled) {
        put("tamper_lock_enabled", enabled);
    }

    /** The app was blocked by a policy pushed to the device. */
    boolean isAppBlocked() {
        return prefs.getBoolean("app_blocked", false);
    }
}
