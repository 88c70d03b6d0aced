/*
 * Extends the framework's SDK builder settings (enabled flag, priority, config key) with the
 * AccessTokenProvider that the DWS manager is created with.
 */
package com.zenrivio.sdk.dws.builder.framework

import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.framework.builder.SdkBuilderConfig

class DWSBuilderConfig(enabled: Boolean, priority: Int, sdkConfigKey: String,
                       val accessTokenProvider: AccessTokenProvider) :
    SdkBuilderConfig(enabled, priority, sdkConfigKey)
