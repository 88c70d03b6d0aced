package com.telteno.sdk.fssdk

/**
 * Sealed, so exhaustive `when` blocks must change whenever a subclass is added.
 */
sealed class ScanEngineErrors {
    data object ServiceStartRestricted: ScanEngineErrors()
    data object NotificationChannelMissing: ScanEngineErrors()
    /** The foreground notification that scanning needs has not been set. */
    data object NotificationNotConfigured: ScanEngineErrors()
    data class RequiredResourceMissing(val message: String): ScanEngineErrors()
}
