package com.instabug.library.networkDiagnostics.manager

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventSubscriber
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.networkDiagnostics.caching.NetworkDiagnosticsCache
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsConfigProvider
import com.instabug.library.networkDiagnostics.model.DiagnosticsData
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsCallback
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsUtils
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsWrapper
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.DateFormatConfig
import com.instabug.library.util.DateFormatter
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.OrderedExecutorService

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * All reads and writes of diagnostics and requestCount are meant to go through the executor under
 * EXECUTOR_KEY; reportDiagnostics and a crashed-session onSessionEnded run on the caller's thread
 * instead.
 */
internal class NetworkDiagnosticsManagerImpl(
    private val executor: OrderedExecutorService,
    private val configurationProvider: NetworkDiagnosticsConfigProvider,
    private val cachingManager: NetworkDiagnosticsCache,
    private val scheduledExecutor: ScheduledExecutorService,
    private val mainThreadExecutor: Executor
) : NetworkDiagnosticsManager {

    companion object {
        private const val TAG = "ND"
        private const val TAG_CORE = "IBG-Core"
        private const val EXECUTOR_KEY = "NetworkDiagnostics"
        /**
         * After 5 counted requests the data is written to cache at once instead of waiting for the
         * debounce delay.
         */
        private const val MAX_REQUEST_COUNT = 5
        /**
         * Each new request cancels and restarts this 10 second timer, so a steady stream of
         * requests under 5 keeps pushing the write back.
         */
        private const val DEBOUNCE_DELAY_MS = 10000L
        /**
         * Example: 7 failed out of 10 gives 0.7, which reaches the threshold; 6 out of 10 does
         * not.
         */
        private const val FAILURE_THRESHOLD = 0.7f
    }

    /**
     * Stays null until cached data is loaded with the feature enabled; until then request
     * callbacks change nothing.
     */
    private var diagnostics: NetworkDiagnosticsWrapper? = null
    private var requestCount = 0
    private var dumpTask: ScheduledFuture<*>? = null
    private var coreEventSubscription: IBGDisposable? = null

    override fun onSdkStarted() {
        executor.execute(EXECUTOR_KEY) { loadCachedDiagnostics() }
    }

    override fun clearCache() {
        cachingManager.clear()
    }

    override fun onRequestFailed() {
        executor.execute(EXECUTOR_KEY) {
            // Checked on every call, so turning the feature off stops counting even after data was
            // loaded.
            if (!configurationProvider.isEnabled) return@execute
            diagnostics?.let {
                // Update the in memory data instance with 1 failed request
                diagnostics = it.copy(runningData = it.runningData.copy(failedCount = it.runningData.failedCount + 1))
                // Increase the request count by 1
                requestCount++
                InstabugSDKLogger.d(TAG_CORE, "$TAG: Number of failed requests increased: ${diagnostics?.runningData}")
                // Schedule or dump according to the request count value
                scheduleOrDump()
            }
        }
    }

    override fun onRequestSucceeded() {
        executor.execute(EXECUTOR_KEY) {
            if (!configurationProvider.isEnabled) return@execute
            diagnostics?.let {
                // Update the in memory data instance with 1 succeeded request
                diagnostics = it.copy(runningData = it.runningData.copy(successCount = it.runningData.successCount + 1))
                // Increase the request count by 1
                requestCount++
                InstabugSDKLogger.d(TAG_CORE, "$TAG: Number of succeeded requests increased: ${diagnostics?.runningData}")
                // Schedule or dump according to the request count value
                scheduleOrDump()
            }
        }
    }

    override fun reportDiagnostics(callback: NetworkDiagnosticsCallback) {
        // Works on cachedData only, the earlier day's counts moved there by resetIfStaleDate, not
        // today's running counts.
        diagnostics?.let {
            val totalCount = NetworkDiagnosticsUtils.totalRequestCount(it.cachedData)
            // If the failed requests percentage has exceeded the percentage threshold
            if (isFailureRateReached(totalCount, it.cachedData.failedCount)) {
                // The date is formatted before the reset below, so the callback gets the reported
                // day's values.
                val date = DateFormatter.formatDate(it.cachedData.date, "dd-MM-yyyy")
                val message = "Calling NetworkDiagnosticsCallback with: Date $date, Total requests count " +
                    "$totalCount, And failed requests count ${it.cachedData.failedCount}"
                InstabugSDKLogger.v(TAG_CORE, message)
                // Notify the callback on the main thread executor
                mainThreadExecutor.execute {
                    // it is the wrapper captured before the reset, so the callback still sees the
                    // old failed count after diagnostics is replaced.
                    callback.onReady(date, totalCount, it.cachedData.failedCount)
                }
                // Reset the cached counts of the in memory data instance
                diagnostics = it.copy(
                    cachedData = it.cachedData.copy(
                        successCount = 0,
                        failedCount = 0
                    )
                )
            }
        }
    }

    /**
     * Schedule a dump to cache task if the request count hasn't reached [MAX_REQUEST_COUNT]
     * If the request count has reached  [MAX_REQUEST_COUNT], dump to cache instantly
     */
    private fun scheduleOrDump() {
        // Debounce the cache operation by cancelling previously scheduled task
        cancelScheduledDumpTask()
        // Reaching the limit writes at once; the scheduled dump was already cancelled above, so no
        // later timed write repeats it.
        if (requestCount >= MAX_REQUEST_COUNT) {
            InstabugSDKLogger.v(TAG_CORE, "Request count threshold reached. Dumping network diagnostics to cache")
            InstabugSDKLogger.d(TAG_CORE, "$TAG: $diagnostics")
            dumpToCache()
        } else {
            scheduleDump()
        }
    }

    /**
     * Dump the in memory data to cache
     */
    private fun dumpToCache() {
        // Skips the write when nothing changed since the last save, for example when the timer
        // fires after a threshold dump has reset the count.
        if (requestCount > 0) {
            diagnostics.let {
                if (it != null) {
                    cachingManager.save(it)
                    // Reset request count back to zero
                    resetRequestCount()
                }
            }
        }
    }

    /**
     * Reset request count back to zero
     */
    private fun resetRequestCount() {
        requestCount = 0
    }

    /**
     * Schedule a dump to cache operation to be executed after a [DEBOUNCE_DELAY_MS]
     */
    fun scheduleDump() {
        // The timer thread only queues the work back onto the ordered executor, so the dump never
        // runs at the same time as the counters are updated.
        val task = Runnable {
            executor.execute(EXECUTOR_KEY) {
                InstabugSDKLogger.v(TAG_CORE, "Network diagnostics timed dumping to cache")
                InstabugSDKLogger.d(TAG_CORE, "$TAG: $diagnostics")
                dumpToCache()
            }
        }
        dumpTask = scheduledExecutor.schedule(
            task,
            DEBOUNCE_DELAY_MS,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Cancel the pending dump operation
     */
    private fun cancelScheduledDumpTask() {
        // false lets a dump that has already started finish, so a save in progress is not
        // interrupted.
        dumpTask?.cancel(false)
        dumpTask = null
    }

    /**
     * Cancel pending dump operation and dump to cache, should be called when the session has ended
     */
    fun onSessionEnded(isSessionCrashed: Boolean) {
        InstabugSDKLogger.v(
            TAG_CORE,
            "Session ended. Dumping network diagnostics to cache"
        )
        InstabugSDKLogger.d(TAG_CORE, "$TAG: $diagnostics")
        val task = {
            cancelScheduledDumpTask()
            dumpToCache()
        }
        // After a crash the process may end before queued work runs, so the save is done right
        // away on this thread.
        if (isSessionCrashed) {
            // If the session has crashed then cancel pending dump operation and dump to cache
            // on the calling thread
            task.invoke()
        } else {
            executor.execute(EXECUTOR_KEY, task)
        }
    }

    /**
     * Load the cached network diagnostics, start listening to core events
     * and reset the in memory data if its date is not today's date
     */
    private fun loadCachedDiagnostics() {
        if (configurationProvider.isEnabled) {
            InstabugSDKLogger.v(TAG_CORE, "Loading cached network diagnostics")
            // Replaces any in-memory data with what the cache returns, possibly null.
            diagnostics = cachingManager.load()
            // Start Listening to IBGCoreEvents for session ended
            subscribeToCoreEvents()
            // Reset in memory data instance if there is data in cache and the date of that data
            // is not today's date
            resetIfStaleDate()
        }
    }

    /**
     * Check if the in memory data instance has a date other than today's date
     * If so, then reset in memory data instance from yesterday to today
     */
    private fun resetIfStaleDate() {
        val currentDate = DateFormatConfig.today()
        val diagnosticsDiagnosticsData = diagnostics
        // Today's counts are moved into cachedData and replace any older cachedData, then counting
        // starts fresh; null data is left as is.
        if (diagnosticsDiagnosticsData != null && diagnosticsDiagnosticsData.runningData.date != currentDate) {
            diagnostics = NetworkDiagnosticsWrapper(
                runningData = DiagnosticsData(),
                cachedData = diagnosticsDiagnosticsData.runningData
            )
        }
    }

    /**
     * Check if the failure rate percentage ">=" [FAILURE_THRESHOLD]
     *
     * @param totalRequestCount the number of all completed network requests (success + failed)
     * @param failedRequestCount the number of failed network requests only
     */
    private fun isFailureRateReached(
        totalRequestCount: Int,
        failedRequestCount: Int
    ) = totalRequestCount > 0 && failedRequestCount / totalRequestCount.toFloat() >= FAILURE_THRESHOLD

    /**
     * Handle [Instabug] Core events
     *
     * @param event the [IBGSdkCoreEvent]
     */
    private fun handleSDKCoreEvents(event: IBGSdkCoreEvent) {
        if (event == IBGSdkCoreEvent.V3Session.V3SessionFinished) {
            // Reads the crashed flag when the event arrives to choose between saving right away
            // and queueing the save.
            onSessionEnded(SettingsManager.getInstance().isCrashedSession)
        }
    }

    /**
     * Start Listening to [Instabug] Core events
     */
    fun subscribeToCoreEvents() {
        // A second call replaces the stored handle without disposing the earlier one.
        coreEventSubscription = IBGCoreEventSubscriber.subscribe(::handleSDKCoreEvents)
    }
}
