/*
 * Builds the breach and topics Retrofit services once, at construction, and returns them through
 * plain getters. Each service gets its own OkHttp client, built from its ApiClient.Config, which
 * sets a User-Agent header on every request and passes requests through ClientConfigInterceptor.
 */
package com.telteno.ucf.breach.data.remote.news.api

import com.telteno.ucf.network.ClientConfigInterceptor
import com.telteno.ucf.network.UserAgentProvider
import com.telteno.ucf.pedestal.interfaces.client.ApiClient

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BreachApiProvider(breachClient: ApiClient.Config,
                        topicsClient: ApiClient.Config,
                        private val userAgentProvider: UserAgentProvider) {

    /**
     * Must stay above breachApi and topicsApi: Kotlin runs property initializers top to bottom,
     * and createApi reads this field, so moving it lower leaves it null during construction.
     */
    private val builder = Retrofit.Builder()

    private val breachApi = createApi(breachClient, ApiServices.BreachApi::class.java)
    private val topicsApi = createApi(topicsClient, ApiServices.TopicsApi::class.java)

    fun getBreachApi(): ApiServices.BreachApi {
        return breachApi
    }

    fun getTopicsApi(): ApiServices.TopicsApi {
        return topicsApi
    }

    /*
    * Build the OkHttp client that sets the User-Agent header and applies the client config interceptor.
    * */
    private fun buildClient(config: ApiClient.Config): OkHttpClient {
        // The User-Agent hook is a network interceptor, so it runs after the application-level
        // ClientConfigInterceptor and sees the request as that interceptor passed it on.
        val clientBuilder = OkHttpClient.Builder()
                .addNetworkInterceptor { chain ->
                    chain.request()
                    chain.request().body
                    val response = chain.proceed(chain.request()
                            .newBuilder()
                            .header("User-Agent", UserAgentProvider.buildUserAgent(userAgentProvider, DEFAULT_USER_AGENT))
                            .build())
                    response.code
                    response
                }
                .addInterceptor(ClientConfigInterceptor(config, false))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)


        return clientBuilder.build()
    }

    /*
   * Create API for the models and return it as retrofit client's API
   * */

    private fun <T> createApi(config: ApiClient.Config, modelClass: Class<T>): T {
        // The builder is shared and mutable, so each call replaces the base URL and client set by
        // the previous call; Retrofit refuses to build without a base URL ending in a slash.
        return builder
                .baseUrl("https://localhost/")
                .client(buildClient(config))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(modelClass)
    }

    companion object {
        private const val DEFAULT_USER_AGENT = "BREACHNEWS/na"
    }
}
