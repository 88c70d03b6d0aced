package com.telteno.ucf.pedestal.call.executor

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.CallResult
import kotlinx.coroutines.CancellationException

/**
 * Runs a backend call with the given options and turns its outcome into a [CallResult]: the
 * value, the failure it returned, or what it threw.
 */
open class CallExecutor {
    open suspend fun <T> execute(options: Any, call: suspend () -> Result<T>): CallResult<T, Throwable> =
        try {
            call().fold(
                onSuccess = { CallResult.Success(it) },
                onFailure = { CallResult.Failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, "call with $options threw", e)
            CallResult.Thrown(e)
        }

    private companion object {
        const val TAG = "CallExecutor"
    }
}
