package com.pelvatix.uafinfra.network

import android.content.Context
import com.pelvatix.uafinfra.networking.dns.HappyEyeballsDnsResolver
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit client of the infra APIs from the settings in [Utils] (base URL, logging,
 * pinning, custom interceptors). Each call builds a fresh client, so it picks up the settings that
 * are current at that moment.
 */
class UnifiedInfraNetworkImpl {

    /**
     * @param baseUrl the server; the infra base URL unless given
     * @param enableCaching keeps GET responses in an HTTP cache under the app's cache folder
     * @param forceNoInternet answers only from that cache, without going to the network
     * @param isPostRequest requests that are never cached
     */
    fun initiateNetwork(
        context: Context,
        baseUrl: String = Utils.BASE_URL,
        enableCaching: Boolean = true,
        forceNoInternet: Boolean = false,
        isPostRequest: Boolean = false
    ): UnifiedInfraNetwork? {
        val builder = OkHttpClient.Builder()
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .dns(HappyEyeballsDnsResolver.createDefault(!Utils.LOGGING_DISABLED))
            .addInterceptor(GzipResponseInterceptor())
            // A redirect is the answer itself for the calls that read it (XMDN, number verify).
            .followRedirects(false)

        if (enableCaching && !isPostRequest) {
            builder.cache(sharedCache(File(context.cacheDir, CACHE_DIR)))
        }
        if (forceNoInternet) {
            builder.addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
            }
        }
        Utils.CUSTOM_INTERCEPTORS.forEach { builder.addInterceptor(it) }
        if (Utils.PROD_ENV && Utils.ENABLED_PINNING) {
            builder.hostnameVerifier(SslHostnameVerifier(1))
        }
        if (!Utils.LOGGING_DISABLED) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }

        return try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UnifiedInfraNetwork::class.java)
        } catch (e: IllegalArgumentException) {
            // A missing or malformed base URL gives no network, which callers report as a null
            // response.
            null
        }
    }

    companion object {
        private const val TIMEOUT_SECONDS = 60L
        private const val CACHE_DIR = "uaf_infra_http_cache"
        private const val CACHE_SIZE = 10L * 1024 * 1024

        // One Cache per folder: two on the same folder break each other's writes of an entry, and
        // the request fails ("failed to rename ...tmp"), e.g. two insights refetches at once.
        private var cache: Cache? = null

        @Synchronized
        private fun sharedCache(directory: File): Cache =
            cache?.takeIf { it.directory == directory } ?: Cache(directory, CACHE_SIZE).also { cache = it }

        /** The platform's hostname check of the server certificate. */
        @JvmStatic
        fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

        /** The hostname check, for a session opened to that same host. */
        @JvmStatic
        fun verifySessionHostname(hostname: String?, session: SSLSession?): Boolean =
            hostname != null && hostname.equals(session?.peerHost, ignoreCase = true) &&
                verifyHostname(hostname, session)
    }
}
