/*
 * Answers network interception questions by combining the APM configuration with feature flags
 * created through the preference property factory. Most checks require network monitoring to be
 * enabled. The cross-platform provider decides whether the cp flags matter at all. Each property
 * read goes through its delegate, so a changed flag affects the next query.
 */
package com.instabug.apm.networkinterception.configuration

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.configuration.APMPreferencePropertyFactory
import com.instabug.apm.di.Provider

internal class NetworkInterceptionConfigurationProviderImpl(
    private val apmConfig: APMConfigurationProvider,
    preferencePropertyFactory: APMPreferencePropertyFactory,
    private val isCurrentPlatformCpProvider: Provider<Boolean>,
) : NetworkInterceptionConfigurationProvider {

    override var keywordSanitizationFeatureEnabled by preferencePropertyFactory.create("IS_KW_SANITIZATION_FEATURE_ENABLED", true)

    override var iBGSanitizationKeywords by preferencePropertyFactory.create("SANITIZATION_KEYWORDS", DEFAULT_IBG_SANITIZATION_KEYWORDS)

    override var networkSpansFeatureEnabled by preferencePropertyFactory.create("network_spans_enabled", false)

    override var cpNativeInterceptionFeatureEnabled by preferencePropertyFactory.create("cp_native_interception_enabled", true)

    override fun isNativeInterceptionEnabled(): Boolean = isNativeInterceptionEnabled(cpNativeInterceptionFeatureEnabled)

    /**
     * On a non cross-platform app the cp condition is ignored and only network enablement counts.
     * For example, on a cross-platform app with network on and the flag false, this returns false.
     */
    private fun isNativeInterceptionEnabled(cpCondition: Boolean): Boolean = isNetworkEnabled && (!isCurrentPlatformCpProvider() || cpCondition)

    private val isNetworkEnabled: Boolean
        get() = apmConfig.isNetworkEnabled

    /**
     * Unlike the native check, this ignores whether the current platform is cross-platform.
     */
    override fun isCPNativeInterceptionEnabled(): Boolean = isNetworkEnabled && cpNativeInterceptionFeatureEnabled

    override fun isGrpcInterceptionEnabled(): Boolean = isNativeInterceptionEnabled() && apmConfig.isNetworkGrpcInterceptionFeatureEnabled

    override fun isKeywordSanitizationEnabled(): Boolean = apmConfig.isAPMEnabled && keywordSanitizationFeatureEnabled

    override fun resetIBGSanitizationKeywords() {
        iBGSanitizationKeywords = DEFAULT_IBG_SANITIZATION_KEYWORDS
    }

    /**
     * Only on cross-platform apps do both cp flags matter; elsewhere spans follow network
     * enablement alone.
     */
    override fun isNetworkSpansEnabled(): Boolean = isNativeInterceptionEnabled(cpNativeInterceptionFeatureEnabled && networkSpansFeatureEnabled)

    /**
     * Cross-platform apps never get URL connection interception, whatever the flags say.
     */
    override fun isUrlConnectionInterceptionEnabled(): Boolean = isNetworkEnabled && !isCurrentPlatformCpProvider()

    /**
     * Writes back the same values passed as defaults to the factory for all four stored
     * properties.
     */
    override fun reset() {
        resetKeywordSanitizationConfigurations()
        networkSpansFeatureEnabled = false
        cpNativeInterceptionFeatureEnabled = true
    }

    fun resetKeywordSanitizationConfigurations() {
        keywordSanitizationFeatureEnabled = true
        resetIBGSanitizationKeywords()
    }
}
