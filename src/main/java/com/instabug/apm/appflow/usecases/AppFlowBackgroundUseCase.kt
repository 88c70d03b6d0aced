package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.handler.AppFlowHandler

/**
 * Use case for handling the app moving to the background.
 *
 * If the feature is enabled, it updates the active flows state to reflect that the app
 * has moved to the background.
 *
 * @property handler The handler responsible for managing app flows.
 * @property configurationProvider The configuration provider to check if the feature is enabled.
 */
internal class AppFlowBackgroundUseCase(
    private val handler: AppFlowHandler,
    private val configurationProvider: AppFlowConfigurationProvider
) : UseCase<Unit, Unit> {

    /**
     * When the feature is disabled nothing happens, and active flows keep their current end reason
     * and background state.
     */
    override fun invoke(input: Unit) {
        handler.takeIf { configurationProvider.enabled }
            ?.setActiveFlowsEndReason(1, isBackground = true)
    }
}
