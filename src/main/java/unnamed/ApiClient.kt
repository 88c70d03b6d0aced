/*
 * Builds a Retrofit instance on demand over an OkHttp client that runs the header interceptor and
 * sets a User-Agent on each network request, and passes request context into that interceptor.
 * Retrofit and the HTTP client are created lazily on the first read of retrofit, and state exposes
 * the interceptor's flow unchanged.
 */
package unnamed

import com.telteno.ucf.core.UserAgentProvider
import com.telteno.ucf.pedestal.interfaces.detection.DetectionSettings

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.StateFlow

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(
    private val client: ApiHeaderInterceptor,
    private val clientInfo: UserAgentProvider
) {
    /**
     * Both lazies pass this to companion factories, and createRetrofit reads httpClientLazy, so
     * the first read of retrofit builds the OkHttp client and then Retrofit, and later reads reuse
     * both; lazy without a mode is synchronized, so concurrent first reads still build each once.
     */
    private val httpClientLazy = lazy { createHttpClient(this) }
    private val retrofitLazy = lazy { createRetrofit(this) }
    /**
     * Read once at construction, so state always returns the flow the interceptor gave at that
     * moment.
     */
    private val stateFlow = client.stateFlow()
    val retrofit: Retrofit get() = retrofitLazy.value
    val state: StateFlow<String> get() = stateFlow

    /**
     * A null event still calls updateContext, with all three arguments null.
     */
    fun dispatch(event: DetectionSettings.RequestContext?) {
        client.updateContext(
            event?.accountId(),
            event?.deviceId(),
            event?.sessionId()
        )
    }

    companion object {

        private fun createHttpClient(action: ApiClient): OkHttpClient =
            OkHttpClient.Builder().apply {
                // OkHttp runs network interceptors after application interceptors such as
                // action.client, once per network attempt, and header replaces any User-Agent
                // already present, so this value is the one sent.
                addNetworkInterceptor { chain ->
                    chain.request()
                    chain.request().body
                    val request = chain.request().newBuilder()
                        .header("User-Agent", UserAgentProvider.userAgent(action.clientInfo, "DEEPFAKEDETECTION/na"))
                        .build()
                    val response = chain.proceed(request)
                    response.code
                    response
                }
                addInterceptor(action.client)
                // Connect and read each allow 60 seconds; the other timeouts keep the builder
                // defaults.
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
            }.build()


        /**
         * Relative paths in service interfaces resolve against this fixed base URL, and bodies are
         * converted with Gson.
         */
        private fun createRetrofit(action: ApiClient): Retrofit =
            Retrofit.Builder()
                .client(action.httpClientLazy.value)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://localhost/")
                .build()
    }
}
