/*
 * Checks that the APM SDK and the app flow feature are enabled before an app flow API proceeds,
 * logging the reason under the given API name when they are not.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.log.logAPMSdkDisabled
import com.instabug.apm.appflow.log.logFeatureBEDisabled
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.sanitization.Validator

/**
 * Open, with apiName, the flow configurations and the logger exposed, so subclasses can add their
 * own checks and logs.
 */
internal open class ConfigurationsValidator(
    val apiName: String,
    private val apmConfigurations: APMConfigurationProvider,
    val appFLowConfigurations: AppFlowConfigurationProvider,
    val logger: Logger
) : Validator<Unit> {
    override fun isValid(item: Unit): Boolean =
        if (!apmConfigurations.isAPMSdkEnabled) {
            logAPMSdkDisabled(logger, apiName)
            false
        } else if (!apmConfigurations.isAPMFeatureAvailable || !appFLowConfigurations.featureEnabled) {
            logFeatureBEDisabled(logger, apiName)
            false
        } else {
            true
        }
}
