/*
 * Wraps the shared SDK configuration for the Wi-Fi edition; both constructors only forward their
 * arguments to SDKCommonConfig and add no state or behaviour of their own.
 */
package com.zenrivio.sdk.wifi.builder;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.framework.config.SDKCommonConfig;

/**
 * <p>
 * WifiConfigs expose a means to configure the Wi-Fi SDK edition/package.
 */

public class WifiConfig extends SDKCommonConfig {

    public WifiConfig(boolean init, int logLevel, String propertyXMLFilePath) {
        super(init, logLevel, propertyXMLFilePath);
    }

    @Deprecated
    public WifiConfig(boolean init, int logLevel,
                      String propertyXMLFilePath, @NonNull String crypCodeString) {
        super(init, logLevel, propertyXMLFilePath, crypCodeString);
    }
}
