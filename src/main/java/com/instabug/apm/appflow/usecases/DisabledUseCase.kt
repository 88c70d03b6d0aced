package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler

/**
 * Use case to handle disabled state of AppFlow feature, it clears the handler
 * when the AppFlow feature is disabled.
 *
 * @property handler The handler responsible for managing app flows.
 * */
internal class DisabledUseCase(
    private val handler: AppFlowHandler,
) : UseCase<Unit, Unit> {
    /**
     * Invokes the use case to clear the handler when AppFlow is disabled.
     *
     * @param input The input parameter, it is not used in this implementation.
     */
    override fun invoke(input: Unit) {
        // Every stored flow state in the handler is cleared, not just the active flows.
        handler.clear()
    }
}
