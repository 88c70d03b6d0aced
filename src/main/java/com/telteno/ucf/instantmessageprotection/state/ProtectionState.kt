package com.telteno.ucf.instantmessageprotection.state

/**
 * State of instant message protection as the manager reports it.
 */
enum class ProtectionState {
    /** Protection is off. */
    NOT_AVAILABLE,

    /** Protection was switched on and its requirements are being checked. */
    PROVISIONED,

    ACTIVE,

    /** All requirements are met but the notification service is not connected. */
    DISABLED,

    MISSING_PERMISSIONS,

    /** No notification listener service of the SDK is declared in the manifest. */
    MISSING_SERVICE_DECLARATION,
}
