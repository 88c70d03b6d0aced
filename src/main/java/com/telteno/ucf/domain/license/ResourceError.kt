/*
 * Internal sealed set of resource error cases: three fixed markers and one case carrying a
 * message.
 */
package com.telteno.ucf.domain.license

internal sealed class ResourceError {

    data object Receiver: ResourceError() {
        /**
         * Each marker's toString returns a fixed label rather than its object name.
         */
        override fun toString() = "OnDeviceAdminActionReceiver"
    }

    data object DisableRequested: ResourceError() {
        override fun toString() = "onDisableRequested"
    }

    data object Values: ResourceError() {
        override fun toString() = "values"
    }

    data class ExpectedResourceMissing(val message: String): ResourceError()
}
