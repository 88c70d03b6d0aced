/*
 * Builds one shared Retrofit instance on first use and forwards endpoint configuration to the
 * request interceptor. The OkHttp client and Retrofit are created lazily, and the Retrofit one
 * pulls the client in. Requests use a placeholder base URL that the interceptor replaces once
 * setConfig has supplied a real one.
 */
package com.telteno.ucf.n.a.a

import com.telteno.ucf.info.AppInfo
import com.telteno.ucf.pedestal.interfaces.http.endpoint.EndpointConfig
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitProvider(
    private val interceptor: RequestConfigInterceptor,
    internal val appKeys: AppInfo
) {
    /**
     * Each lazy holder builds its object once, on first access through getRetrofit.
     */
    private val okHttpClientLazy = lazy { createOkHttpClient(this) }
    private val retrofitLazy = lazy { createRetrofit(this) }

    val baseUrlFlow: StateFlow<String?> = interceptor.baseUrlFlow

    fun getRetrofit(): Retrofit {
        return retrofitLazy.value
    }

    /**
     * A null config clears the base URL, headers and query parameters.
     */
    fun setConfig(config: EndpointConfig?) {
        interceptor.setConfig(config?.baseUrl(), config?.headers(), config?.queryParameters())
    }

    companion object {
        private fun createOkHttpClient(provider: RetrofitProvider): OkHttpClient {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addNetworkInterceptor(UserAgentInterceptor(provider))
            // Application interceptors run before network ones, so the User-Agent is set on the
            // already rewritten URL.
            clientBuilder.addInterceptor(provider.interceptor)
            clientBuilder.connectTimeout(
                60L,
                TimeUnit.SECONDS
            )
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS)
            return clientBuilder.build()
        }

        private fun createRetrofit(provider: RetrofitProvider): Retrofit {
            return Retrofit.Builder()
                .client(provider.okHttpClientLazy.value)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://localhost/")
                .build()
        }
    }
}
