/*
 * Builds the Retrofit client behind LoggingNetwork. initiateNetwork creates one Retrofit on its
 * first call and caches it, so the url passed on later calls is ignored. Its OkHttp client has
 * 60-second read and connect timeouts, does not follow redirects, and logs bodies outside
 * production. In production, unless pinning is disabled, it pins the url's host to the public keys
 * UnifiedLoggerImpl lists for that host.
 */
package com.pelvatix.uaflogger.network

import com.pelvatix.uaflogger.UnifiedLoggerImpl
import com.pelvatix.uaflogger.utils.LoggerUtils
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class LoggingNetworkImpl {

    /**
     * Cached after the first initiateNetwork call; never rebuilt.
     */
    private var retrofit: Retrofit? = null

    private fun getRetrofitClient(pinningUrl: String): OkHttpClient {

        val builder: OkHttpClient.Builder = getRetrofitLogClient().newBuilder()
        // Redirects are not followed, so a 3xx comes back as the response itself.
        builder.followRedirects(false)
        if (LoggerUtils.IS_PROD && (UnifiedLoggerImpl.disableSslPinning() == false)) {
            val certificatePinnerBuilder = CertificatePinner.Builder()
            val hostName: String
            try {
                // Pins are keyed by host alone; the path and port of pinningUrl are ignored.
                val url: URL = URL(pinningUrl)
                hostName = url.getHost()
            } catch (ex: Exception) {
                println("getRetrofitClient - pinningUrl error $ex")
                // A malformed URL yields the client without any pinner.
                return builder.build()
            }

            val sslKey: ArrayList<String>? =
                (UnifiedLoggerImpl.sslPubKeys()?.get(hostName))
            sslKey?.forEach { key ->
                try {
                    // OkHttp expects the sha256/ prefix before a base64 key hash; a bad key
                    // throws, is logged, and only that key is skipped.
                    val base64Key = "sha256/$key"
                    certificatePinnerBuilder.add(hostName, base64Key)
                } catch (ex: Exception) {
                    println("getRetrofitClient - pinningUrl error $ex")
                }

            }
            builder.certificatePinner(certificatePinnerBuilder.build())
        }

        return builder.build()
    }

    private fun getRetrofitLogClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        return if (LoggerUtils.IS_PROD) {
            builder.build()
        } else builder.addInterceptor(httpLoggingInterceptor).build()

    }

    fun initiateNetwork(url: String): LoggingNetwork? {

        if (retrofit == null) {
            // Scalars precedes Gson, so String bodies and responses are handled as plain text
            // rather than JSON.
            retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .client(getRetrofitClient(url))
                .build()
        }
        // A new proxy is created on each call, all sharing the cached Retrofit.
        return retrofit?.create(LoggingNetwork::class.java)
    }

    companion object {
        /** The platform's hostname check of the logging server's certificate. */
        @JvmStatic
        fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
