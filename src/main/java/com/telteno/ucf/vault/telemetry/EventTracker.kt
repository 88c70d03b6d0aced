package com.telteno.ucf.vault.telemetry

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.upstream.UpstreamError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformWhile
import org.json.JSONObject

/**
 * Reports the vault's operations as named events with properties: how long each took and how it
 * ended. [sink] receives each event name, its properties and the error, if any.
 */
class EventTracker(
    private val sink: (String, JSONObject, UpstreamError?) -> Unit = { name, properties, error ->
        Logger.debug("VaultEvents", "$name $properties ${error?.let { "failed" } ?: "ok"}")
    }
) {
    /**
     * One event. With [reportStart] its start is reported too; without [reportSuccess] a
     * successful end is not reported.
     */
    inner class Event(val name: String, reportStart: Boolean, private val reportSuccess: Boolean) {
        val properties = JSONObject()
        private val startedAt = System.currentTimeMillis()

        @Volatile
        private var ended = false

        init {
            if (reportStart) sink("vault_${name}_started", JSONObject(), null)
        }

        fun finish() {
            if (ended) return
            ended = true
            if (reportSuccess) sink("vault_$name", withDuration(), null)
        }

        fun fail(error: UpstreamError) {
            if (ended) return
            ended = true
            sink("vault_$name", withDuration(), error)
        }

        private fun withDuration(): JSONObject = properties.put("duration_ms", System.currentTimeMillis() - startedAt)
    }

    /**
     * The flow that [block] builds, shared in [scope] and tracked as the event [name]: a Failure
     * result fails the event, any other result finishes it (reported only when [reportCompletion]).
     */
    fun <T, E> trackFlow(
        name: String,
        scope: CoroutineScope,
        reportCompletion: Boolean,
        block: (Event) -> Flow<OperationResult<T, E>>
    ): Flow<OperationResult<T, E>> {
        val event = Event(name, false, reportCompletion)
        return block(event)
            .onEach { result ->
                when (result) {
                    is OperationResult.Failure<*> -> event.fail(
                        UpstreamError(result.error?.javaClass?.simpleName ?: "failure", null, UpstreamError.Severity.MINOR)
                    )
                    is OperationResult.Loading<*> -> Unit
                    else -> event.finish()
                }
            }
            .shareIn(scope, SharingStarted.Lazily, replay = 1)
            // A shared flow never completes by itself; each collector ends with the final result.
            .transformWhile { result -> emit(result); result is OperationResult.Loading<*> }
    }

    /** Runs [block] and reports how long it took as the performance event [name]. */
    suspend fun <T> measure(name: String, block: suspend () -> T): T {
        val event = Event(name, false, true)
        return try {
            block().also { event.finish() }
        } catch (e: Throwable) {
            event.fail(UpstreamError(e.javaClass.simpleName, null, UpstreamError.Severity.MINOR))
            throw e
        }
    }
}
