/*
 * Reads and writes data-monetization settings kept in the "datam.cfg" branding store, and serves
 * two keys from ConfigManager instead. Each static helper loads the store anew through
 * BrandingStoreLoader and casts it, so nothing is cached between calls. The "gaid" string is
 * returned only when getBoolean("gaid_allowed") holds. That check looks for the configured origin
 * country inside the allowed-country setting.
 */
package com.zenrivio.datareport;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.wsstorage.ConfigManager;

public class DataMonetizationSettings extends BrandingStore {
    private static final String PGB_FILE_NAME = "datam.cfg";

    public enum SwitchConfig {
        DISABLED,
        ENABLED
    }

    public enum MainscreenConfig {
        DISABLED,
        ENABLED
    }

    public enum NotificationConfig {
        DISABLED,
        IMPORTANT,
        CRITICAL
    }

    public enum WidgetConfig {
        DISABLED,
        GREEN,
        ORANGE
    }


    /**
     * Each of these is 0, because DISABLED is declared first in every enum.
     */
    public static final int SWITCH_DISABLED = SwitchConfig.DISABLED.ordinal();
    public static final int MAINSCREEN_DISABLED = MainscreenConfig.DISABLED.ordinal();
    public static final int NOTIFICATION_DISABLED = NotificationConfig.DISABLED.ordinal();
    public static final int WIDGET_DISABLED = WidgetConfig.DISABLED.ordinal();
    public static final Boolean DEFAULT_GAID_ALLOWED = false;


    public static int getInt(Context context, String key, int defaultValue) {
        BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).load(PGB_FILE_NAME);
        return store.getInt(key, defaultValue);
    }


    public static String getString(Context context, String key, String defaultValue) {
        BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).load(PGB_FILE_NAME);
        return store.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).load(PGB_FILE_NAME);
        store.edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).load(PGB_FILE_NAME);
        store.edit().putString(key, value).commit();
    }

    /**
     * "origin_country" always comes from ConfigManager and ignores defaultValue. When "gaid" is
     * not allowed, the caller's defaultValue is returned instead of the stored value.
     */
    @Override
    public String getString(String key, String defaultValue) {
        String value;
        switch (key) {
            case "origin_country":
                ConfigManager configManager = ConfigManager.getInstance(getContext());
                value = configManager.getConfigString(ConfigManager.Configuration.ORIGIN_COUNTRY);
                break;
            case "gaid":
                // the GAID is only handed out where the origin country allows it
                if (getBoolean("gaid_allowed", false)) {
                    value = super.getString(key, defaultValue);
                } else {
                    value = defaultValue;
                }
                break;
            default:
                value = super.getString(key, defaultValue);
                break;
        }
        return value;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value;
        switch (key) {
            // True only when the origin country is non-empty and appears, case-insensitively, as a
            // substring of the allowed-country setting. For example, origin "DE" with "at,de"
            // gives true. An empty origin gives false without reading the list.
            case "gaid_allowed":
                final ConfigManager configManager = ConfigManager.getInstance(getContext());
                final String ORIGIN_COUNTRY = configManager.getConfigString(ConfigManager.Configuration.ORIGIN_COUNTRY);
                if(!TextUtils.isEmpty(ORIGIN_COUNTRY)) {
                    value = configManager.getConfigString(ConfigManager.Configuration.IS_GAID_ALLOWED).toLowerCase().contains(ORIGIN_COUNTRY.toLowerCase());
                } else {
                    value = false;
                }
                break;
            default:
                value = super.getBoolean(key, defaultValue);
                break;
        }
        return value;
    }

    protected DataMonetizationSettings() {
        super((Context) null, null);
    }
}
