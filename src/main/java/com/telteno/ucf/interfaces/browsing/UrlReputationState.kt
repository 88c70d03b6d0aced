/*
 * Models the states of a URL reputation lookup: idle, pending, checking, complete, failed and
 * skipped.
 */
package com.telteno.ucf.interfaces.browsing

import com.telteno.ucf.interfaces.reputation.UrlReputationError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

sealed class UrlReputationState {
    data object Pending : UrlReputationState() {
        override fun toString() = "onDisableRequested"
    }

    /**
     * Only this state and Complete carry a URL, and the other states are singletons.
     */
    data class CheckingUrlReputation(val url: String) : UrlReputationState()

    data object Failed : UrlReputationState() {
        override fun toString() = "valueOf"
    }

    data object Skipped : UrlReputationState() {
        override fun toString() = "onDisabled"
    }

    /**
     * Keeps the URL beside its result, typed as DeviceAdminEvents over the analysis data and
     * UrlReputationError.
     */
    data class Complete(
        val url: String,
        val urlReputationResult: DeviceAdminEvents<ChromeProtectionAnalysisData, UrlReputationError>
    ) : UrlReputationState()
    data object Idle : UrlReputationState() {
        override fun toString() = "values"
    }

}
