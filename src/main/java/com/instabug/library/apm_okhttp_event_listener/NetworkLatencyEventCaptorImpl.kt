/*
 * Records, per OkHttp Call, the time metric of each connection and transfer stage into a 16-slot
 * array. When the call ends or fails, it copies the start time, end time and a mapped spans string
 * onto the call's network log. Every callback hands its work to networkLogExecutor and wraps it in
 * a catch-all that only logs. callStart must run first, because it opens the repository log and
 * creates the array; for a call without an array, later captures do nothing. callEnd and
 * callFailed both go through end, which fills the log, closes it in the repository and drops the
 * array.
 */
package com.instabug.library.apm_okhttp_event_listener

import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.networking.ApmNetworkInterceptorHelper
import com.instabug.library.apm_network_log_repository.APMNetworkLogRepository
import com.instabug.library.apmokhttplogger.model.OkHttpAPMNetworkLog
import com.instabug.library.map.Mapper
import okhttp3.Call
import org.apache.html.dom.ToStringHelper
import java.util.WeakHashMap

/**
 * Slot layout used by the overrides: 0 is the first request start, 1–2 DNS, 3 and 6 connect, 4–5
 * secure connect, 7–8 request headers, 9–10 request body, 11–12 response headers, 13–14 response
 * body, and 15 failure.
 */
