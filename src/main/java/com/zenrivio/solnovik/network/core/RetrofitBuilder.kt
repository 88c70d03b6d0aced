/*
 * Builds a Retrofit instance on a fixed base URL that decodes JSON with Gson and runs callbacks on
 * the shared callback executor. Its calls go through a client derived from the shared OkHttp
 * client. Each getRetrofit call builds a new client, adding AppRequestInterceptor after the
 * interceptors already registered.
 */
package com.zenrivio.solnovik.network.core

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit builder for aida configuration service
 */
class RetrofitBuilder(val context: Context) {
    private val okHttpConnections: AnalyticsOkHttpConnections =
        AnalyticsOkHttpConnectionsFactory.getAnalyticsOkHttpConnection()
    private val BASE_AIDA_URL = "https://downloads.example/products/analyticsconfigs/ "

    private fun createClient(): OkHttpClient {
        val builder = okHttpConnections.getSharedOkHttpClientNewBuilder()
        builder.addInterceptor(AppRequestInterceptor(context))
        return builder.build()
    }

    fun getRetrofit(): Retrofit {

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_AIDA_URL)
            .client(createClient()).callbackExecutor(okHttpConnections.getCallbackExecutor())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit
    }


}
