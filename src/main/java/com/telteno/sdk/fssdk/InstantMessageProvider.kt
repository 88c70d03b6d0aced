package com.telteno.sdk.fssdk

/**
 * An instant message provider.
 */
data class InstantMessageProvider internal constructor(val type: InstantMessageProviderType)
