package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.internal.action.Action

/**
 * Implementation of the use case for disabling the feature.
 *
 * @property monitoring Monitoring.
 */
internal class DisableFeatureAction(
    private val monitoring: IdentityMonitoringImpl,
) : () -> Unit {

    /**
     * Invoking the action as a function is the same as calling disableFeature, so it can be passed
     * wherever a plain callback is expected.
     */
    override fun invoke() = disableFeature()

    /** Disable the feature. */
    fun disableFeature() {
        // Disabling goes through the view model's dispatch rather than changing state here
        // directly.
        monitoring
            .viewModel
            .dispatch(Action.Disable())
    }
}
