/*
 * Loads the Wi-Fi configuration at SDK start-up. The constructor hands the config's cipher helper
 * to the ConfigRawAttributesLoader parent, and init loads the config against the context, failing
 * fast if loading reports false.
 */
package com.zenrivio.sdk.wifi.builder;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader;
import com.zenrivio.sdk.framework.core.SDKBuilder;

public class WifiSdkBuilder extends ConfigRawAttributesLoader implements SDKBuilder {

    private final Context context;
    private final WifiConfig wifiConfig;

    public WifiSdkBuilder(Context context, WifiConfig wifiConfig) {
        super(wifiConfig.getCipherUtil());
        this.context = context;
        this.wifiConfig = wifiConfig;
    }

    @Override
    public void init() {
        boolean isConfigLoaded = loadConfig(context, wifiConfig);
        McLog.INSTANCE.d(WifiSdkBuilder.class.getName(), "init() isConfigLoaded : " + isConfigLoaded);
        // Throwing here stops initialisation instead of leaving the SDK running without its
        // configuration.
        if (!isConfigLoaded) {
            throw new IllegalArgumentException("SA Config initialization failed.");
        }
    }
}
