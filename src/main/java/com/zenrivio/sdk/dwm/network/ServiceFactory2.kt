/*
 * Builds the Retrofit-backed DwmApi for a base URL. createService calls buildRetrofit, which makes
 * a new OkHttp client with body-level logging sent to McLog, stores it in the shared httpClient
 * field, and builds a Gson-converting Retrofit on that client.
 */
package com.zenrivio.sdk.dwm.network

import com.zenrivio.android.debug.McLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ServiceFactory2 {
    fun createService(
        baseUrl: String
    ): DwmApi {
        return buildRetrofit(baseUrl).create(DwmApi::class.java)
    }

    fun buildRetrofit(baseUrl: String): Retrofit {
        // Used only for the read timeout; connect, write and whole-call timeouts are 50 seconds.
        val seconds: Long = 30

        val interceptor1 = OkHttpLogger()
        val interceptor = HttpLoggingInterceptor(interceptor1)
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Masks this header's value in the logged lines that body-level logging produces.
        interceptor.redactHeader("Authorization")

        // Each call replaces the shared field; a Retrofit built earlier keeps the client it was
        // given.
        httpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .readTimeout(seconds, TimeUnit.SECONDS)
            .connectTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
            .callTimeout(50, TimeUnit.SECONDS)
            .build()

        // Built only after the client above has been initialised
        val retrofit by lazy {
            val retrofit1 = Retrofit.Builder()
            retrofit1.client(httpClient).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        return retrofit
    }


    private class OkHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            McLog.d("OkHttp", message)
        }
    }

    private lateinit var httpClient: OkHttpClient

}
