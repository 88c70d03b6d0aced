/*
 * Contract for an SDK whose configuration is set up from an SDKCommonConfig, reports success or
 * failure through SdkInitializerCallback, and can be updated later from a Bundle.
 */
package com.zenrivio.sdk.framework.core;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.zenrivio.sdk.framework.config.SDKCommonConfig;

@Keep
public interface SdkBase {

    void initializeConfig(SDKCommonConfig sdkCommonConfig, SdkInitializerCallback sdkInitializerCallback);

    boolean isConfigInitialized();

    void updateConfig(Bundle bundle);
}
