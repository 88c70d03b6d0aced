package com.zenrivio.sdk.wifi.config;

import android.content.Context;

import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

/**
 * Whether the Wi-Fi feature is on for this installation.
 */
public final class WifiSdkConfig {

    private static volatile WifiSdkConfig sInstance;

    private final Context mContext;

    private WifiSdkConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WifiSdkConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiSdkConfig.class) {
                if (sInstance == null) {
                    sInstance = new WifiSdkConfig(context);
                }
            }
        }
        return sInstance;
    }

    /** On once the Wi-Fi SDK has been initialized with its configuration. */
    public boolean isFeatureEnabled() {
        WifiConfigUtil.getInstance(mContext);
        return Boolean.TRUE.equals(WifiConfigUtil.IS_NEW_SDK_INIT);
    }
}
