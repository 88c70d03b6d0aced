/*
 * Builds a Retrofit instance for a base URL with a new OkHttpClient on each call. The client logs
 * full request and response bodies through McLog with the Authorization header redacted.
 * Conversion uses Gson unless a converter factory is passed in.
 */
package com.zenrivio.stp.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object RetrofitModule {

    private fun logOkHttpMessage(message: String) {
        McLog.d("OkHttp", message)
    }

    private fun getGSon(): Gson = GsonBuilder()
        .create()

    private fun getOkHttpClientBuilder() = OkHttpClient.Builder().also {
        val logging = HttpLoggingInterceptor { message -> logOkHttpMessage(message) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
            // Keep bearer tokens out of the logs
            redactHeader("Authorization")
        }
        it.addInterceptor(logging)
        // Connect, write and whole-call limits are 50 seconds and reads are 30. callTimeout bounds
        // the entire call, redirects included.
        it.connectTimeout(50L, TimeUnit.SECONDS)
        it.readTimeout(30L, TimeUnit.SECONDS)
        it.writeTimeout(50L, TimeUnit.SECONDS)
        it.callTimeout(50L, TimeUnit.SECONDS)
    }

    private fun getRetrofitBuilder(
        converterFactory: Converter.Factory = GsonConverterFactory.create(getGSon())
    ) = Retrofit.Builder().apply {
        addConverterFactory(converterFactory)
    }


    fun getRetrofit(
        baseUrl: String,
        converterFactory: Converter.Factory? = null
    ): Retrofit = (converterFactory?.let { getRetrofitBuilder(it) } ?: getRetrofitBuilder())
        .baseUrl(baseUrl)
        .client(getOkHttpClientBuilder().build())
        .build()


    /**
     * getToken("abc") returns "Bearer abc", while getToken("abc", false) returns "abc".
     */
    fun getToken(token: String, addBearer: Boolean = true): String =
        (if (addBearer) "Bearer " else "") + token
}
