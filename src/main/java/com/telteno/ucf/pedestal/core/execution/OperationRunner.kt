package com.telteno.ucf.pedestal.core.execution

import com.telteno.ucf.logging.Logger

/**
 * Runs the work of a named operation and hands back what it returned, null included. What the
 * work throws reaches the caller.
 */
open class OperationRunner {
    open suspend fun <T> execute(operation: Any, block: suspend () -> T): T {
        Logger.debug(TAG, "execute $operation")
        return block()
    }

    private companion object {
        const val TAG = "OperationRunner"
    }
}
