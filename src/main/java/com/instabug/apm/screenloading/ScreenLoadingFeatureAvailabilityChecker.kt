/*
 * Decides whether a screen-loading API call may proceed by checking five configuration flags in a
 * fixed order. For the first flag that is off, it logs an SDK error naming the API and returns
 * false; when every flag is on, it returns true.
 */
package com.instabug.apm.screenloading

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.configuration.FeatureAvailabilityChecker
import com.instabug.apm.logger.internal.Logger

internal class ScreenLoadingFeatureAvailabilityChecker(
    private val configurationProvider: APMConfigurationProvider,
    private val logger: Logger
) : FeatureAvailabilityChecker {

    companion object

    override fun isAvailable(apiName: String): Boolean {
        // Only the first failing check is logged. For example, with both the APM SDK and screen
        // loading disabled, only the enable-APM message appears. The broad APM flags come before
        // the Auto UI Traces flag and the UI loading metrics flags.
        return when {
            !configurationProvider.isAPMFeatureAvailable() -> returnDisabledAndLogError("$apiName wasn’t called as the feature seems to be disabled for your company on Instabug. Please contact Instabug’s support team from your dashboard for more information.")
            !configurationProvider.isAPMSdkEnabled() -> returnDisabledAndLogError("$apiName wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.instabug.com/reference#enable-or-disable-apm")
            !configurationProvider.isMilaTiaSdkEnabled() -> returnDisabledAndLogError("$apiName wasn't called. Please make sure to enable Auto UI Traces first by following the instructions at this link: https://docs.instabug.com/reference/enable-or-disable-auto-ui-trace")
            // Uses the same message as the APM feature check, so the log alone does not show which
            // of the two feature flags was off.
            !configurationProvider.isUiLoadingMetricsFeatureEnabled() -> returnDisabledAndLogError("$apiName wasn’t called as the feature seems to be disabled for your company on Instabug. Please contact Instabug’s support team from your dashboard for more information.")
            !configurationProvider.isUiLoadingMetricsSdkEnabled() -> returnDisabledAndLogError("$apiName wasn't called. Please make sure to enable Screen Loading first by following the instructions at this link: https://docs.instabug.com/reference/enable-or-disable-screen-loading")
            else -> true
        }
    }

    /**
     * Logs the message and always returns false, so each when branch both reports and yields the
     * result.
     */
    private fun returnDisabledAndLogError(message: String): Boolean {
        logger.logSDKError(message)
        return false
    }
}
