/*
 * Lazily builds one shared Retrofit instance on an OkHttp client that runs the config interceptor
 * and then a network interceptor setting User-Agent. The interceptor moves requests onto the
 * current base URL, so updateConfig changes the target host without rebuilding Retrofit or the
 * client. baseUrl mirrors the interceptor's flow for observers.
 */
package com.telteno.ucf.broker.remote.api

import com.telteno.ucf.pedestal.interfaces.http.endpoint.EndpointConfig
import com.telteno.ucf.useragent.UserAgentFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val configInterceptor: RequestConfigInterceptor,
    private val userAgentFactory: UserAgentFactory,
) {
    private val httpClientLazy = lazy {
        OkHttpClient.Builder()
            .addNetworkInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    chain.request()
                    chain.request().body
                    val response = chain.proceed(
                        chain.request().newBuilder()
                            .header("User-Agent", UserAgentFactory.userAgent(userAgentFactory, "PDC/na"))
                            .build()
                    )
                    response.code
                    return response
                }
            })
            .addInterceptor(configInterceptor)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()
    }
    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .client(httpClientLazy.value)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://localhost/")
            .build()
    }

    val retrofit: Retrofit by retrofitLazy
    val baseUrl: StateFlow<String?> = configInterceptor.baseUrl

    /**
     * A null config clears the base URL, headers and query parameters together.
     */
    fun updateConfig(config: EndpointConfig?) {
        configInterceptor.update(config?.baseUrl(), config?.headers(), config?.queryParameters())
    }

    companion object
}
