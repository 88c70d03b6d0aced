/*
 * Adds an attribute-specific flag check on top of the shared app flow configuration checks, for
 * APIs that set flow attributes.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.log.logFeatureBEDisabled
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.sanitization.Validator

internal class AppFlowAttributeConfigurationValidator(
    apiName: String,
    apmConfigurations: APMConfigurationProvider,
    appFLowConfigurations: AppFlowConfigurationProvider,
    logger: Logger
) : ConfigurationsValidator(
    apiName, apmConfigurations, appFLowConfigurations, logger
), Validator<Unit> {
    /**
     * The && short-circuits, so when the base check fails it has already logged its reason. In
     * that case the attributes flag is neither read nor logged, and at most one reason is logged
     * per call.
     */
    override fun isValid(item: Unit): Boolean =
        super.isValid(item) && validateAttributeConfigurationsAndLogIfNot()

    private fun validateAttributeConfigurationsAndLogIfNot(): Boolean =
        appFLowConfigurations.attributesEnabled.also {
            if (!it) {
                logFeatureBEDisabled(logger, apiName)
            }
        }
}
