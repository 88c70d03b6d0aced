/*
 * A closed set of failures for adding an instant-message provider to monitoring; only Unknown
 * carries a message.
 */
package com.telteno.sdk.fssdk

sealed class AddInstantMessageProviderToMonitorError {
    data object NotActive: AddInstantMessageProviderToMonitorError()
    data object UnsupportedProvider: AddInstantMessageProviderToMonitorError()
    data class Unknown(val message: String): AddInstantMessageProviderToMonitorError()
}
