package com.telteno.ucf.pedestal.base.request

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.EventResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs a named request: emits [EventResult.Loading], then the block's value as
 * [EventResult.Success], or [EventResult.Failure] with what the block threw.
 */
open class RequestRunner {
    open fun <T> runRequest(request: Any, block: suspend () -> T): Flow<EventResult<T, Nothing>> = flow {
        emit(EventResult.Loading())
        val result = try {
            EventResult.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, "request $request failed", e)
            EventResult.Failure(e)
        }
        emit(result)
    }

    private companion object {
        const val TAG = "RequestRunner"
    }
}
