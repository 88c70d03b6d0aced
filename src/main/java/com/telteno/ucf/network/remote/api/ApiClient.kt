/*
 * Builds one Retrofit ApiService on an OkHttp client that stamps every network request with a
 * User-Agent and adds authentication through an application interceptor. The service is created
 * eagerly when ApiClient is constructed, so each ApiClient owns its own client and connection
 * pool.
 */
package com.telteno.ucf.network.remote.api

import com.telteno.ucf.http.AuthInterceptor
import com.telteno.ucf.http.UserAgentProvider
import com.telteno.ucf.pedestal.interfaces.auth.AuthSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient(options: AuthSettings.Options, private val config: UserAgentProvider) {

    private val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
    /**
     * Endpoints resolve against the fixed base URL, and Gson converts request and response bodies.
     */
    val service: ApiService = retrofitBuilder
        .baseUrl("https://localhost/")
        .client(
            OkHttpClient.Builder()
                .addNetworkInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        chain.request()
                        chain.request().body()
                        // Replaces any User-Agent with one built from config and a fixed product
                        // token. As a network interceptor, it runs after AuthInterceptor and once
                        // per network attempt, redirects included.
                        val response = chain.proceed(
                            chain.request().newBuilder()
                                .header("User-Agent", UserAgentProvider.userAgent(config, "SMSPROTECTION/na")).build()
                        )
                        response.code()
                        return response
                    }
                })
                .addInterceptor(AuthInterceptor(options, true))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    private companion object

}
