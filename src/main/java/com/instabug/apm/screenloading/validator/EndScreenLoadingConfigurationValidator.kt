/*
 * Decides whether endScreenLoading may run by checking six configuration flags from the provider
 * in a fixed order. The first disabled flag logs its matching SDK error and makes the result
 * false, so each call logs at most one message. The result is true only when every flag is on.
 */
package com.instabug.apm.screenloading.validator

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.sanitization.Validator

internal class EndScreenLoadingConfigurationValidator(
    private val apmConfigurationProvider: APMConfigurationProvider,
    private val logger: Logger
) : Validator<Unit> {

    /**
     * The Unit item is ignored. The result depends only on the provider's current configuration.
     */
    override fun isValid(item: Unit): Boolean {
        with(apmConfigurationProvider) {
            // Three of the checks log the same contact-support text, so the message alone does not
            // show which of them failed.
            if (this.isAPMFeatureAvailable().not()) return setInvalidAndLog(
                "endScreenLoading wasn’t called as the feature seems to be disabled " +
                        "for your Nimbus company account. " +
                        "Please contact support for more information."
            )
            if (this.isAPMSdkEnabled().not()) return setInvalidAndLog(
                "endScreenLoading wasn't called. Please make sure to enable APM first by following " +
                        "the instructions at this link: " +
                        "https://docs.nimbus.example/reference#enable-or-disable-apm"
            )
            if (this.isUiLoadingMetricsFeatureEnabled().not()) return setInvalidAndLog(
                "endScreenLoading wasn’t called as the feature seems to be disabled " +
                        "for your Nimbus company account. " +
                        "Please contact support for more information."
            )
            if (this.isUiLoadingMetricsSdkEnabled().not()) return setInvalidAndLog(
                "endScreenLoading wasn't called as Screen Loading seems to be disabled. " +
                        "Please make sure to enable Screen Loading first by following the instructions at this link: " +
                        "https://docs.nimbus.example/reference/enable-or-disable-screen-loading"
            )
            if (this.isMilaTiaSdkEnabled().not()) return setInvalidAndLog(
                "endScreenLoading wasn't called as Auto UI Traces seems to be disabled. " +
                        "Please make sure to enable Auto UI Traces first by following the instructions at this link: " +
                        "https://docs.nimbus.example/reference#enable-or-disable-auto-ui-traces"
            )
            if (this.isEndScreenLoadingFeatureEnabled().not()) return setInvalidAndLog(
                "endScreenLoading wasn’t called as the feature seems to be disabled " +
                        "for your Nimbus company account. " +
                        "Please contact support for more information."
            )

            // This line is reached only after all six checks have passed.
            return true
        }
    }

    /**
     * Logs through the SDK error channel and returns false, so each failed check can return in a
     * single expression.
     */
    private fun setInvalidAndLog(errorMessage: String): Boolean {
        logger.logSDKError(errorMessage)
        return false
    }
}
