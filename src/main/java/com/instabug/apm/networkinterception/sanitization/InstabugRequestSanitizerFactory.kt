/*
 * Builds the sanitizer that strips configured keyword query parameters from requests to the SDK's
 * own and APM domains. It returns null when no configuration provider was given or keyword
 * sanitization is disabled.
 */
package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.networkinterception.configuration.NetworkInterceptionConfigurationProvider
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.factory.Factory
import com.instabug.library.networkv2.utils.IBGDomainProvider

/**
 * A [Factory] implementation for creating [Sanitizer] objects that can sanitize APM network logs.
 *
 * @param networkConfigurationProvider the [NetworkInterceptionConfigurationProvider] used to obtain network configuration settings.
 */
internal class InstabugRequestSanitizerFactory(
    private val networkConfigurationProvider: NetworkInterceptionConfigurationProvider?,
    private val domainProvider: IBGDomainProvider,
) : Factory<Sanitizer<APMNetworkLog>?> {
    override fun create(): Sanitizer<APMNetworkLog>? {
        val networkConfigurationProvider = networkConfigurationProvider ?: return null

        return if (networkConfigurationProvider.isKeywordSanitizationEnabled)
            // The host set has two entries, looked up through IBGDomainProvider's class-level
            // getters on each create call. A request host must equal one of them, ignoring case,
            // before any keywords are removed.
            InstabugRequestSanitizer(
                setOf(
                    IBGDomainProvider.getInstabugDomain(),
                    IBGDomainProvider.getAPMDomain()
                ), networkConfigurationProvider.ibgSanitizationKeywords
            )
        else null
    }
}
