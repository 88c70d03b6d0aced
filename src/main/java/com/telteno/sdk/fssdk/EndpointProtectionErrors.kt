package com.telteno.sdk.fssdk

/**
 * Subclasses carry a message only where a text explanation is available.
 */
@Suppress("UNUSED")
sealed class EndpointProtectionErrors {
    /**
     * Error indicating that the required permissions are not granted.
     */
    data object PermissionsNotGranted : EndpointProtectionErrors()

    /**
     * Error indicating that requesting the delete permission failed.
     * @param message detailed error message from the exception, if any.
     */
    data class RequestDeletePermissionFailed(val message: String?) : EndpointProtectionErrors()

    /**
     * Error indicating that the package is not active.
     * @param message detailed error message about the error.
     */
    data class NotActive(val message: String) : EndpointProtectionErrors()
}
