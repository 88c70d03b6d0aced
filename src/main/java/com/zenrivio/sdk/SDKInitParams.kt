package com.zenrivio.sdk

import java.util.Locale

/**
 * Initialization parameters for the SDK
 */
data class SDKInitParams(val token: String?, val countryCode: String, val cultureCode: Locale)
