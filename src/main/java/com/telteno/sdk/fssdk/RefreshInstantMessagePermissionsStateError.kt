/*
 * Failure cases for refreshing instant message permission state; only Unknown carries a message.
 */
package com.telteno.sdk.fssdk

sealed class RefreshInstantMessagePermissionsStateError {
    data class Unknown(val message: String): RefreshInstantMessagePermissionsStateError()
    data object PermissionsNotGranted: RefreshInstantMessagePermissionsStateError()
    data object NotActive: RefreshInstantMessagePermissionsStateError()
}
