/*
 * Carries the SDK settings that SDKCommonConfig takes, plus a product name and version, with an
 * optional region. The shorter constructors chain to the longer ones with an empty product name
 * and a fixed default version string.
 */
package com.zenrivio.sdk.wp.core.storage;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.zenrivio.sdk.framework.config.SDKCommonConfig;

@Keep
public class SAConfig extends SDKCommonConfig {
    private final String mProductName;
    private final String mProductVersion;

    public SAConfig(boolean sdkStatusEnabled, int cloudEnv, String cspAppKey) {
       // The product name stays empty here, and SaLicense.updateProductInfoForNewFlow skips empty
       // values, so no name is written from this form.
       this (sdkStatusEnabled, cloudEnv, cspAppKey, "", "3.0.0.56");
    }

    public SAConfig(boolean sdkStatusEnabled, int cloudEnv, String cspAppKey, @NonNull String region) {
        this (sdkStatusEnabled, cloudEnv, cspAppKey, "", "3.0.0.56", region);
    }

    public SAConfig(boolean sdkStatusEnabled, int cloudEnv, String cspAppKey,
                    @NonNull String productName, @NonNull String productVersion) {
        super(sdkStatusEnabled, cloudEnv, cspAppKey);
        mProductName = productName;
        mProductVersion = productVersion;
    }

    public SAConfig(boolean sdkStatusEnabled, int cloudEnv, String cspAppKey,
                    @NonNull String productName, @NonNull String productVersion, @NonNull String region) {
        super(sdkStatusEnabled, cloudEnv, cspAppKey, region);
        mProductName = productName;
        mProductVersion = productVersion;
    }

    @NonNull
    public String getProductName() {
        return mProductName;
    }

    @NonNull
    public String getProductVersion() {
        return mProductVersion;
    }
}
