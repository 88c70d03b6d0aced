package com.telteno.sdk.fssdk

/**
 * Sealed, so exhaustive `when` blocks must change whenever a subclass is added.
 */
sealed class ScanEngineErrors {
    data object ServiceStartRestricted: ScanEngineErrors()
    data object NotificationChannelMissing: ScanEngineErrors()
    data class RequiredResourceMissing(val message: String): ScanEngineErrors()
}
