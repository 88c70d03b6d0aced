package com.telteno.ucf.services.requests

import android.content.Context
import com.telteno.ucf.interfaces.RequestExecutor
import com.telteno.ucf.pedestal.interfaces.network.ConnectivityMonitor
import com.telteno.ucf.pedestal.interfaces.network.NetworkProvider
import kotlinx.coroutines.delay

/**
 * Runs a request up to [MAX_ATTEMPTS] times; between attempts it waits, growing the wait
 * linearly or exponentially by [pinningType], and it stops retrying when the device is offline.
 * The parameter names are the ones the SDK's DI graph passes them under.
 */
class DefaultRequestExecutor(
    private val context: Context,
    private val ocspStrategy: ConnectivityMonitor,
    private val identityPolicy: com.telteno.ucf.pedestal.interfaces.AuthTokenProvider,
    private val networkProvider: NetworkProvider,
    private val pinningType: RetryMode
) : RequestExecutor {

    enum class RetryMode { LINEAR, EXPONENTIAL }

    override suspend fun <T> execute(request: suspend () -> T): T {
        var attempt = 1
        while (true) {
            try {
                return request()
            } catch (e: Exception) {
                if (attempt >= MAX_ATTEMPTS || !ocspStrategy.connectivity().value || !networkProvider.isConnected()) throw e
                delay(
                    when (pinningType) {
                        RetryMode.LINEAR -> BASE_DELAY_MS * attempt
                        RetryMode.EXPONENTIAL -> BASE_DELAY_MS shl (attempt - 1)
                    }
                )
                attempt++
            }
        }
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
        const val BASE_DELAY_MS = 1_000L
    }
}
