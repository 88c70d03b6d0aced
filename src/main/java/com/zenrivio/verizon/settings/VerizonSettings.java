package com.zenrivio.verizon.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the carrier build's setup and upgrade steps, in shared preferences.
 */
public final class VerizonSettings {

    private static final String PREFS_NAME = "verizon_settings";
    private static VerizonSettings instance;

    private final SharedPreferences prefs;

    private VerizonSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized VerizonSettings getInstance(Context context) {
        if (instance == null) {
            instance = new VerizonSettings(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isFirstRunSetupDone() {
        return prefs.getBoolean("first_run_setup_done", false);
    }

    public void markFirstRunSetupDone() {
        prefs.edit().putBoolean("first_run_setup_done", true).apply();
    }

    public void setPhonePermissionGranted(boolean granted) {
        prefs.edit().putBoolean("phone_permission_granted", granted).apply();
    }

    public void setIdtpUpgradeTriggered(boolean value) {
        prefs.edit().putBoolean("idtp_upgrade_triggered", value).apply();
    }

    public void setIdtpUpgradeInProgress(boolean value) {
        prefs.edit().putBoolean("idtp_upgrade_in_progress", value).apply();
    }

    public void setIdtpUpgradeFromTile(boolean value) {
        prefs.edit().putBoolean("idtp_upgrade_from_tile", value).apply();
    }
}
