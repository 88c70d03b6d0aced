/*
 * Configures the network stack for SncConfigApi. The OkHttp client gets SNC read and connection
 * timeouts, connection-failure retry taken from a feature flag, DummyTokenProvider as
 * authenticator, header-level logging and the shared header interceptor, and then the base class
 * setup runs. Retrofit targets the media address with the lenient converter registered as a
 * JSON/XML converter. Per-request setup picks the URL by request id, and both known ids get the
 * same headers: keep-alive plus the client and feature-code headers from NetworkRequestHelper.
 * customParams are read by position and cast without checks, so callers must pass them in the
 * order each branch reads.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.NetworkHeaderInterceptor
import com.minonia.android.network.request.RequestBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

class SncNetworkBuildService(
    log: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val dummyTokenProvider: DummyTokenProvider,
    private val networkRequestHelper: NetworkRequestHelper,
    @param:Named("LenientGsonConverterFactory") private val lenientGsonConverterFactory: GsonConverterFactory,
    private val networkHeaderInterceptor: NetworkHeaderInterceptor
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {
    companion object {
        private const val LOG_TAG_SNC = "SNC-OKHTTP"
        private const val READ_TIMEOUT_SNC = 300L
        private const val CONNECTION_TIMEOUT_SNC = 30L
        private const val QUERY_CONFIG_VERSION = "version"
    }

    private fun addConfigCommonHeader(requestBuilder: RequestBuilder) {
        requestBuilder.addHeader("Connection", "keep-alive")
        networkRequestHelper.addClientCommonHeadersWithFeatureCode(requestBuilder)
    }

    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? =
        SncConfigApi::class.java

    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder
            .setReadTimeout(READ_TIMEOUT_SNC)
            .nativeRetryOnConnectionFailure(featureManagerProvider.get().isRetryOnConnectionFailureEnabled())
            .setConnectionTimeout(CONNECTION_TIMEOUT_SNC)
            .setAuthenticator(dummyTokenProvider)
            .addHttpLoggingInterceptor(LOG_TAG_SNC, HttpLoggingInterceptor.Level.HEADERS)
            .addInterceptor(networkHeaderInterceptor)
        // Runs after the SNC settings, so anything the base class sets on the same builder is
        // applied last.
        super.configureOkHttpClientBuilder(okHttpClientBuilder)
    }

    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        retrofitBuilder
            .setBaseUrl(apiConfigManager.mediaAddr)
            .callbackExecutor(Executors.newSingleThreadExecutor())
            //TODO why cant we use the regular gson?
            .addJsonXmlConverterFactory(lenientGsonConverterFactory)
    }

    override fun configureRequestBuilder(
        networkRequestId: Int,
        requestBuilder: RequestBuilder,
        vararg customParams: Any?
    ) {
        // An id that matches neither branch leaves the builder unchanged.
        when (networkRequestId) {
            // customParams[0] must be a String holding the full config URL; a missing element or a
            // non-String value throws.
            268435457 -> {
                val configUrl = customParams[0] as String
                requestBuilder.url(configUrl)
                addConfigCommonHeader(requestBuilder)
            }
            // customParams are read as server URL (String), client identifier (String) and version
            // (Int). Example: server URL "S/", override value "O", identifier "C" and version 3
            // give the URL "S/O/C" with query version=3.
            268435456 -> {
                val serverUrl = customParams[0] as String
                val configUpdateValue = apiConfigManager.getAppConfigValue("snc_json_override")
                val clientIdentifier = customParams[1] as String
                val alma = customParams[2] as Int
                requestBuilder.url("$serverUrl$configUpdateValue/$clientIdentifier")
                addConfigCommonHeader(requestBuilder)
                requestBuilder.addQuery(QUERY_CONFIG_VERSION, alma.toString())
            }
        }
    }
}
