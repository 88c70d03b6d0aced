package com.telteno.ucf.autofill.tracking

import com.telteno.ucf.autofill.domain.model.errors.OperationError
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Reports autofill operations: each one gets a [Trace] that measures it and reports its end to
 * [sink] as a name and properties.
 */
class OperationTracker(
    private val sink: (String, Map<String, Any?>) -> Unit = { name, properties ->
        Logger.debug("OperationTracker", "$name $properties")
    }
) {
    /**
     * One tracked operation. [reportStart] reports its start too; without [reportSuccess] a
     * successful end is not reported, only a failure.
     */
    inner class Trace(
        val name: String,
        private val reportStart: Boolean,
        private val reportSuccess: Boolean
    ) {
        private val startedAt = System.currentTimeMillis()

        @Volatile
        private var ended = false

        init {
            if (reportStart) sink("${name}_started", emptyMap())
        }

        fun finish() {
            if (ended) return
            ended = true
            if (reportSuccess) sink(name, mapOf("success" to true, "duration_ms" to elapsed()))
        }

        fun fail(error: OperationError) {
            if (ended) return
            ended = true
            sink(name, mapOf("success" to false, "error_code" to error.code, "error_message" to error.message, "duration_ms" to elapsed()))
        }

        private fun elapsed(): Long = System.currentTimeMillis() - startedAt
    }

    /**
     * Runs the flow that [function] builds under a [Trace] named [key]: a Failure outcome or an
     * exception fails the trace, any other value finishes it. Reports are sent from [scope].
     */
    fun <T> track(
        key: String,
        scope: CoroutineScope,
        trackSuccess: Boolean,
        function: (Trace) -> Flow<T>
    ): Flow<T> = flow {
        val trace = Trace(key, false, trackSuccess)
        try {
            function(trace).collect { value ->
                scope.launch {
                    if (value is Outcome.Failure<*>) trace.fail(OperationError.fromValue(value.value)) else trace.finish()
                }
                emit(value)
            }
        } catch (error: Throwable) {
            trace.fail(OperationError.fromException(error))
            throw error
        }
    }
}
