package com.telteno.ucf.instantmessageprotection.api.model

/**
 * Messaging provider.
 * @property type Messaging provider type.
 */
public data class InstantMessageProvider(
    val type: InstantMessageProviderType,
)
