/*
 * Reports the duration and outcome of calls that return a flow of results to a TelemetrySink.
 * trackCall creates a CallTracker, runs the call, shares its flow once in the caller's scope and
 * cuts it off after the first non-progress result. A watcher coroutine on this class's own scope
 * waits for that final result, warns if it passes the timeout, then finishes the tracker.
 * Finishing first writes the timing into the shared params object and then builds and sends the
 * event payload.
 */
package com.telteno.ucf.vault.telemetry

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.TelemetrySink
import com.telteno.ucf.pedestal.interfaces.result.CallResult
import com.telteno.ucf.pedestal.metrics.timing.DurationMetrics
import com.telteno.ucf.vault.api.model.error.CallError
import com.telteno.upstream.TelemetryIssue
import java.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformWhile
import org.json.JSONObject

class CallTelemetry(
    private val infos: TelemetrySink,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    companion object {
        /**
         * Two minutes; when it passes, the watcher logs and optionally reports a warning but keeps
         * waiting instead of cancelling.
         */
        val timeout = 2.toDuration(DurationUnit.MINUTES)
    }

    private val scope = CoroutineScope(dispatcher)

    inner class CallTracker(
        private var name: String,
        verbose: Boolean,
        private var recordTiming: Boolean
    ) {
        private var reported = false
        val params = JSONObject()
        private var extras = JSONObject()
        // For example, name "login" gives "spsdk_login_event"; the same name keys both sink events
        // and duration metrics.
        private var eventName = StringBuilder("spsdk_").append(name).append("_event").toString()

        // Set when the tracker is built, which trackCall does before invoking the call, so call
        // setup counts toward the duration.
        val started = Instant.now()

        fun reportEvent(reason: TelemetryIssue) {
            infos.sendEvent(eventName, buildPayload(), reason, true)
        }

        fun reportEvent(reason: TelemetryIssue, verbose: Boolean) {
            infos.sendEvent(eventName, buildPayload(), reason, true)
        }

        fun finish() {
            recordDuration()
            infos.sendEvent(eventName, buildPayload(), null, !reported)
        }

        // recordDuration runs before the event so that call_duration_ms is already in params when
        // the payload is built.
        fun finish(reason: TelemetryIssue) {
            recordDuration()
            reportEvent(reason)
        }

        // Without extras the live params object itself is sent; with extras a copy of params is
        // made and extras are laid over it, so extras win on duplicate keys. Any exception while
        // copying falls back to params alone.
        private fun buildPayload(): JSONObject {
            return try {
                if (!infos.includeExtras()) {
                    params
                } else {
                    val result = JSONObject(params, params.keys().asSequence().toList().toTypedArray())
                    with(extras.keys()) {
                        while (hasNext()) {
                            val key = next()
                            result.put(key, extras.get(key))
                        }
                    }

                    result
                }
            } catch (e: Exception) {
                params
            }
        }

        // Seconds and nanos are summed into a Kotlin Duration, e.g. 1.5 s becomes 1 s + 500000000
        // ns.
        private fun recordDuration() {
            if (recordTiming) {
                val now = Instant.now()
                val duration = java.time.Duration.between(this.started, now)
                val millis = duration.toMillis()
                Logger.debug("VaultTelemetry", "$name finished in $millis milliseconds")
                params.put("call_duration_ms", millis)
                with(DurationMetrics) {
                    record(eventName, duration.seconds.toDuration(DurationUnit.SECONDS) +
                            duration.nano.toDuration(DurationUnit.NANOSECONDS))
                }
            }
        }
    }

    fun <T, E : CallError> trackCall(
        name: String,
        shareScope: CoroutineScope,
        reportLongCall: Boolean,
        call: (tracker: CallTracker) -> Flow<CallResult<T, E>>): Flow<CallResult<T, E>> {
        val tracker = CallTracker(name, verbose = false, recordTiming = true)

        // A call that throws before returning becomes a flow that throws when collected, so both
        // failure paths reach the same catch.
        val upstream = try {
            call(tracker)
        } catch (e: Throwable) {
            flow { throw e }
        }
        val uncaughtErrorBarrier = upstream.catch { cause ->
            Logger.error("VaultTelemetry", "Unhandled exception in $name. This should never happen.", cause)
            throw cause
        }
        // Eagerly starts collecting upstream at once and only once; replay = 1 lets the watcher
        // and the caller's collector both see the latest result even if they subscribe late.
        val sharedFlow = uncaughtErrorBarrier.shareIn(shareScope, SharingStarted.Eagerly, replay = 1)

        // Passes on progress results and ends with the first other result, which is emitted too
        val sharedWithLimit = sharedFlow.transformWhile {
            emit(it)
            // Returning false after emitting a non-progress result ends collection, so last()
            // yields that result.
            it is CallResult.Progress
        }

        scope.launch {
            // Wait for the final result; when it takes too long, warn and keep waiting
            var final = withTimeoutOrNull(timeout) {
                sharedWithLimit.last()
            }

            if (final == null) {
                val duration = java.time.Duration.between(tracker.started, Instant.now())
                val millis = duration.toMillis()
                Logger.warn("VaultTelemetry", "$name call very slow, ongoing after $millis milliseconds")
                if (reportLongCall) {
                    tracker.reportEvent(TelemetryIssue("timeout_warning", millis.toString(), TelemetryIssue.Severity.MAJOR))
                }

                // This second wait has no timeout.
                final = sharedWithLimit.last()
            }

            // Only failures whose error is not expected carry a reason; expected failures and
            // every other result finish without one.
            when (final) {
                is CallResult.Failure -> {
                    if (!final.error().isExpected()) {
                        tracker.finish(final.error().eventReason())
                    } else {
                        tracker.finish()
                    }
                }
                else -> {
                    tracker.finish()
                }
            }
        }

        return sharedWithLimit
    }
 }
