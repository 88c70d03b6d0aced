/*
 * Failures for listing instant message providers; only Unknown carries a message.
 */
package com.telteno.sdk.fssdk

sealed class GetAvailableInstantMessageProvidersError {
    data class Unknown(val message: String) : GetAvailableInstantMessageProvidersError()
    data object NotActive : GetAvailableInstantMessageProvidersError()
}
