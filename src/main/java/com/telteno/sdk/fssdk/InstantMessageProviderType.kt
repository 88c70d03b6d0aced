package com.telteno.sdk.fssdk

/**
 * A sealed class that lists all supported instant message provider types to monitor.
 */
sealed class InstantMessageProviderType private constructor() {
    /**
     * A provider to monitor incoming messages to Google Messages.
     */
    data object GoogleMessages : InstantMessageProviderType()

    /**
     * A provider to monitor incoming messages to WhatsApp.
     */
    data object WhatsApp : InstantMessageProviderType()
}
