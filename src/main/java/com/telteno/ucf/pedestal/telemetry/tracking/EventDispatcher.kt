/*
 * Sends telemetry events and reports to a fixed list of EventHandler objects, either directly or
 * by timing suspend blocks and flows. For flows, the source is shared eagerly in the class's own
 * scope with a replay of one and cut off after a terminal value. A launched coroutine meanwhile
 * awaits that value, tells handlers on timeout, keeps waiting and then reports the total duration.
 */
package com.telteno.ucf.pedestal.telemetry.tracking

import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.telemetry.tracking.model.Event
import com.telteno.ucf.pedestal.telemetry.tracking.model.Report
import com.telteno.ucf.pedestal.telemetry.tracking.model.Reporter
import com.telteno.ucf.pedestal.telemetry.tracking.model.TimedOut
import com.telteno.ucf.pedestal.telemetry.tracking.model.TimeoutReason
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource
import kotlin.time.TimedValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformWhile

class EventDispatcher private constructor(
    private val handlers: List<EventHandler>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    companion object {
        /**
         * One EventSink held by the companion, returned by every sink() call.
         */
        private val sharedSink = EventSink()

        fun sink(): EventSink {
            return sharedSink
        }

        /**
         * Wraps the label in a NamedEvent, whose describe returns the label unchanged, and hands
         * it with the timeout to the shared sink.
         */
        fun post(label: String, timeout: Duration) {
            sink().onEvent(
                NamedEvent(label),
                timeout
            )
        }

        class NamedEvent(private val label: String) : Event {
            override fun describe(): String {
                return label
            }
        }
    }

    private val scope = CoroutineScope(dispatcher)

    /**
     * Create flow which is eagerly shared between all consumers, so multiple calls to [first] or
     * [last] will reuse the same flow.
     *
     * @param [block] block which creates a flow.
     */
    private fun <T> shareFlow(block: () -> Flow<T>): SharedFlow<T> {
        // A block that throws while building its flow becomes a flow that throws on collection, so
        // that error gets the same logging as errors raised during collection.
        val source: Flow<T> = try {
            block()
        } catch (e: Exception) {
            flow { throw e }
        }
        // Eager sharing with a replay of one starts collecting at once, and later collectors
        // receive the most recent value instead of running the block again.
        return source.catch {
            Log.error("Telemetry", "Unhandled exception. This should never happen.", it)
            throw it
        }.shareIn(scope, SharingStarted.Eagerly, 1)
    }

    /**
     * Waits for the last value of [flow]. If it does not arrive within [timeout], handlers are told
     * about the timeout and the wait goes on without a limit.
     */
    private suspend fun <T> awaitWithTimeout(
        event: Event,
        timeout: Duration,
        flow: Flow<T>
    ): TimedValue<T> {
        val start = TimeSource.Monotonic.markNow()
        // Start of the timed wait, followed by the moment the timeout hit
        val marks = mutableListOf(TimeSource.Monotonic.markNow())

        // On timeout, handlers get a TimedOut report with the time spent so far, and the flow is
        // collected again without a limit. For a 2-minute timeout and a result after 3 minutes,
        // the report carries about 2 minutes and the returned TimedValue about 3.
        val rv = withTimeoutOrNull(timeout) {
            flow.last()
        } ?: run {
            marks.add(TimeSource.Monotonic.markNow())
            val timeoutDuration = marks[1] - marks[0]
            handlers.forEach { it.onReport(TimedOut(TimeoutReason.TIMEOUT), event, timeoutDuration) }

            flow.last()
        }

        val duration = start.elapsedNow()
        return TimedValue(rv, duration)
    }

    fun dispatch(event: Event) {
        // No timing is known here, so handlers get a null duration.
        handlers.forEach { it.onEvent(event, null) }
    }

    fun <T : Reporter> report(event: Event, source: T) {
        handlers.forEach { it.onReport(source.report(), event, null) }
    }

    suspend fun <T, E> measure(
        event: Event,
        block: suspend () -> Result<T, E>
    ): Result<T, E> {
        val start = TimeSource.Monotonic.markNow()
        val rv = block()
        val duration = start.elapsedNow()

        // Failures are reported as plain events with their duration. A success reaches handlers
        // only when its value is a Reporter, and any other result is returned without reporting.
        when (rv) {
            is Result.Failure<*, *> -> {
                handlers.forEach { it.onEvent(event, duration) }
            }
            is Result.Success<T, *> -> {
                val value = rv.value()
                val report = if (value is Reporter) value.report() else null
                if (report != null) {
                    handlers.forEach { it.onReport(report, event, duration) }
                }
            }
            else -> {}
        }

        return rv
    }

    fun <T> watch(
        event: Event,
        flow: Flow<T>,
        predicate: (T) -> Boolean
    ) {
        val start = TimeSource.Monotonic.markNow()
        // transformWhile emits each value, including the first one matching predicate, and then
        // ends the flow there.
        val rv = flow.shareIn(scope, SharingStarted.Eagerly, 1)
            .transformWhile {
                emit(it)

                !predicate(it)
            }

        // Returns without waiting. After 2 minutes without a match, handlers get a TimedOut
        // report. Once a match arrives, each handler gets onEvent with the time since watch was
        // called.
        scope.launch {
            val timedOut = withTimeoutOrNull(2.minutes) {
                rv.last()
            }

            if (timedOut == null) {
                handlers.forEach { it.onReport(TimedOut(TimeoutReason.TIMEOUT), event, start.elapsedNow()) }
            }

            rv.last()
            val duration = start.elapsedNow()
            handlers.forEach { it.onEvent(event, duration) }
        }
    }

    fun <T, E> track(
        event: Event,
        timeout: Duration = 2.minutes,
        mapper: ((Any) -> Report?)? = null,
        block: () -> Flow<Result<T, E>>
    ): Flow<Result<T, E>> {
        // Use shared and reuse the same flow all the time
        val flow = shareFlow {
            block()
        }.transformWhile {
            emit(it)
            // Stop collecting flow when we get some different value than `Pending`
            it is Result.Pending<*, *>
        }

        // Report the outcome of the flow to the handlers once it completes
        scope.launch {
            // Runs alongside whatever collects the returned flow. Both read the same shared
            // upstream, so block runs only once.
            val (data, duration) = awaitWithTimeout(event, timeout, flow)
            when (data) {
                is Result.Failure<*, *> -> {
                    handlers.forEach { it.onEvent(event, duration) }
                }
                is Result.Success<*, *> -> {
                    data.value()?.let {
                        // A given mapper takes priority over the value's own Reporter report, and
                        // a null Report or null value sends nothing.
                        val name = if (mapper != null) {
                            mapper(it)
                        } else {
                            if (it is Reporter) {
                                it.report()
                            } else {
                                null
                            }
                        }

                        if (name != null) {
                            handlers.forEach { handler -> handler.onReport(name, event, duration) }
                        }
                    }
                }
                else -> {}
            }
        }

        return flow
    }
}
