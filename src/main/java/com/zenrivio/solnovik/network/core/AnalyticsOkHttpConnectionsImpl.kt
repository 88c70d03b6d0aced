/*
 * Owns one shared OkHttpClient with a two-minute connect timeout, a list of interceptors and a
 * 100-thread callback executor for other network code to reuse. Interceptors are not installed on
 * the shared client itself; they are copied onto each builder returned by
 * getSharedOkHttpClientNewBuilder, so adding or removing one affects only builders requested
 * afterwards. Whenever the client's dispatcher goes idle, or the app is reported as backgrounded,
 * all pooled connections are evicted on a background coroutine.
 */
package com.zenrivio.solnovik.network.core

import com.zenrivio.solnovik.concurrency.BackgroundWorker
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Call back executor with maximun of 100 threads
 */
class AnalyticsOkHttpConnectionsImpl : AnalyticsOkHttpConnections {

    companion object {
        private const val TAG = "McAnaOkHttpConn"

        private const val CALL_BACK_EXECUTOR = "Okhttp.mc.dispatch"
        private const val CALL_BACK_EXECUTOR_POOL_SIZE = 100
    }

    /**
     * The flag is only recorded and logged; eviction is triggered by setAppBackgrounded, not by
     * reading this flag.
     */
    private var mIsAppBackgrounded = false
    private val mInterceptors: MutableList<Interceptor> = ArrayList()
    private val mOkhttpClient: OkHttpClient
    private val mCallbackExecutor: Executor =
        BackgroundWorker.newPrivateExecutor(
            CALL_BACK_EXECUTOR_POOL_SIZE,
            CALL_BACK_EXECUTOR
        )

    init {
        mOkhttpClient = newOkHttpClient
        AnalyticsLogging.d(TAG, "mOkhttpClient = $mOkhttpClient")
        // OkHttp runs the idle callback each time the dispatcher is left with no running calls.
        mOkhttpClient.dispatcher.idleCallback =
            Runnable {
                handleOnDispatchPoolIdle()
            }
    }

    private val newOkHttpClient: OkHttpClient
        get() {
            val okhttpBuilder = okhttpClientInternal
            setCommonProperties(okhttpBuilder)
            return okhttpBuilder.build()
        }

    private val okhttpClientInternal: OkHttpClient.Builder
        get() = OkHttpClient.Builder()

    private fun handleOnDispatchPoolIdle() {
        AnalyticsLogging.d(TAG, "handleOnDispatchPoolIdle invoked isAppBackgrounded:$mIsAppBackgrounded")
        // Eviction runs off the calling thread, which may be the dispatcher's thread or the caller
        // of setAppBackgrounded.
        CoroutineScope(Dispatchers.Default).launch {
            AnalyticsLogging.d(TAG, "handleOnDispatchPoolIdle evict all starts")
            mOkhttpClient.connectionPool.evictAll()
            AnalyticsLogging.d(TAG, "handleOnDispatchPoolIdle evict all completed")
        }
    }

    private fun setCommonProperties(okhttpBuilder: OkHttpClient.Builder) {
        okhttpBuilder.connectTimeout(2, TimeUnit.MINUTES)
    }

    override fun addInterceptor(interceptor: Interceptor) {
        mInterceptors.add(interceptor)
    }

    override fun getCallbackExecutor(): Executor {
        return mCallbackExecutor
    }

    override fun getInterceptor(): List<Interceptor> {
        return mInterceptors
    }

    override fun getSharedOkHttpClient(): OkHttpClient {
        return mOkhttpClient
    }

    /**
     * Returns a new builder which has the default timeout and interceptor settings
     * which were applied on the shared okhttp client
     */
    override fun getSharedOkHttpClientNewBuilder(): OkHttpClient.Builder {
        AnalyticsLogging.d(
            TAG,
            "Pool count[Connection:${mOkhttpClient.connectionPool.connectionCount()}, Idle:${mOkhttpClient.connectionPool.idleConnectionCount()}], interceptorSize:${mInterceptors.size}"
        )

        val newbuilder =
            mOkhttpClient.newBuilder()
        for (interceptor in mInterceptors) {
            newbuilder.addInterceptor(interceptor)
        }
        return newbuilder
    }

    override fun removeInterceptor(interceptor: Interceptor) {
        mInterceptors.remove(interceptor)
    }

    override fun setAppBackgrounded(isAppBackgrounded: Boolean) {
        this.mIsAppBackgrounded = isAppBackgrounded
        // Going to the background evicts at once; returning to the foreground only clears the
        // flag.
        if (isAppBackgrounded) {
            handleOnDispatchPoolIdle()
        }
    }
}
