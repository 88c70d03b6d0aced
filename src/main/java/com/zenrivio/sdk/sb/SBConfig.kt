package com.zenrivio.sdk.sb

import androidx.annotation.Keep

import com.zenrivio.sb.core.SBConfigurations

/**
 * Both URLs are var, so they can be reassigned after the config is handed over.
 */
@Keep
class SBConfig(
    override var ipv4Url: String,
    override var ipv6Url: String
) : SBConfigurations
