package com.telteno.ucf.pedestal.execution.runner

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.Outcome

/**
 * Runs one backend call for a named operation and hands its value back as [Outcome.Success].
 * What the call throws reaches the caller.
 */
open class RequestRunner {
    open suspend fun <T> execute(operation: Any, pedestalCall: suspend () -> T): Outcome<T, Nothing> {
        Logger.debug(TAG, "execute $operation")
        return Outcome.Success(pedestalCall())
    }

    private companion object {
        const val TAG = "RequestRunner"
    }
}
