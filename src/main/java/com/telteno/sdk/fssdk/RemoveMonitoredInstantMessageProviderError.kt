/*
 * Lists how removing a monitored instant message provider can fail; only the catch-all case
 * carries a message.
 */
package com.telteno.sdk.fssdk

sealed class RemoveMonitoredInstantMessageProviderError {
    data object NotActive: RemoveMonitoredInstantMessageProviderError()
    data object UnsupportedProvider: RemoveMonitoredInstantMessageProviderError()
    data class Unknown(val message: String): RemoveMonitoredInstantMessageProviderError()
}
