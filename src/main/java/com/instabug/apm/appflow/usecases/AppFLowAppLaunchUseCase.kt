package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler

/**
 * Use case to handle app launch event, it does the following:
 * - Drops dangling app flows
 *
 * @property handler The handler responsible for managing app flows.
 */
internal class AppFLowAppLaunchUseCase(
    private val handler: AppFlowHandler,
) : UseCase<Unit, Unit> {

    /**
     * This runs without checking the feature flag, so flows left over from a previous launch are
     * dropped even when the feature is disabled.
     */
    override fun invoke(input: Unit) {
        // Dangling flows are dropped regardless of whether the feature is enabled.
        handler.dropDanglingFlows()
    }
}
