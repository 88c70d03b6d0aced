/*
 * Sets up the HTTP stack for ATP calls. The OkHttp client gets 60 for both the read and connection
 * timeouts, ATP token authentication, native connection retry taken from a feature flag and
 * header-level logging, after which the parent adds its retry interceptor. Session retry settings
 * come from the parent, with HTTP 408 set afterwards. Retrofit gets a single-thread callback
 * executor and a lenient Gson converter, and every service id resolves to AtpApi.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

open class AtpNetworkBuildService (
    log: NetworkLogger,
    private val featureManagerProvider: Provider<FeatureManager>,
    apiConfigManager: ApiConfigManager,
    private val atpTokenProvider: TokenProvider,
    @Named("LenientGsonConverterFactory") private val lenientGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setReadTimeout(TIMEOUT_ATP)
            .nativeRetryOnConnectionFailure(featureManagerProvider.get().isRetryOnConnectionFailureEnabled())
            .setConnectionTimeout(TIMEOUT_ATP)
            .setAuthenticator(atpTokenProvider)
            .addHttpLoggingInterceptor(LOG_TAG_ATP, HttpLoggingInterceptor.Level.HEADERS)
        // The parent's retry interceptor is added only after all the settings and the logging
        // interceptor above.
        super.configureOkHttpClientBuilder(okHttpClientBuilder)
    }

    override fun configureOkHttpSessionBuilder(okHttpSessionBuilder: OkHttpSessionBuilder) {
        super.configureOkHttpSessionBuilder(okHttpSessionBuilder)
        // Runs after the parent, which has just set 503 as a retry code, so this call for 408
        // (client timeout) comes last.
        okHttpSessionBuilder.setHttpRetryErrorCodes(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
    }

    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        // A new single-thread executor is created on each call, so callbacks of the resulting
        // Retrofit instance run one at a time; the service id is ignored and no base URL is set
        // here.
        retrofitBuilder.callbackExecutor(Executors.newSingleThreadExecutor())
            .addConverterFactory(lenientGsonConverterFactory)
    }

    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? {
        // Ignores the id, so every service id maps to AtpApi.
        return AtpApi::class.java
    }

    companion object {
        private const val TIMEOUT_ATP: Long = 60
        private const val LOG_TAG_ATP: String = "ATP-OKHTTP"
    }
}
