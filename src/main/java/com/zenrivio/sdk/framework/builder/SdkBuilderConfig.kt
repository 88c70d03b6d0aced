package com.zenrivio.sdk.framework.builder

/**
 * Settings of an SDK builder: whether the SDK is enabled, its initialization priority and the key
 * of its configuration.
 */
open class SdkBuilderConfig(val enabled: Boolean, val priority: Int, val sdkConfigKey: String)
