package com.minonia.vzauthentication.dependencies

import androidx.annotation.CallSuper

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.nabretrofit.interfaces.NabApi
import com.minonia.android.network.buildservices.DefaultNetworkBuildService
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder

import java.util.concurrent.Executors

import javax.inject.Named

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network build flow class which extends [DefaultNetworkBuildService] for the NAB services.
 */
@Suppress("PropertyName")
open class VZAuthNabNetworkBuildService(log: NetworkLogger, @Named("LenientGsonConverterFactory") private val lenientGsonConverterFactory: GsonConverterFactory) : DefaultNetworkBuildService(log) {

    companion object {
        // NETWORK_SERVICE_ID for OckHttpClientBuilder and NabOkHttpSessionBuilder.
        const val NSID_OKHTTP_NAB = 805306368

        // NETWORK_SERVICE_ID for RetrofitBuilder.
        const val NSID_RETROFIT_NAB = 805306368

        // NETWORK_SERVICE_ID for NabRetrofitApiBuilder.
        const val NSID_RETROFITAPI_NAB = 805306368

        // NETWORK_SERVICE_ID for HttpRetrofitApiBuilder.
        const val NSID_RETROFITAPI_HTTP = 805306624

        // NETWORK_SERVICE_ID for NabApiClient BuildService.
        const val NSID_BUILDSERVICE_NAB = 805306368

        /**
         * Public, unlike the other limits, and used for both GET and POST connection retries.
         */
        const val NAB_CONNECTION_RETRY_LIMIT = 3 // ConnectionFailed retry attempts.

        private const val NAB_CONNECTION_RETRY_DELAY = 1000L // Base retry delay for ConnectionFailed retry.

        private const val NAB_HTTP_RETRY_LIMIT = 3 // HttpRetry attempts for App Server API failures.

        private const val NAB_HTTP_RETRY_DELAY = 5000L // Base retry delay for HttpRetry

        /**
         * Caps the HTTP retry delay, which starts at 5000 ms.
         */
        private const val NAB_HTTP_RETRY_DELAY_LIMIT = 32000L // Maximum retry delay for HttpRetry.

        private const val NAB_LOG_TAG = "NAB-OKHTTP"

        /**
         * The read and connect timeouts are passed to setReadTimeout and setConnectionTimeout with
         * no unit shown here.
         */
        private const val NAB_READ_TIMEOUT = 130L

        private const val NAB_CONNECTION_TIMEOUT = 110L
    }

    /**
     * Called to do any additional configuration for [CertificatePin.Builder].
     * @param certificatePinBuilder see [CertificatePin.Builder].
     */
    override fun configureCertificatePinBuilder(certificatePinBuilder: CertificatePinBuilder) {
        // No additional configuration.
    }

    /**
     * Called to do any additional configuration for [OkHttpClient.Builder].
     * @param okHttpClientBuilder see [OkHttpClient.Builder].
     */
    @CallSuper
    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        // Settings are applied before the super call, which also runs and may set further options
        // on the same builder.
        okHttpClientBuilder.setReadTimeout(NAB_READ_TIMEOUT)
            .nativeRetryOnConnectionFailure(true) // This is for ConnectionFailed case.
            .setConnectionTimeout(NAB_CONNECTION_TIMEOUT)
            .setDefaultConnectionPool()
            .addHttpLoggingInterceptor(NAB_LOG_TAG, HttpLoggingInterceptor.Level.BODY)
        super.configureOkHttpClientBuilder(okHttpClientBuilder)
    }

    @CallSuper
    override fun configureOkHttpSessionBuilder(okHttpSessionBuilder: OkHttpSessionBuilder) {
        okHttpSessionBuilder.setConnectionRetryDelay(NAB_CONNECTION_RETRY_DELAY)
            .setConnectionRetryLimitForGetMethod(NAB_CONNECTION_RETRY_LIMIT)
            .setConnectionRetryLimitForPostMethod(NAB_CONNECTION_RETRY_LIMIT)
            .setHttpRetryInitialDelay(NAB_HTTP_RETRY_DELAY)
            .setHttpRetryDelayLimit(NAB_HTTP_RETRY_DELAY_LIMIT)
            .setHttpRetryLimit(NAB_HTTP_RETRY_LIMIT)
            .setHttpRetryErrorCodes(503)
        super.configureOkHttpSessionBuilder(okHttpSessionBuilder)
    }

    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        // Each call creates a new single-thread executor, so callbacks for one Retrofit instance
        // run one at a time, off the main thread.
        retrofitBuilder.callbackExecutor(Executors.newSingleThreadExecutor())
            .addJsonXmlConverterFactory(lenientGsonConverterFactory)
    }

    /**
     * Provides Retrofit API class.
     * @param retrofitApiNetworkServiceId
     * @return [RetrofitApi]
     */
    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int) =
        when (retrofitApiNetworkServiceId) {
            // NSID_RETROFITAPI_NAB equals the other NAB IDs, so any of them also maps to NabApi;
            // unknown IDs give null.
            NSID_RETROFITAPI_NAB -> NabApi::class.java
            NSID_RETROFITAPI_HTTP -> HttpApi::class.java
            else -> null
        }
}
