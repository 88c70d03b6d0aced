/*
 * Closed set of failure cases, where only Unknown carries a message and NotActive is a singleton.
 */
package com.telteno.sdk.fssdk

sealed class GetMonitoredInstantMessageProvidersError {
    data object NotActive : GetMonitoredInstantMessageProvidersError()

    data class Unknown(
        val message: String,
    ) : GetMonitoredInstantMessageProvidersError()
}
