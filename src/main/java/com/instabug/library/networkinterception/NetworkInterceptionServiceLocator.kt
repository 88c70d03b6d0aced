/*
 * Builds the network interception services around one lazily created configuration provider, which
 * is shared by every handler and sanitizer made here. Handlers are created fresh on each call and
 * write backend settings into that provider. Each sanitizer is also built fresh and takes the
 * masking keys present at that moment, so key changes only reach sanitizers created afterwards.
 */
package com.instabug.library.networkinterception

import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsHandler
import com.instabug.library.internal.crossplatform.CrossPlatformConfigurations
import com.instabug.library.internal.sharedpreferences.PreferencesPropertyFactory
import com.instabug.library.networkinterception.config.DefaultMaskingKeys
import com.instabug.library.networkinterception.config.DefaultNetworkInterceptionConfigurationProvider
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider
import com.instabug.library.networkinterception.config.NetworkInterceptionConfigHandler
import com.instabug.library.networkinterception.sanitization.NetworkLogSanitizer
import com.instabug.library.sanitize.Sanitizer2
import kotlin.jvm.JvmStatic

internal object NetworkInterceptionServiceLocator {

    /**
     * Created on first access and reused for the life of the process, so the handler and
     * sanitizers read and write the same state.
     */
    @JvmStatic
    val configurationProvider: IBGNetworkInterceptionConfigurationProvider
            by lazy { DefaultNetworkInterceptionConfigurationProvider(PreferencesPropertyFactory()) }

    @JvmStatic
    fun configurationHandler(): FeatureFlagsConfigsHandler {
        return NetworkInterceptionConfigHandler(configurationProvider, CrossPlatformConfigurations)
    }

    /**
     * Joins the common keys with the backend header keys and lowercases them, so for example
     * "Authorization" and "authorization" collapse into a single entry.
     */
    private fun getAutoMaskingHeaderKeysLowerCase(): Set<String> {
        return (DefaultMaskingKeys.commonKeys() + configurationProvider.autoMaskingBEHeaderKeys)
            .map { it.lowercase() }
            .toSet()
    }

    private fun getAutoMaskingQueryKeysLowerCase(): Set<String> {
        return (DefaultMaskingKeys.commonKeys() + configurationProvider.autoMaskingBEQueryKeys)
            .map { it.lowercase() }
            .toSet()
    }

    @JvmStatic
    fun getAutoMaskingSanitizer(): Sanitizer2 {
        return NetworkLogSanitizer(getAutoMaskingHeaderKeysLowerCase(), getAutoMaskingQueryKeysLowerCase())
    }
}
