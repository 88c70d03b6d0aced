package com.zenrivio.sdk.dwm.builder

import com.zenrivio.sdk.framework.config.SDKCommonConfig

/**
 * DWM SDK configuration details.
 *
 * @param isConfigFileEncrypted true if Raw config file is encrypted, else false.
 * @param configFileRawId Resource ID of the SDK Configuration.
 * @param sdkConfigKey Key for decrypting Encrypted Configuration.
 */

class DwmConfig constructor(
    isConfigFileEncrypted: Boolean,
    configFileRawId: Int,
    sdkConfigKey: String?
) : SDKCommonConfig(isConfigFileEncrypted,configFileRawId,sdkConfigKey)
