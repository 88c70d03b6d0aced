package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.appflow.log.logFlowNotEndedNoMatchingActiveFlow
import com.instabug.apm.appflow.validate.isBoundModelValid
import com.instabug.apm.appflow.validate.sanitizeBoundModel
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.TimeCaptureBoundModel
import com.instabug.apm.model.takeIfModelNotNull
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.sanitization.Validator

/**
 * Use case for ending an application flow.
 *
 * This use case determines if an application flow should be ended based on the provided input parameters.
 * It checks the validity of the flow name, time capture, and configurations and ends the flow accordingly.
 *
 * @param handler The handler for app flow operations.
 * @param logger The logger for logging internal events.
 * @param configurationsValidator The validator for configurations.
 * @param flowNameValidator The validator for flow names.
 * @param flowNameSanitizer The sanitizer for flow names.
 * @param refreshBackgroundFlowUseCase The use case for refreshing background flows.
 */
internal class EndAppFlowUseCase(
    private val handler: AppFlowHandler,
    private val logger: Logger,
    private val configurationsValidator: Validator<Unit>,
    private val flowNameValidator: Validator<String>,
    private val flowNameSanitizer: Sanitizer<String>,
    private val refreshBackgroundFlowUseCase: UseCase<Long, Boolean?>
) : UseCase<TimeCaptureBoundModel<String>, Unit> {

    /**
     * Invokes the use case to end an application flow.
     *
     * @param input The input parameters containing the flow name and time capture.
     */
    override fun invoke(input: TimeCaptureBoundModel<String>) {
        // Each step returns null to stop the chain. The order is configuration check, name
        // validation, sanitizing, null-name check, then the background refresh.
        validateConfigurations().takeIf { it }
            ?.let { input.takeIf { isBoundModelValid(flowNameValidator, it) } }
            ?.let { sanitizeBoundModel(flowNameSanitizer, it) }
            ?.takeIfModelNotNull()
            ?.takeIf { !passedAbandonmentThreshold(it, input.model) }
            ?.let {
                // A null result from the handler is neither success nor failure, so nothing is
                // logged for it.
                val flowEndedSuccessfully = endAppFlow(it)

                // flowEndedSuccessfully is false when no active flow matched the provided name.
                if (flowEndedSuccessfully == false) {
                    // The original unsanitized name is logged so the message matches what the
                    // caller passed.
                    logNoFlowFoundWithTheProvidedName(input.model)
                }
            }
    }

    /**
     * Ends an application flow.
     *
     * @param nameModel The flow name model.
     *
     * @return True if the flow was ended successfully, false otherwise.
     */
    private fun endAppFlow(nameModel: TimeCaptureBoundModel<String>): Boolean? =
        handler.end(
            name = nameModel.model,
            endTime = nameModel.timeCapture.microTime
        )

    /**
     * Logs a warning when no flow is found with the provided name.
     *
     * @param name The flow name.
     */
    private fun logNoFlowFoundWithTheProvidedName(name: String?) =
        name?.let { logFlowNotEndedNoMatchingActiveFlow(logger, it) }

    /**
     * Checks if the flow has passed the abandonment threshold and refreshes the state of currently active flows.
     *
     * @param timeBoundModel The flow name model.
     * @return True if the flow should be abandoned, false otherwise.
     */
    private fun passedAbandonmentThreshold(
        timeBoundModel: TimeCaptureBoundModel<String>,
        originalName: String? // This parameter is used to log the original flow name in case of error
    ) = (refreshBackgroundFlowUseCase(timeBoundModel.timeCapture.timeStampMillis) == true).also {
        // This check can end active flows as a side effect. If it did, the requested flow counts
        // as not found and is logged, and the flow is not ended again.
        if (it) logNoFlowFoundWithTheProvidedName(originalName)
    }

    /**
     * Validates the configurations.
     *
     * @return True if the configurations are valid, false otherwise.
     */
    private fun validateConfigurations(): Boolean = configurationsValidator.isValid(Unit)
}
