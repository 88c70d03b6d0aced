package com.pelvatix.neon.network

import com.pelvatix.neon.debug.interceptor.NetworkDebugInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the app's own content servers (quizzes, self assessment,
 * recommendations, security rating). All share one HTTP client, whose requests the network debug
 * screen can capture.
 */
object RetrofitBuilder {

    private const val TIMEOUT_SECONDS = 30L

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(NetworkDebugInterceptor())
            .build()
    }

    private val retrofits = HashMap<String, Retrofit>()

    @Synchronized
    private fun retrofit(baseUrl: String): Retrofit =
        retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

    fun <T> createService(baseUrl: String, service: Class<T>): T = retrofit(serverUrl(baseUrl)).create(service)

    /**
     * The content host fixed in the code, or, when the system property neon.server.url names a server,
     * that server with the same path.
     */
    private fun serverUrl(baseUrl: String): String =
        System.getProperty("neon.server.url")?.let { it.trimEnd('/') + baseUrl.toHttpUrl().encodedPath } ?: baseUrl

    /** The platform's hostname check of the server certificate (used by SslHostnameVerifier kind 2). */
    @JvmStatic
    fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
