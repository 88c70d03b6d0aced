/*
 * Sends cached SIP events to the server in batches, with at most one batch scheduled at a time and
 * posts spaced by the configured interval. start() checks the base URL and app key, skips when a
 * batch is already pending, and when the network is reachable either posts at once, if an interval
 * has passed since the last request, or waits one interval first. postSipEvents() records the
 * request time, launches a coroutine that fetches events per module and enqueues one Retrofit call
 * per non-empty module, then clears the pending flag. Each server response calls start() again, as
 * does the network becoming reachable, so posting repeats while responses keep arriving.
 */
package com.minonia.android.analytics.service.sip.network

import com.minonia.android.analytics.service.sip.SipConfiguration
import com.minonia.android.analytics.service.sip.SipError
import com.minonia.android.analytics.service.sip.event.EventStore
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.ReachabilityObserving
import com.minonia.android.util.Log
import com.minonia.mockable.java.lang.SystemUtils

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class BatchScheduler @Inject constructor(
    private val postSipEvents: PostSipEvents,
    private val eventStore: EventStore,
    private val sipConfiguration: SipConfiguration,
    private val log: Log,
    private val reachability: Reachability,
    private val systemUtils: SystemUtils,
    private val coroutineContextProvider: CoroutineContextProvider
) : ReachabilityObserving, CoroutineScope {

    /**
     * Most recently enqueued request, cancelled before the next one is created.
     */
    internal var call: Call<EventsResponse>? = null
    /**
     * Set when start() claims a batch and cleared by postSipEvents(); keeps a second batch from
     * being scheduled meanwhile.
     */
    internal val isBatchScheduled = AtomicBoolean(false)
    /**
     * Millis from systemUtils of the last post; starts at 0, so the first start() posts at once.
     */
    private var lastRequestTimestamp: Long = 0

    init {
        log.d(LOG_TAG, "reachability register()")
        reachability.register(this)
    }

    private fun eventsModel(moduleName: String, events: List<SipEvent>): SipEventsModel =
        SipEventsModel(
            sipConfiguration.appKey,
            sipConfiguration.appVersion,
            UUID.randomUUID().toString(),
            time.toString(),
            sipConfiguration.batchEventType,
            sipConfiguration,
            moduleName,
            events
        )

    fun postSipEvents() {
        lastRequestTimestamp = systemUtils.currentTimeMillis()
        postBatchedEvents()
        // Cleared as soon as the fetch coroutine is launched, not when the requests finish, so a
        // later start() can schedule again while they are in flight.
        isBatchScheduled.set(false)
        log.d(LOG_TAG, "postSipEvents(), last request timestamp $lastRequestTimestamp isBatchScheduled ${isBatchScheduled.get()}")
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.io

    override val reachableNetworkType: String
        get() = "Any"

    internal val time: Long
        get() = Calendar.getInstance().timeInMillis

    override fun networkIsReachable(reachability: Reachability) {
        log.d(LOG_TAG, " networkIsReachable CurrentConnectionType: ${reachability.currentConnectionType}")
        start()
    }

    override fun networkIsUnreachable(reachability: Reachability) {
        log.d(LOG_TAG, " networkIsUnreachable CurrentConnectionType: ${reachability.currentConnectionType}")
    }

    internal fun postBatchedEvents() {
        log.d(LOG_TAG, "postBatchedEvents()")
        launch {
            eventStore.fetchAndDeleteEvents().forEach {
                log.d(LOG_TAG, "postBatchedEvents(), module name: ${it.key}, events count: ${it.value.size}")
                if (it.value.isNotEmpty()) {
                    try {
                        // An exception while building or enqueuing one module's request is logged
                        // and the loop goes on with the next module.
                        val model = eventsModel(it.key, it.value)
                        call?.cancel()
                        call = postSipEvents.events(model)
                        call?.enqueue(callback)
                    } catch (exception: Exception) {
                        log.e(LOG_TAG, "onFailure()", exception)
                    }
                } else {
                    log.d(LOG_TAG, "postBatchedEvents data empty")
                }
            }
        }
    }

    private val callback = object : Callback<EventsResponse?> {
        override fun onFailure(call: Call<EventsResponse?>, t: Throwable) {
            log.e(LOG_TAG, "onFailure()", t)
        }

        override fun onResponse(call: Call<EventsResponse?>, response: Response<EventsResponse?>) {
            log.d(LOG_TAG, "onResponse() isSuccessful " + response.isSuccessful)
            // Runs for any HTTP status, successful or not; a network failure in onFailure does not
            // restart the cycle.
            start()
        }
    }

    fun start() {
        if (sipConfiguration.baseUrl.isEmpty()) {
            log.e(LOG_TAG, "start(), return with ${SipError.MISSING_SIP_URL}")
            return
        }
        if (sipConfiguration.appKey.isEmpty()) {
            log.e(LOG_TAG, "start(), return with ${SipError.MISSING_APP_KEY}")
            return
        }
        if (isBatchScheduled.get()) {
            log.d(LOG_TAG, "start(), batch already scheduled ignore new request")
            return
        }
        val intervalTime = sipConfiguration.batchIntervalSeconds * MILLISECONDS_IN_A_SECOND
        val timeNow = systemUtils.currentTimeMillis()
        // True only when more than one interval has passed, e.g. a 30 s interval gives 30000 ms;
        // last post 1000000 and now 1020000 give 1030000 < 1020000, false, so the post waits.
        val timeElapsed = (lastRequestTimestamp + intervalTime < timeNow)
        log.d(
            LOG_TAG, "start() intervalTime $intervalTime lastRequestTimestamp $lastRequestTimestamp " +
                "currentTime $timeNow, timeElapsed $timeElapsed"
        )
        // compareAndSet lets only one caller claim the batch even if two passed the check above
        // together; with no network nothing is scheduled until a reachable callback calls start().
        if (reachability.isReachable(reachableNetworkType) && isBatchScheduled.compareAndSet(false, true)) {
            // Post right away once the interval has passed, otherwise wait one interval first
            if (timeElapsed) {
                postSipEvents()
            } else {
                launch {
                    // Waits the full interval, not only the time remaining since the last post.
                    delay(intervalTime)
                    postSipEvents()
                }
            }
        } else {
            log.d(LOG_TAG, "Not starting since no network or waiting for last request to complete ")
        }
    }

    companion object {
        private const val MILLISECONDS_IN_A_SECOND = 1000L
        private val LOG_TAG = "BatchScheduler"
    }
}
