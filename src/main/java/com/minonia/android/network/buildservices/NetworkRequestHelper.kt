/*
 * Adds client identification headers (platform, identifier, application identifier) to a
 * RequestBuilder, and adds a Feature-Code header only when reporting is enabled and the user
 * account's feature code is not empty. The combined method adds the common headers first and then
 * makes the conditional feature-code check. The feature manager is taken from its Provider on
 * every check rather than held from construction.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.minonia.android.network.request.RequestBuilder
import javax.inject.Inject
import javax.inject.Provider

class NetworkRequestHelper @Inject constructor(
    private val featureManagerProvider: Provider<FeatureManager>,
    private val client: Client,
    private val apiConfigManager: ApiConfigManager,
    private val userAccount: UserAccount
) {

    /**
     * Short-circuits, so when reporting is disabled the account's isFeatureCodeEmpty flag is not
     * read at all.
     */
    private fun isFeatureCodeHeaderNeeded(): Boolean =
        featureManagerProvider.get().isReportingEnabled() && !userAccount.isFeatureCodeEmpty

    fun addClientCommonHeaders(requestBuilder: RequestBuilder) {
        requestBuilder.addHeader(HEADER_CLIENT_PLATFORM, client.platform)
            .addHeader(HEADER_CLIENT_IDENTIFIER, client.identifier)
            .addHeader(HEADER_CLIENT_APPLICATION_IDENTIFIER, apiConfigManager.applicationIdentifier)
    }

    /**
     * The three common headers are always added; the feature-code header may or may not follow.
     */
    fun addClientCommonHeadersWithFeatureCode(requestBuilder: RequestBuilder) {
        addClientCommonHeaders(requestBuilder)
        addFeatureCodeHeaderIfNeeded(requestBuilder)
    }

    fun addFeatureCodeHeaderIfNeeded(requestBuilder: RequestBuilder) {
        if (isFeatureCodeHeaderNeeded()) {
            requestBuilder.addHeader(HEADER_FEATURE_CODE, userAccount.featureCode)
        }
    }

    companion object {
        const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
        const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"
        const val HEADER_CLIENT_APPLICATION_IDENTIFIER = "x-application-identifier"
        const val HEADER_FEATURE_CODE = "Feature-Code"
    }
}
