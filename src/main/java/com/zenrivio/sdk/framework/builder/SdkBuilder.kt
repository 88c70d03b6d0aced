package com.zenrivio.sdk.framework.builder

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.framework.core.SDKBuilder

/**
 * Base of the SDK builders registered with the SDK builder manager; [init] runs once when the
 * framework initializes.
 */
abstract class SdkBuilder : SDKBuilder {

    /**
     * Checks the builder's configuration: true when one is given, the SDK is enabled and it names
     * a configuration key.
     */
    protected fun loadConfig(context: Context, config: SdkBuilderConfig?): Boolean {
        if (config == null) {
            McLog.w(TAG, "loadConfig() no configuration for ${context.packageName}")
            return false
        }
        if (!config.enabled || config.sdkConfigKey.isBlank()) {
            McLog.d(TAG, "loadConfig() enabled=${config.enabled}, key=${config.sdkConfigKey}")
            return false
        }
        return true
    }

    private companion object {
        private const val TAG = "SdkBuilder"
    }
}
