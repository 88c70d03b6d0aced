/*
 * Configures the DV client and its Retrofit services. The client gets a read timeout of 300, a
 * connection timeout of 30, a write timeout from config, a pool of up to 15 idle connections kept
 * for 5 minutes and a cache under the app cache dir. It also gets ATP authentication, header
 * logging and the network header interceptor, then the parent's retry interceptor. Session retries
 * come from the parent, with 408 and 503 as retry codes. Service ids select an API interface, and
 * only the DV API id gets a base URL, executor and converter.
 */
package com.minonia.android.network.buildservices

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.NetworkHeaderInterceptor
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi
import com.minonia.mobilecomponents.android.messageminder.MessageMinderApi
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

open class DvNetworkBuildService(
    log: NetworkLogger,
    private val context: Context,
    apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val atpAuthenticationManager: ATPAuthenticationManagerImpl,
    @param:Named("DvGsonConverterFactory") private val dvGsonConverterFactory: GsonConverterFactory,
    private val networkHeaderInterceptor: NetworkHeaderInterceptor
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        // The native retry flag is read through the provider at the moment the client is
        // configured.
        okHttpClientBuilder.setReadTimeout(READ_TIMEOUT_DV)
            .setWriteTimeout(apiConfigManager.writeTimeOut)
            .nativeRetryOnConnectionFailure(featureManagerProvider.get().isRetryOnConnectionFailureEnabled())
            .setConnectionTimeout(CONNECTION_TIMEOUT_DV)
            .setConnectionPool(DV_MAX_IDLE_CONNECTIONS, DV_KEEP_ALIVE_DURATION_MINS)
            .setCache("${context.cacheDir.absolutePath}/dv", CACHE_SIZE)
            .setAuthenticator(atpAuthenticationManager)
            .addHttpLoggingInterceptor(LOG_TAG_DV, HttpLoggingInterceptor.Level.HEADERS)
            .addInterceptor(networkHeaderInterceptor)
        // Called last, so the parent's retry interceptor is added after the logging and header
        // interceptors.
        super.configureOkHttpClientBuilder(okHttpClientBuilder)
    }

    override fun configureOkHttpSessionBuilder(okHttpSessionBuilder: OkHttpSessionBuilder) {
        super.configureOkHttpSessionBuilder(okHttpSessionBuilder)
        // Called after super, so this setting of 408 and 503 comes after the parent's own 503
        // setting.
        okHttpSessionBuilder.setHttpRetryErrorCodes(
            HttpURLConnection.HTTP_CLIENT_TIMEOUT,
            HttpURLConnection.HTTP_UNAVAILABLE
        )
    }

    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        // Only the DV API id gets settings here; any other id, such as the recovery or trash can
        // ids, leaves the builder untouched.
        when (retrofitNetworkServiceId) {
            // DV API service id
            285212672 -> {
                // A new single-thread executor is created per call, so DV callbacks run one at a
                // time; the JSON/XML converter slot receives the DV Gson factory.
                retrofitBuilder
                    .setBaseUrl(apiConfigManager.mediaAddr)
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .addJsonXmlConverterFactory(dvGsonConverterFactory)
            }
        }
    }

    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? {
        // maps network service ids to their Retrofit API interfaces
        return when (retrofitApiNetworkServiceId) {
            // Any id not listed in these branches returns null from the else branch.
            285212672 -> DvApi::class.java
            285213184 -> RecoveryApi::class.java
            285213440 -> TrashCanApi::class.java
            285213952 -> OsgApi::class.java
            285214208 -> MessageMinderApi::class.java
            285214464 -> HttpApi::class.java
            else -> null
        }
    }

    companion object {
        private const val READ_TIMEOUT_DV: Long = 300
        private const val CONNECTION_TIMEOUT_DV: Long = 30
        private const val DV_MAX_IDLE_CONNECTIONS = 15
        private const val DV_KEEP_ALIVE_DURATION_MINS: Long = 5
        /**
         * 16 * 1024 * 1024 gives 16,777,216, which is passed to setCache as the cache size.
         */
        private const val CACHE_SIZE: Long = (16 * 1024 * 1024).toLong()
        private const val LOG_TAG_DV: String = "DV-OKHTTP"
    }
}