internal class NetworkLatencyEventCaptorImpl(
        private val networkLogExecutor: (block: Runnable) -> Unit,
        private val networkLatencySpansMapper: Mapper<Array<EventTimeMetricCapture?>, String?>,
        private val networkLogRepository: APMNetworkLogRepository,
        ) : NetworkLatencyEventCaptor {

    /**
     * Weak keys let an array be dropped if its Call is collected without end running. The capture
     * and end paths hold the call's monitor while they touch its entry.
     */
    private val eventTimesMap = WeakHashMap<Call, Array<EventTimeMetricCapture?>>()

    /**
     * Stores a stage time and overrides any earlier one. A repeated stage first wipes that slot
     * and every later slot. Returns null and writes nothing when callStart created no array.
     */
    private fun captureEventTimeMetric(call: Call, event: Int, eventTimeMetric: EventTimeMetricCapture): Array<EventTimeMetricCapture?>? {
        synchronized(call) {
            return getEventTimesArray(call)?.apply {
                clearRedirectDataIfPossible(this, event, call)
                this[event] = eventTimeMetric
            }
        }
    }

    /**
     * Writes only into an empty slot, so the first value wins. Used for slot 0, which any of the
     * four start callbacks may reach first, and for the failure slot in callFailed.
     */
    private fun captureNonOverrideEventTimeMetric(call: Call, event: Int, eventTimeMetric: EventTimeMetricCapture): Array<EventTimeMetricCapture?>? {
        synchronized(call) {
            return getEventTimesArray(call)?.apply {
                // capture non overrideable events
                if (this[event] == null) {
                    this[event] = eventTimeMetric
                }
            }
        }
    }

    /**
     * Because this does not override, a failure already stored by onStageFailed is kept and
     * callFailed's value is dropped.
     */
    private fun captureRequestFailedIfPossible(call: Call, eventTimeMetric: EventTimeMetricCapture): Array<EventTimeMetricCapture?>? {
        // slot 15 holds the failure stage
        return captureNonOverrideEventTimeMetric(call, 15, eventTimeMetric)
    }

    private fun captureRequestStartedIfPossible(call: Call, eventTimeMetric: EventTimeMetricCapture): Array<EventTimeMetricCapture?>? {
        // slot 0 holds the request start
        return captureNonOverrideEventTimeMetric(call, 0, eventTimeMetric)
    }

    /**
     * Example: slots 0–14 are filled and request headers start again at 7. Slot 7 is non-null, so
     * slots 7 through 15 become null while 0–6 from the first attempt remain. An empty slot leaves
     * the array untouched. Slot 0 is never cleared here, since no override capture uses index 0.
     */
    private fun clearRedirectDataIfPossible(eventTimes: Array<EventTimeMetricCapture?>, event: Int, call: Call) {
        synchronized(call) {
            if (eventTimes[event] != null) {
                for (i in event..eventTimes.lastIndex) eventTimes[i] = null
            }
        }
    }

    /**
     * Start times come from slot 0, or 0 when no request start was captured.
     */
    private fun collectCapturedData(log: OkHttpAPMNetworkLog, call: Call, events: Array<EventTimeMetricCapture?>) {
        synchronized(call) {
            val callStart = events[0]
            log.startTime = callStart?.timeStampMicro ?: 0
            log.startTimeNanos = callStart?.nanoTime ?: 0

            // The end is the largest nanoTime over all 16 slots, with null slots counting as 0.
            // For example, slots holding 100, 250 and null give 250. A failed or partial call
            // therefore still ends at its last recorded stage.
            val endTimeNano = events.maxOfOrNull { it?.nanoTime ?: 0 } ?: 0
            log.endTimeNanos = endTimeNano
            log.latencySpansJsonString = networkLatencySpansMapper.map(events)
        }
    }

    /**
     * A second callStart for the same call replaces the stored array and discards earlier
     * captures.
     */
    private fun createEventTimesArray(call: Call) {
        // one slot per latency stage
        eventTimesMap[call] = Array(16) { null }
    }

    /**
     * Returns null and touches nothing when there is no array, for example when spans were off at
     * callStart or when the other of callEnd and callFailed already ran.
     */
    private fun end(call: Call): Array<EventTimeMetricCapture?>? {
        synchronized(call) {
            return eventTimesMap[call]?.apply {
                // The flag is read again here. If spans were turned off after callStart, the log
                // gets no timings, but it is still ended and the array still removed.
                if (ApmNetworkInterceptorHelper.isNetworkSpansEnabled()) {
                    networkLogRepository.get(call)?.also { log ->
                        collectCapturedData(log, call, this)
                    }
                }

                networkLogRepository.end(call)
                eventTimesMap.remove(call)
            }
        }
    }

    private fun getEventTimesArray(call: Call) = eventTimesMap[call]

    /**
     * With spans on but no stages captured, the log is still ended, with start and end times of 0.
     */
    override fun callEnd(call: Call) {
        networkLogExecutor {
            try {
                end(call)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun callFailed(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                // The failure is recorded before ending so that it is included in the end time and
                // the spans string.
                captureRequestFailedIfPossible(call, eventTimeMetric)
                end(call)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun callStart(call: Call) {
        networkLogExecutor {
            try {
                // Nothing is created when spans are disabled, which turns every later callback for
                // this call into a no-op.
                if (ApmNetworkInterceptorHelper.isNetworkSpansEnabled()) {
                    networkLogRepository.start(call)
                    createEventTimesArray(call)
                }
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun connectEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                // A repeated connectEnd clears slots 6 through 15 before it stores.
                captureEventTimeMetric(call, 6, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun connectStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                // Any start callback may be the first one handled, so each one tries to claim slot
                // 0 and only the earliest keeps it. A repeated connectStart then clears slot 3
                // onward.
                captureRequestStartedIfPossible(call, eventTimeMetric)
                captureEventTimeMetric(call, 3, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun dnsEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 2, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    /**
     * The executor is read into a local before the work is submitted. The work itself matches the
     * other start callbacks: claim slot 0, then store slot 1.
     */
    override fun dnsStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        val executor = networkLogExecutor

        executor {
            try {
                captureRequestStartedIfPossible(call, eventTimeMetric)
                captureEventTimeMetric(call, 1, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun onStageFailed(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                // Overrides slot 15 each time, so the latest stage failure is kept. Because 15 is
                // the last slot, the clearing step empties only this slot.
                captureEventTimeMetric(call, 15, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun requestBodyEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 10, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun requestBodyStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureRequestStartedIfPossible(call, eventTimeMetric)
                captureEventTimeMetric(call, 9, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun requestHeadersEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 8, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    /**
     * Headers start can be the first stage captured when no DNS or connect events reached this
     * call, so it also tries slot 0.
     */
    override fun requestHeadersStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureRequestStartedIfPossible(call, eventTimeMetric)
                captureEventTimeMetric(call, 7, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    /**
     * A repeated body end clears only slots 14 and 15 before it stores.
     */
    override fun responseBodyEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 14, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun responseBodyStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 13, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun responseHeadersEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 12, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    /**
     * A repeated response headers start wipes slots 11–15, so only the stages of the latest
     * response remain.
     */
    override fun responseHeadersStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 11, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    override fun secureConnectEnd(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 5, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }

    /**
     * Secure connect lies between connectStart (3) and connectEnd (6), so a repeated handshake
     * clears connectEnd and every later slot.
     */
    override fun secureConnectStart(call: Call, eventTimeMetric: EventTimeMetricCapture) {
        networkLogExecutor {
            try {
                captureEventTimeMetric(call, 4, eventTimeMetric)
            } catch (e: Throwable) {
                ToStringHelper.w(e, StringBuilder("Error occurred while capturing network latency spans: "), e)
            }
        }
    }
}
