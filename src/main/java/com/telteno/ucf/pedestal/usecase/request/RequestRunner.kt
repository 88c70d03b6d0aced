package com.telteno.ucf.pedestal.usecase.request

import com.telteno.ucf.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/** Runs the flow of a named request, logging when it starts and ends. */
class RequestRunner {
    fun <T> run(request: Any, block: () -> Flow<T>): Flow<T> =
        block()
            .onStart { Logger.debug(TAG, "$request started.") }
            .onCompletion { cause -> Logger.debug(TAG, "$request ended${cause?.let { ": $it" } ?: "."}") }

    private companion object {
        const val TAG = "RequestRunner"
    }
}
