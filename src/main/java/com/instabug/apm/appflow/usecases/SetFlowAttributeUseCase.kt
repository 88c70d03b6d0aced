package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.appflow.log.logAttributeWasNotAddedNoMatchingActiveFlow
import com.instabug.apm.appflow.log.logAttributesExceededMaxAllowedCount
import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.TimeCaptureBoundModel
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.sanitization.Validator

/**
 * Use case for setting an attribute on an application flow.
 * 
 * @property handler The handler responsible for managing app flows.
 * @property logger The logger used for logging internal events.
 * @property configurationsValidator Validator for checking feature configurations.
 * @property attributeValidator Validator for checking attribute validity.
 * @property attributeSanitizer Sanitizer for cleaning attribute data.
 * @property appFlowConfigurations Provider for app flow configuration settings.
 * @property refreshBackgroundFlowUseCase Use case for refreshing background flow state.
 */
internal class SetFlowAttributeUseCase(
    private val handler: AppFlowHandler,
    private val logger: Logger,
    private val configurationsValidator: Validator<Unit>,
    private val attributeValidator: Validator<AppFlowAttribute>,
    private val attributeSanitizer: Sanitizer<AppFlowAttribute>,
    private val appFlowConfigurations: AppFlowConfigurationProvider,
    private val refreshBackgroundFlowUseCase: UseCase<Long, Boolean?>
) : UseCase<TimeCaptureBoundModel<AppFlowAttribute>, Unit> {

    /**
     * Executes the attribute setting process.
     * 
     * This method:
     * 1. Validates the feature configurations
     * 2. Validates the attribute
     * 3. Sanitizes the attribute data
     * 4. Processes the attribute for storage
     * 
     * @param input The timestamped attribute to be set.
     */
    override fun invoke(input: TimeCaptureBoundModel<AppFlowAttribute>) {
        // The sanitizer gets the raw model, and the pair keeps the original for logging next to
        // the sanitized copy. The abandonment check can end background flows, and if it does the
        // attribute is dropped.
        configurationsValidator.isValid(Unit).takeIf { it }
            ?.let { input.takeIf { attributeValidator.isValid(input.model) } }
            ?.let { sanitizedAttribute -> attributeSanitizer.sanitize(input.model)?.let { Pair(input.model, it) } }
            ?.let { it.takeIf { !passedAbandonmentThreshold(input) } }
            ?.let { handleAttribute(it.first, it.second) }
    }

    /**
     * Adds an attribute to the flow handler.
     * 
     * @param originalFlowName Original name of the flow (for error logging).
     * @param flowName Name of the flow to add the attribute to.
     * @param key Key of the attribute.
     * @param value Value of the attribute.
     */
    private fun addAttribute(
        originalFlowName: String?,
        flowName: String,
        key: String,
        value: String
    ) {
        // Only an explicit false is logged; a null result is ignored.
        val attributeAddedSuccessfully = handler.addAttribute(flowName, key, value)
        // The original flow name is logged rather than the sanitized one.
        if (attributeAddedSuccessfully == false) {
            logNoMatchingActiveFlow(originalFlowName)
        }
    }

    /**
     * Updates the value of an attribute on an application flow; if it was not updated,
     * validates the number of attributes and adds the attribute.
     *
     * @param flowName The name of the flow to add or update the attribute.
     * @param key attribute key name.
     * @param value attribute value.
     * @param originalAttribute attribute to be added or updated.
     * @return optional Integer.
     */
    private fun addOrUpdateAttribute(
        flowName: String,
        key: String,
        value: String,
        originalAttribute: AppFlowAttribute
    ) =
        handler.updateAttributeValue(flowName, key, value)
            ?.takeIf { it == false }
            ?.let { validateCountAndAddAttribute(flowName, key, value, originalAttribute) }

    /**
     * Processes the sanitized attribute for storage.
     * 
     * This method:
     * - Validates that the flow name and key are present
     * - Either adds/updates the attribute or removes it based on whether a value is present
     * 
     * @param originalAttribute The original attribute before sanitization.
     * @param sanitizedAttribute The sanitized attribute data.
     */
    private fun handleAttribute(
        originalAttribute: AppFlowAttribute,
        sanitizedAttribute: AppFlowAttribute
    ) {
        // If sanitizing cleared the flow name or the key, the attribute is dropped without
        // logging.
        val flowName = sanitizedAttribute.name ?: return
        val key = sanitizedAttribute.key ?: return
        // A null value after sanitizing means the key is removed from the flow and not stored.
        when (val value = sanitizedAttribute.value) {
            null -> removeAttribute(flowName, key)
            else -> addOrUpdateAttribute(
                flowName = flowName,
                key = key,
                value = value,
                originalAttribute = originalAttribute
            )
        }
    }

    /**
     * Logs an error when the maximum attribute count is reached for a flow.
     * 
     * @param attribute The attribute that could not be added.
     * @param attributesStoreLimit The maximum number of attributes allowed.
     */
    private fun logAttributeMaxCountReached(
        attribute: AppFlowAttribute,
        attributesStoreLimit: Int
    ) = logAttributesExceededMaxAllowedCount(
        logger,
        attribute.name,
        attribute.key,
        attributesStoreLimit
    )

    /**
     * Logs an error when no active flow is found for an attribute.
     * 
     * @param flowName Name of the flow that was not found.
     */
    private fun logNoMatchingActiveFlow(flowName: String?) =
        flowName?.let { logAttributeWasNotAddedNoMatchingActiveFlow(logger, it) }

    /**
     * Checks if an application flow has passed the abandonment threshold.
     * 
     * @param input The timestamped attribute to check against the threshold.
     * @return True if the flow should be abandoned, false otherwise.
     */
    private fun passedAbandonmentThreshold(input: TimeCaptureBoundModel<AppFlowAttribute>) =
        (refreshBackgroundFlowUseCase(input.timeCapture.timeStampMillis) == true)
            .also { if (it) logNoMatchingActiveFlow(input.model.name) }

    /**
     * Removes an attribute from a flow.
     * 
     * @param flowName Name of the flow to remove the attribute from.
     * @param key Key of the attribute to remove.
     */
    private fun removeAttribute(flowName: String, key: String) =
        handler.removeAttribute(flowName, key)

    /**
     * Validates the number of attributes and adds a new attribute or logs an error if the limit is reached.
     *
     * @param flowName The name of the flow to add the attribute to.
     * @param key The key of the attribute.
     * @param value The value of the attribute.
     * @param originalFlow The original flow attribute for logging purposes.
     */
    private fun validateCountAndAddAttribute(
        flowName: String,
        key: String,
        value: String,
        originalFlow: AppFlowAttribute,
    ) =
        handler.getAttributeCount(flowName)
            ?.also { attributeCount ->
                val attributesStoreLimit = appFlowConfigurations.attributesStoreLimit
                // The limit counts existing attributes only, so with a limit of 5 and 4 stored the
                // new key is added, making 5. Once there are 5, further new keys are rejected and
                // logged. Updating an existing key never reaches this check, because it only runs
                // when the update returned false.
                if (attributeCount < attributesStoreLimit) {
                    addAttribute(originalFlow.name, flowName, key, value)
                } else {
                    logAttributeMaxCountReached(originalFlow, attributesStoreLimit)
                }
            }
}
