/*
 * Closed set of failures that refreshPermissionsState can report as its SdkResult error.
 */
package com.telteno.sdk.fssdk

sealed class MessageProtectionRefreshPermissionsError {
    data object PermissionsNotGranted : MessageProtectionRefreshPermissionsError()
    data class NotActive(val message: String) : MessageProtectionRefreshPermissionsError()
}
