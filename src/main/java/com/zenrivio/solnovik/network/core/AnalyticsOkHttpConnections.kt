package com.zenrivio.solnovik.network.core

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.Executor

/**
 * The shared OkHttp client of the SDK, its interceptors and callback executor.
 */
interface AnalyticsOkHttpConnections {
    fun addInterceptor(interceptor: Interceptor)

    fun getCallbackExecutor(): Executor

    fun getInterceptor(): List<Interceptor>

    fun getSharedOkHttpClient(): OkHttpClient

    fun getSharedOkHttpClientNewBuilder(): OkHttpClient.Builder

    fun removeInterceptor(interceptor: Interceptor)

    fun setAppBackgrounded(isAppBackgrounded: Boolean)
}
