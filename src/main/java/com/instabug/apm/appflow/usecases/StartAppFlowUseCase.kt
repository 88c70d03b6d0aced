/*
 * Starts a named app flow, but only after the request passes the configuration checks, name
 * validation and name sanitization. For an accepted name, it first refreshes background flows
 * using the request's millisecond timestamp. It then asks the handler to end the flow under the
 * same name, logging only if that call reports true. Finally it starts the new flow with
 * microsecond timing and the current background state.
 */
package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.appflow.log.logForceAbandonedFlow
import com.instabug.apm.appflow.validate.isBoundModelValid
import com.instabug.apm.appflow.validate.sanitizeBoundModel
import com.instabug.apm.di.Provider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.TimeCaptureBoundModel
import com.instabug.apm.model.takeIfModelNotNull
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.sanitization.Validator
import com.instabug.library.core.eventbus.AppStateEvent

internal class StartAppFlowUseCase(
    private val handler: AppFlowHandler,
    private val logger: Logger,
    private val configurationsValidator: Validator<Unit>,
    private val flowNameValidator: Validator<String>,
    private val flowNameSanitizer: Sanitizer<String>,
    private val appStateProvider: Provider<AppStateEvent?>,
    private val refreshBackgroundFlowUseCase: UseCase<Long, Boolean>
) : UseCase<TimeCaptureBoundModel<String>, Unit> {

    override fun invoke(param: TimeCaptureBoundModel<String>) {
        // Each step yields null to stop the chain, so a failed configuration check or an invalid
        // name skips every handler call. Validation runs on the raw name, before the sanitizer
        // trims or shortens it.
        takeIf { validateConfigurations() }
            ?.let { param.takeIf { flowNameValidator.isBoundModelValid(it) } }
            ?.let { flowNameSanitizer.sanitizeBoundModel(it) }
            ?.takeIfModelNotNull()
            ?.let { nameModel ->
                refreshBackgroundFlowUseCase.invoke(nameModel.timeCapture.timeStampMillis)
                // force abandon the current active flow before starting a new one
                forceAbandonFlowAndLogIfActive(nameModel)
                // The Boolean? returned by the handler is dropped here, since invoke returns Unit.
                startNewAppFlow(nameModel)
            }
    }

    private fun startNewAppFlow(nameModel: TimeCaptureBoundModel<String>): Boolean? {
        // The flow gets the microsecond timestamp and microTime, while the refresh step in invoke
        // used the millisecond value of the same time capture.
        return handler.start(
            nameModel.model,
            nameModel.timeCapture.timeStampMicro,
            nameModel.timeCapture.microTime,
            appStateProvider.isBackground()
        )
    }

    // an unknown app state counts as background
    private fun Provider<AppStateEvent?>.isBackground(): Boolean = invoke().let {
        // Any other non-null event yields false, so the flow is started as not in background.
        it is AppStateEvent.BackgroundAppStateEvent || it == null
    }

    /**
     * Passes the fixed reason code 2. A null or false result from the handler stops the chain and
     * returns null without logging, and only true logs the name as force-abandoned.
     */
    private fun forceAbandonFlowAndLogIfActive(nameModel: TimeCaptureBoundModel<String>): Unit? {
        val model = nameModel.model
        return handler
            .endWithReason(model, 2)
            ?.takeIf { it }
            ?.let { model }
            ?.let {
                logForceAbandonedFlow(logger, it)
            }
    }

    private fun validateConfigurations(): Boolean =
        configurationsValidator.isValid(Unit)
}
