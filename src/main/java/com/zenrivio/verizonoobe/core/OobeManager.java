package com.zenrivio.verizonoobe.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The secure Wi-Fi (VPN) offer on the Wi-Fi alert screens: whether it is hidden on this device,
 * whether the user already has the secure Wi-Fi subscription, and the user's "don't ask again"
 * choice on the alerts.
 */
public class OobeManager {

    private static final String PREFS = "wifi_alert_oobe";
    private static final String KEY_REMEMBERED = "remember_choice";

    private final Context mContext;
    private final SharedPreferences mPrefs;

    public OobeManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The offer is hidden where the build does not let the user buy it. */
    public boolean isHidden() {
        return !DeviceUtils2.isVpnUpsellSupported(mContext);
    }

    /** The user has the secure Wi-Fi subscription. */
    public boolean isEnabled() {
        return StorageSettings.getInstance(mContext).isVpnSubscribed();
    }

    public void setRemembered(boolean remembered) {
        mPrefs.edit().putBoolean(KEY_REMEMBERED, remembered).apply();
    }

    public boolean isRemembered() {
        return mPrefs.getBoolean(KEY_REMEMBERED, false);
    }
}
