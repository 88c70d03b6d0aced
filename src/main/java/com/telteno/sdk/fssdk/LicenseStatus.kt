package com.telteno.sdk.fssdk

/**
 * Represents the current status of a license.
 */
public sealed class LicenseStatus {
    /**
     * Indicates that the license has not yet been activated.
     */
    public data object NotActivated : LicenseStatus()

    /**
     * Indicates that the license is valid and currently active.
     */
    public data object Valid : LicenseStatus()

    /**
     * Indicates that the license has expired and is no longer valid.
     */
    public data object Expired : LicenseStatus()

    /**
     * Indicates that the license is invalid for some other reason.
     */
    public data object Invalid : LicenseStatus()
}
