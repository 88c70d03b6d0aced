/*
 * Configures the DV client for non-idempotent calls, where a request must not be sent twice.
 * Timeouts, connection pool, cache path and size and ATP authentication match the DV service, but
 * native connection retry is off. Neither override calls super, so no retry interceptor, retry
 * delays, limits, codes or restricted domain from CloudBaseNetworkBuildService are applied. Only
 * id 402653184 gets a base URL, executor and converter, and it maps to DvNonIdempotentApi.
 */
package com.minonia.android.network.buildservices

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

open class DvNonIdempotentNetworkBuildService(
    log: NetworkLogger,
    private val context: Context,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    private val atpAuthenticationManager: ATPAuthenticationManagerImpl,
    @param:Named("DvGsonConverterFactory") private val dvGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    /**
     * There is no super call, so the parent's flag-chosen retry interceptor is never added; unlike
     * DvNetworkBuildService, no NetworkHeaderInterceptor is added either.
     */
    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setReadTimeout(READ_TIMEOUT_DV)
            .setWriteTimeout(apiConfigManager.writeTimeOut)
            .nativeRetryOnConnectionFailure(false) // request is not idempotent here
            .setConnectionTimeout(CONNECTION_TIMEOUT_DV)
            .setConnectionPool(DV_MAX_IDLE_CONNECTIONS, DV_KEEP_ALIVE_DURATION_MINS)
            .setCache("${context.cacheDir.absolutePath}$CACHE_FOLDER", CACHE_SIZE)
            .setAuthenticator(atpAuthenticationManager)
            .addHttpLoggingInterceptor(LOG_TAG_DV, HttpLoggingInterceptor.Level.HEADERS)
    }

    /**
     * Leaving this empty also skips the parent's localhost restricted-domain setting and its
     * config-based retry values.
     */
    override fun configureOkHttpSessionBuilder(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // No retry settings for non-idempotent requests.
    }

    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        when (retrofitNetworkServiceId) {
            // DV non-idempotent API service id
            402653184 -> {
                // A new single-thread executor per call keeps callbacks sequential; other ids
                // leave the builder untouched.
                retrofitBuilder
                    .setBaseUrl(apiConfigManager.mediaAddr)
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .addJsonXmlConverterFactory(dvGsonConverterFactory)
            }
        }
    }

    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? {
        return when (retrofitApiNetworkServiceId) {
            // Any other id returns null.
            402653184 -> DvNonIdempotentApi::class.java
            else -> null
        }
    }

    /**
     * These constants are public, unlike the private copies in DvNetworkBuildService; CACHE_FOLDER
     * yields the same /dv cache path.
     */
    companion object {
        const val READ_TIMEOUT_DV: Long = 300
        const val CONNECTION_TIMEOUT_DV: Long = 30
        const val DV_MAX_IDLE_CONNECTIONS = 15
        const val DV_KEEP_ALIVE_DURATION_MINS: Long = 5
        const val CACHE_FOLDER = "/dv"
        const val CACHE_SIZE: Long = (16 * 1024 * 1024).toLong()
        const val LOG_TAG_DV = "DV-NON-IDEMPOTENT-OKHTTP"
    }
}
