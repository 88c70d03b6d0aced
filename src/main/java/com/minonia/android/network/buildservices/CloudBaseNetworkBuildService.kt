/*
 * Holds the retry setup shared by the cloud build services that extend it. The client gets one of
 * two retry interceptors, chosen by a feature flag. The session builder gets retry delays and
 * limits from ApiConfigManager, 503 as the retry code and localhost as a restricted domain.
 * Subclasses call super and set their own options before or after it.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import java.net.HttpURLConnection
import javax.inject.Provider

open class CloudBaseNetworkBuildService(
    log: NetworkLogger,
    private val featureManagerProvider: Provider<FeatureManager>,
    val apiConfigManager: ApiConfigManager
) : DefaultNetworkBuildService(log) {

    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        // The flag is read through the provider each time a client is configured, so a changed
        // flag affects only clients built later.
        if (featureManagerProvider.get().isNetworkAndroid20Enabled()) {
            okHttpClientBuilder.addHttpRetryInterceptor()
        } else {
            okHttpClientBuilder.addFallbackHttpRetryInterceptor()
        }
    }

    override fun configureOkHttpSessionBuilder(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // Every value is read from apiConfigManager when this runs, not captured at construction.
        okHttpSessionBuilder.setConnectionRetryDelay(apiConfigManager.connectionRetryDelay)
            .setConnectionRetryLimitForGetMethod(apiConfigManager.connectionRetryLimitForGetMethod)
            .setConnectionRetryLimitForPostMethod(apiConfigManager.connectionRetryLimitForPostMethod)
            .setHttpRetryInitialDelay(apiConfigManager.httpRetryInitialDelay)
            .setHttpRetryDelayLimit(apiConfigManager.httpRetryDelayLimit)
            .setHttpRetryLimit(apiConfigManager.httpRetryLimit)
            .setHttpRetryErrorCodes(HttpURLConnection.HTTP_UNAVAILABLE)
            .setRestrictedDomains(LOCAL_HOST)
    }

    companion object {
        private const val LOCAL_HOST = "localhost"
    }
}
