package com.instabug.apm.configuration.cp

import com.instabug.apm.di.ServiceLocator
import com.instabug.apm.networking.ApmNetworkInterceptorHelper
import com.instabug.apm.screenloading.di.ScreenLoadingServiceLocator

/**
 * Provides APM Cross Platform configuration APIs
 */
object APMCPConfigurationProvider {

    /**
     * Enqueue a getFeatureAvailability task to the IO executor
     * @param [feature] Constant value of [APMFeature] representing the desired feature
     * @param [apiName] String value representing the desired API to enable or disable certain behaviour based on platform
     * @param [callback] FeatureAvailabilityCallback responsible for receiving the availability bool result
     */
    fun getFeatureAvailability(
        @APMFeature feature: String,
        apiName: String,
        callback: FeatureAvailabilityCallback
    ) {
        // The callback runs on the IO executor thread, so callers must switch threads themselves
        // before touching UI.
        val executor = ServiceLocator.getIOExecutor()
        val runnable = Runnable {
            callback.invoke(checkAvailability(feature, apiName))
        }
        executor.execute(runnable)
    }

    /**
     * Executes getFeatureAvailability on the caller's thread
     * @param [feature] Feature flag
     * @return `true` if feature enabled, `false` otherwise
     */
    fun getFeatureAvailability(@APMFeature feature: String, apiName: String): Boolean {
        return checkAvailability(feature, apiName)
    }

    /**
     * Unknown feature strings resolve to false rather than throwing, so callers passing an
     * unlisted value see the feature as disabled.
     */
    private fun checkAvailability(@APMFeature feature: String, apiName: String): Boolean {
        return when (feature) {
            APMFeature.NETWORK_INTERCEPTION_ENABLED -> {
                ServiceLocator.getApmConfigurationProvider().isNetworkEnabled()
            }

            // When no network interception configuration provider is available, CP native
            // interception is reported as enabled.
            APMFeature.CP_NATIVE_INTERCEPTION_ENABLED -> {
                ServiceLocator.getNetworkInterceptionConfigurationProvider()
                    ?.isCPNativeInterceptionEnabled() ?: true
            }

            // Only this branch uses apiName; every other feature ignores it.
            APMFeature.SCREEN_LOADING -> {
                ScreenLoadingServiceLocator.screenLoadingFeatureAvailabilityChecker.isAvailable(
                    apiName
                )
            }

            APMFeature.APM_NETWORK_PLUGIN_INSTALLED -> {
                ApmNetworkInterceptorHelper.isPluginFlagEnabled()
            }

            else -> false
        }
    }
}
